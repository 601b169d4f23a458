/*
 * Checks both paths SplashActivity takes to MainActivity. Idle.forMillis advances the clock until
 * the splash starts its next screen, and Idle.next builds the Activity from the Intent just
 * started. By default the app treats the run as the first, so the splash leads to the four welcome
 * pages. The button on the last page opens the main screen and clears the first-splash flag. When
 * that flag is saved as false beforehand, the splash shows StartupAdActivity instead, and the ad
 * moves on to the main screen by itself.
 */
package com.ellania.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.welcome.activity.SplashActivity;
import com.ellania.welcome.activity.StartupAdActivity;
import com.ellania.welcome.activity.WelcomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J1: the launcher's two ways to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstRunPagesThroughTheWelcomeToTheMainScreen() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds on the clock are enough for the splash to start its next screen.
        Idle.forMillis(3000);
        Activity welcome = Idle.next(splash);
        assertTrue(welcome instanceof WelcomePageActivity);

        ViewPager pager = welcome.findViewById(R.id.Splash_viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Zero millis runs the tasks already posted without moving the clock, so the last page's
        // views are in place.
        Idle.forMillis(0);
        assertTrue(Screen.texts(welcome).contains("立即体验"));
        welcome.findViewById(R.id.tvInNew).performClick();

        assertTrue(Idle.next(welcome) instanceof MainActivity);
        assertFalse(SettingManager.getInstance().isFirstSplash());
    }

    /** The welcome pages keep their layouts when the system re-creates the screen (a rotation). */
    @Test
    public void welcomePagesSurviveRecreation() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.forMillis(3000);
        // Built through a controller, not Idle.next, so the same screen can be re-created below.
        ActivityController<WelcomePageActivity> c = Robolectric.buildActivity(WelcomePageActivity.class, Idle.nextIntent(splash)).setup();
        ((ViewPager) c.get().findViewById(R.id.Splash_viewpage)).setCurrentItem(3);
        Idle.forMillis(0);
        // recreate() swaps in a new Activity instance, so the views must come from c.get() after
        // it and not before.
        c.recreate();
        Activity welcome = c.get();
        Idle.forMillis(0);
        assertTrue(Screen.texts(welcome).contains("立即体验"));
        welcome.findViewById(R.id.tvInNew).performClick();
        assertTrue(Idle.next(welcome) instanceof MainActivity);
    }

    @Test
    public void laterRunShowsTheStartupAdThenTheMainScreen() {
        // Marks the first run as done, which makes the splash choose the ad screen.
        SettingManager.getInstance().saveFirstSplash(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Idle.forMillis(3000);
        Activity ad = Idle.next(splash);
        assertTrue(ad instanceof StartupAdActivity);
        // The ad screen receives the message bean from the splash as a Serializable extra, and its
        // title comes from the Backend data.
        assertEquals("春日书单", ((ReceiveMessageBean) ad.getIntent().getSerializableExtra("receiveMessageBean")).getTitle());

        // Four more seconds let the ad screen time out and open the main screen without a click.
        Idle.forMillis(4000);
        assertTrue(Idle.next(ad) instanceof MainActivity);
    }
}
