/*
 * Checks that a UITimer, built with an activity, 20 and a callback, runs the callback again and
 * again on the main looper and that it stops after stop().
 */
package angtrim.com.theinvisiblegame.utils;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UITimerTest {

    @Test
    public void ticksOnTheUiThreadUntilStopped() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger ticks = new AtomicInteger();
        UITimer timer = new UITimer(activity, 20, () -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            ticks.incrementAndGet();
        });

        timer.start();
        // The real sleep lets the timer run in real time; idle() then runs whatever ticks were
        // queued on the main looper, where the callback checks its looper.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // At least 3 ticks in 200 ms leaves room for scheduling delays.
        assertTrue(ticks.get() >= 3);

        timer.stop();
        // A tick already under way when stopped may still arrive.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        // Counted after the in-flight tick has had its chance, so the next 100 ms must add none.
        int stoppedAt = ticks.get();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stoppedAt, ticks.get());
    }
}
