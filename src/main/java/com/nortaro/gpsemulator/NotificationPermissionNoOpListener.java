/*
 * Dialog button handler with an empty click, letting the notification permission prompt offer a
 * choice that requests nothing.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;

class NotificationPermissionNoOpListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    NotificationPermissionNoOpListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
