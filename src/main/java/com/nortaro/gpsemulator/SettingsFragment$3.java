/*
 * Gates a preference change on the fragment's noAds flag: when it is false, an upgrade dialog is
 * shown and the change is refused; when true, the change goes through.
 */
package com.nortaro.gpsemulator;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

class SettingsFragment$3 implements Preference.OnPreferenceChangeListener {
	final SettingsFragment fragment;

	SettingsFragment$3(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPreferenceChange(final Preference preference, final Object o) {
		if (!this.fragment.noAds) {
			new AlertDialog.Builder(this.fragment.context).setTitle(fragment.getString(R.string.upgradepro)).setMessage(R.string.upgradetounlock).setPositiveButton("Ok", new SettingsFragment$3$2(this)).setNegativeButton(fragment.getString(R.string.proinviteno), new SettingsFragment$3$1(this)).show();
			// Returning false keeps the old value, so a toggle the user flips stays as it was.
			return false;
		}
		return true;
	}
}
