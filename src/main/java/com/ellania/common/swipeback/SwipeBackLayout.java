/*
 * Lets the user close an activity by dragging its page off to the right from the left edge.
 * attachToActivity must run first: it moves the window content into this layout and sets
 * mContentView and mActivity, which the drag code relies on. ViewDragHelper drives the gesture.
 * Its callback clamps the drag and records the offset in mContentLeft, which onLayout keeps. On
 * release it settles the page either back to 0 or just past the right edge, where
 * onViewPositionChanged finishes the activity. computeScroll advances each settle frame.
 */
package com.ellania.common.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's decor content; dragging it from the left edge past SCROLL_THRESHOLD of its
 * width (or flinging right) slides it away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int OVERSCROLL_DISTANCE = 10;

    private final ViewDragHelper mDragHelper;
    private Activity mActivity;
    private View mContentView;
    private boolean mEnable = true;
    /**
     * Drag offset as a fraction of the content width; 540px of 1080 gives 0.5.
     */
    private float mScrollPercent;
    private int mContentLeft;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /**
     * Moves the decor view's child into this layout and puts this layout in its place; the child
     * takes the theme's window background so the page keeps its look while the window is clear.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // This is 0 when the theme defines no window background, which clears the child's
        // background.
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // The child is detached from the decor before being added here, because a view may have
        // only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        mContentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right; the activity finishes once it has left the screen. */
    public void scrollToFinishActivity() {
        // Targets 10px past the full width so the computed scroll percent exceeds 1 and the finish
        // check in onViewPositionChanged fires. invalidate starts the computeScroll frames.
        mDragHelper.smoothSlideViewTo(mContentView, mContentView.getWidth() + OVERSCROLL_DISTANCE, 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Every event is consumed while the gesture is enabled, so the helper sees the whole
        // gesture.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mContentView != null) {
            // Laying out at mContentLeft instead of 0 keeps a dragged or settling page in place
            // when a layout pass happens mid-gesture.
            mContentView.layout(mContentLeft, 0, mContentLeft + mContentView.getMeasuredWidth(),
                    mContentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper treat horizontal moves as drags, even over
            // clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the page between its normal position and one width to the right, so it cannot
            // be dragged left of 0.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            invalidate();
            // The isFinishing check stops finish from being called again on the frames that
            // follow.
            if (mScrollPercent >= 1 && !mActivity.isFinishing()) {
                mActivity.finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // && binds tighter than ||. Any rightward fling finishes the activity, a release with
            // zero velocity finishes only past 30%, and a leftward fling always returns the page.
            // With width 1000, a still release at left 350 gives 0.35 and settles at 1010.
            int left = xvel > 0 || xvel == 0 && mScrollPercent > SCROLL_THRESHOLD
                    ? releasedChild.getWidth() + OVERSCROLL_DISTANCE : 0;
            mDragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }
    }
}
