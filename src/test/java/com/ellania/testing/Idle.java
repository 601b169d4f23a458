package com.ellania.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Requests run on Schedulers.io and answer on the main looper, which Robolectric keeps paused:
 * these run its tasks.
 */
public final class Idle {

    private Idle() {
    }

    /**
     * Runs the main looper's due tasks until cond holds and the app's requests have settled (none
     * running for 100 ms, so a screen has taken every answer it asked for); fails after 30 s (a
     * loaded two-core machine is slow).
     */
    public static void until(BooleanSupplier cond) {
        until(cond, 30000);
    }

    public static void until(BooleanSupplier cond, long timeoutMs) {
        until(cond, timeoutMs, 100);
    }

    static void until(BooleanSupplier cond, long timeoutMs, long quietMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        long busy = System.currentTimeMillis();
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (running("okHttpClient") + running("noCacheOkHttpClient") > 0) {
                busy = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - busy > quietMs && cond.getAsBoolean()) {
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

    /** The intent of the activity that from starts next. */
    public static Intent nextIntent(Activity from) {
        Intent[] intent = new Intent[1];
        until(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Starts the activity that from starts next, and lets its first requests settle. */
    public static Activity next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity with the intent (or none), and lets its first requests settle. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        until(() -> true);
        return a;
    }

    private static int running(String client) {
        try {
            Field f = OkHttpProvider.class.getDeclaredField(client);
            f.setAccessible(true);
            OkHttpClient c = (OkHttpClient) f.get(null);
            return c == null ? 0 : c.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Moves the main looper's clock on by ms, running what falls due (postDelayed). */
    public static void forMillis(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
