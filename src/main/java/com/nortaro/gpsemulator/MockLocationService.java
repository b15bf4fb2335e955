/*
 * Keeps one ongoing, low-importance notification in step with the place being emulated. Each start
 * carrying the refresh action rebuilds it under the same id, so repeated starts replace it rather
 * than stack copies. Starts with any other action leave the notification alone.
 */
package com.nortaro.gpsemulator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * The service MainActivity.mRequestIntent names. ACTION_REFRESH_NOTIF posts, or updates, its
 * notification with the place name in the CIUDADPAIS extra; stopping the service removes it.
 */
public class MockLocationService extends Service {
    static final String ACTION_REFRESH_NOTIF = "ACTION_REFRESH_NOTIF";
    static final String EXTRA_CIUDADPAIS = "com.example.android.mocklocation.CIUDADPAIS";
    static final String CHANNEL_ID = "fakegps";
    /**
     * One fixed id is shared by notify and cancel, so each refresh overwrites the previous
     * notification and onDestroy removes exactly that one.
     */
    static final int NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action skips the notification work, but the service is still
        // started.
        if (intent != null && ACTION_REFRESH_NOTIF.equals(intent.getAction())) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Channels exist only from Android O; creating an existing channel again keeps its
            // importance, so repeating this on every refresh is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.drawable.fakegpsnotifyloli)
                    .setContentTitle(getString(R.string.emulating_location))
                    .setContentText(intent.getStringExtra(EXTRA_CIUDADPAIS))
                    .setOngoing(true)
                    .build();
            manager.notify(NOTIFICATION_ID, notification);
        }
        // If the process is killed, the system does not recreate the service, so the notification
        // is not restored.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        getSystemService(NotificationManager.class).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers only start and stop the service.
        return null;
    }
}
