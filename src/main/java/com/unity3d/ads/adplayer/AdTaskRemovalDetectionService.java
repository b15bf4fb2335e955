/*
 * Detects when the user removes the app's task while an ad is showing. Calling start runs the
 * service, and onStartCommand arms a process-wide flag by clearing it. onTaskRemoved sets the flag
 * and stops the service. consumeTaskRemoved reads the flag and clears it.
 */
package com.unity3d.ads.adplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdTaskRemovalDetectionService extends Service {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared by all service instances and the Companion. It is atomic because it
     * is set on the service's callbacks and may be read from other threads.
     */
    private static final AtomicBoolean taskRemovedDuringShow = new AtomicBoolean(false);

    public static final class Companion {
        private Companion() {
        }

        public final void arm() {
            AdTaskRemovalDetectionService.taskRemovedDuringShow.set(false);
        }

        /**
         * Returns true at most once per removal. For example, after markTaskRemoved the first call
         * returns true and the second returns false.
         */
        public final boolean consumeTaskRemoved() {
            return AdTaskRemovalDetectionService.taskRemovedDuringShow.getAndSet(false);
        }

        public final void markTaskRemoved() {
            AdTaskRemovalDetectionService.taskRemovedDuringShow.set(true);
        }

        /**
         * Any failure from startService is swallowed. The service then never runs, and a task
         * removal cannot be recorded.
         */
        public final void start(Context context) {
            context.getClass();
            try {
                context.startService(new Intent(context, AdTaskRemovalDetectionService.class));
            } catch (Throwable unused) {
            }
        }

        public final void stop(Context context) {
            context.getClass();
            try {
                context.stopService(new Intent(context, AdTaskRemovalDetectionService.class));
            } catch (Throwable unused) {
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public int onStartCommand(Intent intent, int flags, int startId) {
        Companion.arm();
        // START_NOT_STICKY keeps the system from recreating the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    @Override // android.app.Service
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // The flag is set before stopSelf, so it is already recorded when the service goes down.
        Companion.markTaskRemoved();
        stopSelf();
    }
}
