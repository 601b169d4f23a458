/*
 * Drives a book's detail page. open starts it with a storyid and storytype and waits for the
 * title, so every test begins on a loaded page. The tests add the book to the shelf, open the
 * reader and a related short work, and buy a download. A final test checks the word count under a
 * German default locale.
 */
package com.ellania.book;

import static com.ellania.testing.Idle.nextIntent;
import static com.ellania.testing.Idle.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.manager.ChapterLoader;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** J10: a book's detail page. */
public class StoryInfoTest extends BookTest {

    static StoryInfoActivity open(String storyid, int storytype) {
        StoryInfoActivity a = start(StoryInfoActivity.class, new Intent().putExtra("storyid", storyid).putExtra("storytype", storytype));
        // The title is filled only after the details arrive, so a non-empty title marks the page
        // as loaded.
        Idle.until(() -> ((TextView) a.findViewById(R.id.longInfo_title)).length() > 0);
        return a;
    }

    static String text(StoryInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBookPutsItOnTheShelfAndOpensTheReader() {
        Backend.loginAs("13800000001");
        StoryInfoActivity a = open("ls101", 2);
        assertEquals("星河渡口", text(a, R.id.longInfo_title));
        assertEquals("青衫客", text(a, R.id.author_name));
        // ls101 has two tags.
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.longInfo_biaoqian)).getChildCount());

        click(a.findViewById(R.id.long_Add_bookRrack));
        // Adding to the shelf relabels the button and writes a bookshelf row for u1.
        assertEquals(a.getString(R.string.endAddRack), text(a, R.id.long_Add_bookRrack));
        assertTrue(rows("bookshelf", "storyid", "ls101").stream().anyMatch(b -> "u1".equals(b.getString("userid"))));

        click(a.findViewById(R.id.longInfo_fullTextRead));
        Intent reader = nextIntent(a);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
    }

    @Test
    public void otherWorksOpenAsTheirOwnKind() {
        StoryInfoActivity a = open("ls1", 2);
        RecyclerView shorts = (RecyclerView) a.findViewById(R.id.shortRelated_recyclerView);
        Idle.until(() -> shorts.getAdapter() != null);
        layout(a.getWindow().getDecorView());
        // Layout is needed before the first related item exists to be clicked.
        click(shorts.getChildAt(0));
        Intent info = nextIntent(a);
        // A related short work must open with storytype 1, and the default of 0 makes a missing
        // extra fail.
        assertEquals(1, info.getIntExtra("storytype", 0));
    }

    @Test
    public void downloadsABookSoldWholeForItsPrice() {
        Backend.loginAs("13800000001");
        StoryInfoActivity a = open("ls122", 2);
        click(a.findViewById(R.id.tv_download));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView cost = (TextView) pop.findViewById(R.id.redFlowers_cost);
        // ls122 is sold whole, so the popup prices it at 30 flowers instead of per chapter.
        Idle.until(() -> "需要花费：30朵小红花".equals(cost.getText().toString()));
        TextView download = (TextView) pop.findViewById(R.id.download_bt);
        click(download);
        Idle.until(() -> "下载完成".equals(download.getText().toString()));
        // 30 is taken from the starting 500.
        assertEquals(500 - 30, user("u1").getIntValue("balance"));
        XhhDataCacheUtils cache = XhhDataCacheUtils.get(a, ChapterLoader.CHAPTER_CACHED_ROOT + "/ls122");
        // Every chapter of ls122 must be in the cache under CHAPTER_CACHED_ROOT/ls122, and a
        // missing one is reported by its chapterid.
        for (JSONObject c : rows("chapters", "storyid", "ls122")) {
            assertNotNull(c.getString("chapterid"), cache.getAsObject(c.getString("chapterid")));
        }
    }

    @Test
    public void wordsInTenThousandsShowUnderALocaleWithADecimalComma() {
        Locale locale = Locale.getDefault();
        // Under Locale.GERMANY the default decimal separator is a comma, yet the page must still
        // show 120.0.
        Locale.setDefault(Locale.GERMANY);
        try {
            StoryInfoActivity a = open("ls101", 2);
            assertEquals("总字数：120.0万字", text(a, R.id.longInfo_wordnum));
        } finally {
            // The default locale is process-wide, so it is restored even when the assertion fails.
            Locale.setDefault(locale);
        }
    }
}
