/*
 * Shows a dialog for typing an altitude when its preference is clicked, prefilled from the
 * fragment's "altitude2" float preference. Its Ok button passes the same EditText to an
 * AltitudeOkListener, which updates the seek bar and stored value through this listener's fields.
 */
package com.nortaro.gpsemulator;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

class AltitudeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final SeekBarPreference miSeekAltitude;

    AltitudeClickListener(final SettingsFragment fragment, final SeekBarPreference miSeekAltitude) {
        this.fragment = fragment;
        this.miSeekAltitude = miSeekAltitude;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final View contentView = this.fragment.getLayoutInflater().inflate(R.layout.altitude_layout, null);
        final EditText editText = contentView.findViewById(R.id.inputAltitude);
        // The number class with the signed and decimal flags, so negative and fractional
        // altitudes can be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setText(Float.toString(fragment.preferences.getFloat("altitude2", 0.0f)));
        // Filters are set after the text, so only later edits are checked; 8 characters fit a
        // value such as "-6000.00".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new SettingsFragment.InputFilterMinMax(-6000, 6000)});
        new AlertDialog.Builder(this.fragment.context).setTitle(fragment.getString(R.string.Altitude)).setView(contentView).setPositiveButton("Ok", new AltitudeOkListener(this, editText)).show();
        // Returning false reports the click as not handled here.
        return false;
    }
}
