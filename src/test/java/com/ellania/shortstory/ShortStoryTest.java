/*
 * Each test drives real activities under Robolectric against the Backend rule's server. It checks
 * both what the screens show and, through Backend.server().store(), what the server recorded.
 * Answers arrive on the paused main looper, so every read of a server-filled view comes after an
 * Idle.until wait. page() and winner() reach pager pages through instantiateItem, login() plants
 * u1's session before a screen is built, and balance() reads flowers straight from the store.
 */
package com.ellania.shortstory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.main.activity.MainActivity;
import com.ellania.shortstory.activity.AaActivity;
import com.ellania.shortstory.activity.HistoryListActivity;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.shortstory.activity.ReviewActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J38-J41: the short-story hub, reading a short story, the stage history and contest voting. */
@RunWith(RobolectricTestRunner.class)
public class ShortStoryTest {

    @Rule
    public Backend backend = new Backend();

    private static View page(Activity host, int position) {
        ViewPager pager = (ViewPager) host.findViewById(R.id.shortMain_Viewpage);
        // instantiateItem hands back the adapter's fragment for the position. Its getView() is
        // null until that fragment's view exists, so callers show the short-story tab first.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 林间读者 (u1, 500 flowers), as the app stands after a login. */
    private static void login() {
        // Must run before the screen is built. loginAs opens a server session for this login id,
        // saves its JSESSIONID cookie in the app's cookie jar and saves the logged-in state.
        Backend.loginAs("13800000001");
    }

    private static int balance(String userid) {
        // fastjson's getIntValue gives 0 for a missing balance, while an unknown userid gives a
        // NullPointerException here.
        return Backend.server().store().find("users", "userid", userid).getIntValue("balance");
    }

    /** Opens the vote window from the reading page and waits for its confirm button. */
    private static TextView openVoteWindow(View voteButton) {
        voteButton.performClick();
        // The vote window is taken to be the latest popup shown in the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView confirm = (TextView) popup.getContentView().findViewById(R.id.confirm);
        // The wait ends when the confirm text reads 确定支持 and requests are quiet. Callers tap only
        // after that.
        Idle.until(() -> "确定支持".equals(confirm.getText().toString()));
        return confirm;
    }

    private static Intent read(String storyid) {
        return new Intent(RuntimeEnvironment.getApplication(), ShortReadActivity.class).putExtra("storyid", storyid);
    }

    @Test
    public void hubShowsHeatsStagesAndHistory() {
        // the short-story tab of the main screen
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) host.findViewById(R.id.main_short_story)).setChecked(true);
        assertEquals(4, ((ViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        ViewPager pager = (ViewPager) host.findViewById(R.id.shortMain_Viewpage);
        assertEquals(4, pager.getAdapter().getCount());
        // The inner pager has 4 pages and opens on the second, which page(host, 1) then reads.
        assertEquals(1, pager.getCurrentItem());

        View megagame = page(host, 1);
        RecyclerView channels = (RecyclerView) megagame.findViewById(R.id.recyclerView_channel);
        // Waits for the channel list to get an adapter before counting its 3 items.
        Idle.until(() -> channels.getAdapter() != null);
        assertEquals(3, channels.getAdapter().getItemCount());
        assertTrue(text(megagame, R.id.tv_megaGame_hzScroll).startsWith("五月征文大赛小组赛进行中"));

        // the open heat, most praised first, under its header
        ListView chosen = (ListView) page(host, 0).findViewById(R.id.chosen_listView);
        Idle.until(() -> chosen.getAdapter() != null);
        assertEquals(7, chosen.getAdapter().getCount());
        // Position 1 is read because position 0 is the header. getView with a null convertView
        // builds a fresh row.
        assertEquals("纸鸢", text(chosen.getAdapter().getView(1, null, chosen), R.id.tv_chosenList_bookName));

        View history = page(host, 2);
        ListView stages = (ListView) history.findViewById(R.id.zwHistory_listview);
        Idle.until(() -> stages.getAdapter() != null);
        assertEquals(3, stages.getAdapter().getCount());
        // The more link is checked only through the intent it starts, taken with
        // getNextStartedActivity.
        history.findViewById(R.id.zwHistory_more).performClick();
        assertEquals(ReviewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The past winners keep their channels when the system re-creates the main screen (a rotation). */
    @Test
    public void pastWinnersSurviveRecreation() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.main_short_story).performClick();
        // Waits until the winners pager is bound before recreating, so the re-created screen
        // follows a load that had finished.
        Idle.until(() -> ((ViewPager) page(c.get(), 1).findViewById(R.id.channel_viewPage)).getAdapter() != null);
        // recreate() replaces the activity instance, so host and every view are fetched anew from
        // c. The old references belong to the destroyed activity.
        c.recreate();
        MainActivity host = c.get();
        host.findViewById(R.id.main_short_story).performClick();
        ViewPager winners = (ViewPager) page(host, 1).findViewById(R.id.channel_viewPage);
        Idle.until(() -> winners.getAdapter() != null);
        assertEquals("旧城故事", winner(winners, 0));
        assertEquals("月下书", winner(winners, 1));
    }

    /** The story name in the first row of a page of past winners. */
    private static String winner(ViewPager winners, int position) {
        RecyclerView list = (RecyclerView) ((Fragment) winners.getAdapter().instantiateItem(winners, position)).getView()
                .findViewById(R.id.old_championshipList);
        // findViewHolderForAdapterPosition gives null until the RecyclerView has laid out row 0,
        // so the row is read only after that.
        Idle.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        return text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_shortStoryName);
    }

    @Test
    public void readingPraisesAndKeepsThePosition() {
        login();
        ShortReadActivity activity = Robolectric.buildActivity(ShortReadActivity.class, read("ss202")).setup().get();
        // The author name appears once the story's details are bound, and only then is the praise
        // count read.
        Idle.until(() -> "白衣卿".equals(text(activity.getWindow().getDecorView(), R.id.tv_shortRead_authorName)));
        assertEquals("30", text(activity.getWindow().getDecorView(), R.id.tv_shortRead_praiseNum));

        activity.findViewById(R.id.iv_shortRead_praise).performClick();
        Idle.until(() -> "31".equals(text(activity.getWindow().getDecorView(), R.id.tv_shortRead_praiseNum)));
        // Exactly one praise row for ss202 shows the tap reached the server once.
        assertEquals(1, Backend.server().store().where("praises", "storyid", "ss202").size());

        // the page has loaded (a tall story); the reader scrolls, leaves and comes back
        WebView web = (WebView) activity.findViewById(R.id.shortRead_webView);
        // A 5000 px WebView makes the scroll content far taller than the 800 px viewport, which
        // puts 1200 inside the scroll range.
        web.setMinimumHeight(5000);
        View scroll = activity.findViewById(R.id.shortRead_scrollView);
        // Measured and laid out at 480 by 800 by hand, so the scroll view has a size and content
        // to scroll.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 480, 800);
        scroll.scrollTo(0, 1200);
        // The position is already saved for ss202 right after the scroll, with no idle in between.
        assertEquals(1200, SettingManager.getInstance().getShortReadPosition("ss202"));

        ShortReadActivity again = Robolectric.buildActivity(ShortReadActivity.class, read("ss202")).setup().get();
        WebView web2 = (WebView) again.findViewById(R.id.shortRead_webView);
        web2.setMinimumHeight(5000);
        View scroll2 = again.findViewById(R.id.shortRead_scrollView);
        scroll2.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        scroll2.layout(0, 0, 480, 800);
        // Reports a full load through the WebChromeClient the activity set. The next second of
        // clock then runs whatever falls due, after which the saved 1200 must be restored.
        shadowOf(web2).getWebChromeClient().onProgressChanged(web2, 100);
        Idle.forMillis(1000);
        assertEquals(1200, scroll2.getScrollY());
    }

    @Test
    public void stageHistoryOpensAStageAndTheChannels() {
        HistoryListActivity list = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        RecyclerView heats = (RecyclerView) list.findViewById(R.id.historyList_recyclerView);
        Idle.until(() -> heats.getAdapter() != null && heats.findViewHolderForAdapterPosition(0) != null);
        assertEquals(2, heats.getAdapter().getItemCount());
        // A tap on the first heat starts an activity whose intent carries stageid h4.
        heats.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("h4", intent.getStringExtra("stageid"));

        AaActivity stage = Robolectric.buildActivity(AaActivity.class, intent).setup().get();
        ListView stories = (ListView) stage.findViewById(R.id.chosen_listView);
        Idle.until(() -> stories.getAdapter() != null);
        assertEquals(3, stories.getAdapter().getCount());
        assertEquals("旧城故事", text(stories.getAdapter().getView(1, null, stories), R.id.tv_chosenList_bookName));

        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        ViewPager pager = (ViewPager) review.findViewById(R.id.reviewMore_Viewpage);
        ListView she = (ListView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.channel_listview);
        Idle.until(() -> she.getAdapter() != null);
        // a year-month heading, then the stage
        assertEquals(2, she.getAdapter().getCount());
        assertEquals("2024年4月", text(she.getAdapter().getView(0, null, she), R.id.tv_reviewMore_time));
    }

    @Test
    public void votesCostFlowersAndLowBalanceOpensPay() {
        login();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        host.findViewById(R.id.main_short_story).performClick();
        RecyclerView channels = (RecyclerView) page(host, 1).findViewById(R.id.recyclerView_channel);
        Idle.until(() -> channels.findViewHolderForAdapterPosition(0) != null);
        TextView vote = (TextView) channels.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_vote);
        vote.performClick();
        Idle.until(() -> "您已投票".equals(vote.getText().toString()));
        // u1 starts with 500 flowers, so one vote costs 200: 500 - 200 = 300.
        assertEquals(300, balance("u1"));

        // from the reading page, through the vote window
        ShortReadActivity activity = Robolectric.buildActivity(ShortReadActivity.class, read("ss204")).setup().get();
        View voteButton = activity.findViewById(R.id.short_reward);
        // The wait ends when the vote button is visible, and the window is opened only then.
        Idle.until(() -> voteButton.getVisibility() == View.VISIBLE);
        TextView confirm = openVoteWindow(voteButton);
        confirm.performClick();
        // The button goes away once the vote is taken, and 300 - 200 leaves 100.
        Idle.until(() -> voteButton.getVisibility() == View.GONE);
        assertEquals(100, balance("u1"));
        JSONObject support = Backend.server().store().find("supports", "storyid", "ss204");
        // The support row records the stage the story was voted in.
        assertEquals("g5-2", support.getString("stageid"));

        // the next vote finds too few flowers: the server answers 70 and the top-up page opens
        TextView other = (TextView) channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.bt_vote);
        other.performClick();
        // peekNextStartedActivity leaves the intent in place, so the next line can still pop it.
        Idle.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(PayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(100, balance("u1"));
    }

    @Test
    public void aDoubleTapOnTheVoteWindowVotesOnce() {
        // Backend.before re-enabled click handling, so a debounce left over from an earlier test
        // does not swallow this test's first tap.
        login();
        ShortReadActivity activity = Robolectric.buildActivity(ShortReadActivity.class, read("ss204")).setup().get();
        View voteButton = activity.findViewById(R.id.short_reward);
        Idle.until(() -> voteButton.getVisibility() == View.VISIBLE);
        TextView confirm = openVoteWindow(voteButton);
        // The two taps come straight after one another with no idle between them, so the second
        // lands before any answer is handled on the main looper.
        confirm.performClick();
        confirm.performClick();
        Idle.until(() -> voteButton.getVisibility() == View.GONE);
        // Only one charge was made: 500 - 200 = 300, with one supports row for ss204.
        assertEquals(300, balance("u1"));
        assertEquals(1, Backend.server().store().where("supports", "storyid", "ss204").size());
        // the second tap sends nothing, so the server never answers "already voted"
        assertFalse(ShadowToast.showedToast("您已为该作品投过票"));
    }
}
