/*
 * Runs as one Robolectric test method that asserts nothing and only prints. launch() sets up
 * SplashActivity, moves the main looper's clock 3 s and follows the started intent through
 * Idle.next. start() then steps through the welcome pager, clicks in, and passes the result to
 * home(), which waits for the store home's recommend list before printing it. The clock moves only
 * where forMillis is called, because Idle.next runs only tasks already due.
 */
package com.ellania.shell;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ellania.R;
import com.ellania.func.main.fragment.BookStackFragment;
import com.ellania.main.activity.MainActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.welcome.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test (surefire's default includes skip this name): starts the
 * backend stand-in, launches SplashActivity and follows the launcher chain to the main screen's
 * store home, printing what each screen shows. A first run goes through the welcome pages, the
 * second launch through the startup ad.
 */
@RunWith(RobolectricTestRunner.class)
public class StartShell {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() {
        System.out.println("backend stand-in: " + Backend.server().url());
        Activity a = launch();
        ViewPager pages = a.findViewById(R.id.Splash_viewpage);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pages.getAdapter();
        // Idle.forMillis(0) runs the main-looper tasks already due without moving the clock, so
        // each page switch is carried out before that page is printed.
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.setCurrentItem(i);
            Idle.forMillis(0);
            print("  welcome page " + (i + 1), adapter.getItem(i).getView());
        }
        a.findViewById(R.id.tvInNew).performClick();
        home(Idle.next(a));

        System.out.println("\n=== second launch");
        a = launch();
        // launch() has already moved the clock 3 s. The further 4 s lets the next screen's delayed
        // work fall due, because Idle.next never advances the clock and fails after 30 s.
        Idle.forMillis(4000);
        home(Idle.next(a));
    }

    private static Activity launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash);
        Idle.forMillis(3000);
        Activity next = Idle.next(splash);
        print(next.getClass().getSimpleName(), next);
        return next;
    }

    private static void home(Activity main) {
        print("MainActivity tabs", main.findViewById(R.id.group));
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof BookStackFragment) {
                // Idle.until also needs 100 ms with no app request running, so the list shows its
                // whole answer.
                Idle.until(() -> Screen.texts(f.getView().findViewById(R.id.rv_recommend)).size() > 0);
                print("MainActivity store home (BookStackFragment)", f.getView());
            }
        }
    }

    private static void print(String name, Activity a) {
        print(name, a.getWindow().getDecorView());
    }

    private static void print(String name, View v) {
        System.out.println("\n--- " + name + "\n" + String.join(" | ", Screen.texts(v)));
    }
}
