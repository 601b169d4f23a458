/*
 * Opens the screen that an ad, push or message target points to. A non-empty story id takes
 * priority over the url. A short story type opens the short reader. A missing or any other type
 * opens the story details page, marked as a long story. With an empty story id and an empty url,
 * nothing opens. Extras go to the activity switcher as a map of Serializable values.
 */
package com.ellania.Jpush;

import android.content.Context;

import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.shortstory.activity.ShortReadActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 广告、推送消息与网页事件的跳转：带作品id时按作品类型打开作品（短篇阅读页或作品详情页），否则在网页中打开url
 */
public class TargetEvent {

    /**
     * 广告（开屏、轮播、推荐位）、推送消息、消息中心里带目标的消息及网页JS事件
     */
    public static void doEvent(Context context, ReceiveMessageBean bean) {
        String storyid = bean.getStoryid();
        Integer storytype = bean.getStorytype();
        String url = bean.getUrl();
        String adid = bean.getAdid();
        Map<String, Serializable> map = new HashMap<>();
        if (StringUtils.isNotEmpty(storyid)) {
            map.put("storyid", storyid);
            // 广告id随作品页的请求一起上报
            map.put("EXT_MD", adid);
            // storytype is a boxed Integer, so the null check must come first. Without it,
            // comparing a null value would unbox it and throw a NullPointerException.
            if (storytype != null && storytype == Constant.storyType.SHORT_STORY) {
                SkipActivityManager.switchTo(context, ShortReadActivity.class, map);
            } else {
                // The type is forced to long here, even when the bean carried a null or unknown
                // type.
                map.put("storytype", Constant.storyType.LONG_STORY);
                SkipActivityManager.switchTo(context, StoryInfoActivity.class, map);
            }
        } else if (StringUtils.isNotEmpty(url)) {
            map.put("url", url);
            map.put("title", bean.getTitle());
            map.put("adid", adid);
            SkipActivityManager.switchTo(context, CommonWebViewActivity.class, map);
        }
    }
}
