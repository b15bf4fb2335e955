/*
 * Reacts to the Play Billing connection finishing setup by starting two independent async queries
 * on mainActivity.billingClient. One asks for existing subscription purchases and is handled by
 * PurchasesQueryListener, which may go on to an in-app query. The other asks for details of the
 * "pro_subs" subscription and is handled by ProductDetailsQueryListener. Both handlers receive
 * this listener and reach the activity through its mainActivity field. On a non-OK setup result
 * nothing is queried.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.List;

class BillingSetupListener implements BillingClientStateListener {
    final MainActivity mainActivity;

    BillingSetupListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The purchases query is issued first, but both calls are asynchronous, so their
            // replies can arrive in either order.
            mainActivity.billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                    new PurchasesQueryListener(this)
            );

            // query product details
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("pro_subs")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());

            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();

            mainActivity.billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    new ProductDetailsQueryListener(this)
            );
        }
    }
    @Override
    public void onBillingServiceDisconnected() {
        // A disconnect is only logged; no reconnection is attempted here.
        Log.e("fakegps", "Billing Service Disconnected");
    }
}
