/*
 * Receives the load, display, click and failure callbacks of the interstitial ad created in
 * VungleInitListener and only writes each one to the error log under the tag Vungle. It stores the
 * init listener but never reads it. Failures are logged without the error details carried by
 * VungleError, and nothing here plays the ad once it has loaded or starts another load after a
 * failure.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import androidx.annotation.NonNull;

import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;

class VungleAppOpenListener implements InterstitialAdListener {
        final VungleInitListener initListener;

        VungleAppOpenListener(final VungleInitListener initListener)
        {this.initListener = initListener; }

        @Override
        public void onAdLoaded(@NonNull BaseAd baseAd) {

            Log.e("Vungle", "onAdLoaded");
        }

        @Override
        public void onAdStart(@NonNull BaseAd baseAd) {
            // Ad has been visualized.
            Log.e("Vungle", "onAdStart");

        }

        @Override
        public void onAdImpression(@NonNull BaseAd baseAd) {

            Log.e("Vungle", "onAdImpression");
        }

        @Override
        public void onAdEnd(@NonNull BaseAd baseAd) {
            // Ad has been dismissed.
            Log.e("Vungle", "onAdEnd");


        }

        /**
         * The adError argument is not read; only the event name reaches the log.
         */
        @Override
        public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
            // Ad load failed.
            Log.e("Vungle", "onAdFailedToLoad");

        }

        @Override
        public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
            // Ad play failed.
            Log.e("Vungle", "onAdFailedToPlay");
        }

        @Override
        public void onAdClicked(@NonNull BaseAd baseAd) {
            // Log and/or track clicks when ads are clicked.
            Log.e("Vungle", "onAdClicked");
        }

        @Override
        public void onAdLeftApplication(@NonNull BaseAd baseAd) {
            // Called when a user has left the app.
            Log.e("Vungle", "onAdLeftApplication");
        }
}
