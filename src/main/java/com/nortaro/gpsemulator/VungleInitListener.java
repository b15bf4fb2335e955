/*
 * Reacts to Vungle SDK initialisation: on success it creates an interstitial ad for one placement
 * with the application context, stores it on the activity, attaches VungleAppOpenListener and
 * starts loading; on failure it only logs the error message.
 */
package com.nortaro.gpsemulator;

import android.util.Log;

import com.vungle.ads.AdConfig;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.VungleError;

class VungleInitListener implements InitializationListener {
            final MainActivity activity;

            VungleInitListener(final MainActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onSuccess() {
                // Vungle SDK initialized successfully!
                Log.d("Liftoff", "Vungle SDK init onSuccess()");
                // The ad is stored on the activity first, because the next two calls fetch it back
                // from there, and the listener is attached before load() so the load result
                // reaches it.
                MainActivity.setVungleAppOpen(activity, new InterstitialAd(activity.getApplicationContext(), "YOUR_PLACEMENT_ID", new AdConfig()));

                // Set the load listener on the Ad object
                MainActivity.getVungleAppOpen(activity).setAdListener(new VungleAppOpenListener(this));

                // Begin loading the Ad
                MainActivity.getVungleAppOpen(activity).load();
            }

            @Override
            public void onError(VungleError vungleError) {
                // Initialization error :(
                Log.d("Liftoff", "onError():"+vungleError.getErrorMessage());
            }
        }
