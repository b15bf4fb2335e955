/*
 * Starts MainActivity under Robolectric, where no permission is granted by default, and checks the
 * three dialogs it shows at start: location, notifications and battery optimisation. dialog()
 * finds a showing AlertDialog by comparing its title view with a string resource, and click()
 * presses a button and then idles the main looper so the outcome is recorded. Permission requests
 * and started activities are read back from the activity's shadow. The last test grants both
 * permissions and exempts the package from battery optimisation before start, and then expects
 * none of the dialogs.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The location, notification and battery dialogs MainActivity shows at start. */
@RunWith(RobolectricTestRunner.class)
public class StartPermissionsTest {
    @Test
    public void locationOkRequestsFineLocationWithCode99() {
        MainActivity activity = start();
        // OK on the location dialog must request only fine location, with request code 99.
        click(dialog(activity, R.string.location_permission_titlte), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(99, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void notificationOkRequestsPostNotificationsWithCode98() {
        MainActivity activity = start();
        // OK on the notification dialog must request POST_NOTIFICATIONS, with request code 98.
        click(dialog(activity, R.string.allow_notifications), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(98, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
    }

    @Test
    public void batteryOkOpensBatteryOptimisationSettings() {
        MainActivity activity = start();
        click(dialog(activity, R.string.batterytitle), DialogInterface.BUTTON_POSITIVE);
        // Only the intent's action is checked, not its data or extras.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cancelOfEachDialogOnlyClosesIt() {
        MainActivity activity = start();
        // Each dialog is found by its title and cancelled in turn.
        for (int title : new int[]{R.string.location_permission_titlte, R.string.allow_notifications, R.string.batterytitle}) {
            AlertDialog dialog = dialog(activity, title);
            click(dialog, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(dialog.isShowing());
        }
        // Cancelling never requests a permission or starts an activity.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void noDialogWhenPermissionsGrantedAndBatteryNotOptimised() {
        Application app = RuntimeEnvironment.getApplication();
        // Both are set before start, so the checks the activity makes on creation already see
        // them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Exempting the package from battery optimisation is what suppresses the battery dialog.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        MainActivity activity = start();
        for (int title : new int[]{R.string.location_permission_titlte, R.string.allow_notifications, R.string.batterytitle}) {
            assertNull(dialog(activity, title));
        }
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The shown dialog whose title is that string, or null. */
    private static AlertDialog dialog(MainActivity activity, int title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // alertTitle is appcompat's title view; a dialog without it yields null and is
            // skipped.
            TextView view = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            // The isShowing check skips dialogs in the list that are already closed.
            if (dialog.isShowing() && view != null && view.getText().toString().equals(activity.getString(title))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the work the button posts before the caller reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
