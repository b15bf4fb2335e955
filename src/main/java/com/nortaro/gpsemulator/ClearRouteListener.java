/*
 * Confirmation handler that clears the drawn route. It removes the map polylines and circle that
 * exist, resets the fav, undo and stop buttons, sets modoApp to 0 and hides the route-creation
 * layout.
 */
package com.nortaro.gpsemulator;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

class ClearRouteListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    ClearRouteListener(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each shape is null-checked because it may never have been drawn. remove() takes a shape
        // off the map, but the field still refers to it afterwards.
        if (mainActivity.polyline1 != null)
            mainActivity.polyline1.remove();
        if (mainActivity.polylinePending != null)
            mainActivity.polylinePending.remove();
        if (mainActivity.miCirculo != null)
            mainActivity.miCirculo.remove();
        mainActivity.favButton.setImageResource(R.drawable.botonfav);
        mainActivity.favButton.setEnabled(false);
        mainActivity.undoButton.setEnabled(false);
        mainActivity.undoButton.setVisibility(View.INVISIBLE);
        mainActivity.stopButton.setEnabled(false);
        mainActivity.modoApp = 0;
        LinearLayout createRouteLyt = mainActivity.findViewById(R.id.createRouteLyt);
        createRouteLyt.setVisibility(View.GONE);
    }
}
