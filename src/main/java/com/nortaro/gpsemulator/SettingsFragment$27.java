/*
 * Handles a purchase query response for the SettingsFragment: when purchases are found, the first
 * one goes to handlePurchase; otherwise a second query for "inapp" products is started on the
 * fragment's billingClient. SettingsFragment$27$1 handles that answer, so only that second step
 * can end in deshabilitarPRO.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.List;

class SettingsFragment$27 implements PurchasesResponseListener {
	final SettingsFragment fragment;

	SettingsFragment$27(final SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQueryPurchasesResponse(final BillingResult billingResult, final List<Purchase> list) {
		// A null list counts as empty and also leads to the follow-up query.
		if (list != null && list.size() > 0) {
			Log.e("fakegps", "Settings hay purchase");
			fragment.handlePurchase(list.get(0));
		} else {
			final QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
			final QueryPurchasesParams.Builder setProductType = builder.setProductType("inapp");
			final QueryPurchasesParams build = setProductType.build();
			final PurchasesResponseListener purchasesResponseListener = new SettingsFragment$27$1(this);
			fragment.billingClient.queryPurchasesAsync(build, purchasesResponseListener);
		}
	}
}
