/*
 * Fetches chapters for the reader through a ChapterLoader and keeps the current story's full
 * chapter list in memory. chapter() wraps the caller's callback: the first time a chapter arrives
 * while no list is held, the whole list for that chapter's story is loaded and stored before the
 * caller hears of the chapter. refresh() points the loader at a story and drops the held list when
 * it belongs to another story; chapterList() always runs it first.
 */
package com.ellania.reader.manager;

import android.content.Context;
import android.util.Log;

import com.ellania.common.constant.Constant;
import com.ellania.model.BodyResponse;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListCondition;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.common.network.DataCallback;

import org.apache.commons.lang3.StringUtils;

public class BookManager {

    private Context mContext;

    /**
     * 章节加载器
     */
    private ChapterLoader chapterLoader;

    /**
     * 目录对象
     */
    public ChapterListResult chapters;
    
    public BookManager(Context context) {
        mContext = context;
        chapterLoader = new ChapterLoader(mContext);
    }

    
    /**
     * 刷新缓存
     */
    public void refresh(String storyid) {
        chapterLoader.setStoryid(storyid);
        // The held list is kept only when its first entry has no story id or matches the new one;
        // for example, a list held for story A is dropped on refresh(B).
        if (chapters != null) {
            ChapterBean chapter = chapters.get(0);
            if (chapter != null && StringUtils.isNotEmpty(chapter.getStoryid())) {
                if (!storyid.equals(chapter.getStoryid())) {
                    chapters = null;
                }
            }
        }
    }

    
    /**
     * wapper回调
     */
    private DataCallback<BodyResponse<ChapterBean>> callbackWapper(
            DataCallback<BodyResponse<ChapterBean>> callback) {

        return new DataCallback<BodyResponse<ChapterBean>>() {

            @Override
            public void onSuccess(final BodyResponse<ChapterBean> response) {
                // 缓存书籍目录
                final ChapterBean chapter = response.getData();
                // The list load runs only when the chapter and its story id are present and no
                // non-empty list is held, so later chapters of the same story skip it.
                if (chapter != null
                        && (chapters == null || chapters.getDatas() == null || chapters
                                .getDatas().isEmpty())
                        && chapter.getStoryid() != null) {
                    ChapterListCondition condition = new ChapterListCondition();
                    condition.setStoryid(chapter.getStoryid());
                    condition.setReturnCondition(true);
                    // Requests a single page of up to 100000 entries.
                    condition.setPageSize(100000);
                    chapterList(condition, new DataCallback<ChapterListResult>() {

                        @Override
                        public void onSuccess(ChapterListResult list) {
                            chapters = list;
                            // The caller gets the chapter only after the list is stored; if the
                            // list load fails, the caller gets onFailure instead, even though the
                            // chapter itself arrived.
                            callback.onSuccess(response);
                        }

                        @Override
                        public boolean isCache(ChapterListResult list) {
                            // 始终记录目录缓存
                            return true;
                        }
                        
                        @Override
                        public void onFailure(Throwable t) {
                            callback.onFailure(t);
                            Log.e("Error: ", "加载目录失败!", t);
                        }

                    }, true);
                } else {
                    callback.onSuccess(response);
                }
            }
            
            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }

            @Override
            public boolean isCache(BodyResponse<ChapterBean> response) {
                ChapterBean chapter = response.getData();
                return chapter != null
                        && chapter.getIsfree() == Constant.YesOrNo.YES.intValue();
            }
        };
    }
    
    
    /**
     * 目录列表
     */
    public void chapterList(ChapterListCondition condition,
            DataCallback<ChapterListResult> callback, boolean cache) {
        // Runs before the load so that the loader's story id matches the requested story, since
        // the loader uses it for the cache key and cache directory.
        refresh(condition.getStoryid());
        chapterLoader.chapterList(condition, callback, cache);
    }
    

    /**
     * 公共章节获取接口
     */
    public void chapter(String chapterid, DataCallback<BodyResponse<ChapterBean>> callback,
            boolean cache) {
        chapterLoader.chapter(chapterid, callbackWapper(callback), cache);
    }
    
    
    /**
     * 获取章节目录
     */
    public ChapterListResult getChapters() {
        return chapters;
    }
    
    

}
