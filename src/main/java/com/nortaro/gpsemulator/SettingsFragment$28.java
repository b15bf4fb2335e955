/*
 * Reacts to the result of acknowledging a purchase: the response code is logged every time, and
 * only an OK code calls the fragment's habilitarPRO and shows the congrats toast on its activity.
 */
package com.nortaro.gpsemulator;

import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

class SettingsFragment$28 implements AcknowledgePurchaseResponseListener {
    final SettingsFragment fragment;

    SettingsFragment$28(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAcknowledgePurchaseResponse(final BillingResult billingResult) {
        Log.e("fakegps", "acknowledgment response: " + billingResult.getResponseCode());
        // Any other code returns here, so this listener leaves the fragment unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        this.fragment.habilitarPRO();
        Toast.makeText(fragment.activity, R.string.congrats, Toast.LENGTH_SHORT).show();
    }
}
