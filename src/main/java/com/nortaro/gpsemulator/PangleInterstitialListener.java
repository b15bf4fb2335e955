/*
 * Continues a pending activity launch once a Pangle interstitial is dismissed. Show and dismiss
 * events are logged, and clicks are ignored.
 */
package com.nortaro.gpsemulator;

import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;

class PangleInterstitialListener implements PAGInterstitialAdInteractionListener {
    final MainActivity mainActivity;
    final Intent myIntent;
    final int requestCode;

    PangleInterstitialListener(final MainActivity mainActivity,
                               final Intent myIntent,
                               final int requestCode) {
        this.mainActivity = mainActivity;
        this.myIntent = myIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdShowed() {
        Log.e("PANGLE", "AD showed");
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {
        // Only dismissal leads to the launch. It first calls cargarTransitionAdmob, then drops the
        // used ad by nulling interstitialPangle, then starts the stored intent with the stored
        // request code.
        Log.e("PANGLE", "AD dismissed");
        mainActivity.cargarTransitionAdmob();
        mainActivity.interstitialPangle = null;
        mainActivity.startActivityForResult(myIntent, requestCode);
    }
}
