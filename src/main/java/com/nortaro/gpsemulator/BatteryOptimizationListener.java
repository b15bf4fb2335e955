/*
 * Dialog button handler that opens the system screen for battery optimization exemptions.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.content.Intent;

class BatteryOptimizationListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    BatteryOptimizationListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // Battery optimization dialog
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An implicit intent with only the action set; the settings app handles it, and no result
        // comes back to the activity.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        mainActivity.startActivity(intent);
    }
}
