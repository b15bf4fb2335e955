/*
 * Listens to a myTarget interstitial and reacts only to dismissal, by nulling
 * mainActivity.intersVK; every other callback is empty. It holds no intent, so closing the ad
 * starts no activity.
 */
package com.nortaro.gpsemulator;

import androidx.annotation.NonNull;

import com.my.target.ads.InterstitialAd;
import com.my.target.common.models.IAdLoadingError;

class VkInterstitialListener implements InterstitialAd.InterstitialAdListener {
    final MainActivity mainActivity;

    VkInterstitialListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onLoad(@NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onDismiss(@NonNull InterstitialAd interstitialAd) {
        // After this, intersVK stays null until the activity assigns a new ad.
        mainActivity.intersVK = null;
    }

    @Override
    public void onVideoCompleted(@NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onDisplay(@NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onClick(@NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onNoAd(@NonNull IAdLoadingError iAdLoadingError, @NonNull InterstitialAd interstitialAd) {

    }

    @Override
    public void onFailedToShow(@NonNull InterstitialAd interstitialAd) {

    }
}
