/*
 * Applies the number typed in the accuracy dialog when Ok is pressed: the seek bar gets the
 * rounded value, while the title and the "accuracy2" preference keep the exact float.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

class AccuracyOkListener implements DialogInterface.OnClickListener {
    final AccuracyClickListener listener;
    final EditText inputAltitude;

    AccuracyOkListener(final AccuracyClickListener listener, final EditText inputAltitude) {
        this.listener = listener;
        this.inputAltitude = inputAltitude;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        // All three parses read the same text, so a bad entry fails at the first one, before
        // anything changes; "12.6" gives seek value 13 and a stored 12.6.
        try {
            this.listener.miSeekAccuracy.setValue(Math.round(Float.parseFloat(this.inputAltitude.getText().toString())));
            this.listener.miSeekAccuracy.setTitle(this.listener.fragment.getString(R.string.accuracy_formatted, Float.parseFloat(this.inputAltitude.getText().toString())));
            this.listener.fragment.editor.putFloat("accuracy2", Float.parseFloat(this.inputAltitude.getText().toString()));
            this.listener.fragment.editor.commit();
        } catch (NumberFormatException ignored) {
            // An empty field, a lone minus sign or a dot is no number, so the stored value stays.
        }
    }
}
