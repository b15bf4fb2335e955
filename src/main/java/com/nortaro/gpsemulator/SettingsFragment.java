/*
 * Builds the preference screen and, in the same onCreatePreferences call, opens a Play Billing
 * connection. Once setup reports OK, it queries existing subscriptions and loads the details of
 * "pro_subs". The purchase dialog's two plan buttons call comprar with an offer index, which only
 * works once those details have arrived. Store results come back through onPurchasesUpdated, which
 * hands each purchase to handlePurchase. habilitarPRO and deshabilitarPRO keep the noAds field and
 * the "noads" preference equal. InputFilterMinMax is a standalone range filter for numeric text
 * fields.
 */
package com.nortaro.gpsemulator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.nortaro.gpsemulator.databinding.PurchaseBinding;

import java.util.Collections;
import java.util.List;

/**
 * The settings: four PRO-only switches, altitude and accuracy. On open it checks the purchases, so
 * "noads" follows the store.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements PurchasesUpdatedListener {
    Context context;
    Activity activity;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Cached copy of "noads": read once at creation, then changed only together with the
     * preference.
     */
    boolean noAds;
    BillingClient billingClient;
    Dialog purchaseDialog;
    /**
     * Stays null until the product query returns a non-empty list; comprar does nothing while it
     * is null.
     */
    private ProductDetails productDetails;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_general_dark_theme, rootKey);
        context = requireContext();
        activity = requireActivity();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A single editor is reused for every write.
        editor = preferences.edit();
        noAds = preferences.getBoolean("noads", false);

        findPreference("randomize").setOnPreferenceChangeListener(new SettingsFragment$3(this));
        findPreference("hidenotif").setOnPreferenceChangeListener(new SettingsFragment$4(this));
        findPreference("mapanimation").setOnPreferenceChangeListener(new SettingsFragment$5(this));
        findPreference("startonboot").setOnPreferenceChangeListener(new SettingsFragment$6(this));

        SeekBarPreference altitude = findPreference("altitude");
        // The title comes from the float stored under "altitude2", default 0, not from the seek
        // bar's own "altitude" value.
        altitude.setTitle(getString(R.string.altitude_formatted, preferences.getFloat("altitude2", 0f)));
        altitude.setOnPreferenceChangeListener(new AltitudeChangeListener(this, altitude));
        altitude.setOnPreferenceClickListener(new AltitudeClickListener(this, altitude));
        SeekBarPreference accuracy = findPreference("accuracy");
        accuracy.setTitle(getString(R.string.accuracy_formatted, preferences.getFloat("accuracy2", 0f)));
        // Unlike altitude, accuracy gets only a click listener.
        accuracy.setOnPreferenceClickListener(new AccuracyClickListener(this, accuracy));

        // The dialog is built once per creation and reused by hacerCompra.
        PurchaseBinding purchase = PurchaseBinding.inflate(getLayoutInflater());
        purchaseDialog = new Dialog(context);
        purchaseDialog.setContentView(purchase.getRoot());
        purchase.getRoot().findViewById(R.id.dismiss).setOnClickListener(new PurchaseDialogCloseListener(this));
        // These indices are positions in the subscription offer list, which comprar checks before
        // use.
        purchase.oneMonth.setOnClickListener(v -> comprar(0));
        purchase.threeMonths.setOnClickListener(v -> comprar(1));

        // setListener(this) routes every purchase result to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // A failed setup runs neither query, so productDetails stays null and both plan
                // buttons do nothing.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build(), new SettingsFragment$27(SettingsFragment.this));
                // Both queries are started without waiting for each other, so purchases may be
                // handled before product details exist.
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                                .setProductId("pro_subs").setProductType(BillingClient.ProductType.SUBS).build()))
                        .build(), (result, details) -> {
                    // Only a non-empty list replaces productDetails; since one product id was
                    // requested, the first entry is that product.
                    if (!details.getProductDetailsList().isEmpty()) productDetails = details.getProductDetailsList().get(0);
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // This is only logged; nothing here reconnects.
                Log.e("fakegps", "Settings Billing Service Disconnected");
            }
        });
    }

    /** The upgrade offer: the purchase dialog, whose plans launch the billing flow. */
    void hacerCompra() {
        // Relies on purchaseDialog, so it must be called after onCreatePreferences.
        purchaseDialog.show();
    }

    /** Launches the billing flow for the PRO subscription's offer at that index (0 monthly, 1 three months). */
    private void comprar(int oferta) {
        // Example: with one offer, comprar(1) finds size 1 <= 1 and returns, leaving the dialog
        // open.
        if (productDetails == null || productDetails.getSubscriptionOfferDetails() == null
                || productDetails.getSubscriptionOfferDetails().size() <= oferta) return;
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(oferta).getOfferToken())
                .build();
        // The outcome arrives later through onPurchasesUpdated, not from this call.
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
        // The dialog closes as soon as the flow is launched, whatever the user then does.
        purchaseDialog.dismiss();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed results and a null list are ignored, so nothing here turns PRO off.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) handlePurchase(purchase);
        }
    }

    void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases grant nothing.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) return;
        // An acknowledged purchase grants PRO at once. An unacknowledged one is acknowledged
        // first, and its callback handles the result.
        if (purchase.isAcknowledged()) {
            habilitarPRO();
        } else {
            billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken()).build(), new SettingsFragment$28(this));
        }
    }

    void habilitarPRO() {
        noAds = true;
        // commit() writes synchronously, so the flag is stored before the method returns.
        editor.putBoolean("noads", true).commit();
    }

    void deshabilitarPRO() {
        noAds = false;
        editor.putBoolean("noads", false).commit();
    }

    @Override
    public void onDestroy() {
        // Ends the connection started in onCreatePreferences.
        billingClient.endConnection();
        super.onDestroy();
    }

    /**
     * Refuses an edit that makes the field's number fall outside [min, max]. A field that is empty,
     * or holds only "-" or ".", is let through so that a negative or decimal value can be typed.
     */
    static class InputFilterMinMax implements InputFilter {
        /**
         * The bounds are ints, so no fractional limit can be set.
         */
        private final int min;
        private final int max;

        InputFilterMinMax(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rebuilds the text the edit would produce: dest before the change, the inserted
            // slice, then dest after it. Example: dest "12", cursor after "1", typing "5" gives
            // "152".
            String nuevo = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // Returning null accepts the edit unchanged.
            if (nuevo.isEmpty() || nuevo.equals("-") || nuevo.equals(".")) return null;
            try {
                float valor = Float.parseFloat(nuevo);
                // Both bounds are inclusive. Example with min 0, max 100: "152" parses to 152 and
                // is refused.
                if (valor >= min && valor <= max) return null;
            } catch (NumberFormatException ignored) {
            }
            // An empty replacement drops the typed text, which also covers unparsable input such
            // as "1-". For a deletion the source is already empty, so the deletion still happens.
            return "";
        }
    }
}
