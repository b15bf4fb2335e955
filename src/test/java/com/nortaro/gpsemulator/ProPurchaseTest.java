/*
 * Checks how MainActivity turns its PRO state on and off from Play Billing results fed in through
 * the Store rule. The PRO flag is the noads boolean in the activity's preferences, read by pro().
 * Before Store.start(), tests fill the rule's subscription and in-app lists, product details and
 * response codes. They then verify calls on the rule's client or call its purchases listener
 * directly.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's PRO purchase: the purchase check at start, the product details and the drawer's buy entry. */
@RunWith(RobolectricTestRunner.class)
public class ProPurchaseTest {
    @Rule
    public final Store store = new Store();

    private static boolean pro(MainActivity activity) {
        return activity.preferences.getBoolean("noads", false);
    }

    /**
     * Matches QueryPurchasesParams for one product type, subs or inapp, by the type string the
     * params carry.
     */
    private static QueryPurchasesParams type(String type) {
        return argThat(p -> p.zza().equals(type));
    }

    /**
     * Clicks the drawer's buy entry and confirms its dialog. performClick works even on a GONE
     * view, which the product-details test relies on.
     */
    private static void buy(MainActivity activity) {
        activity.findViewById(R.id.purchase_pro).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void subscriptionFoundAtStartHidesBuyEntryAndTurnsProOn() {
        // Built with false, the purchase leads the activity to acknowledge token tok. Built with
        // true, it leads to no acknowledge, as the last test shows.
        store.subs.add(Store.purchase(0, false));
        MainActivity activity = Store.start();
        assertEquals(View.GONE, activity.purchaseFromDrawerLyt.getVisibility());
        verify(store.client).acknowledgePurchase(argThat(p -> p.getPurchaseToken().equals("tok")), any());
        assertTrue(pro(activity));
        // A subscription settles the question, so in-app purchases are not queried.
        verify(store.client, never()).queryPurchasesAsync(type("inapp"), any());
    }

    @Test
    public void withoutSubscriptionInAppPurchasesDecideAndNoneTurnsProOffWithAds() {
        store.inapp.add(Store.purchase(0, true));
        // The first launch finds an in-app purchase and turns PRO on. The second finds none, so
        // both launches query inapp, PRO goes off and an interstitial ad is created.
        assertTrue(pro(Store.start()));
        store.inapp.clear();
        MainActivity activity = Store.start();
        verify(store.client, times(2)).queryPurchasesAsync(type("inapp"), any());
        assertFalse(pro(activity));
        assertNotNull(activity.adgInterstitial);
    }

    @Test
    public void failedSetupQueriesNothing() {
        // When billing setup fails, neither purchases nor product details are queried.
        store.setupCode = BillingResponseCode.BILLING_UNAVAILABLE;
        Store.start();
        verify(store.client, never()).queryPurchasesAsync(any(QueryPurchasesParams.class), any());
        verify(store.client, never()).queryProductDetailsAsync(any(), any());
    }

    @Test
    public void productDetailsAreKeptElseBuyEntryHides() {
        MainActivity activity = Store.start();
        // The rule's details are kept as the very same object, and the buy entry shows.
        assertSame(store.details.get(0), activity.currentProductDetails);
        assertEquals(View.VISIBLE, activity.purchaseFromDrawerLyt.getVisibility());

        // An error code leaves currentProductDetails null and hides the entry.
        store.detailsCode = BillingResponseCode.ERROR;
        activity = Store.start();
        assertNull(activity.currentProductDetails);
        assertEquals(View.GONE, activity.purchaseFromDrawerLyt.getVisibility());

        store.detailsCode = Store.OK;
        // Details for another product, with offer-2, are not kept either, and buying then launches
        // no flow.
        store.details.set(0, Store.details("other", "offer-2"));
        activity = Store.start();
        assertNull(activity.currentProductDetails);
        assertEquals(View.GONE, activity.purchaseFromDrawerLyt.getVisibility());
        buy(activity);
        verify(store.client, never()).launchBillingFlow(any(), any());
    }

    @Test
    public void buyEntryLaunchesFlowAndPurchaseTurnsProOn() {
        MainActivity activity = Store.start();
        buy(activity);
        ArgumentCaptor<BillingFlowParams> flow = ArgumentCaptor.forClass(BillingFlowParams.class);
        verify(store.client).launchBillingFlow(same(activity), flow.capture());
        // The flow's first product params carry offer-1, the offer in the rule's default details.
        BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) flow.getValue().zzk().get(0);
        assertEquals("offer-1", params.zzb());

        // The purchase result is delivered straight to the listener, as if the billing flow had
        // finished.
        store.listener.onPurchasesUpdated(Store.result(Store.OK), List.of(Store.purchase(0, false)));
        verify(store.client).acknowledgePurchase(argThat(p -> p.getPurchaseToken().equals("tok")), any());
        assertTrue(pro(activity));
        assertEquals(View.GONE, activity.purchaseFromDrawerLyt.getVisibility());
    }

    @Test
    public void onlyPurchasedPurchasesOfAnOkResultTurnProOn() {
        MainActivity activity = Store.start();
        // A USER_CANCELED result, and an OK result with a purchase built with 4 instead of 0, both
        // leave PRO off.
        store.listener.onPurchasesUpdated(Store.result(BillingResponseCode.USER_CANCELED), List.of(Store.purchase(0, false)));
        store.listener.onPurchasesUpdated(Store.result(Store.OK), List.of(Store.purchase(4, false)));
        assertFalse(pro(activity));
        // Built with 0 and true, the purchase turns PRO on, and no purchase in this test is
        // acknowledged.
        store.listener.onPurchasesUpdated(Store.result(Store.OK), List.of(Store.purchase(0, true)));
        assertTrue(pro(activity));
        verify(store.client, never()).acknowledgePurchase(any(), any());
    }
}
