/*
 * Continues a pending activity launch once an AdGeneration interstitial closes: the intent and
 * request code stored at construction are started for a result, and then the shared
 * mainActivity.adgInterstitial is preloaded.
 */
package com.nortaro.gpsemulator;

import android.content.Intent;

import com.socdm.d.adgeneration.interstitial.ADGInterstitialListener;

class AdgInterstitialListener extends ADGInterstitialListener {
    final MainActivity mainActivity;
    final Intent myIntent;
    final int requestCode;

    AdgInterstitialListener(final MainActivity mainActivity,
                            final Intent myIntent,
                            final int requestCode) {
        this.mainActivity = mainActivity;
        this.myIntent = myIntent;
        this.requestCode = requestCode;
    }

    /**
     * Loading the ad triggers nothing here; the launch waits for the close.
     */
    @Override public void onReceiveAd() {

    }

    @Override
    public void onCloseInterstitial() {
        mainActivity.startActivityForResult(myIntent, requestCode);
        mainActivity.adgInterstitial.preload();
    }
}
