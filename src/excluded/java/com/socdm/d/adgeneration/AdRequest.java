/*
 * Holds the parameters of one ad request: the constructor fixes seven caller-supplied values, two
 * more are constants, and four optional values start empty and stay writable, being non-final, so
 * they can be set after construction; toString renders every field on its own line.
 */
package com.socdm.d.adgeneration;

import java.util.ArrayList;
import java.util.List;

import jp.obnotia.sscore.type.Optional;

final class AdRequest {
    final String locationId;
    final List errorScheduleIds;
    final boolean isMraidEnabled;
    final HeaderBiddingParams headerBiddingParams;
    final LabelTargeting labelTargeting;
    final boolean isChildDirectedEnabled;
    final int fillerLimit;
    /**
     * Constant for every instance, not taken from the constructor.
     */
    final String sdkVersion = "2.34.1";
    final int scheduleCount = 1;
    Optional location = Optional.empty();
    Optional device = Optional.empty();
    Optional appInfo = Optional.empty();
    Optional adId = Optional.empty();

    AdRequest(
            String locationId,
            ArrayList errorScheduleIds,
            boolean isMraidEnabled,
            HeaderBiddingParams headerBiddingParams,
            LabelTargeting labelTargeting,
            int fillerLimit,
            boolean isChildDirectedEnabled
    ) {
        this.locationId = locationId;
        // The caller's list is stored as is, not copied, so later changes to it show through here.
        this.errorScheduleIds = errorScheduleIds;
        this.isMraidEnabled = isMraidEnabled;
        this.headerBiddingParams = headerBiddingParams;
        this.labelTargeting = labelTargeting;
        this.fillerLimit = fillerLimit;
        this.isChildDirectedEnabled = isChildDirectedEnabled;
    }

    @Override
    public String toString() {
        // Each field after the first is preceded by a comma and newline, and the closing brace
        // sits on its own line.
        return "AdRequest {" +
            "\nlocationId: " + locationId +
            ",\nerrorScheduleIds: " + errorScheduleIds +
            ",\nisMraidEnabled: " + isMraidEnabled +
            ",\nheaderBiddingParams: " + headerBiddingParams +
            ",\nlabelTargeting: " + labelTargeting +
            ",\nisChildDirectedEnabled: " + isChildDirectedEnabled +
            ",\nscheduleCount: " + scheduleCount +
            ",\nlocation: " + location +
            ",\nsdkVersion: " + sdkVersion +
            ",\ndevice: " + device +
            ",\nappInfo: " + appInfo +
            ",\nadId: " + adId +
            ",\nfillerLimit: " + fillerLimit + "," +
            "\n" +
            "}";
    }
}
