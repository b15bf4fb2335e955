/*
 * Confirms discarding a route: it removes the route overlays from the map, resets the favourite,
 * undo and stop buttons, returns the app mode to 0 and hides the route-creation panel.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.view.View;

class DiscardRouteListener implements DialogInterface.OnClickListener {
        final MainActivity activity;

        DiscardRouteListener(final MainActivity activity)
        {this.activity = activity; }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // The null checks let a discard succeed when only a polyline or only a circle was
            // drawn.
            if (activity.polyline1!=null){activity.polyline1.remove();}
            activity.polyline1=null;
            if (activity.polylinePending!=null){activity.polylinePending.remove();}
                    if (activity.miCirculo!=null){activity.miCirculo.remove();}
                    activity.miCirculo=null;
                    MainActivity.getFavButton(activity).setImageResource(R.drawable.botonfav);
                    MainActivity.getFavButton(activity).setEnabled(false);
                    MainActivity.getUndoButton(activity).setEnabled(false);
                    MainActivity.getUndoButton(activity).setVisibility(View.INVISIBLE);
                    MainActivity.getStopButton(activity).setEnabled(false);
            MainActivity.setModoApp(activity, 0);

            activity.findViewById(R.id.createRouteLyt).setVisibility(View.GONE);

        }
}
