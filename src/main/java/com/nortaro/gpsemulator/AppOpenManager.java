/*
 * Shows an app open ad each time the whole process comes to the foreground, and tracks the visible
 * activity through activity lifecycle callbacks. The ON_START handler checks a five-minute block
 * window and a downloads count kept in default shared preferences. If those allow it, the handler
 * shows a cached ad loaded less than four hours ago, and otherwise starts a load. Showing records
 * the block time, and dismissing clears the cached ad, resets the static showing flag and loads
 * the next ad, so loadAd and the full-screen callbacks share appOpenAd, loadTime and showingAd.
 */
package com.nortaro.gpsemulator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private long loadTime = 0;
    /**
     * Static, so the flag is shared by every instance of this class; it is set once the ad is on
     * screen and cleared on dismissal.
     */
    private static boolean showingAd = false;
    private Activity currentActivity;

    private final App app;
    /**
     * Registers for both per-activity callbacks and process-wide lifecycle events, and the process
     * events drive onStart.
     */
    public AppOpenManager(App app){
        this.app=app;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();
        prefs= PreferenceManager.getDefaultSharedPreferences(context);
        // Non-personalised ads are requested only when both "isEEA" and "requesnpa" are true;
        // missing keys read as false, which gives a plain request.
        if (prefs.getBoolean("isEEA", false)){
            boolean npa = prefs.getBoolean("requesnpa", false);
            if (npa){
                Log.e("GDRP", "app open vamos a pedir non-personalised");
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

            }  }

        return builder.build();
    }





    /**
     * Stores the current time as "blockTime" with a synchronous commit, so canShowSplash reads it
     * on the next start.
     */
    private void saveBlockTime (){
        long t = System.currentTimeMillis();
        prefs=PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        prefsEditor=prefs.edit();
        prefsEditor.putLong("blockTime", t);
        prefsEditor.commit();
    }

    private boolean canShowSplash(){

        long blockTime;
        int downloads;
        prefs=PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        blockTime=prefs.getLong("blockTime", 0);
        downloads=prefs.getInt("downloads",0);
        // Five minutes is 300000 ms; if blockTime was never saved it reads 0, so any current clock
        // value passes.
        boolean timePassed =  System.currentTimeMillis() > blockTime+1000*60*5;
        // Only an exact count of 10 blocks the ad regardless of time, while 9 or 11 fall through
        // to the time check.
        if (downloads==10) return false;
        return timePassed;
    }
    public void loadAd(Context context) {
        // Do not load ad if there is an unused, still fresh ad.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.e("fakegps", "Open App ad error: " + loadAdError);
                    }

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.e("fakegps", "Open App ad available");

                        // The loadTime recorded here is what isAdFresh measures against.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }
                };
        AppOpenAd.load(
                context, AD_UNIT_ID, createAdRequest(context), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // The freshness limit is 4 hours, which is 14,400,000 ms since the last successful load.
        return appOpenAd != null && isAdFresh(4);
    }

    private boolean isAdFresh(long hours){
        // loadTime starts at 0, but appOpenAd is also null then, so isAdAvailable is false before
        // the first load.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.e("AppOpenManager", "onStart");
        // For example, if the ad was last shown 3 minutes ago, 180000 is below 300000, so nothing
        // is shown and no load is started.
        if (canShowSplash()){
            Log.e("AppOpenManager", "splashNow OK");
            showAdIfAvailable();}else
            Log.e("AppOpenManager", "splashNow NOT OK");
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        prefs=PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext());
        boolean noads=prefs.getBoolean("noads",false);
        // With "noads" set, the method returns before either showing or loading.
        if (noads) return;
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!showingAd && isAdAvailable()) {
            Log.e("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            showingAd = false;
                            // Preloads the next ad right after dismissal so a fresh one can be
                            // ready for the next start.
                            loadAd(app.getApplicationContext());
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            showingAd = true;
                        }
                    };
            // The block time is saved before show, so the five-minute window starts even if
            // showing fails.
            saveBlockTime();
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.e("AppOpenManager", "Can not show ad.");
            // Falling back to a load means the next foreground start may have an ad ready.
            loadAd(app.getApplicationContext());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Kept current so show() gets the activity that is in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one in the background, until another
        // activity starts or resumes.
        currentActivity = null;
    }

}
