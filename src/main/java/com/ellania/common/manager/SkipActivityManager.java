/*
 * Starts activities by class, optionally with Serializable extras, and routes every start through
 * switchTo(Context, Intent) so each one gets the new-task flag. Helper methods open
 * StoryInfoActivity, LoginActivity and SearchActivity.
 */
package com.ellania.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ellania.common.utils.ToastUtils;
import com.ellania.login.activity.LoginActivity;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.search.activity.SearchActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 *  界面跳转管理
 */
public class SkipActivityManager {

    public static final String TAG = "SkipActivityManager";

    public static void switchTo(Context context, Class<? extends Activity> targetActivityClass) {
        Intent intent = new Intent(context, targetActivityClass);
        switchTo(context, intent);
    }

    /** 带参数跳转 */
    public static void switchTo(Context context,
                                Class<? extends Activity> targetActivityClass, String key,
                                Serializable object) {
        // A null key skips the start entirely and raises no error.
        if (key != null) {
            Intent intent = new Intent(context, targetActivityClass);
            intent.putExtra(key, object);
            switchTo(context, intent);
        }
    }

    /**
     * 带集合参数的跳转
     */
    public static void switchTo(Context context,
                                Class<? extends Activity> targetActivityClass, Map<String, Serializable> map) {
        // A null map likewise starts nothing, while an empty map starts the activity with no
        // extras.
        if (map != null) {
            Intent intent = new Intent(context, targetActivityClass);

            for(Map.Entry<String, Serializable> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
            switchTo(context, intent);
        }

    }

    public static void switchTo(Context context, Intent intent) {
        // The new-task flag lets a non-Activity context, such as the application context, start an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipToStoryInfoActivity(Context context, String storyid, String coverUrl, int storytype){

        // A null or empty story id shows a toast instead of opening the screen. Otherwise the id,
        // cover URL and type go in as extras under storyid, coverurl and storytype, with the int
        // boxed as an Integer.
        if (StringUtils.isNotEmpty(storyid)) {
            Map<String, Serializable> map = new HashMap<String, Serializable>();
            map.put("storyid", storyid);
            map.put("coverurl", coverUrl);
            map.put("storytype", storytype);
            SkipActivityManager.switchTo(context, StoryInfoActivity.class, map);
        } else {
            ToastUtils.show(context, "该书已下架或者不存在");
        }
    }

    public static void skipLogin(Context context)
    {
        switchTo(context, LoginActivity.class);
    }

    public static void skipSearchUi(Context context)
    {
        switchTo(context, SearchActivity.class);
    }
}
