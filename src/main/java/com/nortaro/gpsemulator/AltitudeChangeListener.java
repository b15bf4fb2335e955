/*
 * Snaps an altitude picked on the seek bar to whole hundreds, then shows, sets and stores that
 * value as the "altitude2" float preference.
 */
package com.nortaro.gpsemulator;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

class AltitudeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final SeekBarPreference mSeekBar;

    AltitudeChangeListener(final SettingsFragment fragment, final SeekBarPreference mSeekBar) {
        this.fragment = fragment;
        this.mSeekBar = mSeekBar;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object o) {
        // Integer division truncates toward zero: 1234 gives 1200 and -1250 gives -1200.
        final int i = (Integer) o / 100 * 100;
        this.mSeekBar.setTitle(this.fragment.getString(R.string.altitude_formatted, (float) i));
        this.mSeekBar.setValue(i);
        this.fragment.editor.putFloat("altitude2", (float) i);
        this.fragment.editor.commit();
        // Returning false refuses the raw value, so only the snapped value set above takes effect.
        return false;
    }
}
