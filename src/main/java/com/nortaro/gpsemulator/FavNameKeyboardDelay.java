/*
 * Posts FavNameShowKeyboard to run 250 ms later on a Handler bound to the calling thread's Looper,
 * so that thread must have one.
 */
package com.nortaro.gpsemulator;

import android.os.Handler;

class FavNameKeyboardDelay implements Runnable {
                        final MainActivity activity;


                FavNameKeyboardDelay(final MainActivity activity)
                        {
                             this.activity = activity;
                        }

    @Override
                        public void run() {
                            new Handler().postDelayed(new FavNameShowKeyboard(this), 250);
                        }
}
