/*
 * Checks the main tab host for signed-in reader u1. The test first rewrites the messages table to
 * hold only two type-5 messages addressed to u1. It then expects four things: the one-time popup,
 * the footer badge showing 2, a sign-in button visible only away from the user tab, and exit only
 * on a second back press.
 */
package com.ellania.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.signin.activity.SignInActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.view.viewpager.SViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J2: the main tab host of a signed-in reader. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void tabsBadgeSignInAndBackTwice() {
        Backend.loginAs("13800000001");
        // two unread messages for this reader, none to all
        JSONArray messages = Backend.server().store().table("messages");
        // Clearing first leaves exactly these two rows, so the badge count can only be 2.
        messages.clear();
        for (String id : new String[]{"t1", "t2"}) {
            JSONObject m = new JSONObject();
            m.put("messageid", id);
            m.put("userid", "u1");
            m.put("type", 5);
            messages.add(m);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the one-time ad popup
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SettingManager.getInstance().getFirstPopup());

        SViewPager pager = main.findViewById(R.id.viewpager);
        // The pager opens on index 1, not 0, and the user tab is index 3.
        assertEquals(1, pager.getCurrentItem());
        View user = main.findViewById(R.id.main_footbar_user);
        // Screen.drawn reads what the footer view draws, and the unread count arrives
        // asynchronously.
        Idle.until(() -> Screen.drawn(user).contains("2"));
        View signIn = main.findViewById(R.id.bt_signin);
        Idle.until(() -> signIn.getVisibility() == View.VISIBLE);

        signIn.performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        user.performClick();
        assertEquals(3, pager.getCurrentItem());
        // Switching to the user tab hides the sign-in button.
        assertEquals(View.GONE, signIn.getVisibility());

        // The first back press only shows the warning toast. A second press finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出「小红花阅读」", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
