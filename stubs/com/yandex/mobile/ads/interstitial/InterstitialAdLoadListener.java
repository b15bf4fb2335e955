/* Stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.yandex.mobile.ads.interstitial;

public interface InterstitialAdLoadListener {
    void onAdLoaded(InterstitialAd interstitialAd);
}
