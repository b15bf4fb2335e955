/*
 * When the route-name dialog is cancelled, hides the keyboard and, if the route mode is 103, sets
 * it back to 102; every other mode is left unchanged.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

class RouteNameCancelListener implements DialogInterface.OnCancelListener {
        final MainActivity activity;
        final EditText txtNombre;

        RouteNameCancelListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);

            if (MainActivity.getModoRuta(activity) == 103 ) { MainActivity.setModoRuta(activity, 102);}
        }
}
