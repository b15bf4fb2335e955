package com.nortaro.gpsemulator;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Starts the app open ads and, on each return of the process to the foreground, shows the app-open
 * interstitial that MainActivity loaded (VK's, else Vungle's), unless "noads" is set.
 */
public class App extends Application implements LifecycleObserver {
    AppOpenManager appOpenManager;
    MainActivity mainActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        MainActivity activity = mainActivity;
        if (activity == null || prefs.getBoolean("noads", false)) return;
        Log.e("App", "onMoveToForeground");
        if (activity.openVK != null) {
            com.my.target.ads.InterstitialAd ad = activity.openVK;
            activity.openVK = null;
            ad.show();
        } else if (MainActivity.getVungleAppOpen(activity) != null && MainActivity.getVungleAppOpen(activity).canPlayAd()) {
            MainActivity.getVungleAppOpen(activity).play(activity);
        }
    }
}
