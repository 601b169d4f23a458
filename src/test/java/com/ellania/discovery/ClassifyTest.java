/*
 * Walks from the label picker to the classify lists. A label tap must start StoryClassifyActivity
 * with its labelid, and that activity's first page must list the matching long stories and narrow
 * them when a drop-down filter is applied.
 */
package com.ellania.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.longstory.activity.ClassifyLabelsActivity;
import com.ellania.longstory.activity.StoryClassifyActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: categories and their labels; a label opens the classify lists, filtered by the drop-down menu. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void labelOpensListAndFilterNarrowsIt() {
        ClassifyLabelsActivity labels = Robolectric.buildActivity(ClassifyLabelsActivity.class).setup().get();
        RecyclerView right = (RecyclerView) labels.findViewById(R.id.right_recyclerView);
        // Position 2 has a view holder only once the right list is laid out, so this waits for
        // both the adapter and the binding.
        Idle.until(() -> right.getAdapter() != null && right.findViewHolderForAdapterPosition(2) != null);
        // c1 玄幻: 玄幻, 热血, 修仙, ...
        assertEquals(5, right.getAdapter().getItemCount());
        right.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(labels).getNextStartedActivity();
        assertEquals(StoryClassifyActivity.class.getName(), intent.getComponent().getClassName());
        // The third label of the default category carries id lb3.
        assertEquals("lb3", intent.getStringExtra("labelid"));

        StoryClassifyActivity activity = Robolectric.buildActivity(StoryClassifyActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.classify_ViewPager);
        Idle.until(() -> pager.getAdapter() != null);
        // instantiateItem hands back the page-0 fragment without swiping to it; its view is waited
        // for next.
        Fragment longList = (Fragment) pager.getAdapter().instantiateItem(pager, 0);
        Idle.until(() -> longList.getView() != null && longList.getView().findViewById(R.id.classify_lv) != null);
        ListView list = (ListView) longList.getView().findViewById(R.id.classify_lv);
        Idle.until(() -> list.getAdapter() != null);
        // long stories of c1 labelled 修仙, most read first
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("灵植师", name(list, 0));

        // 筛选: 状态 -> 已完结, then OK
        ViewGroup menu = (ViewGroup) longList.getView().findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(2).performClick();
        ViewGroup facets = (ViewGroup) menu.findViewById(R.id.classify_rl_item);
        ((ViewGroup) facets.getChildAt(0).findViewById(R.id.container)).getChildAt(2).performClick();
        menu.findViewById(R.id.filter_ok).performClick();
        // Two matching stories drop to one once only finished works are kept.
        Idle.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("剑冢", name(list, 0));
        // The filter tab takes the chosen option as its title.
        assertEquals("已完结", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(2)).getText().toString());
    }

    private static String name(ListView list, int position) {
        // Builds a fresh row view from the adapter to read its name.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.bookname)).getText().toString();
    }
}
