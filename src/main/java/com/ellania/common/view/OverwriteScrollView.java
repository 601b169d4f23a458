/*
 * A ScrollView that passes each new vertical scroll offset to a single optional listener, after
 * the normal scroll handling has run.
 */
package com.ellania.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position.
 */
public class OverwriteScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;

    public OverwriteScrollView(Context context) {
        super(context);
    }

    public OverwriteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverwriteScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        // Replaces any earlier listener; passing null stops the reports.
        this.mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The callback runs for every scroll change, including scrollTo calls from code and
        // flings, not only finger drags. Only the new top offset is reported.
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
