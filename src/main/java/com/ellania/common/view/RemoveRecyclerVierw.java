/*
 * A RecyclerView that lets one item at a time slide left to uncover its delete button. On each
 * press it closes the previously slid item if a different one is hit, and binds the delete button
 * of the item under the finger. A horizontal move past the touch slop makes it take over the
 * gesture, after which onTouchEvent scrolls the item's content instead of the list. Clicking the
 * delete button closes the item and reports its adapter position.
 */
package com.ellania.common.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose items slide left to show a delete button. The item's root must be a
 * horizontal layout whose last child is the delete button, laid out past the right edge.
 */
public class RemoveRecyclerVierw extends RecyclerView {

    private OnItemDeleteListener mListener;

    private int mTouchSlop;

    private int mLastX;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;

    /** The item being slid, and the width of its delete button. */
    private ViewGroup mItemLayout;
    private int mDeleteWidth;

    public RemoveRecyclerVierw(Context context) {
        this(context, null);
    }

    public RemoveRecyclerVierw(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemDeleteListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                View child = findChildViewUnder(x, y);
                // Pressing the same item keeps it open, so its delete button can still be clicked.
                if (mItemLayout != null && mItemLayout != child) {
                    mItemLayout.scrollTo(0, 0);
                }
                mItemLayout = null;
                // Items with fewer than two children have no delete button and are never slid.
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
                    mItemLayout = (ViewGroup) child;
                    // The button is rebound on every press because a recycled view may now show a
                    // different position.
                    bindDeleteButton(mItemLayout, getChildAdapterPosition(child));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = Math.abs(x - mDownX);
                int dy = Math.abs(y - mDownY);
                // Only a mostly horizontal move counts. With a slop of 8, dx 20 and dy 5 starts a
                // slide, while dx 20 and dy 30 leaves the list to scroll.
                if (mItemLayout != null && dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    mLastX = x;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When no slide is in progress, touches act as in a normal list.
        if (!mDragging) {
            return super.onTouchEvent(e);
        }
        int x = (int) e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX; going from x 300 to x 280 adds 20. The
                // value is clamped to 0..mDeleteWidth, so the slide reveals the button and goes no
                // further.
                int scrollX = mItemLayout.getScrollX() + mLastX - x;
                mItemLayout.scrollTo(Math.max(0, Math.min(scrollX, mDeleteWidth)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap open past half the button, closed otherwise.
                mItemLayout.scrollTo(mItemLayout.getScrollX() > mDeleteWidth / 2 ? mDeleteWidth : 0, 0);
                mDragging = false;
                break;
        }
        return true;
    }

    private void bindDeleteButton(final ViewGroup itemLayout, final int position) {
        View deleteView = itemLayout.getChildAt(itemLayout.getChildCount() - 1);
        mDeleteWidth = deleteView.getWidth();
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                itemLayout.scrollTo(0, 0);
                // The position was captured at press time. NO_POSITION means the item had no
                // adapter position then, so no report is made.
                if (mListener != null && position != NO_POSITION) {
                    mListener.onDeleteClick(position);
                }
            }
        });
    }

    public interface OnItemDeleteListener {
        void onDeleteClick(int position);
    }
}
