/*
 * Applies the number typed in the altitude dialog when Ok is pressed: the seek bar gets the
 * rounded value, while the title and "altitude2" keep the exact float.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

class AltitudeOkListener implements DialogInterface.OnClickListener {
    final AltitudeClickListener listener;
    final EditText inputAltitude;

    AltitudeOkListener(final AltitudeClickListener listener, final EditText inputAltitude) {
        this.listener = listener;
        this.inputAltitude = inputAltitude;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // Unlike AltitudeChangeListener, nothing is snapped to hundreds here: "1234.5" gives seek
        // value 1235 and a stored 1234.5; a bad entry fails at the first parse, before anything
        // changes.
        try {
            this.listener.miSeekAltitude.setValue(Math.round(Float.parseFloat(this.inputAltitude.getText().toString())));
            this.listener.miSeekAltitude.setTitle(this.listener.fragment.getString(R.string.altitude_formatted, Float.parseFloat(this.inputAltitude.getText().toString())));
            this.listener.fragment.editor.putFloat("altitude2", Float.parseFloat(this.inputAltitude.getText().toString()));
            this.listener.fragment.editor.commit();
        } catch (NumberFormatException ignored) {
            // An empty field, a lone minus sign or a dot is no number, so the stored value stays.
        }
    }
}
