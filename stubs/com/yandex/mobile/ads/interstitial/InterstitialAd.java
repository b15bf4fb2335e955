/* Stand-in for the Yandex Mobile Ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

/** show() reports the ad shown, then dismissed. */
public class InterstitialAd {
    private InterstitialAdEventListener listener;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdShown();
            listener.onAdDismissed();
        }
    }
}
