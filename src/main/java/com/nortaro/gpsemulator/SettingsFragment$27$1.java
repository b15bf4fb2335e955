/*
 * Handles the second, "inapp" purchase query started by SettingsFragment$27: a non-empty result
 * passes its first purchase to the fragment's handlePurchase, while a null or empty one calls
 * deshabilitarPRO.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class SettingsFragment$27$1 implements PurchasesResponseListener {
    final com.nortaro.gpsemulator.SettingsFragment$27 listener;

    SettingsFragment$27$1(final com.nortaro.gpsemulator.SettingsFragment$27 listener) {
        this.listener = listener;
    }

    @Override
    public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> list) {
        // Only the first purchase is used; any others in the list are ignored.
        if (list != null && list.size() > 0) {
            Log.e("fakegps", "hay purchase");
            this.listener.fragment.handlePurchase(list.get(0));
        } else {
            this.listener.fragment.deshabilitarPRO();
        }
    }
}
