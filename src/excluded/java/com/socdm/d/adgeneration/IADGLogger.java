package com.socdm.d.adgeneration;

import androidx.annotation.NonNull;

import unnamed.Logger;

public interface IADGLogger {
    /**
     * Both getters are declared non-null, so implementations must always return a logger.
     */
    @NonNull
    Logger getLogger();

    /**
     * An API for development use;
     * @return Development logger
     */
    @NonNull
    Logger getDevelopmentLogger();
}
