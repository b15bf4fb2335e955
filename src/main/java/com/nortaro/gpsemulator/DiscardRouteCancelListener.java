/*
 * Handles the negative button of the discard-route dialog by doing nothing, so the route and its
 * overlays on the map stay as they were.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;

class DiscardRouteCancelListener implements DialogInterface.OnClickListener {
        final MainActivity activity;

        DiscardRouteCancelListener(final MainActivity activity)
        {this.activity = activity; }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        }
}
