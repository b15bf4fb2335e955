/*
 * Dialog button handler that requests POST_NOTIFICATIONS, a runtime permission on newer Android
 * releases; the answer returns to the activity's permission result callback with request code 98.
 */
package com.nortaro.gpsemulator;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class NotificationPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    // Notification Permission Dialog
    NotificationPermissionListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(mainActivity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, 98);
    }
}
