/* Stand-in for the Vungle (Liftoff) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.vungle.ads;

public interface InterstitialAdListener {
    void onAdLoaded(BaseAd baseAd);

    void onAdStart(BaseAd baseAd);

    void onAdImpression(BaseAd baseAd);

    void onAdEnd(BaseAd baseAd);

    void onAdFailedToLoad(BaseAd baseAd, VungleError adError);

    void onAdFailedToPlay(BaseAd baseAd, VungleError adError);

    void onAdClicked(BaseAd baseAd);

    void onAdLeftApplication(BaseAd baseAd);
}
