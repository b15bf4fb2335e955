/*
 * Receives a consent form load failure and ignores it: no retry, log or UI change happens here.
 */
package com.nortaro.gpsemulator;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

class ConsentFormLoadFailureListener implements UserMessagingPlatform.OnConsentFormLoadFailureListener {
    final MainActivity mainActivity;

    ConsentFormLoadFailureListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
    }
}
