/* Stand-in for the Vungle (Liftoff) ads SDK, which Maven Central does not serve: no network, no ad content. */
package com.vungle.ads;

import android.content.Context;

/** Initialisation succeeds at once. */
public final class VungleAds {
    private VungleAds() {
    }

    public static void init(Context context, String appId, InitializationListener listener) {
        listener.onSuccess();
    }
}
