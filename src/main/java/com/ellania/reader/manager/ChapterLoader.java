/*
 * Builds chapter requests against the service API and hands each call to DataLoader.loadWithCache,
 * together with a per-story cache directory and a key. The story id set through setStoryid picks
 * the directory for every request and forms the key for the list and first-chapter lookups, so it
 * must be set before any load. Keys are the story id or chapter id plus a fixed suffix, except
 * chapter content, which uses the bare chapter id.
 */
package com.ellania.reader.manager;

import android.content.Context;

import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.model.BodyResponse;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListCondition;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.common.network.DataCallback;
import com.ellania.reader.common.network.DataLoader;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChapterLoader {

    /**
     * The suffixes keep the different lookups for one story or chapter apart within the same cache
     * directory; for example, chapter id 42 gives 42-pre and 42-next.
     */
    public static final String CAHPTER_FIRST_KEY_SUFFIX = "-0";
    public static final String CAHPTER_LIST_KEY_SUFFIX = "-cahpters";
    private static final String CHAPTER_PRE_KEY_SUFFIX = "-pre";
    private static final String CHAPTER_NEXT_KEY_SUFFIX = "-next";
    public static final String CHAPTER_CACHED_ROOT = "/cachedatas";
    private XhhServiceApi readerApi;
    private String storyid;
    private Context mContext;

    public ChapterLoader(Context context) {
        mContext = context;
        readerApi = DataLoader.getApi();
    }

    /**
     * 获取对应storyid对象缓存
     */
    public XhhDataCacheUtils getStoryCache() {
        // Each story gets its own directory under the root; for example, story 7 maps to
        // /cachedatas/7.
        return XhhDataCacheUtils.get(mContext, CHAPTER_CACHED_ROOT + "/" + storyid);
    }

    /**
     * 目录列表
     */
    public void chapterList(ChapterListCondition condition,
            DataCallback<ChapterListResult> callback, boolean cache) {
        // The key comes from the loader's story id while the request uses the condition's story
        // id, so the two agree only if setStoryid was called with the same value first.
        String cacheKey = storyid + CAHPTER_LIST_KEY_SUFFIX;
        Map<String, String> map = new HashMap<String, String>();
        map.put("storyid", condition.getStoryid());
        map.put("pageNum", String.valueOf(condition.getPageNum()));
        map.put("pageSize", String.valueOf(condition.getPageSize()));
        // Sent as 1 whatever the condition holds.
        map.put("returnCondition", "1");
        Call<ChapterListResult> call = readerApi.chapterList(map);
        DataLoader.loadWithCache(call, callback, getStoryCache(), cacheKey, cache);
    }

    /**
     * 第一章节
     */
    public void firstChapter(String chapterid, DataCallback<ChapterBean> callback,
            boolean cache) {
        // The request goes out by the loader's story id, and the result is cached under that
        // story id.
        String cacheKey = storyid + CAHPTER_FIRST_KEY_SUFFIX;
        Call<ChapterBean> call = readerApi.firstChapter(storyid);
        DataLoader.loadWithCache(call, callback, getStoryCache(), cacheKey, cache);
    }

    /**
     * 公共章节获取接口
     */
    public void chapter(String chapterid, DataCallback<BodyResponse<ChapterBean>> callback,
            boolean cache) {
        // Chapter content is keyed by the bare chapter id, inside the directory of the loader's
        // current story.
        String cacheKey = chapterid;
        Call<BodyResponse<ChapterBean>> call = readerApi.chapter(chapterid);
        DataLoader.loadWithCache(call, callback, getStoryCache(), cacheKey, cache);
    }

    /**
     * 上一章Id获取
     */
    public void preChapter(String chapterid, DataCallback<ChapterBean> callback,
            boolean cache) {
        String cacheKey = chapterid + CHAPTER_PRE_KEY_SUFFIX;
        Call<ChapterBean> call = readerApi.preChapter(chapterid);
        DataLoader.loadWithCache(call, callback, getStoryCache(), cacheKey, cache);
    }

    /**
     * 下一章Id获取
     */
    public void nextChapter(String chapterid, DataCallback<ChapterBean> callback,
            boolean cache) {
        String cacheKey = chapterid + CHAPTER_NEXT_KEY_SUFFIX;
        Call<ChapterBean> call = readerApi.nextChapter(chapterid);
        DataLoader.loadWithCache(call, callback, getStoryCache(), cacheKey, cache);
    }

    /**
     * @return the storyid
     */
    public String getStoryid() {
        return storyid;
    }

    /**
     * @param storyid the storyid to set
     */
    public void setStoryid(String storyid) {
        this.storyid = storyid;
    }

}
