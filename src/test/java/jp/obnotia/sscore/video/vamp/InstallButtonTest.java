/*
 * Checks that InstallButton flips auto-install on each click, shows the extra text while it is on
 * and the base text while it is off, and reports each new state to its callback. setAutoInstall
 * changes the text without calling the callback.
 */
package jp.obnotia.sscore.video.vamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallButtonTest {
    /**
     * Collects each Boolean that the button passes to its callback, in order.
     */
    private final List<Boolean> told = new ArrayList<>();

    private InstallButton button(String extra) {
        return new InstallButton(RuntimeEnvironment.getApplication(), "Install", extra, 5, told::add);
    }

    @Test
    public void aClickFlipsAutoInstallShowsTheExtraTextAndTellsTheNewState() {
        InstallButton button = button("Auto install");
        button.performClick();
        assertTrue(button.isAutoInstall());
        assertEquals("Auto install", button.getText().toString());
        button.performClick();
        assertFalse(button.isAutoInstall());
        assertEquals("Install", button.getText().toString());
        assertEquals(List.of(true, false), told);

        // setAutoInstall updates the text but does not call the callback, so told still holds two
        // entries.
        button.setAutoInstall(true);
        assertEquals("Auto install", button.getText().toString());
        assertEquals(List.of(true, false), told);
    }

    @Test
    public void withoutExtraTextTheButtonTextStays() {
        InstallButton button = button(null);
        // With null extra text, a click leaves the base text in place.
        button.performClick();
        assertEquals("Install", button.getText().toString());
    }
}
