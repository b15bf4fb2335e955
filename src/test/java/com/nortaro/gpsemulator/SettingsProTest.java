/*
 * Drives SettingsFragment inside a real SettingsActivity, with the Store rule standing in for
 * billing, to check what the four PRO-only switches do with and without a bought product. open()
 * builds the activity and then idles the main looper, so the store's posted answers to the
 * connection, purchase queries and acknowledgement have all run before any assertion. flip()
 * clicks one switch and reports whether a new AlertDialog appeared, and press() clicks a dialog
 * button and idles again. Every test reopens the fragment after changing the store's lists or
 * codes, so the purchase check runs again.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.TwoStatePreference;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SettingsFragment's PRO: the purchase check on open, the PRO-only switches and the purchase dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProTest {
    /**
     * Keys of the switches that need PRO; the first test expects each one, in this order, to
     * refuse the change and open an upgrade dialog.
     */
    private static final String[] PRO_ONLY = {"randomize", "hidenotif", "mapanimation", "startonboot"};

    /**
     * The rule mocks BillingClient for each test and closes the static mock after it.
     */
    @Rule
    public final Store store = new Store();

    private static SettingsFragment open() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The store answers by posting to the main looper, so without this idle the fragment would
        // not yet have the purchase results.
        idle();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.pref_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the switch; returns the upgrade dialog it opened, or null. */
    private static AlertDialog flip(SettingsFragment fragment, String key) {
        Dialog before = ShadowDialog.getLatestDialog();
        fragment.<TwoStatePreference>findPreference(key).performClick();
        Dialog after = ShadowDialog.getLatestDialog();
        // The latest dialog may be one from an earlier click, so only a different instance counts
        // as opened by this click.
        return after != before && after instanceof AlertDialog ? (AlertDialog) after : null;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs whatever the button's handler posted before the caller checks the result.
        idle();
    }

    @Test
    public void withoutProSwitchesRefuseAndUpgradeDialogOffersPurchase() {
        SettingsFragment fragment = open();
        for (String key : PRO_ONLY) {
            AlertDialog upgrade = flip(fragment, key);
            // Without PRO the click is undone: the switch stays off and nothing is written under
            // its key.
            assertFalse(key, fragment.<TwoStatePreference>findPreference(key).isChecked());
            assertFalse(key, fragment.preferences.getBoolean(key, false));
            // Cancelling the upgrade dialog must not open the purchase dialog; purchaseDialog
            // exists already but is hidden.
            press(upgrade, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(key, fragment.purchaseDialog.isShowing());
            // A second click on the same switch must open a fresh upgrade dialog, and its positive
            // button shows the purchase dialog.
            press(flip(fragment, key), DialogInterface.BUTTON_POSITIVE);
            assertTrue(key, fragment.purchaseDialog.isShowing());
            // The dismiss view closes the purchase dialog, so the next key starts with it hidden.
            fragment.purchaseDialog.findViewById(R.id.dismiss).performClick();
            assertFalse(key, fragment.purchaseDialog.isShowing());
        }
    }

    @Test
    public void purchaseFoundOnOpenKeepsChangesAndNoneTurnsProOff() {
        // State 0 counts as purchased and the purchase is already acknowledged, so no
        // acknowledgement call is needed.
        store.inapp.add(Store.purchase(0, true));
        SettingsFragment fragment = open();
        assertTrue(fragment.preferences.getBoolean("noads", false));
        for (String key : PRO_ONLY) {
            // With PRO no upgrade dialog opens and the switch's new value is stored as true.
            assertNull(key, flip(fragment, key));
            assertTrue(key, fragment.preferences.getBoolean(key, false));
        }

        // Reopening with no purchase listed makes the check write "noads" back to false.
        store.inapp.clear();
        fragment = open();
        assertFalse(fragment.preferences.getBoolean("noads", false));
        assertNotNull(flip(fragment, "randomize"));

        // A subscription alone also turns PRO on.
        store.subs.add(Store.purchase(0, true));
        assertTrue(open().noAds);
    }

    @Test
    public void acknowledgementOkTurnsProOnWithToastElseNothing() {
        // An unacknowledged subscription whose acknowledgement fails leaves PRO off and shows no
        // toast.
        store.ackCode = BillingResponseCode.ERROR;
        store.subs.add(Store.purchase(0, false));
        SettingsFragment fragment = open();
        assertFalse(fragment.noAds);
        assertNull(ShadowToast.getLatestToast());

        // Same purchase with acknowledgement OK: reopening acknowledges it, turns PRO on, stores
        // "noads" and shows the congrats toast.
        store.ackCode = Store.OK;
        fragment = open();
        assertTrue(fragment.noAds);
        assertTrue(fragment.preferences.getBoolean("noads", false));
        assertEquals(fragment.getString(R.string.congrats), ShadowToast.getTextOfLatestToast());
    }
}
