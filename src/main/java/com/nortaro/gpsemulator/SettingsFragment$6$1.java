/*
 * Negative button of the upgrade dialog from SettingsFragment$6; its click does nothing, so the
 * dialog just closes as AlertDialog buttons do by default.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;

class SettingsFragment$6$1 implements DialogInterface.OnClickListener {
    final com.nortaro.gpsemulator.SettingsFragment$6 listener;

    SettingsFragment$6$1(final com.nortaro.gpsemulator.SettingsFragment$6 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
