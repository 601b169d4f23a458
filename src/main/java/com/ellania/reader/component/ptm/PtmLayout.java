/*
 * Lets the user drag the reading page down to add or remove a bookmark. onInterceptTouchEvent
 * watches each gesture and claims it once a mostly vertical downward drag passes the touch slop
 * and the listener allows a pull. onTouchEvent then moves the content down by half the drag and
 * updates the hint text. Lifting the finger past the mark distance reports the opposite of the
 * current bookmark state to the listener. mPulling carries the decision between the two methods
 * and is reset on each new touch.
 */
package com.ellania.reader.component.ptm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellania.common.utils.ScreenUtils;

/**
 * Pull to mark: pulling the page down shows a hint above it, and letting go far enough adds the
 * page's bookmark, or deletes it when the page has one.
 */
public class PtmLayout extends FrameLayout {

    private static final String TAG = "PtmLayout";

    private final TextView mHintView;
    private final int mTouchSlop;
    /**
     * The distance the content must move to mark, 60 dp; it is also the height of the hint view.
     */
    private final float mMarkDistance;
    private float mDownX;
    private float mDownY;
    private boolean mPulling;
    private OnPtmListener mPtmListener;

    public PtmLayout(Context context) {
        this(context, null);
    }

    public PtmLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarkDistance = ScreenUtils.dpToPx(60);
        mHintView = new TextView(context);
        mHintView.setGravity(Gravity.CENTER);
        mHintView.setPadding(0, (int) ScreenUtils.dpToPx(20), 0, 0);
        addView(mHintView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mMarkDistance));
    }

    public void setOnPtmListener(OnPtmListener ptmListener) {
        mPtmListener = ptmListener;
    }

    private View getContent() {
        // Relies on the content being the last child; the hint view added in the constructor lies
        // under it and shows as the content slides down.
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mPtmListener != null && mPtmListener.canPull() && dy > mTouchSlop
                        && dy > Math.abs(ev.getX() - mDownX)) {
                    mPulling = true;
                }
                break;
        }
        // Once this is true, the rest of the gesture goes to onTouchEvent instead of the children.
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mPulling) {
            return false;
        }
        // Half the finger travel, clamped between 0 and 1.5 mark distances. With a 60 dp mark, a
        // 150 dp drag gives 75 dp, past the mark, while a 300 dp drag stops at 90 dp.
        float offset = Math.max(0, Math.min((event.getY() - mDownY) / 2, mMarkDistance * 1.5f));
        // The listener is non-null here because mPulling only turns true when a listener exists.
        boolean marked = mPtmListener.isMarked();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                getContent().setTranslationY(offset);
                if (offset >= mMarkDistance) {
                    mHintView.setText(marked ? "松开删除书签" : "松开添加书签");
                } else {
                    mHintView.setText(marked ? "下拉删除书签" : "下拉添加书签");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Both a lift and a cancel snap the page back, but only a lift past the mark
                // changes the bookmark.
                getContent().setTranslationY(0);
                mPulling = false;
                if (event.getAction() == MotionEvent.ACTION_UP && offset >= mMarkDistance) {
                    PtmLogger.d(TAG, marked ? "delete mark" : "add mark");
                    mPtmListener.onMark(!marked);
                }
                break;
        }
        return true;
    }

    public interface OnPtmListener {
        /**
         * False while a pull must not start (menu shown, reading aloud).
         */
        boolean canPull();

        boolean isMarked();

        /**
         * @param add true to add the page's bookmark, false to delete it
         */
        void onMark(boolean add);
    }
}
