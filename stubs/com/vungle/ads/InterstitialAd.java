/* Stand-in for the Vungle (Liftoff) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.vungle.ads;

import android.content.Context;

/** load() reports loaded at once; play() reports the ad started, then ended, and it can play once. */
public class InterstitialAd extends BaseAd {
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
    }

    public boolean canPlayAd() {
        return loaded;
    }

    public void play(Context context) {
        if (!loaded) {
            if (adListener != null) {
                adListener.onAdFailedToPlay(this, new VungleError("Ad not loaded"));
            }
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdStart(this);
            adListener.onAdEnd(this);
        }
    }
}
