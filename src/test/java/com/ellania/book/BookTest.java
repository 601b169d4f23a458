package com.ellania.book;


import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.testing.ScreenTest;

import java.util.List;

/** A book's screens driven as a user would, against the backend stand-in. */
public abstract class BookTest extends ScreenTest {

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
