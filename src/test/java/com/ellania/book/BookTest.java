package com.ellania.book;


import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** A book's screens driven as a user would, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class BookTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void syncRequests() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        Idle.until(() -> true);
        return a;
    }

    static void click(View v) {
        v.performClick();
        Idle.until(() -> true);
    }

    /** Lays a view tree out at phone size, so lists bind their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static List<JSONObject> rows(String table, String field, Object value) {
        return Backend.server().store().where(table, field, value);
    }

    static JSONObject user(String userid) {
        return Backend.server().store().find("users", "userid", userid);
    }
}
