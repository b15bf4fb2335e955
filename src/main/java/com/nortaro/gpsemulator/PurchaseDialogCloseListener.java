/*
 * Closes the fragment's purchaseDialog by calling dismiss on it when the view this listener is set
 * on is clicked.
 */
package com.nortaro.gpsemulator;

import android.view.View;

class PurchaseDialogCloseListener implements View.OnClickListener {
    final SettingsFragment fragment;

    PurchaseDialogCloseListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        this.fragment.purchaseDialog.dismiss();
    }
}
