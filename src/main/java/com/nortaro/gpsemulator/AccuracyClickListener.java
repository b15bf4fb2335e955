/*
 * Shows a dialog for typing a location accuracy when its preference is clicked, prefilled from the
 * fragment's "accuracy2" float preference. Its Ok button passes the same EditText to an
 * AccuracyOkListener, which reaches the fragment and seek bar through this listener's fields.
 */
package com.nortaro.gpsemulator;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

class AccuracyClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final SeekBarPreference miSeekAccuracy;

    AccuracyClickListener(final SettingsFragment fragment, final SeekBarPreference miSeekAccuracy) {
        this.fragment = fragment;
        this.miSeekAccuracy = miSeekAccuracy;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        final View inflate = this.fragment.getLayoutInflater().inflate(R.layout.altitude_layout, null);
        final EditText editText = inflate.findViewById(R.id.inputAltitude);
        // The number class with the decimal flag but not the signed flag, so a minus sign cannot
        // be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setText(Float.toString(this.fragment.preferences.getFloat("accuracy2", 0.0f)));
        // Filters are set after the text, so they check only later edits, not the prefilled value;
        // at most 6 characters, such as "300.00", can be typed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6), new SettingsFragment.InputFilterMinMax(0, 300)});
        new AlertDialog.Builder(this.fragment.context).setTitle(this.fragment.getString(R.string.Accuracy)).setView(inflate).setPositiveButton("Ok", new AccuracyOkListener(this, editText)).show();
        // Returning false reports the click as not handled here.
        return false;
    }
}
