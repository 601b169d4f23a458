/*
 * Walks a story's chapter list one chapter at a time, either buying each chapter and then fetching
 * its content, or fetching content only. Each step starts the next from its success callback after
 * advancing mIndex, so requests never overlap. The walk ends at the first failure with mIndex left
 * on the failing chapter, and calling the same method again resumes there. Progress, completion
 * and errors go to an optional listener set with setDownloadListener.
 */
package com.ellania.reader.utils;

import com.ellania.common.constant.Constant;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChapterDownloader {

    private static final String TAG = "ChapterDownloader";
    public String mStoryId;
    public List<ChapterBean> mChapterList;
    /**
     * Position of the next chapter to process; it is never reset, so one instance walks its list
     * once.
     */
    private int mIndex;
    private OnChapterDownloadListener mDownloadListener;

    public ChapterDownloader(String storyId, List<ChapterBean> chapterList) {
        super();
        this.mStoryId = storyId;
        this.mChapterList = chapterList;
    }

    /**
     * 邦购并下载
     */
    public void buyAndDownload() {
        // An empty list, or a finished walk, reports completion at once without a request.
        if (mIndex >= mChapterList.size()){
            callbackComplete();
        } else {
            // Progress is taken before the purchase, as the share already done: with 4 chapters,
            // index 1 reports 25.
            callbackProgressChange((int) (mIndex * 100f / mChapterList.size()));
            final ChapterBean chapter = mChapterList.get(mIndex);
            String chapterId = chapter.getChapterid();
            String payIcon = "0";
            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .saveStoryBuy(mStoryId, chapterId, payIcon)
                    .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                    .subscribe(new HttpObserver<ResponseCodeBean>() {
                        @Override
                        public void _onSuccess(ResponseCodeBean responseCodeBean) {
                            // Only a purchase reply whose code equals the YES constant leads to
                            // the download; any other code stops the walk with an error.
                            if (responseCodeBean.getCode() == Constant.YesOrNo.YES.intValue()) {
                                download(chapter);
                            } else {
                                callbackError();
                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {
                            e.printStackTrace();
                            callbackError();
                        }
                    });
        }
    }


    /**
     * 下载
     */
    private void download(final ChapterBean chapter) {
        // Uses the non-caching service instance and delivers results on the main thread.
        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                .getChapterReadById(chapter.getChapterid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<BodyResponse<ChapterBean>>() {
                    @Override
                    public void _onSuccess(
                            BodyResponse<ChapterBean> chapterBeanBodyResponse) {
                        if (chapterBeanBodyResponse.getCode() == Constant.YesOrNo.YES
                                .intValue()) {
                            LoggerUtils.d(
                                    TAG,
                                    "下载成功 " + chapter.getName());
                            // Advancing before the recursive call moves on to the next purchase;
                            // the recursion happens inside callbacks delivered through the
                            // main-thread scheduler, so the call stack does not grow with the
                            // list.
                            mIndex++;
                            buyAndDownload();
                        } else {
                            callbackError();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                        callbackError();
                    }
                });
    }


    /**
     * 仅仅下载
     */
    public void onlyDownload() {
        // Same walk as buyAndDownload without the purchase step; the content fetch alone counts as
        // finishing a chapter.
        if (mIndex >= mChapterList.size()){
            callbackComplete();
        } else {
            final ChapterBean chapter = mChapterList.get(mIndex);
            String chapterId = chapter.getChapterid();
            ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                    .getChapterReadById(chapterId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new HttpObserver<BodyResponse<ChapterBean>>() {
                        @Override
                        public void _onSuccess(
                                BodyResponse<ChapterBean> chapterBeanBodyResponse) {
                            if (chapterBeanBodyResponse.getCode() == Constant.YesOrNo.YES
                                    .intValue()) {
                                // Progress here is reported after a chapter succeeds but from the
                                // index before it is advanced: with 4 chapters, the first success
                                // reports 0 and the last reports 75, and completion follows.
                                callbackProgressChange((int) (mIndex * 100f / mChapterList.size()));
                                LoggerUtils.d(
                                        TAG,
                                        "下载成功 " + chapter.getName());
                                mIndex++;
                                onlyDownload();
                            } else {
                                callbackError();
                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {
                            e.printStackTrace();
                            callbackError();
                        }
                    });
        }
    }


    /**
     * Listener calls are skipped when none is set, so a walk can run without a listener.
     */
    private void callbackError() {
        if (mDownloadListener != null) {
            mDownloadListener.onDownloadError();
        }
    }


    private void callbackComplete() {
        if (mDownloadListener != null) {
            mDownloadListener.onDownloadComplete();
        }
    }

    //进度变化
    private void callbackProgressChange(int progress) {
        if (mDownloadListener != null) {
            mDownloadListener.onDownloadProgressChange(progress);
        }
    }


    /**
     * Can be set before starting a walk; a listener set mid-walk receives only later events.
     */
    public void setDownloadListener(OnChapterDownloadListener downloadListener) {
        this.mDownloadListener = downloadListener;
    }

    public interface OnChapterDownloadListener {

        void onDownloadComplete();

        void onDownloadError();

        void onDownloadProgressChange(int progress);
    }
}
