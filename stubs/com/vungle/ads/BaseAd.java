/* Stand-in for the Vungle (Liftoff) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.vungle.ads;

public abstract class BaseAd {
}
