/*
 * Ad load kinds, fullscreen or rewarded offers, with an entries list built once from values().
 */
package com.unity3d.ads.core.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadAdType {
    FULLSCREEN,
    REWARDED_OFFERS;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
