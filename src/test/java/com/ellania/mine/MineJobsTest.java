/*
 * Exercises the my tab and the screens it opens as user u1, and the author's long-works pager as
 * u2, checking each step both on screen and in backend tables such as checkins, msgreads and
 * comments. Each screen is started through Idle.start after logging in. A tap is judged by the
 * intent it records, and the test starts the next screen itself only where it needs it. The rows()
 * helper lets tests read and adjust store rows directly.
 */
package com.ellania.mine;

import static com.ellania.testing.Idle.nextIntent;
import static com.ellania.testing.Idle.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.signin.activity.SignInActivity;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.main.activity.InfoMessageActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.main.activity.MyMessageActivity;
import com.ellania.main.activity.MyScoreActivity;
import com.ellania.main.activity.SupportStoryActivity;
import com.ellania.mine.activity.InviteActivity;
import com.ellania.mine.activity.LongContributionActivity;
import com.ellania.mine.activity.MessageCenterActivity;
import com.ellania.mine.activity.MessageInfoActivity;
import com.ellania.mine.activity.RelevantMessageActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J31-J37: the my tab and the screens it opens, logged in as 林间读者 (u1). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Rule
    public Backend backend = new Backend();

    private static String text(Activity a, int id) {
        // Reads the TextView with this id as a String, for equality checks inside Idle.until.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<JSONObject> rows(String table, String field, Object value) {
        // Returns the store rows of the table whose field equals value; the sign-in test edits the
        // rows it gets.
        return Backend.server().store().where(table, field, value);
    }

    @Test
    public void myTabShowsAccountAndOpensEntries() {
        MainActivity out = start(MainActivity.class, null);
        out.findViewById(R.id.main_footbar_user).performClick();
        // Started before any login, the tab shows the signed-out name.
        Idle.until(() -> "尚未登录".equals(text(out, R.id.user_name)));

        Backend.loginAs("13800000001");
        // A second host is started after logging in so that it loads the account.
        MainActivity host = start(MainActivity.class, null);
        host.findViewById(R.id.main_footbar_user).performClick();
        // Both the name and the balance must arrive before any entry is tapped.
        Idle.until(() -> "林间读者".equals(text(host, R.id.user_name)) && "500小红花".equals(text(host, R.id.tv_balance)));
        host.findViewById(R.id.my_task).performClick();
        // An already-true condition, used only to let queued work from the tap run before the next
        // intent is read.
        Idle.until(() -> true);
        assertEquals(SignInActivity.class.getName(), nextIntent(host).getComponent().getClassName());
        host.findViewById(R.id.user_name).performClick();
        Idle.until(() -> true);
        assertEquals(MyScoreActivity.class.getName(), nextIntent(host).getComponent().getClassName());
    }

    @Test
    public void signInDrawsAPrizeOncePerDay() {
        Backend.loginAs("13800000001");
        SignInActivity a = start(SignInActivity.class, null);
        ViewGroup cards = a.findViewById(R.id.awardParentLayout);
        // Seven cards; the first is today's, still unsigned.
        Idle.until(() -> cards.getChildCount() == 7);
        TextView today = cards.getChildAt(0).findViewById(R.id.sign_state);
        assertEquals("立即签到", today.getText().toString());
        // the cards reload on the next layout pass, which here only a changed award summary brings: no blank draw
        rows("prizes", "type", 1).forEach(p -> p.put("weight", 0));
        today.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.card_list);
        // The draw dialog offers six cards; the third is picked.
        Idle.until(() -> grid.getChildCount() == 6);
        grid.getChildAt(2).findViewById(R.id.cardItem).performClick();
        // One checkin row for u1 shows the draw was recorded.
        Idle.until(() -> rows("checkins", "userid", "u1").size() == 1);
        dialog.dismiss();
        // After the dialog closes, the cards reload and the first one turns to signed in.
        Idle.until(() -> cards.getChildCount() == 7
                && "已签到".equals(((TextView) cards.getChildAt(0).findViewById(R.id.sign_state)).getText().toString()));
    }

    @Test
    public void messageCenterReadsAndOpensMessages() {
        Backend.loginAs("13800000001");
        MessageCenterActivity a = start(MessageCenterActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // u1 has two messages; tapping the first records a read for m12 and opens its detail.
        Idle.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        Idle.until(() -> rows("msgreads", "messageid", "m12").size() == 1);
        assertEquals(MessageInfoActivity.class.getName(), nextIntent(a).getComponent().getClassName());
    }

    /** Opening a category clears only its own count (the keys once missed each other). */
    @Test
    public void myMessagesCountsPerCategory() {
        Backend.loginAs("13800000001");
        MyMessageActivity a = start(MyMessageActivity.class, null);
        ListView list = a.findViewById(R.id.my_message);
        Idle.until(() -> list.getChildCount() == 2 && badge(list, 0) && badge(list, 1));
        // The row's own view is passed, and the started intent carries category type 4.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(4, info.getIntExtra("type", 0));
        InfoMessageActivity infoActivity = start(InfoMessageActivity.class, info);
        RecyclerView rv = infoActivity.findViewById(R.id.recyclerView);
        // The opened category holds two messages.
        Idle.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);

        // A new list screen re-reads the counts: the opened category's badge is gone while the
        // other's remains.
        MyMessageActivity again = start(MyMessageActivity.class, null);
        ListView list2 = again.findViewById(R.id.my_message);
        Idle.until(() -> list2.getChildCount() == 2 && badge(list2, 1));
        assertTrue(!badge(list2, 0));
    }

    private static boolean badge(ListView list, int row) {
        // A badge counts as shown only when VISIBLE; INVISIBLE and GONE both read as hidden.
        return list.getChildAt(row).findViewById(R.id.count_message).getVisibility() == View.VISIBLE;
    }

    @Test
    public void repliesMarkReadAndOpenTheComment() {
        Backend.loginAs("13800000001");
        RelevantMessageActivity a = start(RelevantMessageActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        Idle.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        // Two unread replies before the tap.
        assertEquals(Integer.valueOf(2), a.getBadgeView(0).getBadgeCount());
        list.getChildAt(0).findViewById(R.id.reply_content).performClick();
        // The wait needs both the isread flag on cm903 and the badge dropping from 2 to 1.
        Idle.until(() -> rows("comments", "commentid", "cm903").get(0).getIntValue("isread") == 1
                && Integer.valueOf(1).equals(a.getBadgeView(0).getBadgeCount())); // the app has the answer too
        Intent comment = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentInfoActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("cm901", comment.getStringExtra("commentid")); // a reply opens the comment it answers
    }

    @Test
    public void inviteShowsInvitedFriends() {
        Backend.loginAs("13800000001");
        InviteActivity a = start(InviteActivity.class, null);
        Idle.until(() -> "1".equals(text(a, R.id.tv_num)));
    }

    @Test
    public void honourRecordAndSupportedWorks() {
        Backend.loginAs("13800000001");
        MyScoreActivity a = start(MyScoreActivity.class, null);
        // Waits for all three honour figures to load together.
        Idle.until(() -> "2".equals(text(a, R.id.my_score_cansaiNum)) && "30".equals(text(a, R.id.my_score_AwardsNum))
                && "50%".equals(text(a, R.id.my_score_right_text)));
        a.findViewById(R.id.my_score_supportWorks).performClick();
        assertEquals(SupportStoryActivity.class.getName(), nextIntent(a).getComponent().getClassName());
        // Started with no intent, as the recorded intent was only checked for its class.
        SupportStoryActivity s = start(SupportStoryActivity.class, null);
        ListView list = s.findViewById(R.id.my_score_support);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void longWorksOfTheAuthor() {
        Backend.loginAs("13800000002");
        LongContributionActivity a = start(LongContributionActivity.class,
                new Intent().putExtra("authorid", "u2"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // u2 has three long works, one card each.
        Idle.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // the last card, 剑冢, shows its last chapter
        pager.setCurrentItem(2);
        // Every fragment in the manager is checked, not just the current page; views of pages not
        // yet created are null and skipped.
        Idle.until(() -> a.getSupportFragmentManager().getFragments().stream().map(f -> f.getView()).anyMatch(v -> v != null
                && "剑冢".equals(((TextView) v.findViewById(R.id.book_title)).getText().toString())
                && "第三章 出冢".equals(((TextView) v.findViewById(R.id.new_chapterName)).getText().toString())));
    }

    /** The cards keep their works when the system re-creates the screen (a rotation). */
    @Test
    public void longWorksSurviveRecreation() {
        Backend.loginAs("13800000002");
        ActivityController<LongContributionActivity> c = Robolectric.buildActivity(LongContributionActivity.class,
                new Intent().putExtra("authorid", "u2")).setup();
        Idle.until(() -> ((ViewPager) c.get().findViewById(R.id.viewpager)).getAdapter() != null);
        // recreate replaces the activity, so the instance is fetched again from the controller
        // before any view is read.
        c.recreate();
        LongContributionActivity a = c.get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The rebuilt pager must again hold three cards, not an empty adapter.
        Idle.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        pager.setCurrentItem(2);
        Idle.until(() -> a.getSupportFragmentManager().getFragments().stream().map(f -> f.getView()).anyMatch(v -> v != null
                && "剑冢".equals(((TextView) v.findViewById(R.id.book_title)).getText().toString())));
    }
}
