/*
 * Lays out a chapter's text into pages of positioned letters and draws the page shown. It also
 * draws page-turn animations, a footer, bookmark flags, comment badges, a long-press paragraph
 * selection and a sentence-by-sentence read-aloud highlight. Chapters are fetched through
 * BookManager on callbacks that post back to the view. Then showChapter stores the chapter,
 * layoutPages splits it into paragraphs and pages, and showPage picks one, saves it as the reading
 * record and reports progress. Taps and flings turn pages through prePage and nextPage, which do
 * nothing while a chapter fetched for a turn is pending. Progress is a book-wide percent built
 * from chapter index and text offset; reading records, bookmarks and relayouts use it to find
 * their page again.
 */
package com.ellania.reader.component.reader.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ellania.common.utils.ScreenUtils;
import com.ellania.model.BodyResponse;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListCondition;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.bean.ParagraphInfo;
import com.ellania.reader.component.reader.config.IReaderConfig;
import com.ellania.reader.component.reader.config.IReaderDirection;
import com.ellania.reader.component.reader.config.IReaderSpace;
import com.ellania.reader.component.reader.dao.BookMarkBean;
import com.ellania.reader.component.reader.dao.BookRecordBean;
import com.ellania.reader.component.reader.data.CommentData;
import com.ellania.reader.component.reader.data.LetterData;
import com.ellania.reader.component.reader.data.PageData;
import com.ellania.reader.component.reader.element.CommentElement;
import com.ellania.reader.component.reader.element.LineElement;
import com.ellania.reader.component.reader.element.TtsElement;
import com.ellania.reader.component.reader.element.TxtSelectElement;
import com.ellania.reader.component.reader.listener.IReaderChapterChangeListener;
import com.ellania.reader.component.reader.listener.IReaderCommentMenuShowListener;
import com.ellania.reader.component.reader.listener.IReaderParagraphCommentListener;
import com.ellania.reader.component.reader.listener.IReaderTouchListener;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;
import com.ellania.reader.component.reader.utils.ReaderLogger;
import com.ellania.reader.common.network.DataCallback;
import com.ellania.reader.manager.BookManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Draws a book one page at a time. A chapter's name and text are laid out into pages of letters
 * (LineElement), with paragraph comment badges (CommentElement), the read-aloud highlight
 * (TtsElement) and a long-press selection (TxtSelectElement). Chapters come through BookManager
 * and its cache; the page shown is saved as the book's reading record.
 */
public class ReaderView extends View {

    private static final String TAG = "ReaderView";
    /**
     * Two full-width spaces put in front of each paragraph when it is laid out. They are not part
     * of the chapter text, so letter offsets are shifted back by this length.
     */
    private static final String PARAGRAPH_INDENT = "\u3000\u3000";

    /**
     * Holds the open book's catalogue, which getChapterIndex, preChapter, nextChapter and
     * progressAt read.
     */
    private final BookManager mBookManager;
    private String mStoryId;
    private ChapterBean mChapter;
    private List<ParagraphInfo> mParagraphInfos;
    /**
     * Start and end of each paragraph in the chapter text.
     */
    private final List<int[]> mParagraphs = new ArrayList<>();
    private final List<PageData> mPages = new ArrayList<>();
    /**
     * Index into mPages of the page shown; showPage keeps it within the laid-out pages.
     */
    private int mPageIndex;
    /**
     * Where to open the chapter being loaded: a book progress, or -1 for its first page, or
     * Float.MAX_VALUE for its last page.
     */
    private float mPendingProgress = -1;
    /**
     * PRE or NEXT while a chapter fetched with that direction is in flight, which makes prePage
     * and nextPage do nothing. It is reset to NONE when the fetch ends either way. Fetches with
     * direction NONE never block turns.
     */
    private int mLoadingDirection = IReaderDirection.NONE;

    private int mFontSize;
    private int mLetterSpacing;
    private int mLineSpacing;
    private int mParagraphSpacing;
    private int mPageMode;
    private int mBackgroundColor;

    private final Paint mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mChapterNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAuthorSayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LineElement mLineElement;
    private final CommentElement mCommentElement;
    private final TtsElement mTtsElement = new TtsElement();
    private final TxtSelectElement mSelectElement = new TxtSelectElement();
    /**
     * Side padding of 16 dp for text, header and footer; mMarkSize is the 12 dp bookmark flag
     * size.
     */
    private final int mPadding;
    private final float mMarkSize;

    private IReaderChapterChangeListener mChapterChangeListener;
    private IReaderTouchListener mTouchListener;
    private IReaderCommentMenuShowListener mCommentMenuShowListener;
    private IReaderParagraphCommentListener mParagraphCommentListener;
    private final GestureDetector mGestureDetector;

    /**
     * The page being left during a turn animation, with the turn's direction and its 0 to 1
     * fraction. It is null when no animation runs, and also once the animation reaches 1.
     */
    private PageData mTurnFromPage;
    private int mTurnDirection;
    private float mTurnFraction;
    private ValueAnimator mTurnAnimator;

    /**
     * mTtsPosition is the chapter-text offset where the current sentence starts, and mTtsEnd the
     * offset just past it. Rate and pitch are kept here so they can be set before the engine
     * exists, and they are applied again before each sentence.
     */
    private TextToSpeech mTts;
    private boolean mSpeaking;
    private int mTtsPosition;
    private int mTtsEnd;
    private float mTtsRate = 1f;
    private float mTtsPitch = 1f;

    public ReaderView(Context context) {
        this(context, null);
    }

    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBookManager = new BookManager(context);
        mPadding = (int) ScreenUtils.dpToPx(16);
        mMarkSize = ScreenUtils.dpToPx(12);
        mHeaderPaint.setTextSize(ScreenUtils.spToPx(IReaderConfig.DEFAULT_HEADER_TEXTSIZE));
        mLineElement = new LineElement(mContentPaint, mChapterNamePaint, mAuthorSayPaint);
        // A plain 20 by 14 dp bitmap in one colour, used as the comment badge image.
        Bitmap badge = Bitmap.createBitmap((int) ScreenUtils.dpToPx(20), (int) ScreenUtils.dpToPx(14), Bitmap.Config.ARGB_8888);
        badge.eraseColor(Color.parseColor("#FF7C5C"));
        mCommentElement = new CommentElement(badge);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mostly horizontal fling turns the page: a leftward swipe (dx < 0) goes
                // forward and a rightward one goes back. Vertical flings are consumed with no
                // effect.
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    if (dx < 0) {
                        nextPage();
                    } else {
                        prePage();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                selectParagraph(e.getX(), e.getY());
            }
        });
        // setTypeface and setSpacing below each ask for a relayout. That does nothing yet because
        // no chapter is set, so pages are first laid out by showChapter or onSizeChanged.
        mFontSize = IReaderPersistence.isFontsizeDefault() ? IReaderConfig.FontSize.DEFAULT : IReaderPersistence.getFontSize();
        mPageMode = IReaderPersistence.getPageMode();
        boolean night = IReaderPersistence.isNightMode();
        setReaderBackground(night ? IReaderPersistence.getBackgroundNight() : IReaderPersistence.getBackgroundDay(), night);
        setTypeface(IReaderPersistence.getTypeface());
        setSpacing(IReaderPersistence.getSpacing());
        applyFontSize();
    }

    public void setChapterChangeListener(IReaderChapterChangeListener listener) {
        mChapterChangeListener = listener;
    }

    public void setTouchListener(IReaderTouchListener listener) {
        mTouchListener = listener;
    }

    public void setCommentMenuShowListener(IReaderCommentMenuShowListener listener) {
        mCommentMenuShowListener = listener;
    }

    public void setParagraphCommentListener(IReaderParagraphCommentListener listener) {
        mParagraphCommentListener = listener;
    }

    // ---------------------------------------------------------------- chapters

    /**
     * Opens the book at the chapter given, or where it was last read, or at its first chapter.
     */
    public void openBook(String storyId, ChapterBean chapter) {
        mStoryId = storyId;
        mBookManager.refresh(storyId);
        if (chapter != null) {
            loadChapter(chapter, -1, IReaderDirection.NONE);
            return;
        }
        BookRecordBean record = IReaderPersistence.queryBookRecord(storyId);
        if (record != null) {
            // Only the id is set here; the full chapter with its text comes from the fetch in
            // loadChapter.
            ChapterBean last = new ChapterBean();
            last.setChapterid(record.getChapterId());
            loadChapter(last, record.getProgress(), IReaderDirection.NONE);
            return;
        }
        ChapterListCondition condition = new ChapterListCondition();
        condition.setStoryid(storyId);
        condition.setReturnCondition(true);
        // A page size large enough to ask for the whole catalogue in one call.
        condition.setPageSize(100000);
        mBookManager.chapterList(condition, new DataCallback<ChapterListResult>() {
            @Override
            public boolean isCache(ChapterListResult data) {
                return true;
            }

            @Override
            public void onSuccess(final ChapterListResult data) {
                // The result is applied through post, so the catalogue and the view change on the
                // view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // The fetched list becomes the catalogue used for chapter indexes. A null
                        // or empty list is reported as a next-chapter error with no chapter, the
                        // same as a failed fetch.
                        mBookManager.chapters = data;
                        if (data != null && !data.isEmpty()) {
                            loadChapter(data.get(0), -1, IReaderDirection.NONE);
                        } else if (mChapterChangeListener != null) {
                            mChapterChangeListener.onNextChapterError(null);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mChapterChangeListener != null) {
                            mChapterChangeListener.onNextChapterError(null);
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * Opens a chapter at its first page.
     */
    public void loadChapter(ChapterBean chapter) {
        loadChapter(chapter, -1, IReaderDirection.NONE);
    }

    /**
     * Opens a bookmark: its chapter at the page holding its progress.
     */
    public void loadBookMark(BookMarkBean bookMark) {
        ChapterBean chapter = new ChapterBean();
        chapter.setChapterid(bookMark.getChapterId());
        loadChapter(chapter, bookMark.getProgress(), IReaderDirection.NONE);
    }

    /**
     * Fetches a chapter (from the cache when it is there). A chapter that is not bought, or that
     * cannot be fetched, is reported as a pre/next chapter error with its data.
     */
    private void loadChapter(final ChapterBean chapter, final float progress, final int direction) {
        // Set before the fetch so page turns stay blocked until showChapter or onChapterError
        // resets it.
        mLoadingDirection = direction;
        mBookManager.chapter(chapter.getChapterid(), new DataCallback<BodyResponse<ChapterBean>>() {
            @Override
            public boolean isCache(BodyResponse<ChapterBean> data) {
                return false;
            }

            @Override
            public void onSuccess(final BodyResponse<ChapterBean> response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        ChapterBean data = response == null ? null : response.getData();
                        // A missing body is reported with the chapter that was asked for. A
                        // chapter whose isfree is 0 is reported with the fetched data, so the
                        // listener gets its details.
                        if (data == null || data.getIsfree() == 0) {
                            onChapterError(data == null ? chapter : data, direction);
                        } else {
                            showChapter(data, progress, direction);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        onChapterError(chapter, direction);
                    }
                });
            }
        }, false);
    }

    private void onChapterError(ChapterBean chapter, int direction) {
        // Cleared first so turns work again even when there is no listener. Only PRE goes to
        // onPreChapterError; NONE and NEXT both go to onNextChapterError.
        mLoadingDirection = IReaderDirection.NONE;
        if (mChapterChangeListener == null) {
            return;
        }
        if (direction == IReaderDirection.PRE) {
            mChapterChangeListener.onPreChapterError(chapter);
        } else {
            mChapterChangeListener.onNextChapterError(chapter);
        }
    }

    private void showChapter(ChapterBean chapter, float progress, int direction) {
        mLoadingDirection = IReaderDirection.NONE;
        mChapter = chapter;
        // Comment counts belong to the previous chapter, so they are dropped until
        // setParagraphInfos supplies this chapter's counts.
        mParagraphInfos = null;
        mPendingProgress = progress;
        layoutPages();
        if (mChapterChangeListener != null) {
            mChapterChangeListener.onChapterChange(chapter, direction);
        }
        // If read-aloud is on, speech carries on from the top of the page just shown; onPageSpoken
        // relies on this to move into the next chapter.
        continueTts();
    }

    /**
     * The paragraphs' comment counts for the chapter shown, from getChapterParagraphIndex.
     */
    public void setParagraphInfos(String chapterId, List<ParagraphInfo> paragraphInfos) {
        // Counts for any other chapter are ignored. A match lays the chapter out again at the same
        // page so the badges appear.
        if (mChapter != null && mChapter.getChapterid().equals(chapterId)) {
            mParagraphInfos = paragraphInfos;
            relayout();
        }
    }

    public void preChapter() {
        int index = getChapterIndex();
        // An index of -1 (no catalogue, or chapter not in it) is treated like the first chapter
        // and reported as such.
        if (index <= 0) {
            if (mChapterChangeListener != null) {
                mChapterChangeListener.onReachFirstChapter();
            }
            return;
        }
        loadChapter(mBookManager.getChapters().get(index - 1), -1, IReaderDirection.PRE);
    }

    public void nextChapter() {
        int index = getChapterIndex();
        // isLastChapter also treats a chapter missing from the catalogue as the last one.
        if (isLastChapter()) {
            if (mChapterChangeListener != null) {
                mChapterChangeListener.onReachLastChapter();
            }
            return;
        }
        loadChapter(mBookManager.getChapters().get(index + 1), -1, IReaderDirection.NEXT);
    }

    /**
     * Opens the chapter at this place in the catalogue (the chapter seek bar).
     */
    public void toChapter(int index) {
        ChapterListResult chapters = mBookManager.getChapters();
        // Does nothing until a catalogue has been loaded.
        if (chapters != null && chapters.get(index) != null) {
            loadChapter(chapters.get(index), -1, IReaderDirection.NONE);
        }
    }

    public int getChapterIndex() {
        ChapterListResult chapters = mBookManager.getChapters();
        if (mChapter == null || chapters == null || chapters.getDatas() == null) {
            return -1;
        }
        // Linear search of the catalogue by chapter id.
        for (int i = 0; i < chapters.getDatas().size(); i++) {
            if (mChapter.getChapterid().equals(chapters.getDatas().get(i).getChapterid())) {
                return i;
            }
        }
        return -1;
    }

    private boolean isLastChapter() {
        int index = getChapterIndex();
        // True when the chapter is not found (-1) or is the final entry. With 5 chapters, index 4
        // is the last.
        return index < 0 || index >= mBookManager.getChapters().size() - 1;
    }

    public ChapterListResult getChapters() {
        return mBookManager.getChapters();
    }

    public ChapterBean getCurrentChapter() {
        return mChapter;
    }

    public PageData getCurrentPage() {
        // Null when no pages are laid out.
        return mPageIndex < mPages.size() ? mPages.get(mPageIndex) : null;
    }

    public int getPageCount() {
        return mPages.size();
    }

    // ---------------------------------------------------------------- pages

    public void prePage() {
        // Ignored with no chapter, or during a chapter fetched for a turn. At a chapter's first
        // page the chapter before is fetched with Float.MAX_VALUE, so it opens at its last page.
        // At the book's first chapter the listener is told instead.
        if (mChapter == null || mLoadingDirection != IReaderDirection.NONE) {
            return;
        }
        if (mPageIndex > 0) {
            turnTo(mPageIndex - 1, IReaderDirection.PRE);
        } else if (getChapterIndex() <= 0) {
            if (mChapterChangeListener != null) {
                mChapterChangeListener.onNoPrePage(mChapter);
            }
        } else {
            loadChapter(mBookManager.getChapters().get(getChapterIndex() - 1), Float.MAX_VALUE, IReaderDirection.PRE);
        }
    }

    public void nextPage() {
        if (mChapter == null || mLoadingDirection != IReaderDirection.NONE) {
            return;
        }
        // Past a chapter's last page, the next chapter is fetched and opens at its first page.
        // Past the book's last chapter, the listener is told instead.
        if (mPageIndex < mPages.size() - 1) {
            turnTo(mPageIndex + 1, IReaderDirection.NEXT);
        } else if (isLastChapter()) {
            if (mChapterChangeListener != null) {
                mChapterChangeListener.onNoNextPage(mChapter);
            }
        } else {
            loadChapter(mBookManager.getChapters().get(getChapterIndex() + 1), -1, IReaderDirection.NEXT);
        }
    }

    private void turnTo(int pageIndex, int direction) {
        // Any selection belongs to the page being left.
        mSelectElement.clearSelectLetters();
        // Only animated when a page mode is set and the view has a width; otherwise the page just
        // changes.
        if (mPageMode != IReaderConfig.PageMode.NONE && getWidth() > 0) {
            mTurnFromPage = getCurrentPage();
            mTurnDirection = direction;
            // A turn started during another turn cancels it, so the new animation starts from the
            // page current at that moment.
            if (mTurnAnimator != null) {
                mTurnAnimator.cancel();
            }
            mTurnAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(IReaderConfig.DURATION_PAGE_SWITCH);
            mTurnAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mTurnFraction = (float) animation.getAnimatedValue();
                    // At the end the leaving page is dropped, so onDraw goes back to drawing a
                    // single page.
                    if (mTurnFraction >= 1f) {
                        mTurnFromPage = null;
                    }
                    invalidate();
                }
            });
            mTurnAnimator.start();
        }
        // The target page becomes current at once. The animation only changes drawing, which takes
        // the leaving page from mTurnFromPage.
        showPage(pageIndex);
    }

    private void showPage(int pageIndex) {
        // Clamped to the laid-out pages. With no pages this gives index 0, getCurrentPage returns
        // null and nothing else happens.
        mPageIndex = Math.max(0, Math.min(pageIndex, mPages.size() - 1));
        PageData page = getCurrentPage();
        if (page == null) {
            return;
        }
        refreshMark();
        // Every page shown is saved as the reading record with its start progress; openBook later
        // reopens the book there.
        IReaderPersistence.saveBookRecord(mStoryId, mChapter.getChapterid(), mChapter.getDorder(), page.getProgress());
        if (mChapterChangeListener != null) {
            mChapterChangeListener.onProgressChange(page.getProgress());
        }
        invalidate();
    }

    /**
     * Looks again for a bookmark on the page shown (after one is added or deleted).
     */
    public void refreshMark() {
        PageData page = getCurrentPage();
        if (page == null) {
            return;
        }
        // The page spans from its own progress up to the next page's progress. The last page ends
        // at progressAt(length + 1), so a mark at the chapter's final offset still falls inside
        // it.
        float end = mPageIndex + 1 < mPages.size() ? mPages.get(mPageIndex + 1).getProgress() : progressAt(mChapter.getContent().length() + 1);
        // -1 means no mark. When several marks fall on the page, the last match in the list is
        // kept.
        page.setMarkProgress(-1);
        List<BookMarkBean> marks = IReaderPersistence.queryBookMarkList(mStoryId, page.getChapterId());
        if (marks != null) {
            for (BookMarkBean mark : marks) {
                if (mark.getProgress() >= page.getProgress() && mark.getProgress() < end) {
                    page.setMarkProgress(mark.getProgress());
                }
            }
        }
        invalidate();
    }

    /**
     * The book progress, in percent, of a place in the chapter shown.
     */
    private float progressAt(int position) {
        // Each chapter is an equal share of 100, and the offset is a fraction of the chapter's
        // text length. With 10 chapters, index 2 and offset 500 of 1000: (2 + 0.5) * 100 / 10 =
        // 25. Count and length are floored at 1 so there is no division by zero, and a chapter
        // missing from the catalogue counts as index 0.
        ChapterListResult chapters = mBookManager.getChapters();
        int count = chapters == null || chapters.size() == 0 ? 1 : chapters.size();
        int index = Math.max(getChapterIndex(), 0);
        int length = Math.max(mChapter.getContent().length(), 1);
        return (index + (float) position / length) * 100f / count;
    }

    /**
     * Keeps the reader on the same text: the shown page's start progress becomes the target, then
     * the chapter is laid out again with the current fonts, spacing and size.
     */
    private void relayout() {
        PageData page = getCurrentPage();
        if (page != null) {
            mPendingProgress = page.getProgress();
        }
        layoutPages();
    }

    private void layoutPages() {
        // Needs a chapter and a measured view. Otherwise it returns early and leaves
        // mPendingProgress for the next layout.
        if (mChapter == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        String content = mChapter.getContent() == null ? "" : mChapter.getContent();
        // A null text is stored back as empty, so later reads of the content in progressAt and
        // getParagraphText get a string.
        mChapter.setContent(content);
        mPages.clear();
        mParagraphs.clear();
        int start = 0;
        // Split with limit -1 so trailing empty pieces are kept, and each piece advances start by
        // its length plus the newline. For "ab\n\ncd" the pieces are "ab", "" and "cd", giving
        // paragraphs [0,2] and [4,6]. Blank or whitespace-only pieces make no paragraph but still
        // count in the offsets.
        for (String text : content.split("\n", -1)) {
            if (!text.trim().isEmpty()) {
                mParagraphs.add(new int[]{start, start + text.length()});
            }
            start += text.length() + 1;
        }
        // Each line is one text size high. Three header text sizes are kept free at the top and at
        // the bottom for the header and footer.
        float lineHeight = mContentPaint.getTextSize();
        float top = mHeaderPaint.getTextSize() * 3;
        float bottom = getHeight() - mHeaderPaint.getTextSize() * 3;
        PageData page = newPage(0);
        float y = top;
        // the chapter name, larger, above a margin
        float nameHeight = mChapterNamePaint.getTextSize();
        List<LetterData> line = new ArrayList<>();
        float x = mPadding;
        // The chapter name is wrapped by width like the text. Its letters get -1 for position and
        // paragraph, so long-press selection finds no paragraph there, and read-aloud skips them
        // as name letters.
        for (char c : mChapter.getName() == null ? new char[0] : mChapter.getName().toCharArray()) {
            float w = mChapterNamePaint.measureText(String.valueOf(c));
            if (x + w > getWidth() - mPadding) {
                page.getLines().add(line);
                line = new ArrayList<>();
                x = mPadding;
                y += nameHeight + mLineSpacing;
            }
            // The baseline is the line's bottom minus the paint's descent; the Rect is the
            // letter's hit area for taps and selection.
            LetterData letter = new LetterData(c, x, y + nameHeight - mChapterNamePaint.descent(),
                    new Rect((int) x, (int) y, (int) (x + w), (int) (y + nameHeight)), -1, -1);
            letter.setChapterName(true);
            line.add(letter);
            x += w + mLetterSpacing;
        }
        page.getLines().add(line);
        y += nameHeight + IReaderConfig.CHAPTER_NAME_MARGIN;
        for (int p = 0; p < mParagraphs.size(); p++) {
            int[] paragraph = mParagraphs.get(p);
            // The indent is laid out as two letters even though it is not in the chapter text.
            String text = PARAGRAPH_INDENT + content.substring(paragraph[0], paragraph[1]);
            line = new ArrayList<>();
            x = mPadding;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                float w = mContentPaint.measureText(String.valueOf(c));
                // Wrapping is checked first, then the page. If the line now starting would cross
                // bottom, the line so far closes this page and a new page starts at top.
                if (x + w > getWidth() - mPadding) {
                    page.getLines().add(line);
                    line = new ArrayList<>();
                    x = mPadding;
                    y += lineHeight + mLineSpacing;
                }
                if (y + lineHeight > bottom) {
                    page.getLines().add(line);
                    mPages.add(page);
                    page = newPage(mPages.size());
                    line = new ArrayList<>();
                    y = top;
                }
                // The indent's letters take the paragraph's start offset, and later letters are
                // shifted back by the indent length. For a paragraph starting at 4, i = 0, 1 and 2
                // all give 4, and i = 3 gives 5.
                int position = Math.max(paragraph[0] + i - PARAGRAPH_INDENT.length(), paragraph[0]);
                // The first letter placed on a new page sets that page's start offset. Page 0
                // already holds the name line, so the offset is not set from here for it.
                if (page.getLines().isEmpty() && line.isEmpty()) {
                    page.setStartPosition(position);
                }
                line.add(new LetterData(c, x, y + lineHeight - mContentPaint.descent(),
                        new Rect((int) x, (int) y, (int) (x + w), (int) (y + lineHeight)), position, p));
                x += w + mLetterSpacing;
            }
            page.getLines().add(line);
            // A badge for the paragraph goes right after its last letter, on the page where the
            // paragraph ends.
            addCommentData(page, p, x, y, lineHeight);
            y += lineHeight + mParagraphSpacing;
        }
        mPages.add(page);
        // Progress is filled in only after every page exists, from each page's start offset.
        for (PageData data : mPages) {
            data.setProgress(progressAt(data.getStartPosition()));
        }
        // Target page: the last one for Float.MAX_VALUE. For a progress, it is the last page
        // starting at or before it, with 0.0001 of tolerance for float rounding. Otherwise it is
        // the first page.
        int target = 0;
        if (mPendingProgress == Float.MAX_VALUE) {
            target = mPages.size() - 1;
        } else if (mPendingProgress >= 0) {
            for (int i = 0; i < mPages.size(); i++) {
                if (mPages.get(i).getProgress() <= mPendingProgress + 0.0001f) {
                    target = i;
                }
            }
        }
        // Consumed here so a later layout does not reuse it.
        mPendingProgress = -1;
        ReaderLogger.d(TAG, "chapter " + mChapter.getChapterid() + " laid out in " + mPages.size() + " pages");
        showPage(target);
    }

    private PageData newPage(int index) {
        return new PageData(mChapter.getChapterid(), mChapter.getName(), index);
    }

    private void addCommentData(PageData page, int paragraphIndex, float x, float y, float lineHeight) {
        ParagraphInfo info = getParagraphInfo(paragraphIndex);
        if (info != null) {
            // Badge hit area: 20 dp wide and one line high, starting where the paragraph's last
            // letter ended.
            Rect area = new Rect((int) x, (int) y, (int) (x + ScreenUtils.dpToPx(20)), (int) (y + lineHeight));
            page.getCommentDataList().add(new CommentData(info, area, paragraphIndex));
        }
    }

    public ParagraphInfo getParagraphInfo(int paragraphIndex) {
        // Null when no counts are loaded or the index is out of range. Infos are matched to a
        // paragraph by its start offset in the chapter text.
        if (mParagraphInfos == null || paragraphIndex < 0 || paragraphIndex >= mParagraphs.size()) {
            return null;
        }
        for (ParagraphInfo info : mParagraphInfos) {
            if (info.getStartPositionIndex() == mParagraphs.get(paragraphIndex)[0]) {
                return info;
            }
        }
        return null;
    }

    public String getParagraphText(int paragraphIndex) {
        // Returns the paragraph without its indent; the index must be within the current chapter's
        // paragraphs.
        int[] paragraph = mParagraphs.get(paragraphIndex);
        return mChapter.getContent().substring(paragraph[0], paragraph[1]);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the listener forbids touch, every event is consumed and only the finger lifting is
        // reported, as a centre touch.
        if (mTouchListener != null && !mTouchListener.canTouch()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mTouchListener.onTouchCenter();
            }
            return true;
        }
        return mGestureDetector.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        // During read-aloud a tap only reports onTouchSpeaking; it neither turns pages nor opens
        // comments.
        if (mSpeaking) {
            if (mTouchListener != null) {
                mTouchListener.onTouchSpeaking();
            }
            return;
        }
        mSelectElement.clearSelectLetters();
        PageData page = getCurrentPage();
        if (page != null) {
            // A badge with at least one comment takes the tap before page turning; badges with a
            // zero count are passed over.
            for (CommentData data : page.getCommentDataList()) {
                if (data.getParagraphInfo().getCommentCount() > 0 && data.getArea().contains((int) x, (int) y)) {
                    if (mParagraphCommentListener != null) {
                        mParagraphCommentListener.onParagraphComment(data.getParagraphIndex());
                    }
                    return;
                }
            }
        }
        // The width is split into thirds. On a 900 px view, x < 300 goes back, x > 600 goes
        // forward and the middle goes to onTouchCenter.
        if (x < getWidth() / 3f) {
            prePage();
        } else if (x > getWidth() * 2 / 3f) {
            nextPage();
        } else if (mTouchListener != null) {
            mTouchListener.onTouchCenter();
        }
        invalidate();
    }

    private void selectParagraph(float x, float y) {
        PageData page = getCurrentPage();
        if (page == null || mSpeaking) {
            return;
        }
        int paragraph = -1;
        // Finds the paragraph under the press. The chapter name (paragraph -1) and empty space
        // select nothing.
        for (List<LetterData> line : page.getLines()) {
            for (LetterData letter : line) {
                if (letter.getArea().contains((int) x, (int) y)) {
                    paragraph = letter.getParagraphIndex();
                }
            }
        }
        if (paragraph < 0) {
            return;
        }
        mSelectedParagraph = paragraph;
        List<LetterData> selected = new ArrayList<>();
        // Only this page's letters of the paragraph are selected. left and right are their
        // horizontal extent and are passed, with the comment count (0 when there is no info), to
        // place the menu.
        int left = getWidth();
        int right = 0;
        for (List<LetterData> line : page.getLines()) {
            for (LetterData letter : line) {
                if (letter.getParagraphIndex() == paragraph) {
                    selected.add(letter);
                    left = Math.min(left, letter.getArea().left);
                    right = Math.max(right, letter.getArea().right);
                }
            }
        }
        mSelectElement.setLetterList(selected);
        invalidate();
        ParagraphInfo info = getParagraphInfo(paragraph);
        if (mCommentMenuShowListener != null) {
            mCommentMenuShowListener.onCommentMenuShow(info == null ? 0 : info.getCommentCount(), left, right);
        }
    }

    private int mSelectedParagraph = -1;

    /**
     * The paragraph chosen by the last long press.
     */
    public int getSelectedParagraph() {
        return mSelectedParagraph;
    }

    public void clearSelection() {
        // Only the highlight is cleared; getSelectedParagraph still returns the last long-pressed
        // paragraph.
        mSelectElement.clearSelectLetters();
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change lays the chapter out again at the same page. When a chapter arrived
        // before the view was measured, this is its first layout.
        relayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PageData page = getCurrentPage();
        // For a turn with fraction f on width w, slide mode moves both pages. Going forward the
        // old page is at -w*f and the new one at w - w*f; with w = 1000 and f = 0.25 that is -250
        // and 750. The other modes keep one page still and move the other over it.
        if (mTurnFromPage != null && mTurnFraction < 1f) {
            int w = getWidth();
            float moved = w * mTurnFraction;
            boolean next = mTurnDirection == IReaderDirection.NEXT;
            if (mPageMode == IReaderConfig.PageMode.SLIDE) {
                drawPage(canvas, mTurnFromPage, next ? -moved : moved);
                drawPage(canvas, page, next ? w - moved : moved - w);
            } else if (next) {
                // cover and simulation: the old page is drawn away over the new one
                drawPage(canvas, page, 0);
                drawPage(canvas, mTurnFromPage, -moved);
            } else {
                drawPage(canvas, mTurnFromPage, 0);
                drawPage(canvas, page, moved - w);
            }
            return;
        }
        drawPage(canvas, page, 0);
    }

    private void drawPage(Canvas canvas, PageData page, float dx) {
        // Translate, then clip, so each page paints its own background over exactly its shifted
        // view-sized area.
        canvas.save();
        canvas.translate(dx, 0);
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.drawColor(mBackgroundColor);
        if (page != null) {
            float headerSize = mHeaderPaint.getTextSize();
            canvas.drawText(page.getChapterName() == null ? "" : page.getChapterName(), mPadding, headerSize * 2, mHeaderPaint);
            // Read-aloud and selection highlights belong to the current page only. They are drawn
            // before the letters so they sit behind the text.
            if (page == getCurrentPage()) {
                mTtsElement.onDraw(canvas);
                mSelectElement.onDraw(canvas);
            }
            for (List<LetterData> line : page.getLines()) {
                // One LineElement is reused for every line by swapping in that line's letters.
                mLineElement.setLetterData(line);
                mLineElement.onDraw(canvas);
            }
            mCommentElement.setCommentDataList(page.getCommentDataList());
            mCommentElement.onDraw(canvas);
            if (page.getMarkProgress() >= 0) {
                // Bookmark flag at the top right, drawn with the chapter name paint.
                canvas.drawRect(getWidth() - mPadding - mMarkSize, 0, getWidth() - mPadding, mMarkSize * 2, mChapterNamePaint);
            }
            drawFooter(canvas, page);
        }
        canvas.restore();
    }

    private void drawFooter(Canvas canvas, PageData page) {
        float baseline = getHeight() - mHeaderPaint.getTextSize();
        // A null receiver returns the latest battery broadcast without registering anything; level
        // falls back to 100 when none is available. The fill is (WIDTH - 2 * GAP) * level / 100
        // wide, so a level of 50 fills half the inside.
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
        float left = mPadding;
        float top = baseline - IReaderConfig.Battery.HEIGHT;
        // The style is switched to stroke for the outline and then set back to fill, which the
        // header and footer text drawn with this paint rely on.
        mHeaderPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(left, top, left + IReaderConfig.Battery.WIDTH, baseline, mHeaderPaint);
        mHeaderPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left + IReaderConfig.Battery.WIDTH, top + IReaderConfig.Battery.HEIGHT / 3f,
                left + IReaderConfig.Battery.WIDTH + IReaderConfig.Battery.HEAD, baseline - IReaderConfig.Battery.HEIGHT / 3f, mHeaderPaint);
        canvas.drawRect(left + IReaderConfig.Battery.GAP, top + IReaderConfig.Battery.GAP,
                left + IReaderConfig.Battery.GAP + (IReaderConfig.Battery.WIDTH - 2 * IReaderConfig.Battery.GAP) * level / 100f,
                baseline - IReaderConfig.Battery.GAP, mHeaderPaint);
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        canvas.drawText(time, left + IReaderConfig.Battery.WIDTH + mPadding, baseline, mHeaderPaint);
        // The page number counts from 1 within the chapter, not the book.
        String pages = (page.getPageIndex() + 1) + "/" + mPages.size();
        canvas.drawText(pages, getWidth() - mPadding - mHeaderPaint.measureText(pages), baseline, mHeaderPaint);
    }

    // ---------------------------------------------------------------- config

    public void setFontSize(int fontSize) {
        mFontSize = fontSize;
        // Paint sizes must change before relayout measures the letters.
        applyFontSize();
        relayout();
    }

    private void applyFontSize() {
        mContentPaint.setTextSize(ScreenUtils.spToPx(mFontSize));
        mAuthorSayPaint.setTextSize(ScreenUtils.spToPx(mFontSize));
        // The chapter name is the content size scaled by RATIO_CHAPTER_CONTENT.
        mChapterNamePaint.setTextSize(ScreenUtils.spToPx(mFontSize) * IReaderConfig.RATIO_CHAPTER_CONTENT);
    }

    /**
     * Applies a spacing preset (IReaderConfig.Spacing); CUSTOM takes the saved letter, line and
     * paragraph spacing.
     */
    public void setSpacing(int spacing) {
        switch (spacing) {
            case IReaderConfig.Spacing.CROWD:
                setSpacing(IReaderSpace.Crowd.LETTER, IReaderSpace.Crowd.LINE, IReaderSpace.Crowd.PARAGRAPH);
                break;
            case IReaderConfig.Spacing.MID:
                setSpacing(IReaderSpace.Mid.LETTER, IReaderSpace.Mid.LINE, IReaderSpace.Mid.PARAGRAPH);
                break;
            case IReaderConfig.Spacing.FEW:
                setSpacing(IReaderSpace.Few.LETTER, IReaderSpace.Few.LINE, IReaderSpace.Few.PARAGRAPH);
                break;
            case IReaderConfig.Spacing.CUSTOM:
                // CUSTOM reads the three values saved by IReaderPersistence; an unknown preset
                // gets the Default spacing.
                setSpacing(IReaderPersistence.getLetterSpacing(), IReaderPersistence.getLineSpacing(),
                        IReaderPersistence.getParagraphSpacing());
                break;
            default:
                setSpacing(IReaderSpace.Default.LETTER, IReaderSpace.Default.LINE, IReaderSpace.Default.PARAGRAPH);
                break;
        }
    }

    private void setSpacing(int letter, int line, int paragraph) {
        mLetterSpacing = letter;
        mLineSpacing = line;
        mParagraphSpacing = paragraph;
        relayout();
    }

    public void setTypeface(int typeface) {
        Typeface face;
        switch (typeface) {
            case IReaderConfig.Typeface.CARTOON:
                face = Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC);
                break;
            case IReaderConfig.Typeface.QIHEI:
                face = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
                break;
            case IReaderConfig.Typeface.FANTI:
            case IReaderConfig.Typeface.SONGTI:
                face = Typeface.SERIF;
                break;
            default:
                face = Typeface.DEFAULT;
                break;
        }
        mContentPaint.setTypeface(face);
        mAuthorSayPaint.setTypeface(face);
        // The chapter name uses a bold version of the same face. Letter widths change, so the
        // chapter is laid out again.
        mChapterNamePaint.setTypeface(Typeface.create(face, Typeface.BOLD));
        relayout();
    }

    public void setPageMode(int pageMode) {
        // The mode is read at the next turn and draw, so nothing is redrawn here.
        mPageMode = pageMode;
    }

    public void setReaderBackground(int background, boolean night) {
        // The background index is clamped to 1 through 7, so 0 and below get entry 1 and larger
        // values get the last entry. Night mode changes only the paint colours.
        int[] colors = {0, 0xFFCFE3F0, 0xFFE3D9EE, 0xFFF5F0E4, 0xFFE8D3B5, 0xFFD6E6C9, 0xFF1B2838, 0xFF121212};
        mBackgroundColor = colors[Math.max(1, Math.min(background, colors.length - 1))];
        mContentPaint.setColor(night ? 0xFF7A7A7A : 0xFF333333);
        mChapterNamePaint.setColor(night ? 0xFF8A8A8A : 0xFF222222);
        mAuthorSayPaint.setColor(night ? 0xFF5E6E5E : 0xFF5C7A5C);
        mHeaderPaint.setColor(night ? 0xFF5A5A5A : 0xFF8C8C8C);
        invalidate();
    }

    // ---------------------------------------------------------------- read aloud

    public boolean isSpeaking() {
        return mSpeaking;
    }

    /**
     * Reads the book aloud from the top of the page shown, one sentence at a time, turning pages
     * and chapters as it goes.
     */
    public void startTts(int speed, int speaker) {
        // Speed and speaker are stored even when no page is shown, so they apply to the next
        // start.
        setTtsSpeed(speed);
        setTtsSpeaker(speaker);
        PageData page = getCurrentPage();
        if (page == null) {
            return;
        }
        mSpeaking = true;
        mTtsPosition = page.getStartPosition();
        // The engine is created once. Speech begins in onInit after a successful setup, and a
        // failed setup stops read-aloud. Later starts reuse the engine and speak at once.
        if (mTts == null) {
            mTts = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The language is set before the first sentence is spoken.
                        mTts.setLanguage(Locale.CHINESE);
                        speakNext();
                    } else {
                        stopTts();
                    }
                }
            });
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // Progress callbacks are posted so the state changes run on the view's UI
                    // thread. An error ends read-aloud.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            onSentenceDone();
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            stopTts();
                        }
                    });
                }
            });
        } else {
            speakNext();
        }
    }

    public void setTtsSpeed(int speed) {
        // Speed 0 gives rate 0.5, speed 5 gives 1.0, and each step adds 0.1.
        mTtsRate = 0.5f + speed / 10f;
        if (mTts != null) {
            mTts.setSpeechRate(mTtsRate);
        }
    }

    public void setTtsSpeaker(int speaker) {
        // The speaker value is used directly as an index into the pitch table, clamped to 0
        // through 4.
        float[] pitches = {1.2f, 0.8f, 1f, 1f, 1.5f};
        mTtsPitch = pitches[Math.max(0, Math.min(speaker, pitches.length - 1))];
        if (mTts != null) {
            mTts.setPitch(mTtsPitch);
        }
    }

    public void stopTts() {
        // Clears the highlight and silences the engine, but keeps the engine for the next start.
        mSpeaking = false;
        mTtsElement.clearTtsLetters();
        if (mTts != null) {
            mTts.stop();
        }
        invalidate();
    }

    public void releaseTts() {
        stopTts();
        if (mTts != null) {
            // The engine is shut down and dropped, so the next startTts builds a new one.
            mTts.shutdown();
            mTts = null;
        }
    }

    /**
     * Speaks the sentence that starts at mTtsPosition on the page shown and lights up its letters.
     */
    private void speakNext() {
        PageData page = getCurrentPage();
        // Does nothing after stopTts or when no page is laid out.
        if (!mSpeaking || page == null) {
            return;
        }
        List<LetterData> letters = new ArrayList<>();
        StringBuilder sentence = new StringBuilder();
        mTtsEnd = -1;
        // Walks the page in order, skipping the chapter name and letters before mTtsPosition.
        // mTtsEnd stays -1 until the sentence ends: a stop mark sets it to the next offset. After
        // that, only a closing quote at exactly that offset is taken, each one pushing mTtsEnd on
        // by one. A letter from a paragraph other than the first letter's also ends the sentence,
        // at that letter's offset. For 好。”他 at offsets 10 to 13 with a start of 10, the sentence
        // is 好。” and mTtsEnd is 13.
        for (List<LetterData> line : page.getLines()) {
            for (LetterData letter : line) {
                if (mTtsEnd >= 0 && (letter.getPosition() != mTtsEnd || "”’」』\"".indexOf(letter.getLetter()) < 0)
                        || letter.isChapterName() || letter.getPosition() < mTtsPosition) {
                    continue;
                }
                // a sentence ends at its stop (with the closing quotes right after it) or at the end of its paragraph
                if (!letters.isEmpty() && letter.getParagraphIndex() != letters.get(0).getParagraphIndex()) {
                    mTtsEnd = letter.getPosition();
                    continue;
                }
                letters.add(letter);
                sentence.append(letter.getLetter());
                if ("。！？!?".indexOf(letter.getLetter()) >= 0 || mTtsEnd >= 0) {
                    mTtsEnd = letter.getPosition() + 1;
                }
            }
        }
        // No letters left at or after mTtsPosition means this page has been read.
        if (letters.isEmpty()) {
            onPageSpoken();
            return;
        }
        // With no sentence end on the rest of the page, the sentence runs to the last letter
        // taken. The next call then finds nothing and turns the page.
        if (mTtsEnd < 0) {
            mTtsEnd = letters.get(letters.size() - 1).getPosition() + 1;
        }
        mTtsElement.setTtsLetters(letters);
        invalidate();
        mTts.setSpeechRate(mTtsRate);
        mTts.setPitch(mTtsPitch);
        // Ideographic spaces from the indent become plain spaces and are trimmed. QUEUE_FLUSH
        // drops anything still queued, and the utterance id carries the start offset.
        mTts.speak(sentence.toString().replace('\u3000', ' ').trim(), TextToSpeech.QUEUE_FLUSH, null, "reader-" + mTtsPosition);
    }

    private void onSentenceDone() {
        if (!mSpeaking) {
            return;
        }
        // The next sentence starts where this one ended; the mSpeaking check stops a late callback
        // from restarting speech after stopTts.
        mTtsPosition = mTtsEnd;
        speakNext();
    }

    private void onPageSpoken() {
        mTtsElement.clearTtsLetters();
        // Within the chapter, the next page is shown (which saves the reading record) and read
        // from its start. At the end of the chapter, nextPage fetches the next one, and
        // showChapter resumes speech through continueTts. At the book's end, read-aloud stops and
        // the listener is told.
        if (mPageIndex < mPages.size() - 1) {
            showPage(mPageIndex + 1);
            mTtsPosition = getCurrentPage().getStartPosition();
            speakNext();
        } else {
            // the next chapter starts speaking once it is shown
            if (isLastChapter()) {
                stopTts();
                if (mChapterChangeListener != null) {
                    mChapterChangeListener.onNoNextPage(mChapter);
                }
                return;
            }
            // This offset is set again by continueTts, to the new page's start, when the next
            // chapter is shown.
            mTtsPosition = 0;
            nextPage();
        }
    }

    private void continueTts() {
        if (mSpeaking && getCurrentPage() != null) {
            mTtsPosition = getCurrentPage().getStartPosition();
            speakNext();
        }
    }
}
