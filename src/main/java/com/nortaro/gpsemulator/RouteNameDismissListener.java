/*
 * Holds the activity and the name field so this button can undo the keyboard and route-mode
 * changes made while the naming dialog was open.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Dismiss button: hides the forced keyboard and turns route mode 103 back into 102, as on cancel.
 */
class RouteNameDismissListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final EditText txtNombre;

        RouteNameDismissListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The field's window token picks the window whose keyboard is hidden; flag 0 asks for
            // no special hiding behaviour.
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);
            if (MainActivity.getModoRuta(activity) == 103 ) { MainActivity.setModoRuta(activity, 102);}
        }
}
