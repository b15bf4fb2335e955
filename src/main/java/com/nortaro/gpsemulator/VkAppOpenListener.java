/*
 * Receives the ad SDK's callbacks for the app-open interstitial. A successfully loaded ad is
 * handed to the activity, and that is the only state this listener changes. Show, click, dismissal
 * and failure events leave openVK untouched, so the activity keeps whatever ad was last loaded.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import androidx.annotation.NonNull;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;

/**
 * Keeps a loaded interstitial in activity.openVK. The other callbacks only log.
 */
class VkAppOpenListener implements InterstitialAd.InterstitialAdListener {

        /**
         * Activity whose openVK field receives each loaded ad; no other member of it is read or
         * written here.
         */
        final MainActivity activity;

        VkAppOpenListener(final MainActivity activity)
        {this.activity = activity; }

        @Override
        public void onLoad(@NonNull InterstitialAd interstitialAd) {
            Log.e("cargarOpenVK", "onLoad");
            // This is the only callback here that sets openVK. A later onNoAd leaves the previous
            // ad in place.
            activity.openVK = interstitialAd;
        }

        /**
         * Only the SDK's error message is logged; the ad object passed in is neither stored nor
         * released.
         */
        @Override
        public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull InterstitialAd interstitialAd) {
            Log.e("cargarOpenVK", "onNoAd " + iAdLoadingError.getMessage());
        }

        @Override
        public void onClick(@NonNull InterstitialAd interstitialAd) {
            Log.e("cargarOpenVK", "onClick");
        }

        @Override
        public void onDismiss(@NonNull InterstitialAd interstitialAd) {
            // Dismissal does not clear openVK, so a shown ad stays referenced until a later onLoad
            // replaces it.
            Log.e("cargarOpenVK", "onDismiss");
        }


        @Override
        public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {
            Log.e("cargarOpenVK", "onVideoCompleted");
        }

        @Override
        public void onDisplay(@NonNull InterstitialAd interstitialAd) {
            Log.e("cargarOpenVK", "onDisplay");
        }

        @Override
        public void onFailedToShow(@NonNull InterstitialAd interstitialAd) {

        }
}
