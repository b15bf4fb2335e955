/*
 * Checks that ClickableAreaView.addTo appends the view to the given LinearLayout with full width,
 * zero height and weight 1. Each tap reports the key held at that moment, so a setKey between taps
 * changes what the callback receives.
 */
package jp.obnotia.sscore.video.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickableAreaViewTest {
    @Test
    public void addToGivesWeightedChildAndTapsReportTheCurrentKey() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout parent = new LinearLayout(context);
        List<ClickableAreaView.Key> taps = new ArrayList<>();

        ClickableAreaView view = ClickableAreaView.Companion.addTo(parent, context,
                new ClickableAreaView.Key("skip"), taps::add);

        assertSame(view, parent.getChildAt(0));
        // Only the layout parameters are checked here; the parent keeps its default orientation
        // and is never measured.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(0, params.height);
        assertEquals(1f, params.weight, 0f);

        view.performClick();
        view.setKey(new ClickableAreaView.Key("install"));
        view.performClick();
        // Key compares by value, since new Key objects with the same text equal the recorded ones.
        assertEquals(List.of(new ClickableAreaView.Key("skip"), new ClickableAreaView.Key("install")), taps);
    }
}
