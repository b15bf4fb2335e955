package com.my.target.ads;

/**
 * An interstitial ad type.
 */
@SuppressWarnings("WeakerAccess")
public final class InterstitialAd_IA {
}
