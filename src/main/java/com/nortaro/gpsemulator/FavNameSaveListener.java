/*
 * Saves the activity's last location as a favourite under the name typed in the dialog, persists
 * the list, re-enables start and stop, and hides the keyboard.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.widget.EditText;

class FavNameSaveListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final EditText txtNombre;

        FavNameSaveListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Plus signs become spaces, so "Paris+France" is stored as "Paris France".
            String ciudadPaisNuevo = txtNombre.getText().toString().replace("+", " ");

            activity.ultimaUbic.ciudadpais = ciudadPaisNuevo;
            // Both branches put the new favourite first: at index 0 of a non-empty list, or as the
            // only element of an empty one.
            if(!activity.favorites.isEmpty()) {
                activity.favorites.add(0, activity.ultimaUbic);
            }
            else{activity.favorites.add(activity.ultimaUbic);}
            activity.favsToPrefs();
            MainActivity.getStopButton(activity).setEnabled(true);
            MainActivity.getStartButton(activity).setEnabled(true);
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);
        }
}
