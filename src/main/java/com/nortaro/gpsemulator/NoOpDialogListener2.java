package com.nortaro.gpsemulator;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing beyond the dialog's own dismissal.
 */
class NoOpDialogListener2 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    NoOpDialogListener2(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
