/*
 * Runs the novel reader end to end under Robolectric, using the Backend rule for data. open()
 * starts ReaderActivity through the same Intent that ReaderActivity.toReader builds. It then waits
 * until ReaderView has laid out pages, because chapters load asynchronously. tap, pull and click
 * feed touch events or clicks into views and let the main looper run. Assertions read state from
 * three places: ReaderView getters, IReaderPersistence (reading record, bookmarks, font size,
 * first-run flag), and the Backend store's users, comments and storybuys tables. Phone 13800000001
 * is reader u1 with 500 flowers, and 13800000002 is u2 with 2000.
 */
package com.ellania.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ellania.R;
import com.ellania.reader.activity.ParagraphCommentActivity;
import com.ellania.reader.activity.ReadLastUiActivity;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.component.ptm.PtmLayout;
import com.ellania.reader.component.reader.dao.BookRecordBean;
import com.ellania.reader.component.reader.data.CommentData;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;
import com.ellania.reader.component.reader.view.ReaderView;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

/** J13-J21: the novel reader against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    @Rule
    public Backend backend = new Backend();

    /**
     * A plain host Activity captures the Intent that toReader starts, so the reader receives
     * exactly the extras the app passes. The method is package-visible so other tests can reuse
     * it.
     */
    static ReaderActivity open(String storyid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderActivity.toReader(host, storyid);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // A page count of zero means the chapter has not arrived and been paginated yet. Asserting
        // before that would read an empty page.
        Idle.until(() -> view(reader).getPageCount() > 0);
        return reader;
    }

    static ReaderView view(Activity reader) {
        return (ReaderView) reader.findViewById(R.id.readerView);
    }

    /**
     * Down and up at the same point 20 ms apart make a tap rather than a drag. In the tests, a tap
     * at 90% of the width turns forward, 10% turns back, and the centre opens the menu.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks and lets the main looper run, so ButterKnife's debounced clicks are enabled again. */
    static void click(View v) {
        v.performClick();
        Idle.until(() -> true);
    }

    /** J13 (and J21's first-run guide): pages turn by a tap, progress is saved and restored. */
    @Test
    public void readsTurnsPagesAndRestoresProgress() {
        ReaderActivity reader = open("ls101");
        ReaderView view = view(reader);
        // This is the first-run guide dialog. Once it has shown, isFirstIn() is already false.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(IReaderPersistence.isFirstIn());
        assertEquals("第一章 最后一班渡船", view.getCurrentChapter().getName());
        assertTrue(view.getCurrentPage().getContent().startsWith("\u3000\u3000港口的灯一盏接一盏熄灭"));
        // A tap on the right edge moves to page index 1. The reading record is then saved with the
        // chapter id and the same progress value the page reports.
        tap(view, view.getWidth() * 0.9f, view.getHeight() / 2f);
        assertEquals(1, view.getCurrentPage().getPageIndex());
        BookRecordBean record = IReaderPersistence.queryBookRecord("ls101");
        assertEquals("ls101c1", record.getChapterId());
        assertEquals(view.getCurrentPage().getProgress(), record.getProgress(), 0.001f);

        // The centre tap shows the bottom menu, which holds reader_next. The chapter seek bar then
        // shows 1, the zero-based index of the second chapter.
        tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.reader_bottom).getVisibility());
        click(reader.findViewById(R.id.reader_next));
        Idle.until(() -> "ls101c2".equals(view.getCurrentChapter().getChapterid()));
        assertEquals(1, ((android.widget.SeekBar) reader.findViewById(R.id.reader_seekBar_chapter)).getProgress());
        view.nextPage();
        float progress = view.getCurrentPage().getProgress();

        // Opening the book again from scratch must restore both the chapter and the exact page
        // progress captured after the extra nextPage().
        ReaderView again = view(open("ls101"));
        assertEquals("ls101c2", again.getCurrentChapter().getChapterid());
        assertEquals(progress, again.getCurrentPage().getProgress(), 0.001f);
    }

    /** J14, J15: a paid chapter from the drawer's catalogue is bought in XhhDialog and opens. */
    @Test
    public void buysPaidChapterFromCatalogue() {
        Backend.loginAs("13800000001");
        ReaderActivity reader = open("ls101");
        RecyclerView list = catalogue(reader);
        // Robolectric does not lay the RecyclerView out by itself. Measuring and laying it out
        // makes findViewHolderForAdapterPosition return a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        // Adapter position 3 is the fourth chapter, ls101c4, which is paid and therefore opens the
        // buy dialog instead of the chapter.
        click(list.findViewHolderForAdapterPosition(3).itemView);
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buy_confirm) != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        TextView confirm = (TextView) buy.findViewById(R.id.buy_confirm);
        // the layout already says 购买: wait for the balance answer, which sets the click listener
        Idle.until(() -> "购买".equals(confirm.getText().toString()) && confirm.hasOnClickListeners());
        click(confirm);
        Idle.until(() -> "ls101c4".equals(view(reader).getCurrentChapter().getChapterid()));
        // Buying the one chapter takes u1 from 500 to 490 flowers, and the dialog closes once the
        // chapter opens.
        assertEquals(490, Backend.server().store().find("users", "userid", "u1").getIntValue("balance"));
        assertFalse(buy.isShowing());
    }

    /** J14, J15: chapters bought from the catalogue's download reload it, still in the order its label names. */
    @Test
    public void catalogueKeepsItsInvertedOrderAfterBuyingChapters() {
        Backend.loginAs("13800000001");
        ReaderActivity reader = open("ls101");
        RecyclerView list = catalogue(reader);
        TextView sort = (TextView) reader.findViewById(R.id.tv_chapterSort);
        // A single click turns the catalogue last chapter first, so the top row becomes 第一百二十章 归航.
        click(sort);
        assertEquals("正序", sort.getText().toString());
        assertEquals("第一百二十章 归航", firstChapter(list));

        click(((View) list.getParent()).findViewById(R.id.tv_download));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Idle.until(() -> pop.findViewById(R.id.option_0).getVisibility() == View.VISIBLE);
        // option_0 is chosen, and the download spends 100 of u1's 500 flowers.
        click(pop.findViewById(R.id.option_0));
        click(pop.findViewById(R.id.download_bt));
        Idle.until(() -> "下载完成".equals(((TextView) pop.findViewById(R.id.download_bt)).getText().toString()));
        assertEquals(400, Backend.server().store().find("users", "userid", "u1").getIntValue("balance"));
        // the reloaded catalogue shows the bought chapters, last chapter first as the label says
        Idle.until(() -> true);
        assertEquals("正序", sort.getText().toString());
        assertEquals("第一百二十章 归航", firstChapter(list));
        // Row 1 now shows the bought state, and the order (and its label) is the same as before
        // the reload.
        assertEquals("已购", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_chapterState)).getText().toString());
    }

    /** Opens the drawer's catalogue and waits for its 14 chapters. */
    private static RecyclerView catalogue(ReaderActivity reader) {
        click(reader.findViewById(R.id.tv_catalog));
        RecyclerView list = (RecyclerView) reader.findViewById(R.id.recyclerView);
        // Clicking the catalogue entry only starts loading. The count of 14 shows the chapter list
        // has arrived.
        Idle.until(() -> list.getAdapter().getItemCount() == 14);
        return list;
    }

    /**
     * Lays the list out before every read, because a reload can leave it without view holders.
     */
    private static String firstChapter(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chapterName)).getText().toString();
    }

    /** J17: pulling the page down adds its bookmark, pulling again deletes it. */
    @Test
    public void pullAddsAndDeletesBookmark() {
        ReaderActivity reader = open("ls101");
        // Moves to the second page before pulling, so the mark belongs to a page other than the
        // first.
        view(reader).nextPage();
        PtmLayout ptm = (PtmLayout) reader.findViewById(R.id.ptmLayout);
        pull(ptm);
        assertEquals(1, IReaderPersistence.queryBookMarkList("ls101").size());
        // After one pull, the page's mark progress equals its own progress. After the second pull,
        // a negative mark progress means the page has no bookmark.
        assertEquals(view(reader).getCurrentPage().getProgress(), view(reader).getCurrentPage().getMarkProgress(), 0f);
        pull(ptm);
        assertEquals(0, IReaderPersistence.queryBookMarkList("ls101").size());
        assertTrue(view(reader).getCurrentPage().getMarkProgress() < 0);
    }

    /**
     * A downward drag of 400 px: down at y=50, thirteen moves from y=80 to y=440 in steps of 30,
     * then up at y=450. Event times rise with y, so the gesture reads as a steady pull.
     */
    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 50, 0));
        for (int y = 80; y <= 450; y += 30) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 160, 450, 0));
    }

    /** J18: a paragraph's badge opens its comments; writing one posts it under the paragraph. */
    @Test
    public void paragraphCommentsListAndPost() {
        Backend.loginAs("13800000001");
        ReaderActivity reader = open("ls101");
        ReaderView view = view(reader);
        // Paragraph info arrives asynchronously. The store holds two comments for paragraph 5 of
        // chapter 1.
        Idle.until(() -> view.getParagraphInfo(5) != null);
        assertEquals(2, view.getParagraphInfo(5).getCommentCount());
        CommentData badge = null;
        // Turns pages until one of them draws the comment badge for paragraph 5. Its area gives
        // the point to tap.
        while (badge == null) {
            for (CommentData data : view.getCurrentPage().getCommentDataList()) {
                if (data.getParagraphIndex() == 5) {
                    badge = data;
                }
            }
            if (badge == null) {
                view.nextPage();
            }
        }
        tap(view, badge.getArea().centerX(), badge.getArea().centerY());
        Idle.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView list = (RecyclerView) pop.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        click(pop.findViewById(R.id.tv_post));
        Intent intent = shadowOf(reader).getNextStartedActivity();
        // The paragraph id is the chapter id, a dash, and the paragraph index.
        assertEquals("ls101c1-5", intent.getStringExtra("paragraphId"));
        ParagraphCommentActivity write = Robolectric.buildActivity(ParagraphCommentActivity.class, intent).setup().get();
        ((TextView) write.findViewById(R.id.edt)).setText("想知道信是谁寄的");
        click(write.findViewById(R.id.btn_post));
        // The writing screen finishes itself once the post succeeds, so the new comment is the
        // third one stored, at index 2.
        Idle.until(write::isFinishing);
        List<JSONObject> comments = Backend.server().store().where("comments", "paragraphid", "ls101c1-5");
        assertEquals(3, comments.size());
        assertEquals("想知道信是谁寄的", comments.get(2).getString("content"));
    }

    /** J19: read aloud speaks the page sentence by sentence with Android's TextToSpeech. */
    @Test
    public void readsAloud() {
        ReaderActivity reader = open("ls101");
        click(reader.findViewById(R.id.iv_tts));
        // the speech engine reports itself ready
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("港口的灯一盏接一盏熄灭，只剩下七号泊位还亮着。", tts.getLastSpokenText());
        assertTrue(view(reader).isSpeaking());
        // it reads on to the paid fourth chapter and stops there; a tap then turns the page
        ReaderView view = view(reader);
        // Speaking runs on by itself and stops in chapter 3, before the paid fourth chapter. The
        // second utterance is the page's next sentence.
        Idle.until(() -> !view.isSpeaking());
        assertTrue(tts.getSpokenTextList().get(1).startsWith("林舟把外套领子竖起来"));
        assertEquals("ls101c3", view.getCurrentChapter().getChapterid());
        int page = view.getCurrentPage().getPageIndex();
        // A tap near the left edge turns back exactly one page, even after read-aloud has run.
        tap(view, view.getWidth() * 0.1f, view.getHeight() / 2f);
        assertEquals(page - 1, view.getCurrentPage().getPageIndex());
    }

    /** J20: turning past the last page of the last chapter opens the end-of-book screen. */
    @Test
    public void lastPageOpensEndOfBook() {
        ReaderActivity reader = open("ls121");
        ReaderView view = view(reader);
        // toChapter takes a zero-based index, so 2 opens ls121c3, the book's last chapter.
        view.toChapter(2);
        Idle.until(() -> "ls121c3".equals(view.getCurrentChapter().getChapterid()));
        // From page 0, pageCount - 1 turns reach the last page, and the one extra turn goes past
        // it to start the end-of-book screen.
        for (int i = 0; i < view.getPageCount(); i++) {
            view.nextPage();
        }
        Intent end = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadLastUiActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("ls121", end.getStringExtra("PARAM_STORY_ID"));
    }

    /** J16: the settings dialog's font size is saved and lays the chapter out again. */
    @Test
    public void settingsChangeFontSize() {
        ReaderActivity reader = open("ls101");
        int pages = view(reader).getPageCount();
        click(reader.findViewById(R.id.tv_setting));
        Dialog setting = ShadowDialog.getLatestDialog();
        // Ten clicks of the larger-font button bring the saved size to 28. The larger text needs
        // more pages than before.
        for (int i = 0; i < 10; i++) {
            click(setting.findViewById(R.id.reader_font_big));
        }
        assertEquals(28, IReaderPersistence.getFontSize());
        assertTrue(view(reader).getPageCount() > pages);
    }

    /** J15: batch download; "next 10" picked first no longer cuts "all unpaid" to ten. */
    @Test
    public void downloadsAllUnpaidAfterNextTen() {
        // Reader u2 starts with 2000 flowers.
        Backend.loginAs("13800000002");
        ReaderActivity reader = open("ls101");
        click(reader.findViewById(R.id.tv_download));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Idle.until(() -> pop.findViewById(R.id.option_1).getVisibility() == View.VISIBLE);
        assertEquals("全部未付费章节", ((TextView) pop.findViewById(R.id.download_chapters_1)).getText().toString());
        click(pop.findViewById(R.id.option_0));
        // option_1 is picked after option_0, and only the last choice counts. That gives 11
        // chapters, 11 storybuys rows and 2000 - 110 flowers, consistent with 10 flowers a
        // chapter.
        click(pop.findViewById(R.id.option_1));
        click(pop.findViewById(R.id.download_bt));
        Idle.until(() -> "下载完成".equals(((TextView) pop.findViewById(R.id.download_bt)).getText().toString()));
        assertEquals(11, Backend.server().store().where("storybuys", "userid", "u2").size());
        assertEquals(2000 - 110, Backend.server().store().find("users", "userid", "u2").getIntValue("balance"));
    }
}
