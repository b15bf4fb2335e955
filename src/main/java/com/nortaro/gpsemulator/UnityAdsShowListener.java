/*
 * Continues a pending activity launch after a Unity Ads show attempt. The intent and request code
 * given at construction are started for a result when the ad completes or when showing fails, so
 * the next screen opens either way. Start and click events are only logged.
 */
package com.nortaro.gpsemulator;

import android.content.Intent;
import android.util.Log;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

class UnityAdsShowListener implements IUnityAdsShowListener {
    final MainActivity mainActivity;
    final Intent myIntent;
    final int requestCode;

    UnityAdsShowListener(final MainActivity mainActivity,
                         final Intent myIntent,
                         final int requestCode) {
        this.mainActivity = mainActivity;
        this.myIntent = myIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        mainActivity.startActivityForResult(myIntent, requestCode);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.e("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.e("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        Log.e("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
        // The completion state is not examined, so any completion leads to the launch. No ad field
        // is cleared and no ad is reloaded here.
        mainActivity.startActivityForResult(myIntent, requestCode);
    }
}
