/*
 * Saves the route being built under the name typed in the dialog and switches the screen to the
 * saved-route state. It takes the points from the drawn circle or polyline, serialises them with
 * the camera zoom and bearing, stores them in preferences, reloads the route list and makes the
 * newest entry current. It then fits the camera to those points and shows a toast chosen by how
 * many routes now exist.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

class RouteNameSaveListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final EditText txtNombre;

        RouteNameSaveListener(final MainActivity activity, final EditText txtNombre)
        {
            this.activity = activity;
            this.txtNombre = txtNombre;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Plus signs become spaces, so "Rome+Italy" is saved as "Rome Italy".
            String ciudadPaisNuevo = txtNombre.getText().toString().replace("+", " ");
            MainActivity.setModoApp(activity, 2);
            MainActivity.getUndoButton(activity).setEnabled(false);
            MainActivity.getFavButton(activity).setImageResource(R.drawable.botondelete);
            MainActivity.getUndoButton(activity).setVisibility(View.INVISIBLE);
            MainActivity.getStartButton(activity).setImageResource(R.drawable.ic_play);
            activity.imm.hideSoftInputFromWindow(txtNombre.getWindowToken(), 0);

            activity.findViewById(R.id.createRouteLyt).setVisibility(View.GONE);

            final List<LatLng> puntosRoute;
            // In route modes 102 and 103 the circle must exist, because its center and radius are
            // expanded into points; in any other mode polyline1 must be set.
            if ((MainActivity.getModoRuta(activity) == 102 ||  MainActivity.getModoRuta(activity) == 103)) {
                puntosRoute = LocationUtils.generateCirclePoints(activity.miCirculo.getCenter(), activity.miCirculo.getRadius());}
            else
                {puntosRoute = activity.polyline1.getPoints();}
            if (activity.polylinePending!=null){activity.polylinePending.remove();}

            // The constant 1 and the camera's current zoom and bearing are written into the route
            // string alongside the points and name.
            final String ruta = LocationUtils.rutaToString(puntosRoute, ciudadPaisNuevo, 1, MainActivity.getMap(activity).getCameraPosition().zoom, MainActivity.getMap(activity).getCameraPosition().bearing);
            // The index passed is the list size minus one before reloading; loadRutasFromPref then
            // refreshes rutas and the last entry is taken as the new current route.
            activity.currentRuta = activity.rutaToPrefs(ruta, activity.rutas.size()-1);

            activity.loadRutasFromPref();

            activity.currentRoute = activity.rutas.get(activity.rutas.size() - 1);

            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng punto : puntosRoute) {
                builder.include(punto);
            }
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so the route needs at least one point.
            LatLngBounds bounds = builder.build();

            // The camera fits the bounds with 80 px of padding and animates there over 1000 ms.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 80);
            MainActivity.getMap(activity).animateCamera(cu, 1000, null);
            // With exactly one stored route the final-step message is shown; with more, the
            // route-saved message.
            if (activity.rutas.size() ==1) {activity.miToast(activity.getString(R.string.ruta_paso_final), 2);}
            else {activity.miToast(activity.getString(R.string.ruta_paso_ruta_guardada), 2);}
        }
}
