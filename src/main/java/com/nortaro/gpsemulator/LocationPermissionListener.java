/*
 * Dialog button handler that asks the system for fine location permission; the answer reaches the
 * activity's permission result callback with request code 99.
 */
package com.nortaro.gpsemulator;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class LocationPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    // Location Permission Dialog
    LocationPermissionListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(mainActivity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
    }
}
