/*
 * Reverse-geocodes a coordinate off the main thread into a label, then on the main thread stores
 * it as mainActivity.ultimaUbic, adds it to history, refreshes the service notification and calls
 * GetTime. The label starts as "lat, lng" and is replaced only when the geocoder returns an
 * address. doInBackground also writes mainActivity.timeArea, which onPostExecute compares with the
 * value saved under "timearea" before saving the new one.
 */
package com.nortaro.gpsemulator;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.util.Log;

import com.nortaro.gpsemulator.utils.RegUbic;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

class CiudadPaisQuery extends AsyncTask<String, String, String> {
    final MainActivity mainActivity;
    final double lat;
    final double lng;
    final float zoom;
    final float bearing;
    String ciudadpais;

    CiudadPaisQuery(final MainActivity mainActivity,
                    final double lat,
                    final double lng,
                    final float zoom,
                    final float bearing) {
        this.mainActivity = mainActivity;
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.bearing = bearing;
        // Fallback label: lat 35.5 and lng 139.7 give "35.5, 139.7", which is kept when the lookup
        // throws or finds nothing.
        this.ciudadpais = lat + ", " + lng;
    }

    @Override
    protected String doInBackground(String... params) {
        String resultado;
        String ciudad;
        String estado;
        String pais;
        List<Address> direccion = null;
        Geocoder geocoder = new Geocoder(mainActivity.context, Locale.getDefault());
        try {
            direccion = geocoder.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            Log.e("fakegps", "Error en geocoder");
            e.printStackTrace();
        }
        // Locality is preferred, then admin area. For example, a null locality, admin area "Tokyo"
        // and country "Japan" give "Tokyo, Japan" and timeArea "Japan/Tokyo". timeArea always uses
        // the admin area, even when a locality was found.
        if (direccion != null && direccion.size() > 0) {
            ciudad = direccion.get(0).getLocality();
            estado = direccion.get(0).getAdminArea();
            if (ciudad != null)
                resultado = ciudad + ", ";
            else if (estado != null)
                resultado = estado + ", ";
            else
                resultado = "";
            pais = direccion.get(0).getCountryName();
            mainActivity.timeArea = pais + "/" + estado;
            ciudadpais = resultado + pais;
        }
        // onPostExecute ignores its argument; the result travels through the ciudadpais field
        // instead.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        mainActivity.ultimaUbic =
                new RegUbic(ciudadpais, lat, lng, zoom, bearing, false);

        mainActivity.addToHis(mainActivity.ultimaUbic);
        mainActivity.updateLastLoc(mainActivity.ultimaUbic);

        mainActivity.mRequestIntent.putExtra("com.example.android.mocklocation.CIUDADPAIS", ciudadpais);
        mainActivity.mRequestIntent.setAction("ACTION_REFRESH_NOTIF");
        try {
            // Any exception from starting the service is swallowed, so history, GetTime and the
            // saved time area are still updated.
            mainActivity.startService(mainActivity.mRequestIntent);
        } catch (Exception e) {
        }

        String ultimoTimeArea =
                mainActivity.preferences.getString("timearea", "");

        Log.e("fakegps", "timeArea: " + mainActivity.timeArea + " ultimoTimeArea: " + ultimoTimeArea);

        // The flag is true when the new time area equals the last saved one. It is computed before
        // the new value is committed below.
        mainActivity.GetTime(lat, lng, mainActivity.timeArea.contentEquals(ultimoTimeArea));

        mainActivity.editor.putString("timearea", mainActivity.timeArea);
        mainActivity.editor.commit();
    }
}
