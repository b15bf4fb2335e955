/*
 * JUnit rule that replaces BillingClient with one Mockito mock for the length of a test. before()
 * mocks the static newBuilder so any builder chain ends in client, records the
 * PurchasesUpdatedListener the app passes in, and makes each asynchronous call post its answer
 * instead of answering inside the call; callers must therefore idle the main looper before
 * checking results. The posted answers read subs, inapp, details and the three response codes when
 * they run, so a test can change them and reopen a screen to get different answers. after() closes
 * the static mock.
 */
package com.nortaro.gpsemulator;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_SELF;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;

/**
 * A rule that plays the Play Store: each BillingClient the app builds is this mock, answering on the main looper
 * as the real one does. By default "pro_subs" is on sale and nothing is bought. Billing 8.0.0 names
 * its getters zza(): QueryPurchasesParams' product type, QueryProductDetailsParams' products and their ids.
 */
final class Store extends ExternalResource {
    /**
     * Shorthand for the OK response code that tests use too.
     */
    static final int OK = BillingClient.BillingResponseCode.OK;
    /**
     * The only client: every builder returns this instance, so all of the app's billing users
     * share it.
     */
    final BillingClient client = mock(BillingClient.class);
    /**
     * Each query answers with a new copy of this list, so later changes by a test do not alter an
     * earlier answer.
     */
    final List<Purchase> subs = new ArrayList<>();
    final List<Purchase> inapp = new ArrayList<>();
    /**
     * Starts with "pro_subs" and its single offer; tests can add or remove products.
     */
    final List<ProductDetails> details = new ArrayList<>(List.of(details("pro_subs", "offer-1")));
    /**
     * Code for the connection setup answer; changed codes take effect at the next posted answer.
     */
    int setupCode = OK;
    int detailsCode = OK;
    int ackCode = OK;
    /**
     * Set when the app calls setListener; a test can call it to imitate the result of a purchase
     * flow.
     */
    PurchasesUpdatedListener listener;
    private MockedStatic<BillingClient> statics;

    @Override
    protected void before() {
        statics = mockStatic(BillingClient.class);
        // RETURNS_SELF lets every builder method that returns the builder type chain back to this
        // mock.
        BillingClient.Builder builder = mock(BillingClient.Builder.class, RETURNS_SELF);
        statics.when(() -> BillingClient.newBuilder(any())).thenReturn(builder);
        when(builder.setListener(any())).thenAnswer(i -> {
            listener = i.getArgument(0);
            return builder;
        });
        when(builder.build()).thenReturn(client);
        // Answers OK at once and opens no flow; results come only through listener.
        when(client.launchBillingFlow(any(), any())).thenReturn(result(OK));
        // The setup listener is called later on the main looper, with setupCode as it stands then.
        doAnswer(i -> post(() -> i.<BillingClientStateListener>getArgument(0).onBillingSetupFinished(result(setupCode))))
                .when(client).startConnection(any());
        // A product type of "subs" answers with subs; any other type answers with inapp.
        doAnswer(i -> post(() -> i.<PurchasesResponseListener>getArgument(1).onQueryPurchasesResponse(result(OK),
                new ArrayList<>(i.<QueryPurchasesParams>getArgument(0).zza().equals("subs") ? subs : inapp))))
                .when(client).queryPurchasesAsync(any(QueryPurchasesParams.class), any());
        doAnswer(i -> post(() -> {
            List<ProductDetails> pedidos = new ArrayList<>();
            // Each requested product id is matched against details; an unknown id adds nothing, so
            // a query for only that id gets an empty list.
            for (Object p : i.<QueryProductDetailsParams>getArgument(0).zza()) {
                for (ProductDetails d : details) {
                    if (d.getProductId().equals(((QueryProductDetailsParams.Product) p).zza())) pedidos.add(d);
                }
            }
            i.<ProductDetailsResponseListener>getArgument(1).onProductDetailsResponse(result(detailsCode),
                    QueryProductDetailsResult.create(pedidos, List.of()));
        })).when(client).queryProductDetailsAsync(any(), any());
        // The acknowledgement answer uses ackCode and changes no purchase in the lists.
        doAnswer(i -> post(() -> i.<AcknowledgePurchaseResponseListener>getArgument(1)
                .onAcknowledgePurchaseResponse(result(ackCode)))).when(client).acknowledgePurchase(any(), any());
    }

    /** Starts MainActivity and runs the store's answers. */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns null so it can end a doAnswer for methods that return nothing.
     */
    private static Object post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
        return null;
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** purchaseState 4 is PENDING; any other state is PURCHASED. */
    static Purchase purchase(int state, boolean acknowledged) {
        try {
            // Purchase JSON with a fixed token, the given state and acknowledged flag, and an
            // empty signature; the constructor declares JSONException, hence the catch.
            return new Purchase("{\"purchaseToken\":\"tok\",\"purchaseState\":" + state
                    + ",\"acknowledged\":" + acknowledged + "}", "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A subscription with one offer, built from the store's JSON as the library does. */
    static ProductDetails details(String id, String offerToken) {
        try {
            // ProductDetails has no public constructor, so its private String constructor parses
            // the JSON.
            Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
            json.setAccessible(true);
            // One subscription offer on base plan "monthly", with the given offer token and no
            // pricing phases.
            return json.newInstance("{\"productId\":\"" + id + "\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
                    + "[{\"basePlanId\":\"monthly\",\"offerIdToken\":\"" + offerToken + "\",\"pricingPhases\":[]}]}");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    protected void after() {
        // Mockito allows one static mock per class and thread, so this must be closed before the
        // next test opens another.
        statics.close();
    }
}
