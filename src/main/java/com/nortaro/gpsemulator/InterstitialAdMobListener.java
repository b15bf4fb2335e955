package com.nortaro.gpsemulator;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Launches the pending intent for a result once the interstitial ends, whether it was dismissed or
 * failed to show.
 */
class InterstitialAdMobListener extends FullScreenContentCallback {
    final MainActivity mainActivity;
    final Intent myIntent;
    final int requestCode;

    InterstitialAdMobListener(final MainActivity mainActivity,
                              final Intent myIntent,
                              final int requestCode
    ) {
        this.mainActivity = mainActivity;
        this.myIntent = myIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdClicked() {
        // Called when a click is recorded for an ad.
        Log.e("mInterstitialAd", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        // Set the ad reference to null so you don't show the ad a second time.
        Log.e("mInterstitialAd", "Ad dismissed fullscreen content.");
        // The reference is cleared first so the used ad is never shown again.
        // cargarTransitionAdmob then runs before the target activity starts.
        mainActivity.mInterstitialAd = null;
        mainActivity.cargarTransitionAdmob();
        mainActivity.startActivityForResult(myIntent, requestCode);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when ad fails to show.
        Log.e("mInterstitialAd", "Ad failed to show fullscreen content.");
        // A show failure takes the same path as dismissal, so the user still reaches the target
        // screen.
        mainActivity.mInterstitialAd = null;
        mainActivity.cargarTransitionAdmob();
        mainActivity.startActivityForResult(myIntent, requestCode);
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.e("mInterstitialAd", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.e("mInterstitialAd", "Ad showed fullscreen content.");
    }
}
