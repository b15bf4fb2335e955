/* Stand-in for the myTarget (VK) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.my.target.ads;

import android.content.Context;

import com.my.target.common.models.IAdLoadingError;

/** load() reports loaded at once; show() reports the ad displayed, then dismissed. */
public final class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onLoad(this);
        }
    }

    public void show() {
        if (listener != null) {
            listener.onDisplay(this);
            listener.onDismiss(this);
        }
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(IAdLoadingError error, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onFailedToShow(InterstitialAd ad);
    }
}
