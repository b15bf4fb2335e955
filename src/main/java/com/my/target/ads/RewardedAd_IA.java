package com.my.target.ads;

/**
 * A rewarded ad type.
 */
@SuppressWarnings("unused, WeakerAccess")
public final class RewardedAd_IA {}
