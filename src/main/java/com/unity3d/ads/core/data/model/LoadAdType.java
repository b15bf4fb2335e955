package com.unity3d.ads.core.data.model;

import unnamed.f01;
import unnamed.kd3;

public enum LoadAdType {
    FULLSCREEN,
    REWARDED_OFFERS;

    /**
     * Built once from values(), in declaration order.
     */
    private static final f01 $ENTRIES = kd3.p(values());

    public static f01 getEntries() {
        return $ENTRIES;
    }
}
