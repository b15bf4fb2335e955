/*
 * When the favourite-name dialog is cancelled, restores the favourite button icon, turns off its
 * haptic feedback and hides the keyboard.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

class FavNameCancelListener implements DialogInterface.OnCancelListener {
        final MainActivity activity;
        final EditText txtNombre;

        FavNameCancelListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }


        @Override
        public void onCancel(DialogInterface dialog) {
            MainActivity.getFavButton(activity).setHapticFeedbackEnabled(false);
            MainActivity.getFavButton(activity).setImageResource(R.drawable.botonfav);
            // The name field's window token tells the input manager which window's keyboard to
            // close.
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);
        }
}
