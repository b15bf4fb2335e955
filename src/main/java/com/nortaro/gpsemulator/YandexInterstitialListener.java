/*
 * Continues a pending activity launch around a Yandex interstitial. On show failure or on
 * dismissal, the intent and request code given at construction are started for a result. Shown
 * events are logged, and click and impression callbacks do nothing.
 */
package com.nortaro.gpsemulator;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

class YandexInterstitialListener implements InterstitialAdEventListener {
    final MainActivity mainActivity;
    final Intent myIntent;
    final int requestCode;

    YandexInterstitialListener(final MainActivity mainActivity,
                               final Intent myIntent,
                               final int requestCode) {
        this.mainActivity = mainActivity;
        this.myIntent = myIntent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAdShown() {
        Log.e("YANDEX_INTERSTITIAL", "onAdShown");
    }

    @Override
    public void onAdFailedToShow(@NonNull AdError adError) {
        Log.e("YANDEX_INTERSTITIAL", "onAdFailedToShow " + adError.getDescription());
        // A failed show still launches the activity, but unlike dismissal it leaves
        // interstitialYandex set and loads no new ad.
        mainActivity.startActivityForResult(myIntent, requestCode);
    }

    @Override
    public void onAdDismissed() {
        // Called when an interstitial ad is dismissed.
        Log.e("YANDEX_INTERSTITIAL", "onAdDismissed");
        // The used ad is dropped before the launch, and cargarTransitionYandex is called only
        // after startActivityForResult.
        mainActivity.interstitialYandex = null;
        mainActivity.startActivityForResult(myIntent, requestCode);
        mainActivity.cargarTransitionYandex();
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdImpression(@Nullable ImpressionData impressionData) {

    }
}
