// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its first child in the layout). Pulling down at the content's top shows
 * the header and, released past it, calls the refresh listener; pulling up at its bottom does the
 * same for load-more, unless there is no more data. Both stay open until the caller finishes them.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;

    private View mContent;
    private RefreshHeader mHeader;
    private TextView mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private final int mTouchSlop;
    private float mDownY;
    /** Pull distance: above 0 pulls down (refresh), below 0 pulls up (load-more). */
    private int mOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeader = sHeaderCreater != null ? sHeaderCreater.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        if (mPrimaryColors != null) {
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFooter = new TextView(getContext());
        int padding = mHeader.getView().getPaddingTop();
        mFooter.setPadding(0, padding, 0, padding);
        mFooter.setGravity(Gravity.CENTER);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The header sits just above the layout and the footer just below it; scrolling shows them.
        View header = mHeader.getView();
        header.layout(0, -header.getMeasuredHeight(), getWidth(), 0);
        mFooter.layout(0, getHeight(), getWidth(), getHeight() + mFooter.getMeasuredHeight());
    }

    /**
     * Pulls are found only from touches this layout intercepts, while the library also follows
     * nested scrolling from its content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mRefreshing || mLoading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mRefreshListener != null && !mContent.canScrollVertically(-1)) {
                return true;
            }
            if (dy < -mTouchSlop && canLoadmore() && !mContent.canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mLoading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int offset = (int) ((ev.getY() - mDownY) / 2);
                if (offset > 0 && mRefreshListener == null || offset < 0 && !canLoadmore()) {
                    offset = 0;
                }
                moveTo(offset);
                if (offset > 0) {
                    mHeader.onStateChanged(offset >= headerHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mOffset > 0 && mOffset >= headerHeight()) {
                    mRefreshing = true;
                    mHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
                    moveTo(headerHeight());
                    mRefreshListener.onRefresh(this);
                } else if (mOffset < 0 && -mOffset >= mFooter.getHeight()) {
                    mLoading = true;
                    updateFooter();
                    moveTo(-mFooter.getHeight());
                    mLoadmoreListener.onLoadmore(this);
                } else {
                    moveTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int headerHeight() {
        return mHeader.getView().getHeight();
    }

    private boolean canLoadmore() {
        return mLoadmoreListener != null && !mNoMoreData;
    }

    /**
     * Jumps straight to the offset, while the library animates the header and footer into place,
     * also on finishing.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        scrollTo(0, -offset);
    }

    private void updateFooter() {
        if (mFooter != null) {
            mFooter.setText(mNoMoreData ? "没有更多数据了" : mLoading ? "正在加载..." : "上拉加载更多");
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        if (mHeader != null) {
            // Only the header takes the colours here, while the library hands them to the footer
            // too.
            mHeader.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        mHeader.onStateChanged(RefreshHeader.STATE_PULL);
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        updateFooter();
        moveTo(0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadmore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setLoadmoreFinished(false);
    }

    @Override
    public RefreshLayout setLoadmoreFinished(boolean finished) {
        mNoMoreData = finished;
        updateFooter();
        return this;
    }
}
