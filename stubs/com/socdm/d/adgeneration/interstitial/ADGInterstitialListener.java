/* Stand-in for the ADG (Ad Generation) SDK classes that the kept fragments do not hold: no network, no ad content. */
package com.socdm.d.adgeneration.interstitial;

import com.socdm.d.adgeneration.ADGConsts;

public abstract class ADGInterstitialListener {
    public abstract void onReceiveAd();

    public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
    }

    public void onCloseInterstitial() {
    }
}
