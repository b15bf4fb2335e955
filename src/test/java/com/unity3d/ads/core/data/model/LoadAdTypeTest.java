/*
 * Checks that LoadAdType.getEntries lists exactly FULLSCREEN and then REWARDED_OFFERS.
 */
package com.unity3d.ads.core.data.model;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class LoadAdTypeTest {
    @Test
    public void entriesListBothTypesInOrder() {
        assertEquals(List.of(LoadAdType.FULLSCREEN, LoadAdType.REWARDED_OFFERS), LoadAdType.getEntries());
    }
}
