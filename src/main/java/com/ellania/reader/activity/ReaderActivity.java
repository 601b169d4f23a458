/*
 * Runs the novel reader screen. It opens a story in the ReaderView and wires up the drawer's
 * catalogue and bookmark tabs, the chapter seek bar, and the setting, brightness, spacing and
 * speech dialogs, then reacts to the ReaderView's callbacks. A centre tap toggles the menu bars;
 * while they show, the page cannot be pulled to mark. Each chapter change updates the title, seek
 * bar and catalogue, saves a browse record and fetches the chapter's paragraph info. A load
 * failure either opens the XhhDialog for a chapter whose isfree is 0, or shows a retry button that
 * replays the failed chapter.
 */
package com.ellania.reader.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.ComtRewardClassifyActivity;
import com.ellania.longstory.common.DownloadChapter;
import com.ellania.longstory.common.RewardPopupWindow;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.StoryInfoBean;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.bean.ChapterParagraph;
import com.ellania.reader.bean.ParagraphInfo;
import com.ellania.reader.component.ptm.PtmLayout;
import com.ellania.reader.component.reader.config.IReaderConfig;
import com.ellania.reader.component.reader.dao.BookMarkBean;
import com.ellania.reader.component.reader.data.PageData;
import com.ellania.reader.component.reader.dialog.ReaderBrightnessDialog;
import com.ellania.reader.component.reader.dialog.ReaderSettingDialog;
import com.ellania.reader.component.reader.dialog.ReaderSpacingDialog;
import com.ellania.reader.component.reader.dialog.ReaderTtsDialog;
import com.ellania.reader.component.reader.listener.IReaderChapterChangeListener;
import com.ellania.reader.component.reader.listener.IReaderCommentMenuShowListener;
import com.ellania.reader.component.reader.listener.IReaderParagraphCommentListener;
import com.ellania.reader.component.reader.listener.IReaderTouchListener;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;
import com.ellania.reader.component.reader.view.ReaderView;
import com.ellania.reader.dialog.BookShareDialog;
import com.ellania.reader.dialog.CommentListPop;
import com.ellania.reader.dialog.GuideDialog;
import com.ellania.reader.dialog.XhhDialog;
import com.ellania.reader.fragment.BookMarkFragment;
import com.ellania.reader.fragment.CatalogFragment;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The novel reader: a ReaderView in a pull-to-mark layout, a menu (top bar and bottom bar) shown
 * by a tap in the middle, and a drawer with the catalogue and the bookmarks.
 */
public class ReaderActivity extends AbsBaseActivity implements CatalogFragment.OnCatalogDownloadListener,
        XhhDialog.ChapterLoader, IReaderChapterChangeListener, IReaderTouchListener,
        IReaderParagraphCommentListener, IReaderCommentMenuShowListener, PtmLayout.OnPtmListener,
        ReaderSettingDialog.IReaderSettingListener {

    /**
     * Intent extra keys written by toReader and read back in initView and loadData.
     */
    private static final String PARAM_STORY_ID = "PARAM_STORY_ID";
    private static final String PARAM_CHAPTER = "PARAM_CHAPTER";
    /**
     * Request code for the paragraph comment screen; onActivityResult reloads paragraph info only
     * for this code.
     */
    private static final int REQUEST_PARAGRAPH_COMMENT = 1;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.readerView)
    ReaderView readerView;
    @BindView(R.id.reader_seekBar_chapter)
    SeekBar readerSeekBarChapter;
    @BindView(R.id.reader_bottom)
    View readerBottomView;
    @BindView(R.id.tv_progress)
    TextView readerProgress;
    @BindView(R.id.tv_retry)
    TextView mTvRetry;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.ptsTab)
    PagerSlidingTabStrip mPtsTab;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ptmLayout)
    PtmLayout mPtmLayout;
    @BindView(R.id.iv_dayNight)
    ImageView mIvDayNight;

    private String mStoryId;
    private CatalogFragment mCatalogFragment;
    private BookMarkFragment mBookMarkFragment;
    /**
     * The chapter that could not be loaded, tried again by retry().
     */
    private ChapterBean mFailedChapter;
    /**
     * True while the top and bottom bars show. Back handling, canTouch and canPull all read it,
     * and only showMenu changes it.
     */
    private boolean mMenuShowing;

    public static void toReader(Context context, String storyid) {
        toReader(context, storyid, null);
    }

    /**
     * @param chapter the chapter to open, or null to open where the book was last read
     */
    public static void toReader(Context context, String storyid, ChapterBean chapter) {
        Intent intent = new Intent(context, ReaderActivity.class);
        intent.putExtra(PARAM_STORY_ID, storyid);
        // loadData reads this back with getSerializableExtra and passes it, possibly null,
        // straight to openBook.
        intent.putExtra(PARAM_CHAPTER, chapter);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reader;
    }

    @Override
    protected void initHead() {
        mToolbar.setNavigationIcon(R.drawable.uikit_nav_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Read first, because both fragments and every later request depend on the story id.
        mStoryId = getIntent().getStringExtra(PARAM_STORY_ID);
        readerView.setChapterChangeListener(this);
        readerView.setTouchListener(this);
        readerView.setParagraphCommentListener(this);
        readerView.setCommentMenuShowListener(this);
        mPtmLayout.setOnPtmListener(this);
        // The day/night icon and the window brightness are restored from saved settings; -1 tells
        // applyBrightness to follow the system.
        mIvDayNight.setSelected(IReaderPersistence.isNightMode());
        applyBrightness(IReaderPersistence.isSystemBrightness() ? -1 : IReaderPersistence.getBrightnessValue());

        mCatalogFragment = CatalogFragment.newInstance(mStoryId);
        mBookMarkFragment = BookMarkFragment.newInstance(mStoryId);
        // Tab order, catalogue then bookmarks, must match the titles array below, since both are
        // indexed by the same position.
        final Fragment[] fragments = {mCatalogFragment, mBookMarkFragment};
        final String[] titles = {"目录", "书签"};
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mPtsTab.setViewPager(mViewPager);

        readerSeekBarChapter.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ChapterListResult chapters = readerView.getChapters();
                // Only user drags update the label, so progress set by onChapterChange (fromUser
                // false) leaves it alone. The progress is the chapter's index in the list.
                if (fromUser && chapters != null && chapters.get(progress) != null) {
                    readerProgress.setText(chapters.get(progress).getName());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mProgressBar.setVisibility(View.VISIBLE);
                // The jump happens only when the drag ends, so dragging just previews chapter
                // names. The spinner shown here is hidden again in onChapterChange.
                readerView.toChapter(seekBar.getProgress());
            }
        });
    }

    @Override
    public void loadData() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The spinner shown just before is hidden by onChapterChange on success or by
        // onChapterError on failure.
        readerView.openBook(mStoryId, (ChapterBean) getIntent().getSerializableExtra(PARAM_CHAPTER));
        // the tap guide shows once, on the first visit to the reader
        if (IReaderPersistence.isFirstIn()) {
            new GuideDialog(this).show();
            IReaderPersistence.saveFirstInFalse();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Releases the ReaderView's speech before the base teardown runs.
        readerView.releaseTts();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the menu bars, and only then leaves the reader.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            closeDrawers();
        } else if (mMenuShowing) {
            showMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    private void showMenu(boolean show) {
        mMenuShowing = show;
        mAppBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        readerBottomView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void applyBrightness(int value) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // A negative value hands brightness back to the system. Otherwise the percent value is
        // clamped to at least 1 and divided by 100: 0 becomes 0.01 and 60 becomes 0.6, so 0 is
        // never applied.
        lp.screenBrightness = value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.max(value, 1) / 100f;
        getWindow().setAttributes(lp);
    }

    // ---------------------------------------------------------------- bound handlers

    public void retry() {
        mTvRetry.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // When no chapter was recorded, including an error reported with a null chapter, the book
        // is reopened with a null chapter.
        if (mFailedChapter != null) {
            readerView.loadChapter(mFailedChapter);
        } else {
            readerView.openBook(mStoryId, null);
        }
    }

    public void switchDayNight() {
        boolean night = !IReaderPersistence.isNightMode();
        // The new mode is saved before the background changes, so the stored setting and the view
        // agree.
        IReaderPersistence.saveNightMode(night);
        readerView.setReaderBackground(night ? IReaderPersistence.getBackgroundNight() : IReaderPersistence.getBackgroundDay(), night);
        mIvDayNight.setSelected(night);
    }

    public void preChapter() {
        readerView.preChapter();
    }

    public void nextChapter() {
        readerView.nextChapter();
    }

    public void setLightNess() {
        // The bars are hidden before the dialog opens. Brightness from the dialog goes straight to
        // the window and is not saved here.
        showMenu(false);
        ReaderBrightnessDialog dialog = new ReaderBrightnessDialog(this);
        dialog.setBrightnessChangeListener(new ReaderBrightnessDialog.IReaderBrightnessChangeListener() {
            @Override
            public void onBrightnessDefault() {
                applyBrightness(-1);
            }

            @Override
            public void onBrightnessChange(int value) {
                applyBrightness(value);
            }
        });
        dialog.show();
    }

    public void setting() {
        showMenu(false);
        new ReaderSettingDialog(this).setSettingListener(this).show();
    }

    public void download(final View view) {
        // The action is queued in SingleCall behind a LoginValid before doCall, so the download
        // popup depends on that login check.
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                new DownloadChapter(new DownloadChapter.DownloadListener() {
                    @Override
                    public void onSucceedDownload() {
                        // After a download finishes, the catalogue is refreshed so its entries
                        // reflect the new state.
                        mCatalogFragment.refresh();
                    }

                    @Override
                    public void onFailureDownload(Throwable ex) {
                        ToastUtils.show(ReaderActivity.this, getString(R.string.netWorkErrorString));
                    }
                }).showPop(view, ReaderActivity.this, ReaderActivity.this, mStoryId, false, 0);
            }
        }).addValid(new LoginValid(this)).doCall();
    }

    public void isLogin(final View view) {
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                // One handler serves two buttons: the reward icon opens the reward popup, and any
                // other view opens the more menu.
                if (view.getId() == R.id.iv_reward) {
                    RewardPopupWindow.showPopupWindow(view, ReaderActivity.this, ReaderActivity.this, mStoryId, new RewardPopupWindow.OnrewardListener() {
                        @Override
                        public void onFail(String msg) {
                            ToastUtils.show(ReaderActivity.this, getString(R.string.netWorkErrorString));
                        }

                        @Override
                        public void onSuccess(int code, String msg) {
                            ToastUtils.show(ReaderActivity.this, msg);
                            // Code 70 also sends the user to PayActivity after the toast.
                            if (code == 70) {
                                SkipActivityManager.switchTo(ReaderActivity.this, PayActivity.class);
                            }
                        }
                    });
                } else {
                    showMoreMenu(view);
                }
            }
        }).addValid(new LoginValid(this)).doCall();
    }

    private void showMoreMenu(View view) {
        PopupMenu menu = new PopupMenu(this, view);
        // Item ids 0 and 1 are what the click listener tells apart; any id other than 0 opens the
        // story detail.
        menu.getMenu().add(0, 0, 0, R.string.reader_add_bookshelf);
        menu.getMenu().add(0, 1, 1, R.string.reader_book_detail);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 0) {
                    CommonReqUtils.ReqAddBookRack(ReaderActivity.this, mStoryId, 2, null);
                } else {
                    SkipActivityManager.skipToStoryInfoActivity(ReaderActivity.this, mStoryId, null, 2);
                }
                return true;
            }
        });
        menu.show();
    }

    public void onComment() {
        Map<String, Serializable> commentMap = new HashMap<>();
        commentMap.put("storyid", mStoryId);
        // The type is sent as the string "2", the same value saveBrowseRecord receives on chapter
        // change.
        commentMap.put("type", "2");
        SkipActivityManager.switchTo(this, ComtRewardClassifyActivity.class, commentMap);
    }

    public void openDrawer() {
        showMenu(false);
        // Bookmarks are refreshed each time the drawer opens, since onMark can change them while
        // it is closed.
        mBookMarkFragment.refresh();
        drawer_layout.openDrawer(GravityCompat.START);
    }

    public void tts() {
        showMenu(false);
        // Speech starts with the saved speed and speaker.
        readerView.startTts(IReaderPersistence.getTtsSpeed(), IReaderPersistence.getTtsSpeaker());
    }

    public void closeDrawers() {
        drawer_layout.closeDrawers();
    }

    /**
     * Called through XhhDialog.ChapterLoader. It shows the spinner that onChapterChange or
     * onChapterError hides.
     */
    @Override
    public void loadChpter(ChapterBean chapter) {
        mProgressBar.setVisibility(View.VISIBLE);
        readerView.loadChapter(chapter);
    }

    public void openBookMark(BookMarkBean bookMark) {
        closeDrawers();
        readerView.loadBookMark(bookMark);
    }

    @Override
    public void onCatalogDownload() {
        // The drawer closes first, and the download popup is anchored to the reader view instead
        // of a drawer button.
        closeDrawers();
        download(readerView);
    }

    // ---------------------------------------------------------------- chapters

    @Override
    public void onNoPrePage(ChapterBean currentChapterBean) {
        // Turning back from the first page only shows a toast.
        ToastUtils.show(this, getString(R.string.reader_first_page));
    }

    @Override
    public void onPreChapterError(ChapterBean preChapterData) {
        onChapterError(preChapterData);
    }

    @Override
    public void onNextChapterError(ChapterBean nextChapterData) {
        onChapterError(nextChapterData);
    }

    /**
     * A chapter not bought opens the purchase dialog; any other failure offers to try again.
     */
    private void onChapterError(ChapterBean chapter) {
        mProgressBar.setVisibility(View.GONE);
        // Only a chapter whose isfree is 0 goes to the XhhDialog, and speech stops first. A null
        // chapter or any other value is recorded for retry() and shows the retry button.
        if (chapter != null && chapter.getIsfree() == 0) {
            readerView.stopTts();
            XhhDialog.newInstance(this, chapter.getChapterid(), this).showDialog(chapter);
        } else {
            mFailedChapter = chapter;
            mTvRetry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoNextPage(ChapterBean currentChapterBean) {
        // Turning past the last page opens the end screen for this story.
        ReadLastUiActivity.toLastUi(this, mStoryId);
    }

    @Override
    public void onChapterChange(ChapterBean currentChapter, int type) {
        // A successful change clears the spinner, the retry button and the recorded failure, so a
        // later retry cannot replay an old chapter.
        mProgressBar.setVisibility(View.GONE);
        mTvRetry.setVisibility(View.GONE);
        mFailedChapter = null;
        mToolbar.setTitle(currentChapter.getName());
        mCatalogFragment.setCurrentChapterId(currentChapter.getChapterid());
        ChapterListResult chapters = readerView.getChapters();
        if (chapters != null) {
            // The max is the last index, floored at 0 for an empty list: 12 chapters give a max of
            // 11. A negative chapter index shows as 0.
            readerSeekBarChapter.setMax(Math.max(chapters.size() - 1, 0));
            readerSeekBarChapter.setProgress(Math.max(readerView.getChapterIndex(), 0));
        }
        // The browse record is saved on every chapter change, with type "2" and the chapter id.
        CommonReqUtils.saveBrowseRecord(this, mStoryId, "2", currentChapter.getChapterid(), "");
        // Paragraph info arrives after the page is shown. Failures and other status codes are
        // ignored, so pages stay without it.
        loadParagraphs(currentChapter.getChapterid());
    }

    private void loadParagraphs(String chapterId) {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getChapterParagraphIndex(chapterId)
                .compose(RxUtils.<BodyResponse<ChapterParagraph>>defaultSchedulers_observable())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserverNew<ChapterParagraph>() {
                    @Override
                    public void _onSuccess(ChapterParagraph chapterParagraph) {
                        if (chapterParagraph != null) {
                            // Keyed by the chapter id in the response rather than the one
                            // requested.
                            readerView.setParagraphInfos(chapterParagraph.getChapterid(), chapterParagraph.getParagraphInfo());
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                    }
                });
    }

    @Override
    public void onProgressChange(float percent) {
        // One decimal plus a percent sign: 42.06 prints as "42.1%". The default locale decides the
        // decimal mark, so some locales print "42,1%".
        readerProgress.setText(String.format(Locale.getDefault(), "%.1f%%", percent));
    }

    @Override
    public void onReachFirstChapter() {
        ToastUtils.show(this, getString(R.string.reader_first_chapter));
    }

    @Override
    public void onReachLastChapter() {
        ToastUtils.show(this, getString(R.string.reader_last_chapter));
    }

    // ---------------------------------------------------------------- touch, marks, comments

    @Override
    public void onTouchCenter() {
        // A tap in the centre toggles the bars.
        showMenu(!mMenuShowing);
    }

    @Override
    public void onTouchSpeaking() {
        new ReaderTtsDialog(this).setTtsListener(new ReaderTtsDialog.IReaderTtsListener() {
            @Override
            public void onTtsSpeedChange(int speed) {
                readerView.setTtsSpeed(speed);
            }

            @Override
            public void onTtsSpeakerChange(int speaker) {
                readerView.setTtsSpeaker(speaker);
            }

            @Override
            public void onTtsExit() {
                readerView.stopTts();
            }
        }).show();
    }

    @Override
    public boolean canTouch() {
        return !mMenuShowing;
    }

    @Override
    public boolean canPull() {
        // Pulling to mark is refused while the bars show, while speech runs, or before any page
        // exists.
        return !mMenuShowing && !readerView.isSpeaking() && readerView.getCurrentPage() != null;
    }

    @Override
    public boolean isMarked() {
        // A mark progress of 0 or more means the current page has a bookmark; a negative value
        // means it has none.
        return readerView.getCurrentPage().getMarkProgress() >= 0;
    }

    @Override
    public void onMark(boolean add) {
        PageData page = readerView.getCurrentPage();
        if (add) {
            // The bookmark stores the current chapter's dorder with the page. refreshMark then
            // redraws the mark state for either branch.
            IReaderPersistence.addBookMark(mStoryId, readerView.getCurrentChapter().getDorder(), page);
        } else {
            IReaderPersistence.deleteBookMark(mStoryId, page);
        }
        readerView.refreshMark();
        ToastUtils.show(this, getString(add ? R.string.reader_mark_added : R.string.reader_mark_deleted));
    }

    @Override
    public void onParagraphComment(final int paragraphIndex) {
        final ParagraphInfo info = readerView.getParagraphInfo(paragraphIndex);
        final CommentListPop pop = new CommentListPop(this, mStoryId, info.getParagraphid());
        pop.setOnWriteCommentClickListener(new CommentListPop.OnWriteCommentClickListener() {
            @Override
            public void onWriteCommentClick() {
                pop.dismiss();
                // The popup is dismissed before the comment screen opens.
                writeParagraphComment(paragraphIndex);
            }

            @Override
            public void onCommentListComplete(int popHeight) {
                // The popup appears only after its list reports it is complete, at the bottom of
                // the reader.
                pop.showAtLocation(readerView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void writeParagraphComment(int paragraphIndex) {
        ParagraphInfo info = readerView.getParagraphInfo(paragraphIndex);
        // Without info for this index there is no paragraph id to comment on, so nothing opens.
        if (info == null) {
            return;
        }
        Intent intent = new Intent(this, ParagraphCommentActivity.class);
        intent.putExtra("storyId", mStoryId);
        intent.putExtra("paragraphId", info.getParagraphid());
        intent.putExtra("content", readerView.getParagraphText(paragraphIndex));
        intent.putExtra("paragraphInfo", info);
        // Started for a result, so returning with RESULT_OK makes onActivityResult reload the
        // chapter's paragraph info.
        startActivityForResult(intent, REQUEST_PARAGRAPH_COMMENT);
    }

    @Override
    public void onCommentMenuShow(int commentCount, int left, int right) {
        // The selected paragraph is captured once, so the choice handlers still have it after the
        // dismiss listener clears the selection.
        final int paragraphIndex = readerView.getSelectedParagraph();
        final List<String> items = new ArrayList<>();
        if (commentCount > 0) {
            // The read entry appears only when there are comments, which shifts item positions.
            // Choices are therefore matched by text, and anything other than write or share means
            // read.
            items.add(getString(R.string.reader_read_comments, commentCount));
        }
        items.add(getString(R.string.reader_write_comment));
        items.add(getString(R.string.reader_share_quote));
        new AlertDialog.Builder(this)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String item = items.get(which);
                        if (item.equals(getString(R.string.reader_write_comment))) {
                            writeParagraphComment(paragraphIndex);
                        } else if (item.equals(getString(R.string.reader_share_quote))) {
                            shareQuote(readerView.getParagraphText(paragraphIndex));
                        } else {
                            onParagraphComment(paragraphIndex);
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any close, by a choice or by cancelling, clears the paragraph selection.
                        readerView.clearSelection();
                    }
                })
                .show();
    }

    /**
     * Shares the quote as a picture: the dialog's card is drawn into a file for the share panel.
     */
    private void shareQuote(String quote) {
        final BookShareDialog dialog = new BookShareDialog(this);
        // The author name is requested while the dialog opens and is filled in when it arrives; a
        // failure leaves it unset.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getLongStoryInfoById(mStoryId)
                .compose(RxUtils.<BodyResponse<StoryInfoBean>>defaultSchedulers_observable())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserverNew<StoryInfoBean>() {
                    @Override
                    public void _onSuccess(StoryInfoBean storyInfoBean) {
                        if (storyInfoBean != null) {
                            dialog.setAuthorName(storyInfoBean.getAuthorname());
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                    }
                });
        dialog.setContent(quote).setOnShareClickListener(new BookShareDialog.OnShareClickListener() {
            @Override
            public void onShare(ScrollView scrollView) {
                // Draws the scroll view's first child at its laid-out size, so the whole card is
                // captured, not just the visible part.
                View card = scrollView.getChildAt(0);
                Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
                card.draw(new Canvas(bitmap));
                // Every share overwrites the same cache file.
                File file = new File(getCacheDir(), "reader_share.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Written as JPEG at quality 90. On a write error, the share is dropped.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                CommonReqUtils.share(ReaderActivity.this, file, file);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the paragraph comment request with RESULT_OK and a current chapter triggers a
        // reload of that chapter's paragraph info.
        if (requestCode == REQUEST_PARAGRAPH_COMMENT && resultCode == RESULT_OK && readerView.getCurrentChapter() != null) {
            loadParagraphs(readerView.getCurrentChapter().getChapterid());
        }
    }

    // ---------------------------------------------------------------- settings

    @Override
    public void onFontSizeChange(int size) {
        readerView.setFontSize(size);
    }

    @Override
    public void onBackgroundChange(int bg, boolean isNight) {
        readerView.setReaderBackground(bg, isNight);
        // A background chosen in settings also syncs the day/night icon, using the night flag the
        // dialog passes.
        mIvDayNight.setSelected(isNight);
    }

    @Override
    public void onTypefaceChange(int typeface) {
        readerView.setTypeface(typeface);
    }

    @Override
    public void onPageModeChange(int mode) {
        readerView.setPageMode(mode);
    }

    @Override
    public void onSpacingChange(int spacing) {
        readerView.setSpacing(spacing);
        // Choosing CUSTOM also opens the spacing dialog, and every change there reapplies CUSTOM
        // spacing to the view.
        if (spacing == IReaderConfig.Spacing.CUSTOM) {
            new ReaderSpacingDialog(this).setSpacingListener(new ReaderSpacingDialog.IReaderSpacingListener() {
                @Override
                public void onCustomSpacingChange(int letter, int line, int paragraph) {
                    readerView.setSpacing(IReaderConfig.Spacing.CUSTOM);
                }
            }).show();
        }
    }
}
