/*
 * Ok button of the upgrade dialog from SettingsFragment$4; its click calls hacerCompra on the
 * fragment reached through that listener.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;

class SettingsFragment$4$2 implements DialogInterface.OnClickListener {
    final com.nortaro.gpsemulator.SettingsFragment$4 listener;

    SettingsFragment$4$2(final com.nortaro.gpsemulator.SettingsFragment$4 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.listener.fragment.hacerCompra();
    }
}
