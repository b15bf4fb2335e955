/*
 * First step of the purchase check started by BillingSetupListener. If any subscription purchase
 * exists, the drawer purchase entry is hidden and the first purchase goes to handlePurchase. If
 * none exists, an in-app purchase query is started, and InAppPurchasesQueryListener handles its
 * reply.
 */
package com.nortaro.gpsemulator;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

// Check subscriptions
class PurchasesQueryListener implements PurchasesResponseListener {
    final BillingSetupListener billingSetupListener;

    PurchasesQueryListener(BillingSetupListener billingSetupListener) {
        this.billingSetupListener = billingSetupListener;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        if (purchases != null && purchases.size() > 0) {
            Log.e("fakegps", "hay purchase");
            billingSetupListener.mainActivity.purchaseFromDrawerLyt.setVisibility(View.GONE);
            billingSetupListener.mainActivity.handlePurchase(purchases.get(0));
            // Returning here stops the in-app query once a subscription is found. billingResult is
            // not checked, so a null or empty list from any reply leads to the in-app query.
            return;
        }

        billingSetupListener.mainActivity.billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new InAppPurchasesQueryListener(this)
        );
    }
}
