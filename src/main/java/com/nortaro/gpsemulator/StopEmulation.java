/*
 * Ends emulation: removes the route polyline and circle, stops the activity's timer through
 * stoptimertask, sets start enabled with its default icon, disables stop and favourite, resets the
 * app mode to 0 and removes the current marker.
 */
package com.nortaro.gpsemulator;

import android.util.Log;
import android.widget.Toast;

class StopEmulation implements Runnable {
        final MainActivity activity;
        final boolean conToast;


        StopEmulation(final MainActivity activity, final boolean conToast)
        {
            this.activity = activity;
            this.conToast = conToast;
        }

        @Override
        public void run()
        {
            if (activity.polyline1!=null){activity.polyline1.remove();}
            activity.polyline1 = null;
            if (activity.miCirculo!=null){activity.miCirculo.remove();}
            activity.miCirculo=null;
            activity.stoptimertask();
            MainActivity.getStartButton(activity).setImageResource(R.drawable.botonset);
            MainActivity.getStopButton(activity).setEnabled(false);
            MainActivity.getStartButton(activity).setEnabled(true);
            MainActivity.getFavButton(activity).setEnabled(false);
            MainActivity.getFavButton(activity).setHapticFeedbackEnabled(false);
            MainActivity.getFavButton(activity).setImageResource(R.drawable.botonfav);
            MainActivity.setModoApp(activity, 0);

            // The toast check sits inside this block, so the toast appears only when a marker
            // existed and conToast is true; the marker field is nulled so a second stop skips this
            // block.
            if (activity.currentMark != null)
            {
                Log.e("STOP|", "marker no es null");
                activity.currentMark.remove();
                activity.currentMark = null;

            if (conToast == true){
                activity.miToast(R.string.location_cheater_stopped, Toast.LENGTH_LONG); }
            }
        }
}
