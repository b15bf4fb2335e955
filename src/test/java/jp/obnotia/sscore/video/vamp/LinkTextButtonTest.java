/*
 * Checks that LinkTextButton.addTo adds the button to a FrameLayout with the given gravity and a
 * margin scaled to the screen. The button shows only while it has non-empty link text: show() does
 * nothing without text, and clearing the text hides it.
 */
package jp.obnotia.sscore.video.vamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LinkTextButtonTest {
    @Test
    @Config(qualifiers = "w600dp-h1000dp-hdpi")
    public void addToPlacesItWithGravityAndMarginsAndTextDecidesVisibility() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        LinkTextButton button = LinkTextButton.Companion.addTo(parent, Gravity.BOTTOM | Gravity.END);
        assertSame(button, parent.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.END, params.gravity);
        // 5 dp at density 1.5, scaled by the 900 px short side over 480: floor(14.06).
        assertEquals(14, params.leftMargin);
        assertEquals(14, params.topMargin);
        assertEquals(14, params.rightMargin);
        assertEquals(14, params.bottomMargin);

        button.show();
        // show() before any link text has been set leaves the button hidden.
        assertFalse(button.isShowing());
        button.setLinkText("Details");
        assertTrue(button.isShowing());
        assertEquals("Details", button.getText().toString());
        button.setLinkText("");
        // Empty text hides the button, and a later show() cannot bring it back until text is set
        // again.
        assertFalse(button.isShowing());
        button.show();
        assertFalse(button.isShowing());
    }
}
