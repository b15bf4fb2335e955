package com.nortaro.gpsemulator;

import android.content.DialogInterface;

/**
 * Dialog button handler that does nothing beyond the dialog's own dismissal.
 */
class NoOpDialogListener3 implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    NoOpDialogListener3(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
