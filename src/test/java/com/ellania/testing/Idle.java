package com.ellania.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Requests run on Schedulers.io and answer on the main looper, which Robolectric keeps paused:
 * these run its tasks.
 */
public final class Idle {

    private Idle() {
    }

    /** Runs the main looper's due tasks until cond holds; fails after 30 s (a loaded two-core machine is slow). */
    public static void until(BooleanSupplier cond) {
        until(cond, 30000);
    }

    public static void until(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Moves the main looper's clock on by ms, running what falls due (postDelayed). */
    public static void forMillis(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
