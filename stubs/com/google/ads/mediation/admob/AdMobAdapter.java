/* Stand-in for the Google Mobile Ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.google.ads.mediation.admob;

/** The key under which AdMob's own network extras (such as "npa") travel in an AdRequest. */
public final class AdMobAdapter {
}
