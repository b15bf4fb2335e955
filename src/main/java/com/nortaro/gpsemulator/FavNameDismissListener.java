/*
 * Handles the negative button of the favourite-name dialog that MainActivity.pedirNombre builds;
 * FavNameCancelListener repeats the same three steps for back or outside-touch cancels, so a
 * change here should be mirrored there.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dismiss button of the favourite-name dialog: restores the favourite icon and hides the forced
 * keyboard.
 */
class FavNameDismissListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final EditText txtNombre;

        FavNameDismissListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Haptic feedback was switched on by setLocation; turning it off undoes that.
            MainActivity.getFavButton(activity).setHapticFeedbackEnabled(false);
            MainActivity.getFavButton(activity).setImageResource(R.drawable.botonfav);
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);
        }
}
