/*
 * Accepts a preference change when the fragment's noAds is true; when false it shows the upgrade
 * dialog, with Ok calling hacerCompra and the negative button doing nothing.
 */
package com.nortaro.gpsemulator;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

class SettingsFragment$5 implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    SettingsFragment$5(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object o) {
        if (!this.fragment.noAds) {
            new AlertDialog.Builder(this.fragment.context).setTitle(fragment.getString(R.string.upgradepro)).setMessage(R.string.upgradetounlock).setPositiveButton("Ok", new com.nortaro.gpsemulator.SettingsFragment$5$2(this)).setNegativeButton(fragment.getString(R.string.proinviteno), new com.nortaro.gpsemulator.SettingsFragment$5$1(this)).show();
            // Returning false refuses the change, so the preference keeps its old value whichever
            // button is pressed.
            return false;
        }
        return true;
    }
}
