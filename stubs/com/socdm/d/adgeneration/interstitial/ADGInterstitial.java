/* Stand-in for the ADG (Ad Generation) SDK classes that the kept fragments do not hold: no network, no ad content. */
package com.socdm.d.adgeneration.interstitial;

import android.content.Context;

/** preload() receives an ad at once; show() shows a received ad and closes it, once. */
public class ADGInterstitial {
    private ADGInterstitialListener listener;
    private boolean received;

    public ADGInterstitial(Context context) {
    }

    public void setAdListener(ADGInterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        received = true;
        if (listener != null) {
            listener.onReceiveAd();
        }
    }

    public boolean isReady() {
        return received;
    }

    public void show() {
        if (!received) {
            return;
        }
        received = false;
        if (listener != null) {
            listener.onCloseInterstitial();
        }
    }
}
