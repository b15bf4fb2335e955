/*
 * Builds a display recoverer from a placement ID, ad object, show options and recovery callback.
 */
package com.unity3d.ads.adplayer;

import com.unity3d.ads.core.data.model.AdObject;

import unnamed.DisplayRecoveryCallback;

public interface DisplayRecovererFactory {
    DisplayRecoverer create(String placementId, AdObject adObject, AndroidShowOptions showOptions, DisplayRecoveryCallback displayRecoveryCallback);
}
