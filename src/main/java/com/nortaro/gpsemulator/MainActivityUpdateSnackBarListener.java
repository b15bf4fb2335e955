/*
 * Click handler that passes the clicked view straight to mainActivity.onUpdateSnackBarClick.
 */
package com.nortaro.gpsemulator;

import android.view.View;

public final class MainActivityUpdateSnackBarListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainActivityUpdateSnackBarListener(MainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        mainActivity.onUpdateSnackBarClick(view);
    }
}
