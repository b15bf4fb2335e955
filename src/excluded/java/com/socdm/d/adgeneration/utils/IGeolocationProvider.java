/*
 * Contract for a location source that refreshes, checks validity and reports its last known
 * location.
 */
package com.socdm.d.adgeneration.utils;

import androidx.annotation.NonNull;

import unnamed.Option;

public interface IGeolocationProvider {
    void updateLocation();

    boolean isValidLocation();

    @NonNull
    Option lastKnownLocation();
}
