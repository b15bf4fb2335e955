/*
 * Handles the reply to the "pro_subs" details query. On an OK result with a non-empty list, the
 * first ProductDetails is stored as mainActivity.currentProductDetails, and the base plan id of
 * each subscription offer is logged. On an empty list or any non-OK result, purchaseFromDrawerLyt
 * is hidden, so the drawer offers no purchase.
 */
package com.nortaro.gpsemulator;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.List;

class ProductDetailsQueryListener implements ProductDetailsResponseListener {
    /**
     * Used to reach the activity and its billing fields through billingSetupListener.mainActivity.
     */
    final BillingSetupListener billingSetupListener;

    ProductDetailsQueryListener(BillingSetupListener billingSetupListener) {
        this.billingSetupListener = billingSetupListener;
    }

    @Override
    public void onProductDetailsResponse(
            BillingResult billingResult,
            QueryProductDetailsResult queryProductDetailsResult
    ) { // check billingResult

        // process returned productDetailsList
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
            if (!productDetailsList.isEmpty()) {
                // Only the first element is kept. Until this reply arrives, the field keeps
                // whatever value it had before.
                billingSetupListener.mainActivity.currentProductDetails = productDetailsList.get(0);

                Log.e("GPS", "productDetailsList.size() " + productDetailsList.size());

                for (int i = 0; i < productDetailsList.size(); i++) {
                    // The outer count is the number of offers; each offer's getBasePlanId is
                    // logged by the inner loop.
                    Log.e("GPS", "offers size " + i + ": " + billingSetupListener.mainActivity.currentProductDetails.getSubscriptionOfferDetails().size());
                    for (int j = 0; j < billingSetupListener.mainActivity.currentProductDetails.getSubscriptionOfferDetails().size(); j++) {
                        Log.e("GPS", "offer " + j + ": " + billingSetupListener.mainActivity.currentProductDetails.getSubscriptionOfferDetails().get(j).getBasePlanId());
                    }
                }
            }
            else
                billingSetupListener.mainActivity.purchaseFromDrawerLyt.setVisibility(View.GONE);
        }
        else
            billingSetupListener.mainActivity.purchaseFromDrawerLyt.setVisibility(View.GONE);
    }
}
