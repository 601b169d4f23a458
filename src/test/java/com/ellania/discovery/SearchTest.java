/*
 * Runs keyword searches from the search screen and the results screen against the seeded backend.
 * The first test follows one keyword from the editor action through the started results intent,
 * the refreshed history row, the result list and the opened book, then checks that the backend
 * counted the keyword. The second shrinks the page size to check that a new keyword restarts
 * paging.
 */
package com.ellania.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.view.flexboxlayout.LineFlowLayout;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.model.bean.HotSearchBean;
import com.ellania.search.activity.SearchActivity;
import com.ellania.search.activity.SearchResultsActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J4: hot keywords and history, keyword search with paging, a result opens the book. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void pageSize() {
        // Constant.PAGE_SIZE is static, so the 3 set by the paging test is put back to 20 after
        // each test.
        Constant.PAGE_SIZE = 20;
    }

    @Test
    public void searchesKeepsHistoryAndOpensBook() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = controller.get();
        GridView hot = (GridView) search.findViewById(R.id.hot_search);
        Idle.until(() -> hot.getAdapter() != null);
        // The hot keyword list comes from the backend, top entry first.
        assertEquals("悬疑", ((HotSearchBean) hot.getAdapter().getItem(0)).getSearchkey());

        EditText box = (EditText) search.findViewById(R.id.et_search);
        box.setText("夜行者");
        // The activity is given the box as its focused view, as typing into it would.
        shadowOf(search).setCurrentFocus(box);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("夜行者", results.getStringExtra("keyword"));
        // Pausing and resuming lets the screen rebuild its history row, which then starts with the
        // keyword just searched.
        controller.pause().resume();
        LineFlowLayout history = (LineFlowLayout) search.findViewById(R.id.flow);
        assertEquals("夜行者", ((TextView) history.getChildAt(0).findViewById(R.id.hotsearch_tagItem)).getText().toString());

        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_SearchResults);
        Idle.until(() -> list.getAdapter() != null);
        // the author's long and short works, most read first
        assertEquals(Backend.server().store().where("stories", "authorname", "夜行者").size(), list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertEquals("夜行者", author(list, i));
        }
        list.performItemClick(null, 0, 0);
        // The first row's click starts the book page with its storyid, ls108 for the most read
        // result.
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoryInfoActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("ls108", book.getStringExtra("storyid"));
        // a search counts towards the hot keywords
        assertEquals(1, Backend.server().store().find("searchkeys", "searchkey", "夜行者").getIntValue("count"));
    }

    @Test
    public void newSearchStartsAtFirstPage() {
        Constant.PAGE_SIZE = 3;
        Intent intent = new Intent().putExtra("keyword", "夜行者");
        SearchResultsActivity activity = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_SearchResults);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Loads a second page so the next search has paging state to reset.
        Pull.loadMore(activity.findViewById(R.id.refreshLayout));
        Idle.until(() -> list.getAdapter().getCount() > 3);

        EditText box = (EditText) activity.findViewById(R.id.et_search);
        box.setText("白衣卿");
        shadowOf(activity).setCurrentFocus(box);
        // tv_search runs the search from the results screen itself, reusing the same list.
        activity.findViewById(R.id.tv_search).performClick();
        Idle.until(() -> list.getAdapter().getCount() > 0);
        // the first page of the new keyword: his three most read works
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("青梅煮酒", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.bookname)).getText().toString());
    }

    private static String author(ListView list, int position) {
        // Reads the author field of a freshly built row view.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.longstory_author)).getText().toString();
    }
}
