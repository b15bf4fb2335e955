/*
 * Checks the altitude and accuracy preferences of SettingsFragment three ways: dragging the
 * altitude bar, tapping a row to type an exact value in a dialog, and calling InputFilterMinMax
 * directly. The @Before method opens SettingsActivity; item() finds a preference's row view
 * through the adapter, slide() drives the bar's own listener, tap() opens the typing dialog,
 * type() feeds characters one by one, and ok() confirms. The exact value is read from the shared
 * preferences under "altitude2" and "accuracy2", apart from the seek bar's whole-number value.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannedString;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceGroup;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Altitude and accuracy in the settings: the seek bar, the typed-value dialogs and their filter. */
@RunWith(RobolectricTestRunner.class)
public class SettingsValuesTest {
    private SettingsFragment fragment;

    @Before
    public void open() {
        fragment = (SettingsFragment) Robolectric.buildActivity(SettingsActivity.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.pref_container);
        // Lets the preference list bind its rows before item() looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void movingAltitudeBarStoresWholeHundredsTowardZero() {
        SeekBar bar = item("altitude").findViewById(androidx.preference.R.id.seekbar);
        // Bar progress is altitude plus 6000, so progress 7234 stands for 1234 m.
        slide(bar, 1234 + 6000);
        // 1234 m is cut to whole hundreds toward zero: 1200.
        assertEquals(1200f, fragment.preferences.getFloat("altitude2", 0f), 0f);
        assertEquals("Altitude: 1200.0 m", pref("altitude").getTitle().toString());
        // The bar itself snaps to the stored value, 1200 + 6000.
        assertEquals(1200 + 6000, bar.getProgress());
        // Toward zero, not down: -150 becomes -100, not -200.
        slide(bar, -150 + 6000);
        assertEquals(-100f, fragment.preferences.getFloat("altitude2", 0f), 0f);
        assertEquals("Altitude: -100.0 m", pref("altitude").getTitle().toString());
        assertEquals(-100 + 6000, bar.getProgress());
    }

    @Test
    public void tappingAltitudeTypesSignedValueAndOkStoresItExactly() {
        // commit writes at once, so the dialog opened next reads -250.5.
        fragment.preferences.edit().putFloat("altitude2", -250.5f).commit();
        EditText field = tap("altitude");
        assertEquals("-250.5", field.getText().toString());
        // The altitude field allows a minus sign.
        assertTrue((field.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) != 0);
        // Typed one character at a time, "-600" passes, but the final "1" would give -6001, below
        // -6000, so only that character is refused.
        assertEquals("-600", type(field, "-6001"));
        // The field's filters drop the last digit here, keeping "12.34567".
        assertEquals("12.34567", type(field, "12.345678"));
        type(field, "12.6");
        ok();
        // OK stores the typed float exactly, while the seek bar gets the nearest whole number:
        // 12.6 gives 13.
        assertEquals(12.6f, fragment.preferences.getFloat("altitude2", 0f), 0f);
        assertEquals(13, pref("altitude").getValue());
        assertEquals("Altitude: 12.6 m", pref("altitude").getTitle().toString());
        // A lone "-" is no number; OK closes the dialog and the stored 12.6 stays.
        type(tap("altitude"), "-");
        ok();
        assertEquals(12.6f, fragment.preferences.getFloat("altitude2", 0f), 0f);
    }

    @Test
    public void tappingAccuracyTypesUnsignedValueAndOkStoresItExactly() {
        fragment.preferences.edit().putFloat("accuracy2", 7.5f).commit();
        EditText field = tap("accuracy");
        assertEquals("7.5", field.getText().toString());
        // The accuracy field has no signed flag, so a minus sign cannot be typed.
        assertEquals(0, field.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED);
        // "301" exceeds 300, so the last "1" is refused and "30" stays.
        assertEquals("30", type(field, "301"));
        assertEquals("123.45", type(field, "123.456"));
        type(field, "4.5");
        ok();
        assertEquals(4.5f, fragment.preferences.getFloat("accuracy2", 0f), 0f);
        // 4.5 rounds to 5 for the seek bar.
        assertEquals(5, pref("accuracy").getValue());
        assertEquals("Accuracy: 4.5 m", pref("accuracy").getTitle().toString());
        // Empty text on OK also keeps the stored value.
        type(tap("accuracy"), "");
        ok();
        assertEquals(4.5f, fragment.preferences.getFloat("accuracy2", 0f), 0f);
    }

    @Test
    public void ownSeekBarPreferenceClickKeepsTheStoredValue() {
        // The app's own SeekBarPreference class, not androidx's, built with an empty attribute
        // set.
        com.nortaro.gpsemulator.SeekBarPreference seek = new com.nortaro.gpsemulator.SeekBarPreference(
                fragment.requireContext(), Robolectric.buildAttributeSet().build());
        seek.setKey("seek");
        fragment.preferences.edit().putInt("seek", 40).commit();
        fragment.getPreferenceScreen().addPreference(seek);
        // A click with no view must leave the stored 40 unchanged.
        seek.onClick(null);
        assertEquals(40, fragment.preferences.getInt("seek", -1));
    }

    @Test
    public void minMaxFilterRefusesOnlyValuesOutsideItsRange() {
        // The filter returns null to accept an edit and "" to refuse it.
        InputFilter altitude = new SettingsFragment.InputFilterMinMax(-6000, 6000);
        // Partial inputs that can still become an in-range number ("-", ".", "-6", "12.6") are
        // accepted.
        assertNull(edit(altitude, "", 0, 0, "-"));
        assertNull(edit(altitude, "", 0, 0, "."));
        assertNull(edit(altitude, "-", 1, 1, "6"));
        assertNull(edit(altitude, "12.", 3, 3, "6"));
        // The bounds themselves, -6000 and 6000, are accepted.
        assertNull(edit(altitude, "-600", 4, 4, "0"));
        assertNull(edit(altitude, "600", 3, 3, "0"));
        assertEquals("", edit(altitude, "600", 3, 3, "1"));
        assertEquals("", edit(altitude, "-600", 4, 4, "1"));
        // Replacing the first character of "1200" with "7" gives 7200, above 6000, so it is
        // refused.
        assertEquals("", edit(altitude, "1200", 0, 1, "7"));
        // "1-" is no number and is refused.
        assertEquals("", edit(altitude, "1", 1, 1, "-"));
        InputFilter accuracy = new SettingsFragment.InputFilterMinMax(0, 300);
        // A whole "300" inserted at once is checked as one value and accepted.
        assertNull(edit(accuracy, "", 0, 0, "300"));
        assertEquals("", edit(accuracy, "30", 2, 2, "1"));
    }

    private SeekBarPreference pref(String key) {
        return fragment.findPreference(key);
    }

    private View item(String key) {
        RecyclerView list = fragment.getListView();
        // The preference list's adapter maps a key to its row position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Only rows that are laid out have a view holder, hence the idle in open().
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A drag as the framework reports it: start tracking, progress moves, stop tracking. */
    private static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private EditText tap(String key) {
        item(key).performClick();
        // Both typing dialogs use the same inputAltitude field, so this serves accuracy too.
        return ShadowDialog.getLatestDialog().findViewById(R.id.inputAltitude);
    }

    /** Clears the field, then types one character at a time through its filters. */
    private static String type(EditText field, String text) {
        field.getText().clear();
        // Appending one character per edit makes each filter judge each step, so a refused
        // character is dropped while the earlier ones stay.
        for (char c : text.toCharArray()) field.getText().append(c);
        return field.getText().toString();
    }

    private static void ok() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog must close on OK even when the typed text is not stored.
        assertFalse(dialog.isShowing());
    }

    private static CharSequence edit(InputFilter filter, String dest, int dstart, int dend, String source) {
        // The whole source is offered as one insertion replacing dest from dstart to dend.
        return filter.filter(source, 0, source.length(), new SpannedString(dest), dstart, dend);
    }
}
