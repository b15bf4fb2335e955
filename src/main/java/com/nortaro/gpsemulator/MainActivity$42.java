package com.nortaro.gpsemulator;

import android.os.Handler;

/**
 * The 250 ms delay lets the route-name dialog settle before the keyboard is forced.
 */
class MainActivity$42 implements Runnable {
                    final MainActivity activity;

                    MainActivity$42(final MainActivity activity)
                    {
                        this.activity = activity;
                    }

            @Override
                    public void run() {
                        // The handler uses the current thread's Looper, so post this from the UI
                        // thread.
                        new Handler().postDelayed(new MainActivity$42$1(this), 250);
                    }
}
