package com.ellania.discovery;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

/** Pulls a SmartRefreshLayout stand-in up past its end, as a finger would, through its listener. */
final class Pull {

    private Pull() {
    }

    static void loadMore(View refreshLayout) {
        try {
            java.lang.reflect.Field f = SmartRefreshLayout.class.getDeclaredField("mLoadmoreListener");
            f.setAccessible(true);
            ((OnLoadmoreListener) f.get(refreshLayout)).onLoadmore((SmartRefreshLayout) refreshLayout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
