/*
 * Screen base that owns a SwipeBackLayout and creates it before the base onCreate hooks run. It
 * attaches the layout to the activity in onPostCreate and forwards the SwipeBackActivityBase calls
 * to it.
 */
package com.ellania.common.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.ellania.common.swipeback.SwipeBackActivityBase;
import com.ellania.common.swipeback.SwipeBackLayout;

/**
 * Screen that closes when its content is swiped away from the left edge.
 */
public abstract class BaseSwipeBackActivity extends AbsBaseActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made before super.onCreate, whose initView and setListener hooks may already call
        // setSwipeBackEnable.
        mSwipeBackLayout = new SwipeBackLayout(this);
        super.onCreate(savedInstanceState);
        // Both the window background and the decor view background are cleared after the content
        // is set, so neither draws an opaque background of its own behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate has set and bound the content view, so the layout is
        // attached to a finished view hierarchy.
        mSwipeBackLayout.attachToActivity(this);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enabled) {
        mSwipeBackLayout.setEnableGesture(enabled);
    }

    @Override
    public void scrollToFinishActivity() {
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
