/*
 * Shows a bottom popup for downloading one story's chapters: its free chapters, a batch of unpaid
 * chapters bought one at a time, or the whole book. showPop must run first. It stores the story
 * id, flags and context, then initPopView wires the clicks, loads the balance and fetches the full
 * directory, which is split into free and unpaid lists and used to price each offered batch.
 * Tapping an option sets clickPosition, and the download button starts a thread that calls
 * downloadTask. buyDownload and reqChapter then call each other once per chapter until the end
 * index is reached and the DownloadListener hears of success.
 */
package com.ellania.longstory.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListCondition;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.common.network.DataCallback;
import com.ellania.reader.manager.BookManager;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click listener, so one onClick handles the option boxes and the download
 * button. Every field is overwritten by showPop and initPopView, then read later by the
 * asynchronous download chain.
 */
public class DownloadChapter implements View.OnClickListener {

    /**
     * Rows for paid batches. In paid mode option0 is always made visible, and the unpaid-chapter
     * count decides whether option1 and option2 are shown.
     */
    private LinearLayout option0, option1, option2;
    /**
     * Box that selects the free chapters, or the whole book when isAllNofree is set (clickPosition
     * 4 instead of 0).
     */
    private RelativeLayout allFreeBuy;
    private TextView btdownload;
    private TextView account;

    /**
     * Chapters whose isfree is 1, in directory order. This list is built only in the paid-mode
     * branch of the directory callback, so it stays null in whole-book mode.
     */
    private List<ChapterBean> freeChapterBeanlist;
    /**
     * Chapters whose isfree is 0, in directory order. The "next 10/100" batches are simply the
     * first 10 or 100 entries of this list.
     */
    private List<ChapterBean> noFreeChapterBeanList;
    private BookManager bookManager;
    /**
     * The whole directory. While it is null (not loaded yet, or a null result), the download
     * button does nothing.
     */
    private ChapterListResult allList;

    /**
     * Chosen option: 0 free chapters, 1 next 10 unpaid, 2 next 100 unpaid, 3 all unpaid, 4 whole
     * book. It starts at the int default 0 until an option is tapped or whole-book mode presets 4.
     */
    private int clickPosition;
    private Context mContext;
    private DownloadListener mDownloadListener;
    private String storyid;
    /**
     * Picks the whole-book layout in the directory callback and makes a tap on allFreeBuy mean
     * clickPosition 4.
     */
    private boolean isAllNofree;

    public DownloadChapter(DownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    /**
     * 方法描述：显示popupWindow
     */
    public PopupWindow showPop(View v, Activity activity, Context context, String storyid, boolean isAllNofree, int bookTotalPrice) {
        // These are kept in fields because onClick and the download chain read them long after
        // this method returns.
        this.isAllNofree = isAllNofree;
        this.storyid = storyid;
        this.mContext = context;
        View view = LayoutInflater.from(activity).inflate(R.layout.downloadchapter_layout, null);
        // Spans the full width; the height follows the inflated content.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //点击外部关闭弹出窗口
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside close the popup, and a background
        // drawable is needed for that to take effect on older Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.xhh_bottom_dialog_anim);
        //设置背景透明度
        CommonUtils.setBackgroundAlpha(activity, 0.5f);

        CommonUtils.setNavigationBarTop(popupWindow);
        // 设置显示位置
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        CommonUtils.cancelBackgroundAlpha(activity, popupWindow);
        //初始化popup界面点击事件
        initPopView(view, context, storyid, isAllNofree, bookTotalPrice);
        // The window is returned so the caller can dismiss it or react to its dismissal.
        return popupWindow;
    }

    /**
     * 方法描述：初始化布局控件和点击事件
     */
    private void initPopView(View view, Context context, String storyid, boolean isAllNofree, int bookTotalPrice) {
        allFreeBuy = (RelativeLayout) view.findViewById(R.id.allFree_buy);
        option0 = (LinearLayout) view.findViewById(R.id.option_0);
        option1 = (LinearLayout) view.findViewById(R.id.option_1);
        option2 = (LinearLayout) view.findViewById(R.id.option_2);
        btdownload = (TextView) view.findViewById(R.id.download_bt);
        TextView download_chapters_0 = (TextView) view.findViewById(R.id.download_chapters_0);
        TextView download_chapters_1 = (TextView) view.findViewById(R.id.download_chapters_1);
        TextView download_chapters_2 = (TextView) view.findViewById(R.id.download_chapters_2);
        TextView red_flowersNum_0 = (TextView) view.findViewById(R.id.red_flowersNum_0);
        TextView red_flowersNum_1 = (TextView) view.findViewById(R.id.red_flowersNum_1);
        TextView red_flowersNum_2 = (TextView) view.findViewById(R.id.red_flowersNum_2);
        TextView start_chapter = (TextView) view.findViewById(R.id.start_chapter);
        RelativeLayout rl_subsection = (RelativeLayout) view.findViewById(R.id.rl_subsection);
        account = (TextView) view.findViewById(R.id.account);
        TextView tv_downloadtitle = (TextView) view.findViewById(R.id.tv_downloadtitle);
        TextView redFlowers_cost = (TextView) view.findViewById(R.id.redFlowers_cost);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll);


        allFreeBuy.setOnClickListener(this);
        option0.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        btdownload.setOnClickListener(this);

        //获取当前用户账户信息
        getUserCurrentAccount(account);

        // A fresh BookManager per popup. reqChapter later reads the same instance's getChapters()
        // to decide when the chain stops.
        bookManager = new BookManager(mContext);
        //获取目录列表
        ChapterListCondition condition = new ChapterListCondition();
        condition.setStoryid(storyid);
        condition.setReturnCondition(true);
        // A page size this large asks for the whole directory in a single page, so the split below
        // sees every chapter.
        condition.setPageSize(100000);
        bookManager.chapterList(condition, new DataCallback<ChapterListResult>() {
            @Override
            public void onSuccess(ChapterListResult result) {
                // A null result leaves allList null, and the download button then ignores taps.
                if (result != null) {
                    allList = result;
                    if (!isAllNofree) {
                        ChapterBean[] chapterBeen = null;
                        int noFreeNum = 0;
                        int price = 0;
                        int totalPrice = 0;
                        int price_10 = 0;
                        int price_100 = 0;
                        freeChapterBeanlist = new ArrayList<>();
                        noFreeChapterBeanList = new ArrayList<>();
                        // A chapter whose isfree is neither 0 nor 1 joins neither list, but it
                        // still counts in allList and so in a whole-book download.
                        for (int i = 0; i < result.size(); i++) {
                            int isfree = result.get(i).getIsfree();
                            if (isfree == 0) {
                                noFreeNum++;
                                noFreeChapterBeanList.add(result.get(i));
                            } else if (isfree == 1) {
                                freeChapterBeanlist.add(result.get(i));
                            }
                        }
                        //获取开始订阅章节序号
                        int startChapter = 0;
                        // Finds the first unpaid chapter's position in the full directory. For
                        // isfree flags 1,1,0,0 startChapter becomes 2. It stays 0 when nothing is
                        // unpaid, but the label is hidden in that case.
                        for (int i = 0; i < result.size(); i++) {
                            int isfree = result.get(i).getIsfree();
                            if (isfree == 0) {
                                startChapter = i;
                                break;
                            }
                        }
                        // Example: 12 unpaid chapters at 5 each give totalPrice 60 and price_10
                        // 50, while price_100 stays 0 because fewer than 100 exist.
                        chapterBeen = noFreeChapterBeanList.toArray(new ChapterBean[]{});
                        for (int i = 0; i < chapterBeen.length; i++) {
                            price = chapterBeen[i].getPrice();
                            totalPrice += price;
                        }

                        // price_10 and price_100 stay 0 when too few unpaid chapters exist. In
                        // those cases the matching option either shows totalPrice or is hidden, so
                        // the 0 is never displayed.
                        if (chapterBeen.length >= 10) {
                            for (int i = 0; i < 10; i++) {
                                price = chapterBeen[i].getPrice();
                                price_10 += price;
                            }
                        }
                        if (chapterBeen.length >= 100) {
                            for (int i = 0; i < 100; i++) {
                                price = chapterBeen[i].getPrice();
                                price_100 += price;
                            }
                        }
                        ChapterBean chapterBean = result.get(startChapter);
                        if (chapterBean != null) {
                            start_chapter.setText("从 " + chapterBean.getName() + " 开始订阅：");
                        }
                        option0.setVisibility(View.VISIBLE);
                        // With 0 unpaid chapters the subscription area is hidden. Below 10,
                        // option0 alone offers all unpaid chapters. From 10 to 99, option0 is the
                        // next 10 and option1 is all unpaid. At 100 or more, the rows are next 10,
                        // next 100 and all unpaid.
                        if (noFreeNum == 0) {
                            start_chapter.setVisibility(View.GONE);
                            rl_subsection.setVisibility(View.GONE);
                        } else if (noFreeNum < 10) {
                            download_chapters_0.setText("全部未付费章节");
                            red_flowersNum_0.setText(totalPrice + "朵小红花");
                            option1.setVisibility(View.GONE);
                            option2.setVisibility(View.GONE);
                        } else if (10 <= noFreeNum && noFreeNum < 100) {
                            download_chapters_0.setText("后续10章");
                            red_flowersNum_0.setText(price_10 + "朵小红花");
                            option1.setVisibility(View.VISIBLE);
                            download_chapters_1.setText("全部未付费章节");
                            red_flowersNum_1.setText(totalPrice + "朵小红花");
                            option2.setVisibility(View.GONE);
                        } else if (noFreeNum >= 100) {
                            download_chapters_0.setText("后续10章");
                            red_flowersNum_0.setText(price_10 + "朵小红花");
                            option1.setVisibility(View.VISIBLE);
                            download_chapters_1.setText("后续100章");
                            red_flowersNum_1.setText(price_100 + "朵小红花");
                            option2.setVisibility(View.VISIBLE);
                            download_chapters_2.setText("全部未付费章节");
                            red_flowersNum_2.setText(totalPrice + "朵小红花");
                        }
                    } else {
                        //全本下载（全部付费）
                        if (result.get(result.size() - 1).getIsfree() == 0) {
                            redFlowers_cost.setText("需要花费：" + bookTotalPrice + "朵小红花");
                        } else {
                            redFlowers_cost.setText("需要花费：0朵小红花");
                        }
                        // Presetting 4 lets the download button start a whole-book run without any
                        // option being tapped.
                        clickPosition = 4;
                        start_chapter.setVisibility(View.GONE);
                        rl_subsection.setVisibility(View.GONE);
                        tv_downloadtitle.setText("全本下载");
                    }
                }
            }

            @Override
            public boolean isCache(ChapterListResult result) {
                return true;
            }

            @Override
            public void onFailure(Throwable ex) {
                Log.e("Error: ", "加载目录失败!", ex);
            }
        }, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each option case marks its own box with box_download_2 and the others with
            // box_download_1. It also restores the button's clickable "下载" look, which the
            // finished state turns off, so a new run can start.
            case R.id.allFree_buy:
                clickPosition = 0;
                if (isAllNofree) {
                    clickPosition = 4;
                }
                allFreeBuy.setBackgroundResource(R.drawable.box_download_2);
                option0.setBackgroundResource(R.drawable.box_download_1);
                option1.setBackgroundResource(R.drawable.box_download_1);
                option2.setBackgroundResource(R.drawable.box_download_1);
                btdownload.setClickable(true);
                btdownload.setText("下载");
                btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
                btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case R.id.option_0:
                clickPosition = 1;
                option0.setBackgroundResource(R.drawable.box_download_2);
                allFreeBuy.setBackgroundResource(R.drawable.box_download_1);
                option1.setBackgroundResource(R.drawable.box_download_1);
                option2.setBackgroundResource(R.drawable.box_download_1);
                btdownload.setClickable(true);
                btdownload.setText("下载");
                btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
                btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case R.id.option_1:
                clickPosition = 2;
                option1.setBackgroundResource(R.drawable.box_download_2);
                allFreeBuy.setBackgroundResource(R.drawable.box_download_1);
                option0.setBackgroundResource(R.drawable.box_download_1);
                option2.setBackgroundResource(R.drawable.box_download_1);
                btdownload.setClickable(true);
                btdownload.setText("下载");
                btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
                btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case R.id.option_2:
                clickPosition = 3;
                allFreeBuy.setBackgroundResource(R.drawable.box_download_1);
                option0.setBackgroundResource(R.drawable.box_download_1);
                option1.setBackgroundResource(R.drawable.box_download_1);
                option2.setBackgroundResource(R.drawable.box_download_2);
                btdownload.setClickable(true);
                btdownload.setText("下载");
                btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
                btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case R.id.download_bt:
                // An empty directory only shows a toast; a non-empty one starts the chain on a new
                // thread. Later steps continue from network callbacks and post UI work through
                // AppUtils.runOnUI.
                if (allList != null) {
                    if (allList.size() > 0) {
                        //缓存
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The first argument is how many chapters to walk; the second is
                                // the state: 1 free, 2 paid batch, 3 whole book.
                                if (clickPosition == 0) {
                                    downloadTask(freeChapterBeanlist.size(), 1);
                                } else if (clickPosition == 1)
                                    downloadTask(10, 2);
                                else if (clickPosition == 2)
                                    downloadTask(100, 2);
                                else if (clickPosition == 3)
                                    downloadTask(noFreeChapterBeanList.size(), 2);
                                else if (clickPosition == 4)
                                    downloadTask(allList.size(), 3);
                            }
                        }).start();
                    } else {
                        ToastUtils.show(mContext, "该本书没有任何章节");
                    }
                }
                break;
        }
    }

    /**
     * 方法描述：下载任务
     *
     * @param endChapters 需要购买数
     */
    private void downloadTask(int endChapters, int state) {
        // State 1 uses buyCount 0, so every free chapter is fetched without a purchase. State 3
        // uses buyCount 1, so only the first chapter goes through saveStoryBuy. For 50 chapters
        // that is one purchase, then reqChapter drops the count to 0 for the 49 plain fetches.
        if (state == 1) {
            buyDownload(0, freeChapterBeanlist.size(), 0, freeChapterBeanlist.get(0).getChapterid(), state);
        } else if (state == 3) {
            buyDownload(0, allList.size(), 1, allList.get(0).getChapterid(), state);
        } else {
            // Walks at most endChapters of the unpaid list: 10 or 100 for the "next" options, all
            // of it for option_2 (and for an option_1 labelled as all, with fewer than 100).
            buyDownload(0, Math.min(endChapters, noFreeChapterBeanList.size()), endChapters, noFreeChapterBeanList.get(0).getChapterid(), 2);
        }

    }

    /**
     * 方法描述：请求章节
     *
     * @param endIndex 结束数
     * @param index    开始数
     * @param buyCount 需要购买数
     * @param state    免费还是付费
     */
    private void reqChapter(final int endIndex, final int index, final int buyCount, final String chapterid, final int state) {
        // Here index is the 1-based position of the chapter being fetched, because callers pass
        // index + 1. So index - 1 picks its entry, and a missing list gives -1, which suppresses
        // both toasts.
        final int finalDorder;
        if (state == 1 && freeChapterBeanlist != null && index - 1 < freeChapterBeanlist.size()) {
            finalDorder = freeChapterBeanlist.get(index - 1).getDorder();
        } else if (state == 2 && noFreeChapterBeanList != null && index - 1 < noFreeChapterBeanList.size()) {
            finalDorder = noFreeChapterBeanList.get(index - 1).getDorder();
        } else if (state == 3) {
            finalDorder = allList.get(index - 1).getDorder();
        } else {
            finalDorder = -1;
        }

        // The toast is posted to the UI thread because this method runs on the download thread or
        // in network callbacks.
        AppUtils.runOnUI(new Runnable() {
            @Override
            public void run() {
                if (finalDorder != -1) {
                    ToastUtils.show(mContext, "开始下载第" + finalDorder + "章！");
                }
            }
        });
        // A successful fetch moves on to the next chapter. A failure tells the listener, shows a
        // toast and makes no further buyDownload call, so the run ends there.
        bookManager.chapter(chapterid, new DataCallback<BodyResponse<ChapterBean>>() {
            @Override
            public void onSuccess(BodyResponse<ChapterBean> result) {

                // index now also serves as the 0-based position of the next chapter. The chain
                // finishes once it passes the end of bookManager's chapter list.
                if (bookManager.getChapters() != null && index < bookManager.getChapters().size()) {
                    String chapterid = null;
                    if (state == 1 && freeChapterBeanlist != null && index < freeChapterBeanlist.size()) {
                        chapterid = freeChapterBeanlist.get(index).getChapterid();
                    } else if (state == 2 && noFreeChapterBeanList != null && index < noFreeChapterBeanList.size()) {
                        chapterid = noFreeChapterBeanList.get(index).getChapterid();
                    } else if (state == 3) {
                        chapterid = bookManager.getChapters().get(index).getChapterid();
                    }
                    // endIndex is at most the length of the list being walked (less for state 2's
                    // "next 10" and "next 100"). A null chapterid can therefore reach buyDownload
                    // only with index >= endIndex, where it is not sent.
                    buyDownload(index, endIndex, buyCount > 0 ? buyCount - 1 : 0, chapterid, state);

                    // This fires in the callback where index + 1 equals endIndex, i.e. after the
                    // fetch at 1-based position endIndex - 1. At that point buyCount is 0 for
                    // every state 1 run and for state 3 runs with endIndex of 3 or more. For state
                    // 2 it is original count - endIndex + 2, which is at least 2, so the book-rack
                    // request is never made.
                    if (index + 1 == endIndex) {
                        CommonUtils.sendEventRefreshBooKshelf(true);

                        if (buyCount == 0) {
                            CommonReqUtils.ReqAddBookRack(mContext, storyid, 2, null);
                        }
                    }
                } else {
                    // This is the finished state, reached when bookManager holds no chapter list
                    // or index has passed its end. It matches the end branch of buyDownload.
                    AppUtils.runOnUI(new Runnable() {
                        @Override
                        public void run() {
                            btdownload.setText("下载完成");
                            btdownload.setClickable(false);
                            btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.DividerLineColor));
                            btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor13));
                            getUserCurrentAccount(account);
                            mDownloadListener.onSucceedDownload();
                        }
                    });
                }
            }


            @Override
            public boolean isCache(BodyResponse<ChapterBean> result) {
                return false;
            }


            @Override
            public void onFailure(Throwable ex) {
                // The listener is called directly in the fetch callback, not posted to the UI
                // thread.
                mDownloadListener.onFailureDownload(ex);
                AppUtils.runOnUI(new Runnable() {
                    @Override
                    public void run() {
                        if (finalDorder != -1) {
                            ToastUtils.show(mContext, " 第" + finalDorder + "章下载失败");
                        }
                    }
                });
            }
        }, true);
    }

    /**
     * 方法描述：先判断是免费还是付费的章节
     *
     * @param index    开始数
     * @param endIndex 结束数
     * @param buyCount 需要购买数
     * @param chapterid 章节id
     */
    private void buyDownload(final int index, final int endIndex, final int buyCount, final String chapterid, final int state) {

        // index counts the chapters already handled and endIndex is the exclusive bound. Example:
        // endIndex 10 makes calls with index 0 to 9 act and the call with index 10 finish.
        if (index < endIndex) {
            // The button stays unclickable for the whole run. Only the finished state or tapping
            // an option changes it again.
            btdownload.setClickable(false);
            // With no purchases left, the chapter is fetched directly. Otherwise it is bought
            // first and fetched only after the purchase succeeds.
            if (buyCount == 0) {
                reqChapter(endIndex, index + 1, buyCount, chapterid, state);
            } else {
                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                        .saveStoryBuy(storyid, chapterid, "0")
                        .compose(RxUtils.defaultSchedulers_observable())
                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                            @Override
                            public void _onSuccess(final ResponseCodeBean model) {
                                if (model != null) {
                                    // Both a success and code 2 lead to the fetch. buyCount is
                                    // passed on unchanged here because reqChapter is where it is
                                    // decremented.
                                    if (model.isSuccess() || 2 == model.getCode()) {
                                        reqChapter(endIndex, index + 1, buyCount, chapterid, state);
                                    } else if (70 == model.getCode()) {
                                        AppUtils.runOnUI(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(mContext, model.getMessage());
                                            }
                                        });
                                        SkipActivityManager.switchTo(mContext, PayActivity.class);
                                    } else {
                                        AppUtils.runOnUI(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.show(mContext, model.getMessage());
                                            }
                                        });
                                    }
                                } else {
                                    // A null response stops the run with a toast. The number shown
                                    // is index, the 0-based count of chapters handled so far.
                                    AppUtils.runOnUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(mContext, "第" + index + "购买失败");
                                        }
                                    });
                                }
                            }

                            @Override
                            public void _onFail(Throwable th) {

                            }
                        });
            }
        } else {
            // Runs once index reaches endIndex. The button turns grey, unclickable and reads
            // "下载完成", the balance is reloaded and the listener is told on the UI thread.
            AppUtils.runOnUI(new Runnable() {
                @Override
                public void run() {
                    btdownload.setText("下载完成");
                    btdownload.setClickable(false);
                    btdownload.setBackgroundColor(ContextCompat.getColor(mContext, R.color.DividerLineColor));
                    btdownload.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor13));
                    getUserCurrentAccount(account);
                    mDownloadListener.onSucceedDownload();
                }
            });
        }
    }

    /**
     * 方法描述：获取当前用户账户余额
     */
    private void getUserCurrentAccount(final TextView textView) {
        // The balance is shown as "余额：" followed by the value. A null value or a failed request
        // shows 0, and other server state codes only toast their message. It is called once when
        // the popup opens and again after each finished run.
        CommonReqUtils.loadCurrentAccountData(new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer model) {
                if (model != null) {
                    textView.setText("余额：" + model);
                } else {
                    textView.setText("余额：0");
                }
            }

            @Override
            public void _onFail(Throwable th) {
                textView.setText("余额：0");
                LoggerUtils.e("DownloadChapter", "--->>" + Log.getStackTraceString(th));
            }

            @Override
            public void _elseStateCode(int stateCode, String message) {
                ToastUtils.show(mContext, message);
            }
        });
    }


    /**
     * onSucceedDownload is delivered on the UI thread when a run ends. onFailureDownload comes
     * straight from a failed chapter fetch, after which that run makes no more requests.
     */
    public interface DownloadListener {
        void onSucceedDownload();

        void onFailureDownload(Throwable ex);
    }
}
