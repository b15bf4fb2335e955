/* Stand-in for Google's User Messaging Platform (consent) SDK, which Maven Central does not serve. */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps one consent status per process: REQUIRED until a form is shown and dismissed, then OBTAINED.
 * A form loads at once unless there is no form to load (formAvailable false), which reports a failure.
 */
public final class UserMessagingPlatform {
    static int consentStatus = ConsentInformation.ConsentStatus.REQUIRED;
    public static boolean formAvailable = true;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation() {
            @Override
            public int getConsentStatus() {
                return consentStatus;
            }

            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                                 OnConsentInfoUpdateSuccessListener successListener,
                                                 OnConsentInfoUpdateFailureListener failureListener) {
                successListener.onConsentInfoUpdateSuccess();
            }
        };
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        if (formAvailable) {
            successListener.onConsentFormLoadSuccess(new ConsentForm());
        } else {
            failureListener.onConsentFormLoadFailure(new FormError("No consent form available"));
        }
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }
}
