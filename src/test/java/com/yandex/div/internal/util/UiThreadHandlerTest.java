/*
 * Checks that both the static form and the INSTANCE form of executeOnMainThread run a task at once
 * when called on the main thread, and post it to the main looper when called from any other
 * thread. Each run records its label, with off main appended if it ran outside the main thread.
 */
package com.yandex.div.internal.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UiThreadHandlerTest {
    private final List<String> ran = new ArrayList<>();

    private void executeBoth(String label) {
        Runnable record = () -> ran.add(label + (Looper.getMainLooper().isCurrentThread() ? "" : " off main"));
        UiThreadHandler.executeOnMainThread(record);
        UiThreadHandler.INSTANCE.executeOnMainThread(() -> {
            record.run();
            return Unit.INSTANCE;
        });
    }

    @Test
    public void runsAtOnceOnTheMainThreadAndIsPostedFromAnother() throws Exception {
        executeBoth("main");
        assertEquals(List.of("main", "main"), ran);

        Thread other = new Thread(() -> executeBoth("posted"));
        other.start();
        other.join();
        // After join nothing has run yet, because posted tasks wait in Robolectric's paused main
        // looper until idle() drains them. Both then record without off main.
        assertEquals(2, ran.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main", "main", "posted", "posted"), ran);
    }
}
