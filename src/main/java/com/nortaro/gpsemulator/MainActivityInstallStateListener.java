/*
 * Keeps the activity passed in at construction and hands every install state to
 * mainActivity.onInstallStateUpdate unchanged, holding no state of its own between callbacks.
 */
package com.nortaro.gpsemulator;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Forwards each app-update install state change to the activity.
 */
public final class MainActivityInstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity mainActivity;

    public MainActivityInstallStateListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        mainActivity.onInstallStateUpdate(state);
    }
}
