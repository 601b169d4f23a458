/*
 * Checks the reading history screen against the backend's readhistory table: rows appear latest
 * first, a long press offers a delete, and the title bar's right text clears one user's history
 * while leaving others'. The second test inserts a newer row and fires two deletes back to back,
 * checking that each removes the row it was opened on.
 */
package com.ellania.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.bookshelf.activity.HistoryActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the reading history, latest first; delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void listsDeletesAndClears() {
        Backend.loginAs("13800000001");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.ha_listView);
        // u1 starts with two rows; the newest, rh2, is on top.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("雨夜", name(list, 0));

        // The listener is called directly with a null view and id 0, so only the position picks
        // the row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Idle.until(() -> list.getAdapter().getCount() == 1);
        assertNull(Backend.server().store().find("readhistory", "readhistoryid", "rh2"));
        assertEquals("长夜行舟", name(list, 0));

        activity.findViewById(R.id.navigation_right_text).performClick();
        // Waits on the store rather than the screen, then checks that the list emptied too.
        Idle.until(() -> Backend.server().store().where("readhistory", "userid", "u1").isEmpty());
        assertEquals(0, list.getAdapter().getCount());
        // another user's history stays
        assertEquals(1, Backend.server().store().where("readhistory", "userid", "u2").size());
    }

    @Test
    public void aSecondDeleteSentBeforeTheFirstIsAnsweredRemovesItsOwnBook() {
        Backend.loginAs("13800000001");
        JSONObject latest = new JSONObject();
        latest.put("readhistoryid", "rh9");
        latest.put("userid", "u1");
        latest.put("storyid", "ls2");
        latest.put("storytype", 2);
        // This readtime puts rh9 ahead of the seeded rows, as the asserts below expect.
        latest.put("readtime", "2024-03-12 09:00:00");
        Backend.server().store().insert("readhistory", latest);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.ha_listView);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("山海旧事", name(list, 0));
        assertEquals("雨夜", name(list, 1));

        // delete the first row, then the second while the first answer is still on its way
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // An already-true condition, so this call only lets queued work from the long press run
        // before the dialog is read.
        Idle.until(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // only the delete button's debounce, posted by the click, runs before the second tap
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Position 1 is still rh2 on screen; a delete acting on a list already short of rh9 would
        // hit rh1 instead, which the asserts rule out.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Idle.until(() -> list.getAdapter().getCount() == 1);
        assertNull(Backend.server().store().find("readhistory", "readhistoryid", "rh9"));
        assertNull(Backend.server().store().find("readhistory", "readhistoryid", "rh2"));
        assertNotNull(Backend.server().store().find("readhistory", "readhistoryid", "rh1"));
        assertEquals("长夜行舟", name(list, 0));
    }

    private static String name(ListView list, int position) {
        // Builds a fresh row view with no convertView and reads its book name.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.sj_bookName)).getText().toString();
    }
}
