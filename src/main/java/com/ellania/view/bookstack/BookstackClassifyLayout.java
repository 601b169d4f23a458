/*
 * Lays out adapter-supplied children in one row of equal-width cells separated by a fixed gap.
 * setAdapter rebuilds the children and wires each click to the item listener with its position.
 * onMeasure derives the cell width from the available width and child count, and takes the row
 * height from the first child. It writes both into every child's LayoutParams, and onLayout then
 * places the cells left to right.
 */
package com.ellania.view.bookstack;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellania.R;

public class BookstackClassifyLayout extends ViewGroup {
    private static final String TAG = "BookstackClassifyLayout";

    private int mWidth;
    private int mHeight;

    private int mChildWidth;
    private int mGap;

    private OnItemClickListener mItemClickListener;

    public BookstackClassifyLayout(Context context) {
        this(context, null);
    }

    public BookstackClassifyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookstackClassifyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The gap is the styleable attribute at index 0, defaulting to 10 px.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookstackClassifyLayout);
        mGap = array.getDimensionPixelOffset(0, 10);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // Any mode other than EXACTLY falls back to the screen width minus this view's horizontal
        // padding.
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;

            default:
                mWidth = getResources().getDisplayMetrics().widthPixels -
                        getPaddingLeft() - getPaddingRight();
                break;
        }

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        final int childCount = getChildCount();

        // For example, a width of 1000 with a gap of 10 and four children gives (1000 - 30) / 4 =
        // 242 px per cell; integer division leaves 2 px unused at the right.
        if (childCount == 0) {
            mChildWidth = 0;
        } else if (childCount == 1) {
            mChildWidth = mWidth;
        } else {
            mChildWidth = (mWidth - mGap * (childCount - 1)) / childCount;
        }

        if (childCount > 0) {
            // The row height is the first child's measured height from measureChildren, before its
            // LayoutParams are rewritten; padding is not added.
            mHeight = getChildAt(0).getMeasuredHeight();
        } else {
            mHeight = 0;
        }

        doMeasureChildren();

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        doLayoutChildren();
    }

    /**
     * Stores the cell size in each child's LayoutParams: the cell width, and the row height minus
     * vertical padding. setLayoutParams requests a fresh layout pass.
     */
    private void doMeasureChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            lp.width = mChildWidth;
            lp.height = mHeight - getPaddingBottom() - getPaddingTop();
            child.setLayoutParams(lp);
        }
    }

    /**
     * Child i starts at (cellWidth + gap) × i from the left edge, with padding ignored, and spans
     * the full row height. For example, cell 242 and gap 10 put the third child at x = 504.
     */
    private void doLayoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int l = (mChildWidth + mGap) * i;
            int t = 0;
            int r = l + mChildWidth;
            int b = mHeight;

            child.layout(l, t, r, b);
        }
    }


    /**
     * Replaces all children with adapter views. Each click listener captures its own index, and
     * reads mItemClickListener at click time, so a listener set after this call still receives
     * clicks.
     */
    public void setAdapter(Adapter adapter) {
        removeAllViews();

        for (int i = 0; i < adapter.getCount(); i++) {
            final View child = adapter.getView(i, this);
            addView(child, generateDefaultLayoutParams());
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }

        requestLayout();
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static abstract class Adapter {
        protected abstract int getCount();

        protected abstract View getView(int i, ViewGroup parent);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
