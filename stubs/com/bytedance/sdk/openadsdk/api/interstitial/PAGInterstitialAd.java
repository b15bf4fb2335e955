/* Stand-in for the Pangle ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

/** Loads at once; show() reports the ad shown, then dismissed. */
public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    PAGInterstitialAd() {
    }

    public static void loadAd(String placementId, PAGInterstitialRequest request,
                              PAGInterstitialAdLoadListener loadListener) {
        loadListener.onAdLoaded(new PAGInterstitialAd());
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShowed();
            listener.onAdDismissed();
        }
    }
}
