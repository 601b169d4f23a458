/*
 * Drives the bookshelf tab of MainActivity against the shared test backend and checks each outcome
 * both on screen and in the backend's bookshelf table. open() logs in, starts the host and stores
 * the fragment's view and cell grid in fields that count(), shown() and cell() then read, so every
 * test calls it first. Shelf rows are looked up by bookshelfid, and a group is itself a row whose
 * id is the groupid its members share.
 */
package com.ellania.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.bookshelf.activity.SjListGroupDetailActivity;
import com.ellania.common.utils.CommonReqUtils;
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
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;

/** J22: the bookshelf tab of the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfFragmentTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * Set by open() and shared by the helpers: host is the activity, shelf the fragment's root
     * view and grid the shelf's cell RecyclerView.
     */
    private MainActivity host;
    private View shelf;
    private RecyclerView grid;

    @Test
    public void shelfGroupsRenamesAndDeletes() {
        open("13800000001", 4); // 长夜行舟, 雨夜, group 收藏夹, the add cell
        // a book added from the store shows through the refresh event
        CommonReqUtils.ReqAddBookRack(host, "ls3", 2, null);
        Idle.until(() -> count() == 5);

        // drag 雨夜 onto 长夜行舟: a new group of both
        cell("bs2").performLongClick();
        View target = cell("bs1");
        // The target gets DRAG_STARTED before DROP, the order a real drag delivers them in.
        target.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED));
        target.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP));
        // An empty groupid marks a loose book; after the drop bs1 carries the new group's id, and
        // five cells lose two books and gain one group, leaving four.
        Idle.until(() -> !"".equals(row("bs1").getString("groupid")) && shown(4));
        assertEquals(row("bs1").getString("groupid"), row("bs2").getString("groupid"));

        // rename it from its dialog
        cell(row("bs1").getString("groupid")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("睡前读");
        // Only the text is set before dismissing, so the wait below relies on the dismiss sending
        // the new name.
        dialog.dismiss();
        Idle.until(() -> "睡前读".equals(row(row("bs1").getString("groupid")).getString("name")));

        // moving the only book out of 收藏夹 deletes the group
        cell("bs3").performClick();
        RecyclerView inGroup = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_grid);
        // The dialog's views are measured and laid out by hand so the grid has child views to
        // press.
        layout(inGroup.getRootView());
        inGroup.getChildAt(0).performLongClick();
        // bs4 was the only book in bs3, so the group row goes, bs4 turns loose and the count stays
        // four: new group, added book, bs4 and the add cell.
        Idle.until(() -> row("bs3") == null && "".equals(row("bs4").getString("groupid")) && shown(4) && cell("bs4") != null);

        // long press a book: edit mode with it selected; delete from the bottom menu
        cell("bs4").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bookshelf_delete).performClick();
        // Deleting one of four cells leaves three, and shown() also requires the edit bar to be
        // hidden again.
        Idle.until(() -> row("bs4") == null && shown(3));
    }

    @Test
    public void listModeGroupShowsItsBooks() {
        open("13800000001", 4);
        shelf.findViewById(R.id.iv_more).performClick();
        // performIdentifierAction runs the popup item with id 3 as if tapped; the lines below read
        // the list-style RecyclerView.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(3, 0);
        RecyclerView list = (RecyclerView) shelf.findViewById(R.id.recyclerView);
        layout(host.getWindow().getDecorView());
        // Position 2 is the 收藏夹 group, after the two books; its tap starts the detail activity,
        // built next from the recorded intent.
        list.getChildAt(2).performClick();
        SjListGroupDetailActivity detail = Robolectric.buildActivity(SjListGroupDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ListView) detail.findViewById(R.id.sj_list_group_detail_gridview)).getAdapter().getCount());
    }

    @Test
    public void emptyShelfLeadsToTheStore() {
        open("13800000003", 1);
        // For a user with an empty shelf, tapping the status view switches the host to the store
        // tab, page 1 of its pager, and adds no shelf row for u3.
        shelf.findViewById(R.id.status_view).performClick();
        assertTrue(((RadioButton) host.findViewById(R.id.main_book_library)).isChecked());
        assertEquals(1, ((SViewPager) host.findViewById(R.id.viewpager)).getCurrentItem());
        assertNull(Backend.server().store().find("bookshelf", "userid", "u3"));
    }

    private void open(String phone, int cells) {
        Backend.loginAs(phone);
        host = Idle.start(MainActivity.class, null);
        host.findViewById(R.id.main_book_rack).performClick();
        // Tapping the shelf tab is what adds the fragment; if several BookShelfFragment instances
        // were present, the last one's view would be kept.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookShelfFragment) {
                shelf = f.getView();
            }
        }
        grid = (RecyclerView) shelf.findViewById(R.id.classify_view);
        Idle.until(() -> count() == cells);
    }

    private int count() {
        // Laying out on each call binds the grid's visible children, which cell() searches;
        // getItemCount alone would not create them.
        layout(host.getWindow().getDecorView());
        return grid.getAdapter().getItemCount();
    }

    /** The shelf as reloaded: out of edit mode with this many cells. */
    private boolean shown(int cells) {
        return shelf.findViewById(R.id.operate_content).getVisibility() == View.GONE && count() == cells;
    }

    /** The grid cell of a shelf entry, found by its name, or null. */
    private View cell(String bookshelfid) {
        JSONObject row = row(bookshelfid);
        // A book's shelf row holds only a storyid, so its display name comes from the stories
        // table; a group shows its own name.
        String name = row.getBooleanValue("group") ? row.getString("name")
                : Backend.server().store().find("stories", "storyid", row.getString("storyid")).getString("name");
        // Only attached children are searched, so an entry outside the 1080 by 1920 layout is not
        // found; with equal names the first child wins.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            View text = child.findViewById(row.getBooleanValue("group") ? R.id.tv_groupName : R.id.tv_bookName);
            if (text != null && name.equals(((android.widget.TextView) text).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static JSONObject row(String bookshelfid) {
        // Returns null when no row matches, which the tests use to detect deletions.
        return Backend.server().store().find("bookshelf", "bookshelfid", bookshelfid);
    }

    /** A drag event as the framework delivers it (DragEvent.obtain is hidden). */
    private static DragEvent dragEvent(int action) {
        Method obtain = null;
        for (Method m : DragEvent.class.getDeclaredMethods()) {
            // Keeps the obtain overload with the most parameters.
            if (m.getName().equals("obtain") && (obtain == null || m.getParameterCount() > obtain.getParameterCount())) {
                obtain = m;
            }
        }
        Class<?>[] types = obtain.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // The action goes into the first parameter when it is an int; other ints get 0, floats
            // 0f, booleans false and objects null, so the event carries no clip data or local
            // state.
            args[i] = types[i] == int.class ? (Object) (i == 0 ? action : 0) : types[i] == float.class ? (Object) 0f
                    : types[i] == boolean.class ? (Object) false : null;
        }
        try {
            obtain.setAccessible(true);
            return (DragEvent) obtain.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked so the test fails with the cause attached.
            throw new IllegalStateException(e);
        }
    }
}
