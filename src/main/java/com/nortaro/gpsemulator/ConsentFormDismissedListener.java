/*
 * Called after the consent form is dismissed. It asks the activity, reached through the success
 * listener, to load a form again, and it does not inspect formError.
 */
package com.nortaro.gpsemulator;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

class ConsentFormDismissedListener implements ConsentForm.OnConsentFormDismissedListener {
    final ConsentFormLoadSuccessListener consentFormLoadSuccessListener;

    ConsentFormDismissedListener(final ConsentFormLoadSuccessListener consentFormLoadSuccessListener) {
        this.consentFormLoadSuccessListener = consentFormLoadSuccessListener;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        consentFormLoadSuccessListener.mainActivity.loadForm();
    }
}
