/*
 * Brings up MainActivity and then SettingsActivity under Robolectric, prints the app's views and
 * every preference, and checks what each screen shows at start. The main pass hands onMapReady a
 * Mockito GoogleMap, walks the decor view tree with describe(View, ...) and checks which buttons
 * are shown and enabled. The settings pass walks the preference screen with
 * describe(PreferenceGroup, ...), collecting leaf keys in order for the final comparison.
 * Try-with-resources closes each controller before the next activity is built.
 */
package com.nortaro.gpsemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host, Robolectric: App, then MainActivity with a map handed in as the host
 * would, then SettingsActivity. Prints both screens (the README's "start the app" command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void mainScreenAndSettingsScreenStart() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            // Calls on the mock return default values, so onMapReady runs without a real map.
            activity.onMapReady(mock(GoogleMap.class));
            List<String> views = new ArrayList<>();
            describe(activity.getWindow().getDecorView(), views);
            System.out.println("== Main screen\n" + String.join("\n", views));

            assertTrue(activity.findViewById(R.id.map_container).isShown());
            // At start only the start button is enabled; stop and favourite are shown but
            // disabled.
            assertTrue(activity.startButton.isShown() && activity.startButton.isEnabled());
            assertTrue(activity.stopButton.isShown() && !activity.stopButton.isEnabled());
            assertTrue(activity.favButton.isShown() && !activity.favButton.isEnabled());
            // textHoraFake must be hidden at start.
            assertFalse(activity.textHoraFake.isShown());
        }
        try (ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsFragment fragment = (SettingsFragment) settings.get().getSupportFragmentManager()
                    .findFragmentById(R.id.pref_container);
            List<String> keys = new ArrayList<>();
            System.out.println("== Settings screen");
            describe(fragment.getPreferenceScreen(), keys);
            // Order matters: keys are collected depth first, and categories add only a printed
            // title, not a key.
            assertEquals(List.of("altitude", "accuracy", "randomize", "hidenotif", "mapanimation", "startonboot"), keys);
        }
    }

    private static void describe(View view, List<String> lines) {
        // Views without an id are not printed, but their children are still walked; an id that
        // resolves to another package is skipped.
        if (view.getId() != View.NO_ID && view.getResources().getResourcePackageName(view.getId()).equals("com.nortaro.gpsemulator")) {
            // One line per view: class name, id entry name, the quoted text for a TextView, then
            // shown or hidden.
            lines.add(view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
                    + (view.isShown() ? " shown" : " hidden"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), lines);
        }
    }

    private static void describe(PreferenceGroup group, List<String> keys) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            // A nested group prints its title in brackets and is walked in place, so its keys keep
            // screen order.
            if (preference instanceof PreferenceGroup) {
                System.out.println("[" + preference.getTitle() + "]");
                describe((PreferenceGroup) preference, keys);
            } else {
                keys.add(preference.getKey());
                // Leaves print class, key and title, plus the summary in parentheses when one is
                // set.
                System.out.println(preference.getClass().getSimpleName() + " " + preference.getKey() + ": "
                        + preference.getTitle() + (preference.getSummary() != null ? " (" + preference.getSummary() + ")" : ""));
            }
        }
    }
}
