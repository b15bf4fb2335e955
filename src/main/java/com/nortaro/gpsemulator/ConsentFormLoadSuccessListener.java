/*
 * Stores a loaded consent form on mainActivity and shows it only while the consent status is
 * REQUIRED.
 */
package com.nortaro.gpsemulator;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

class ConsentFormLoadSuccessListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    final MainActivity mainActivity;

    ConsentFormLoadSuccessListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentInst) {
        mainActivity.consentForm = consentInst;
        if (mainActivity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            // On dismissal, ConsentFormDismissedListener calls mainActivity.loadForm(), so a form
            // is requested again after each dismissal.
            mainActivity.consentForm.show(
                    mainActivity,
                    new ConsentFormDismissedListener(this));
        }
    }
}
