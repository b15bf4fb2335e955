package com.nortaro.gpsemulator;

import android.os.Handler;

/**
 * Waits 250 ms before forcing the keyboard so the dialog's field can take focus first.
 */
class MainActivity$37 implements Runnable {
                        final MainActivity activity;


                MainActivity$37(final MainActivity activity)
                        {
                             this.activity = activity;
                        }

    @Override
                        public void run() {
                            // new Handler() binds to the calling thread's Looper, so this must run
                            // on a thread that has one.
                            new Handler().postDelayed(new MainActivity$37$1(this), 250);
                        }
}
