/*
 * Dialog button handler that starts the purchase flow by calling mainActivity.hacerCompra.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;

class PurchaseDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    PurchaseDialogListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainActivity.hacerCompra();
    }
}
