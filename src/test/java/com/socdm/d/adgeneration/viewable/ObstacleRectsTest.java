package com.socdm.d.adgeneration.viewable;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObstacleRectsTest {
    @Test
    public void overlapsAreCutSoEveryPixelCountsOnceAndCopiesAreDeep() {
        // A 10x10 square, a bar crossing it, a square inside it, and two squares overlapping in a
        // chain off its corner: 182 pixels summed, 150 covered.
        ArrayList<Rect> obstacles = new ArrayList<>(List.of(new Rect(0, 0, 10, 10), new Rect(-2, 4, 12, 6),
                new Rect(3, 3, 5, 5), new Rect(8, 8, 13, 13), new Rect(11, 11, 16, 16)));
        ObstacleRects rects = new ObstacleRects(obstacles);
        assertEquals(150, rects.totalArea());

        List<Rect> copy = rects.copyRects();
        int area = 0;
        for (Rect rect : copy) {
            area += rect.width() * rect.height();
            rect.setEmpty();
        }
        assertEquals(150, area);
        assertEquals(150, rects.totalArea());
    }
}
