/*
 * Finds the time zone for the activity's GetTimeLat and GetTimeLng off the UI thread and then
 * starts the on-screen clock. doInBackground either reuses the zone name stored in preferences or
 * reads it from a web service, writes it to activity.zoneName and preferences, and returns "true"
 * or "false" as text. onPostExecute, on the UI thread, starts a Timer running a ClockTimerTask
 * once a minute, but only after a "true" result.
 */
package com.nortaro.gpsemulator;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Timer;

class TimeZoneDBquery extends AsyncTask<String, String, String> {

    String TimeZoneDBResult;
    /**
     * When true, a zone name already stored in preferences may be reused instead of querying
     * again.
     */
    final boolean repetido;
    final MainActivity activity;

    TimeZoneDBquery(final MainActivity activity, final boolean repetido)
    {
        this.activity = activity;
        this.repetido = repetido;
    }

    /**
     * Antes de comenzar en el hilo determinado, que empiece lo que tenga que empezar
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Empezamos en el hilo determinado
     */
    @Override
    protected String doInBackground(String... arg0) {
        String ultimoTimeZone= activity.preferences.getString("timezone", "");
        Log.e("GPS", "ultimoTimeZone: " + ultimoTimeZone);
        // The service is queried when repetido is false or the stored zone is empty; otherwise the
        // stored name is used with no network access.
        if (!repetido || (ultimoTimeZone.contentEquals("")))
        {
            InputStream urlConnection = null;
            try {

                Log.e("TimeZoneQuery", "va servidor...");
                // The base address comes from the timezone_url preference, with a built-in
                // default, and the coordinates are appended as lat and lng parameters.
                urlConnection = new URL(activity.preferences.getString("timezone_url", "https://timezone.example/time1/") + "lat=" + activity.GetTimeLat + "&lng=" + activity.GetTimeLng +
                        "?token=YOUR_API_TOKEN").openStream();
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection))) {
                    // Only the first line of the response is read, so the zoneName element must
                    // appear on it.
                    TimeZoneDBResult = bufferedReader.readLine();
                    Log.e("GetTime", "HTTP RESPONSE: urlConnection.getResponseCode() TimeZoneDBResult: " + TimeZoneDBResult);
                    // Example: for a line containing <zoneName>Europe/Madrid</zoneName>,
                    // corteStart points at the opening tag, adding 10 (the tag's length) lands on
                    // E, and the slice stops before the closing tag, giving Europe/Madrid; a
                    // missing tag gives -1 so subSequence throws, and a null line throws too, both
                    // ending in "false".
                    int corteStart = TimeZoneDBResult.indexOf("<zoneName>");
                    int corteEnd = TimeZoneDBResult.indexOf("</zoneName>");
                    activity.zoneName = (String) TimeZoneDBResult.subSequence(corteStart + 10, corteEnd);
                    // commit writes synchronously on this background thread, so the next run with
                    // repetido true can find the name.
                    activity.editor.putString("timezone", activity.zoneName);
                    activity.editor.commit();

                } catch (Exception e) {
                    e.printStackTrace();
                    return "false";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "false";
            } finally {
                if (urlConnection != null) {
                    try {
                        urlConnection.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "false";
                    }
                }
            }
        }
        else
        {
            activity.zoneName = ultimoTimeZone;
        }
        return "true";
    }

    /**
     * Despues de terminar en el hilo, que empiece lo que tenga que empezar
     */
    @Override
    protected void onPostExecute(String result) {
        if(result.compareTo("true") == 0){
            try {
                Log.e("onPostExecute", "ZoneName: " + activity.zoneName);
                activity.timer = new Timer ();
                activity.timerTask = new ClockTimerTask(this);

                // The first tick runs immediately, then one every 60000 ms, which is one minute.
                activity.timer.schedule (activity.timerTask , 0000, 60000);
            }
            catch (Exception e){}
        }
    }

}
