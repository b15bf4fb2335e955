/*
 * Wraps the AdBridgingObject held in an Option and forwards two of its values, the rotation in
 * milliseconds and the isMediationMovie flag. Each getter reads straight from that object on every
 * call.
 */
package com.socdm.d.adgeneration.mediation;

import androidx.annotation.NonNull;

import com.socdm.d.adgeneration.AdBridgingObject;

import unnamed.NoValueException;
import unnamed.Option;

public class MediationModel {

    private final AdBridgingObject adBridgingObject;

    /**
     * Throws the checked MediationModelException when the Option is empty, so a model never exists
     * without its bridging object.
     */
    public MediationModel(@NonNull Option adBridgingObjectOption) throws MediationModelException {
        try {
            this.adBridgingObject = (AdBridgingObject) adBridgingObjectOption.getValue();
        } catch (NoValueException e) {
            throw new MediationModelException("AdBridgingObject is not present.");
        }
    }

    public final long getRotationInMilliseconds() {
        return this.adBridgingObject.getRotationInMilliseconds();
    }

    public final boolean isMediationMovie() {
        return this.adBridgingObject.isMediationMovie();
    }

    /**
     * This is a checked exception, so any code that builds a MediationModel must catch it or
     * declare it.
     */
    public static final class MediationModelException extends Exception {
        public MediationModelException(String message) {
            super(message);
        }
    }
}
