/* Stand-in for Google's User Messaging Platform (consent) SDK, which Maven Central does not serve. */
package com.google.android.ump;

import android.app.Activity;

/** show() stands for the user answering the form: consent becomes OBTAINED, then the form is dismissed. */
public class ConsentForm {
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.consentStatus = ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
