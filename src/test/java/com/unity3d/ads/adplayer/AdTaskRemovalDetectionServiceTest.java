/*
 * Checks that the companion's start launches the task-removal service, and that the removal flag
 * kept in the companion is set only by a removal seen after onStartCommand and is cleared on the
 * first read. The flag is shared across service instances, so markTaskRemoved before
 * onStartCommand leaves a stale value for the service to clear.
 */
package com.unity3d.ads.adplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTaskRemovalDetectionServiceTest {
    @Test
    public void startArmsAndATaskRemovalIsReportedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, AdTaskRemovalDetectionService.class);
        // getServiceInfo throws if the manifest does not declare the service, so the test fails
        // here before anything is started.
        app.getPackageManager().getServiceInfo(component, 0);
        AdTaskRemovalDetectionService.Companion.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(component, started.getComponent());

        AdTaskRemovalDetectionService service = Robolectric.buildService(AdTaskRemovalDetectionService.class, started).create().get();
        AdTaskRemovalDetectionService.Companion.markTaskRemoved(); // left over from an earlier show
        // onStartCommand clears the stale flag, which is why the next consume returns false. It
        // returns START_NOT_STICKY, so the system does not restart the service after killing it.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(started, 0, 1));
        assertFalse(AdTaskRemovalDetectionService.Companion.consumeTaskRemoved());

        // A removal makes the service stop itself and sets the flag; consumeTaskRemoved then
        // returns true once and resets it.
        service.onTaskRemoved(started);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(AdTaskRemovalDetectionService.Companion.consumeTaskRemoved());
        assertFalse(AdTaskRemovalDetectionService.Companion.consumeTaskRemoved());
    }
}
