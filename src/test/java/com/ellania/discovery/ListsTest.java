/*
 * Checks the ranking, book-list, more and author screens against the seeded backend store,
 * starting each through Idle.start and following taps through the next started intent. One test
 * swaps a backend route for a wrapper that empties a ranking and puts the original back in a
 * finally block. Tests that shrink the static Constant.PAGE_SIZE rely on the @After method to
 * restore it.
 */
package com.ellania.discovery;

import static com.ellania.testing.Idle.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.longstory.activity.AuthorStoryMoreActivity;
import com.ellania.longstory.activity.BookListActivity;
import com.ellania.longstory.activity.BookListDetailsActivity;
import com.ellania.longstory.activity.HotListActivity;
import com.ellania.longstory.activity.PublishAndCompleteActivity;
import com.ellania.longstory.activity.RecentUpdateActivity;
import com.ellania.longstory.activity.RecommendMoreActivity;
import com.ellania.longstory.activity.SimilarStoryMoreActivity;
import com.ellania.main.activity.AuthorMainActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Handler;

/** J6 rankings, J7 book lists, J8 the "more" lists, J9 the author page. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void pageSize() {
        // Constant.PAGE_SIZE is static and outlives a test in the same JVM, so it is reset to 20
        // after every test, including those that never changed it.
        Constant.PAGE_SIZE = 20;
    }

    private static String text(ListView list, int position, int id) {
        // Builds a fresh row view from the adapter, with no convertView, and reads the TextView
        // with the given id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void rankingsOpenTheRankedBook() {
        HotListActivity activity = start(HotListActivity.class, new Intent());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.hotList_Viewpage);
        Idle.until(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("人气榜", pager.getAdapter().getPageTitle(0));
        ListView list = (ListView) activity.findViewById(R.id.hotList_listview);
        Idle.until(() -> list.getAdapter() != null);
        assertEquals("剑起苍澜", text(list, 0, R.id.sj_bookName));
        // A null view is passed, so the click is handled by position alone.
        list.performItemClick(null, 0, 0);
        // The top row of the first ranking opens story ls105.
        assertEquals("ls105", shadowOf(activity).getNextStartedActivity().getStringExtra("storyid"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aRankingWithoutAListKeepsItsTabAndItsStoreRow() {
        String path = "/rank/getRankListNew.i";
        Handler ranks = Backend.server().handler(path);
        // The wrapper asks the original handler for its reply, then empties the datas list of the
        // first ranking in it.
        Backend.server().route(path, r -> {
            Map<String, Object> reply = (Map<String, Object>) ranks.handle(r);
            ((List<JSONObject>) reply.get("data")).get(0).put("datas", new ArrayList<>());
            return reply;
        });
        try {
            // Extra index 1 asks for the second tab, which must still open although the first
            // ranking has no list.
            HotListActivity activity = start(HotListActivity.class, new Intent().putExtra("index", 1));
            ViewPager pager = (ViewPager) activity.findViewById(R.id.hotList_Viewpage);
            Idle.until(() -> pager.getAdapter() != null);
            assertEquals(4, pager.getAdapter().getCount());
            // The pager opens on index 1, whose title is 推荐榜.
            assertEquals("推荐榜", pager.getAdapter().getPageTitle(pager.getCurrentItem()));

            MainActivity main = start(MainActivity.class, null);
            RecyclerView rows = (RecyclerView) main.findViewById(R.id.rv_rankList);
            // The store home still shows a row for every ranking, the empty one included.
            Idle.until(() -> rows.getChildCount() == 4);
        } finally {
            // Restores the original handler even when an assertion above fails.
            Backend.server().route(path, ranks);
        }
    }

    @Test
    public void bookListOpensItsDetail() {
        BookListActivity activity = start(BookListActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.bookList_listview);
        Idle.until(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The first of the five lists has id bl1.
        assertEquals("bl1", intent.getStringExtra("booklistid"));

        BookListDetailsActivity detail = start(BookListDetailsActivity.class, intent);
        TextView name = (TextView) detail.findViewById(R.id.bookListName);
        Idle.until(() -> name.getText().length() > 0);
        assertEquals("熬夜也要看完的悬疑", name.getText().toString());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recyclerView_books)).getAdapter().getItemCount());
        // four other lists, without this one
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.bookList_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void moreListsShowTheirStories() {
        RecentUpdateActivity recent = start(RecentUpdateActivity.class, new Intent());
        ListView updates = (ListView) recent.findViewById(R.id.lv_recentUpdate_listview);
        Idle.until(() -> updates.getAdapter() != null);
        assertEquals("深海回声", text(updates, 0, R.id.sj_bookName));

        // groupcode selects the recommendation group whose title the screen shows.
        RecommendMoreActivity more = start(RecommendMoreActivity.class, new Intent().putExtra("groupcode", "new-book"));
        ListView recommends = (ListView) more.findViewById(R.id.more_lv);
        Idle.until(() -> recommends.getAdapter() != null);
        assertEquals("新书抢先", ((TextView) more.findViewById(R.id.navigation_title)).getText().toString());

        PublishAndCompleteActivity complete = start(PublishAndCompleteActivity.class,
                new Intent().putExtra("title", RuntimeEnvironment.application.getString(R.string.text_complete)));
        RecyclerView finished = (RecyclerView) complete.findViewById(R.id.recyclerView);
        Idle.until(() -> finished.getAdapter() != null);
        // Every row must be finished; a loop over an empty list would pass, so the count check
        // after it guards against an empty screen.
        for (Object vo : ((CommonRecyclerAdapter<?>) finished.getAdapter()).getData()) {
            assertEquals(Integer.valueOf(1), ((LongStoryListVO) vo).getIsfinish());
        }
        assertTrue(finished.getAdapter().getItemCount() >= 4);

        AuthorStoryMoreActivity others = start(AuthorStoryMoreActivity.class,
                new Intent().putExtra("storyid", "ls102").putExtra("storytype", 2));
        ListView otherList = (ListView) others.findViewById(R.id.long_more_lv);
        Idle.until(() -> otherList.getAdapter() != null);
        // 白衣卿's other long works
        assertEquals(4, otherList.getAdapter().getCount());
        assertEquals("青梅煮酒", text(otherList, 0, R.id.bookname));
    }

    @Test
    public void storeHomeOpensAllRecentUpdates() {
        MainActivity main = start(MainActivity.class, null);
        Idle.until(() -> ((RecyclerView) main.findViewById(R.id.rv_lastupdate)).getAdapter() != null);
        main.findViewById(R.id.bssv_lastupdate).findViewById(R.id.section_subtitle).performClick();
        // Idle.next(main) is cast to the screen the tap should have started.
        RecentUpdateActivity recent = (RecentUpdateActivity) Idle.next(main);
        ListView updates = (ListView) recent.findViewById(R.id.lv_recentUpdate_listview);
        Idle.until(() -> updates.getAdapter() != null);
        // every updated long story, beyond the ten the home shows
        int updated = 0;
        for (JSONObject s : Backend.server().store().where("stories", "storytype", 2)) {
            // A long story counts as updated when its updatetime is not null.
            updated += s.getString("updatetime") != null ? 1 : 0;
        }
        assertTrue(updated > 10);
        assertEquals(updated, updates.getAdapter().getCount());
        assertEquals("深海回声", text(updates, 0, R.id.sj_bookName));
    }

    @Test
    public void similarStoriesPageOn() {
        // With three per page, the first load shows three rows and a load-more adds the next page.
        Constant.PAGE_SIZE = 3;
        SimilarStoryMoreActivity activity = start(SimilarStoryMoreActivity.class,
                new Intent().putExtra("storyid", "ls103").putExtra("storytype", 2));
        ListView list = (ListView) activity.findViewById(R.id.longwork_more_lv);
        Idle.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // most shared labels first (悬疑 / 都市), then the most read
        assertEquals("悬疑事务所", text(list, 0, R.id.bookname));
        // Pull.loadMore calls the refresh layout's load-more listener directly.
        Pull.loadMore(activity.findViewById(R.id.refreshLayout));
        Idle.until(() -> list.getAdapter().getCount() > 3);
        Set<Object> ids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((LongStoryListVO) list.getAdapter().getItem(i)).getStoryid());
        }
        // As many distinct storyids as rows means the second page repeats nothing from the first.
        assertEquals(list.getAdapter().getCount(), ids.size());
    }

    @Test
    public void authorPageShowsProfileAndWorks() {
        AuthorMainActivity activity = start(AuthorMainActivity.class, new Intent().putExtra("authorid", "u13").putExtra("username", "夜行者"));
        TextView name = (TextView) activity.findViewById(R.id.author_name);
        Idle.until(() -> name.getText().length() > 0);
        assertEquals("夜行者", name.getText().toString());
        assertEquals("更新了《雾港旧案》第七十章 对质", ((TextView) activity.findViewById(R.id.author_trends)).getText().toString());
        // Expected counts come from the store: storytype 2 for the long list, 1 for the short
        // list.
        assertEquals(works(2), ((RecyclerView) activity.findViewById(R.id.longStory_recyclerView)).getAdapter().getItemCount());
        assertEquals(works(1), ((RecyclerView) activity.findViewById(R.id.shortStory_recyclerView)).getAdapter().getItemCount());
    }

    private static int works(int storytype) {
        // Counts u13's stories whose storytype matches; getIntValue reads a missing storytype as
        // 0, which matches neither 1 nor 2.
        int n = 0;
        for (JSONObject s : Backend.server().store().where("stories", "authorid", "u13")) {
            n += s.getIntValue("storytype") == storytype ? 1 : 0;
        }
        return n;
    }
}
