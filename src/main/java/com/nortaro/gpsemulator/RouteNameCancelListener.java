package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Cancelling leaves a 103 route mode as 102. Other modes are untouched.
 */
class RouteNameCancelListener implements DialogInterface.OnCancelListener {
        final MainActivity activity;
        final EditText txtUrl;

        RouteNameCancelListener(final MainActivity activity, final EditText txtUrl)
        {
            this.activity = activity;
            this.txtUrl = txtUrl;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            activity.imm.hideSoftInputFromWindow(txtUrl.getWindowToken(), 0);

            // This mirrors the button path in the other listener, so cancel and dismiss end in the
            // same mode.
            if (MainActivity.getModoRuta(activity) == 103 ) { MainActivity.setModoRuta(activity, 102);}
        }
}
