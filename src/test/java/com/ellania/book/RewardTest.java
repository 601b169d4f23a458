/*
 * Rewards a book's author from the logged-in user's balance through the popup on the story page.
 * It checks the stored balance and reward rows after a reward. It also checks the case where the
 * balance is lowered in the store after the popup has shown it: the reward is refused and the
 * top-up screen opens.
 */
package com.ellania.book;

import static com.ellania.testing.Idle.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J12: rewarding the author with flowers from the balance. */
public class RewardTest extends BookTest {

    /** Opens the reward popup of ls101 and waits for the balance. */
    static View popup(StoryInfoActivity a) {
        click(a.findViewById(R.id.suspension_shang));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = window.getContentView();
        // The balance field fills in asynchronously, and layout is needed for the popup's buttons
        // to be measured.
        Idle.until(() -> ((TextView) v.findViewById(R.id.account)).length() > 0);
        layout(v);
        return v;
    }

    @Test
    public void aRewardTakesTheFlowersFromTheBalance() {
        Backend.loginAs("13800000001");
        StoryInfoActivity a = StoryInfoTest.open("ls101", 2);
        int rewards = rows("rewards", "storyid", "ls101").size();
        View v = popup(a);
        // u1 starts with 500, and one reward at the default choice brings the stored balance to
        // 490.
        assertEquals("500", ((TextView) v.findViewById(R.id.account)).getText().toString());
        click(v.findViewById(R.id.reward_bt));
        Idle.until(() -> user("u1").getIntValue("balance") == 490);
        assertEquals(rewards + 1, rows("rewards", "storyid", "ls101").size());
    }

    @Test
    public void tooLowABalanceOpensTopUp() {
        Backend.loginAs("13800000001");
        StoryInfoActivity a = StoryInfoTest.open("ls101", 2);
        View v = popup(a);
        // the balance is spent elsewhere while the popup is open: the server answers 70
        user("u1").put("balance", 5);
        click(v.findViewById(R.id.reward_bt));
        // Instead of charging, a low balance opens the pay screen, leaves the balance at 5 and
        // keeps the success view hidden.
        assertEquals(PayActivity.class.getName(), nextIntent(a).getComponent().getClassName());
        assertEquals(5, user("u1").getIntValue("balance"));
        assertEquals(View.GONE, v.findViewById(R.id.show_succeed).getVisibility());
    }
}
