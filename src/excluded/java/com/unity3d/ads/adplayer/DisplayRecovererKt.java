/*
 * Creates the factory that turns a placement, ad object, show options and callback into a display
 * recoverer. The factory captures five shared dependencies once. Each create call passes them,
 * with the per-show arguments, to createDisplayRecoverer. That method either returns null, when
 * the feature flag is off, or returns a recoverer that is already started.
 */
package com.unity3d.ads.adplayer;

import android.content.Context;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.repository.FocusRepository;
import com.unity3d.ads.core.data.repository.OrientationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.SendDiagnosticEvent;

import unnamed.DisplayRecoveryCallback;

public final class DisplayRecovererKt {
    public static final DisplayRecovererFactory displayRecovererFactory(final SessionRepository sessionRepository, final FocusRepository focusRepository, final SendDiagnosticEvent sendDiagnosticEvent, final Context context, final OrientationRepository orientationRepository) {
        // Each getClass call throws NullPointerException at once for a null dependency. This makes
        // the failure happen when the factory is built, not later inside a lambda.
        sessionRepository.getClass();
        focusRepository.getClass();
        sendDiagnosticEvent.getClass();
        context.getClass();
        orientationRepository.getClass();
        // The returned lambda implements DisplayRecovererFactory.create and reads the captured
        // dependencies on every call.
        return (placementId, adObject, androidShowOptions, displayRecoveryCallback) -> createDisplayRecoverer(sessionRepository, focusRepository, sendDiagnosticEvent, context, orientationRepository, placementId, adObject, androidShowOptions, displayRecoveryCallback);
    }

    private static final DisplayRecoverer createDisplayRecoverer(SessionRepository sessionRepository, FocusRepository focusRepository, SendDiagnosticEvent sendDiagnosticEvent, Context context, OrientationRepository orientationRepository, String placementId, AdObject adObject, AndroidShowOptions androidShowOptions, DisplayRecoveryCallback displayRecoveryCallback) {
        // adObject has no null check here, so null is passed through to the DisplayRecoverer
        // constructor.
        placementId.getClass();
        androidShowOptions.getClass();
        displayRecoveryCallback.getClass();
        // Callers must handle a null recoverer, because recovery is skipped entirely when the
        // session's feature flag is disabled.
        if (!sessionRepository.getFeatureFlags().getRecoverFullscreenDisplayEnabled()) {
            return null;
        }
        DisplayRecoverer displayRecoverer = new DisplayRecoverer(placementId, adObject, sessionRepository, focusRepository, sendDiagnosticEvent, context, orientationRepository, androidShowOptions);
        // The recoverer is started with the callback before it is returned, so the caller receives
        // one that is already running.
        displayRecoverer.start(displayRecoveryCallback);
        return displayRecoverer;
    }
}
