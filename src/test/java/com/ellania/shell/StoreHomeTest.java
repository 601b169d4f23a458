/*
 * Each test builds MainActivity, finds the BookStackFragment's view through storeHome() and reads
 * what it shows through Screen.texts. A contains check there compares a TextView's whole text. The
 * Backend rule reloads the server's data before each test, so the second test's edits to the
 * stories table touch only that test.
 */
package com.ellania.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.func.main.fragment.BookStackFragment;
import com.ellania.longstory.activity.StoryClassifyActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J3: the store home, its "change batch" and a category. */
@RunWith(RobolectricTestRunner.class)
public class StoreHomeTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void showsTheSectionsChangesABatchAndOpensACategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = storeHome(main);
        View recommend = home.findViewById(R.id.rv_recommend);
        Idle.until(() -> Screen.texts(recommend).size() > 0);
        // names() reads tv_bookname from each child of the list in child order, so this fixes both
        // the first batch and its order.
        assertEquals(Arrays.asList("星河渡口", "剑起苍澜", "雾港旧案", "青梅煮酒", "长安雪"), names(recommend));
        // one of each: limited free, ranks, rewards, latest update, writers, categories
        List<String> shown = Screen.texts(home);
        for (String s : new String[]{"她的山海", "江湖夜雨", "林间读者", "更新至：第九章 回声", "代表作：《青梅煮酒》", "都市"}) {
            assertTrue(s, shown.contains(s));
        }

        home.findViewById(R.id.change_recommend).performClick();
        // The wait ends on a name from the next batch. The old first name being gone shows the
        // list was replaced, not appended to.
        Idle.until(() -> names(recommend).contains("灵植师"));
        assertFalse(names(recommend).contains("星河渡口"));

        ViewGroup categories = home.findViewById(R.id.rv_catalogue);
        // Child 1 is the second category. Its intent is popped by getNextStartedActivity, which
        // gives null if nothing was started.
        categories.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(StoryClassifyActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("c2", open.getStringExtra("CATEGORYID"));
    }

    @Test
    public void bindsTheSectionsWhenNoBookHasBeenUpdated() {
        // This runs before MainActivity is built, so the activity's first requests already see
        // stories of storytype 2 without updatetime.
        for (JSONObject story : Backend.server().store().where("stories", "storytype", 2)) {
            story.remove("updatetime");
        }
        View home = storeHome(Robolectric.buildActivity(MainActivity.class).setup().get());
        View recommend = home.findViewById(R.id.rv_recommend);
        Idle.until(() -> Screen.texts(recommend).size() > 0);
        // the sections bound after the empty latest updates: rewards, ranks and categories
        List<String> shown = Screen.texts(home);
        for (String s : new String[]{"林间读者", "江湖夜雨", "都市"}) {
            assertTrue(s, shown.contains(s));
        }
        // The latest-update line is absent while the sections bound after it still show.
        assertFalse(shown.contains("更新至：第九章 回声"));
    }

    /** The book names of a recommend list. */
    private static View storeHome(MainActivity main) {
        // Returns the view of the first BookStackFragment in the manager. With none it returns
        // null, and callers then fail on findViewById.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookStackFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.tv_bookname)).getText().toString());
        }
        return names;
    }
}
