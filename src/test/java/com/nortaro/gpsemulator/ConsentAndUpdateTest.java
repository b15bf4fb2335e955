/*
 * Checks MainActivity's startup handling of two flows: the consent form and the in-app update.
 * Before each test, the static consent status is set to REQUIRED by reflection.
 * AppUpdateManagerFactory is made to return one spied FakeAppUpdateManager, so the manager the
 * activity gets at start is the one the test then drives through accept, download and complete.
 * Every test launches the activity with Store.start(). The outcome is read from the activity's
 * fields, from verified calls and from the snackbar view.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.UserMessagingPlatform;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity at start: the consent form (UMP stand-in) and the in-app update (the library's fake manager). */
@RunWith(RobolectricTestRunner.class)
public class ConsentAndUpdateTest {
    /**
     * Each test launches MainActivity through Store.start(), and may launch it more than once to
     * simulate a restart.
     */
    @Rule
    public final Store store = new Store();
    private FakeAppUpdateManager updates;
    private MockedStatic<AppUpdateManagerFactory> factory;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Spied so the calls the activity makes can be verified, while the fake's own update
        // states still run.
        updates = spy(new FakeAppUpdateManager(RuntimeEnvironment.getApplication()));
        // Closed in tearDown; Mockito refuses a second static mock of the same class on the same
        // thread, so leaving it open would break the next test.
        factory = mockStatic(AppUpdateManagerFactory.class);
        factory.when(() -> AppUpdateManagerFactory.create(any())).thenReturn(updates);
        // consentStatus is a private static field, so it is reached by reflection and set with a
        // null receiver.
        Field status = UserMessagingPlatform.class.getDeclaredField("consentStatus");
        status.setAccessible(true);
        status.setInt(null, ConsentStatus.REQUIRED);
        UserMessagingPlatform.formAvailable = true;
    }

    @After
    public void tearDown() {
        // The flag is static and consentFormLoadFailureLeavesAppRunning sets it false, so it is
        // reset to keep that value out of later tests.
        UserMessagingPlatform.formAvailable = true;
        factory.close();
    }

    private static View snackbarAction(MainActivity activity) {
        return activity.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    @Test
    public void requiredConsentFormIsShownOnceThenLoadedWithoutShowing() {
        // CALLS_REAL_METHODS keeps UserMessagingPlatform working while its calls are counted; the
        // try block closes this static mock before the test ends.
        try (MockedStatic<UserMessagingPlatform> ump = mockStatic(UserMessagingPlatform.class, CALLS_REAL_METHODS)) {
            MainActivity activity = Store.start();
            // Two loads: one whose form is shown and brings the status to OBTAINED, then one that
            // only loads a form and keeps it in consentForm.
            ump.verify(() -> UserMessagingPlatform.loadConsentForm(any(), any(), any()), times(2));
            assertEquals(ConsentStatus.OBTAINED, activity.consentInformation.getConsentStatus());
            assertNotNull(activity.consentForm);
        }
    }

    @Test
    public void consentFormLoadFailureLeavesAppRunning() {
        // No form can be loaded, so the status stays REQUIRED and the activity must not finish.
        UserMessagingPlatform.formAvailable = false;
        MainActivity activity = Store.start();
        assertEquals(ConsentStatus.REQUIRED, activity.consentInformation.getConsentStatus());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void flexibleUpdateStartsAndDownloadedSnackbarCompletesIt() {
        // Version code 2 offered only as FLEXIBLE; the activity should open the fake's
        // confirmation dialog at start.
        updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        MainActivity activity = Store.start();
        assertTrue(updates.isConfirmationDialogVisible());
        // The fake needs this order: user accepts, then the download starts, then it completes.
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        // The downloaded state reaches the activity through main-looper work, so the looper is
        // drained before the snackbar is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snackbarAction(activity).isShown());
        // The snackbar action completes the update; on the fake, that shows the install splash
        // screen.
        snackbarAction(activity).performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
    }

    @Test
    public void onlyAFlexibleUpdateStartsAndOneDownloadedShowsTheSnackbarAtStart() {
        // An update offered only as IMMEDIATE must not start any update flow.
        updates.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        Store.start();
        verify(updates, never()).startUpdateFlowForResult(any(AppUpdateInfo.class), any(Activity.class),
                any(AppUpdateOptions.class), anyInt());

        // On the second launch a FLEXIBLE update is accepted and fully downloaded. The third
        // launch then finds that completed download and shows the snackbar at once.
        updates.setUpdateAvailable(3, AppUpdateType.FLEXIBLE);
        Store.start();
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        updates.downloadCompletes();
        assertTrue(snackbarAction(Store.start()).isShown());
    }
}
