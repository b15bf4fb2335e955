/*
 * Turns possibly overlapping obstacle rectangles into non-overlapping pieces that cover the same
 * union, so their areas can be summed without double counting. Each round, the constructor keeps
 * the largest remaining rect and cuts it out of all the others. totalArea sums the kept rects, and
 * copyRects hands out fresh copies.
 */
package com.socdm.d.adgeneration.viewable;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ObstacleRects {

    /**
     * Holds Rects of which no two overlap; only the constructor assigns it, and nothing modifies
     * it afterward.
     */
    private final ArrayList rects;

    final int totalArea() {
        int total = 0;
        for (Rect rect : (ArrayList<Rect>) rects) {
            total += rect.height() * rect.width();
        }
        return total;
    }

    // Adds to target the parts of base that lie outside subtract (up to four pieces)
    private static void subtractRect(Rect base, Rect subtract, @NonNull ArrayList target) {
        if (subtract.contains(base)) {
            return;
        }
        Rect intersection = new Rect();
        if (!intersection.setIntersect(base, subtract)) {
            target.add(new Rect(base));
            return;
        }
        // The left and right strips take base's full height, while top and bottom stay between
        // them, so the pieces never overlap. Example: base (0,0,10,10) minus (5,5,20,20) keeps
        // left (0,0,5,10) and top (5,0,10,5), area 75; the empty bottom and right pieces are
        // dropped.
        Rect left = new Rect(base.left, base.top, intersection.left, base.bottom);
        Rect top = new Rect(intersection.left, base.top, intersection.right, intersection.top);
        Rect bottom = new Rect(intersection.left, intersection.bottom, intersection.right, base.bottom);
        Rect right = new Rect(intersection.right, base.top, base.right, base.bottom);
        if (left.width() > 0 && left.height() > 0) {
            target.add(left);
        }
        if (top.width() > 0 && top.height() > 0) {
            target.add(top);
        }
        if (bottom.width() > 0 && bottom.height() > 0) {
            target.add(bottom);
        }
        if (right.width() > 0 && right.height() > 0) {
            target.add(right);
        }
    }

    // Orders by area, largest first
    private static int compareArea(Rect rect1, Rect rect2) {
        float area1 = rect1.height() * rect1.width();
        return Float.compare(rect2.height() * rect2.width(), area1);
    }

    ObstacleRects(@NonNull ArrayList obstacleRects) {
        if (obstacleRects.isEmpty()) {
            rects = new ArrayList<>();
            return;
        }
        List remaining = new ArrayList<>(obstacleRects);
        ArrayList next = new ArrayList<>();
        ArrayList result = new ArrayList<>();
        // Repeatedly take the largest rect and cut it out of the others so no areas overlap
        while (!remaining.isEmpty()) {
            // Example: for A (0,0,10,10) and B (5,5,20,20), B (area 225) is kept first and A
            // leaves pieces of 50 and 25, giving a total of 300 = 100 + 225 − 25.
            Collections.sort((List<Rect>) remaining, ObstacleRects::compareArea);
            Rect largest = (Rect) remaining.remove(0);
            result.add(largest);
            for (Rect rect : (List<Rect>) remaining) {
                subtractRect(rect, largest, next);
            }
            remaining = next;
            next = new ArrayList<>();
        }
        rects = result;
    }


    /**
     * Each Rect is copied, so callers editing the result cannot alter the stored rects.
     */
    final ArrayList copyRects() {
        ArrayList copy = new ArrayList<>();
        for (Rect rect : (ArrayList<Rect>) rects) {
            copy.add(new Rect(rect));
        }
        return copy;
    }
}
