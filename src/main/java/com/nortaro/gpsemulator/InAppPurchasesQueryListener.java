/*
 * Second step of the purchase check, run after PurchasesQueryListener finds no subscription. If
 * any in-app purchase exists, the first one goes to handlePurchase; otherwise deshabilitarPRO is
 * called.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

// Check in app purchases
class InAppPurchasesQueryListener implements PurchasesResponseListener {
    final PurchasesQueryListener purchasesQueryListener;

    InAppPurchasesQueryListener(PurchasesQueryListener purchasesQueryListener) {
        this.purchasesQueryListener = purchasesQueryListener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult,
                                         List<Purchase> purchases) {
        // Only purchases.get(0) is used, and billingResult is not checked, so a null or empty list
        // from any reply leads to deshabilitarPRO.
        if (purchases != null && purchases.size() > 0) {
            Log.e("fakegps", "hay purchase");
            purchasesQueryListener.billingSetupListener.mainActivity.handlePurchase(purchases.get(0));
        } else {
            purchasesQueryListener.billingSetupListener.mainActivity.deshabilitarPRO();
        }
    }
}
