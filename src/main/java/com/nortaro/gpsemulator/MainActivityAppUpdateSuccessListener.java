/*
 * Forwards a successful app-update info lookup to mainActivity.onAppUpdateInfoSuccess. The raw
 * OnSuccessListener receives Object, so the cast throws ClassCastException for anything but
 * AppUpdateInfo.
 */
package com.nortaro.gpsemulator;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class MainActivityAppUpdateSuccessListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    public MainActivityAppUpdateSuccessListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onSuccess(Object info) {
        mainActivity.onAppUpdateInfoSuccess((AppUpdateInfo) info);
    }
}
