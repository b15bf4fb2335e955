/* Stand-in for the Pangle ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);
}
