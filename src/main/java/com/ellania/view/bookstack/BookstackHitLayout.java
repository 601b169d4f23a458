/*
 * Lays out adapter children as one full-width item on top and the rest in a row of equal cells
 * below. onMeasure takes the first child's height for the top item and the second child's for the
 * row. It splits the row into SMALL_COUNT cells with a horizontal gap and writes these sizes into
 * each child's LayoutParams. onLayout places the first child inside the padding and the others
 * left to right beneath it, after a vertical gap.
 */
package com.ellania.view.bookstack;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellania.R;

public class BookstackHitLayout extends ViewGroup {
    private static final String TAG = "BookstackHitLayout";
    /**
     * The cell width is computed for this many cells whatever the child count; a fifth or later
     * child is placed further right, past the fourth cell.
     */
    private static final int SMALL_COUNT = 4;

    private int mWidth;
    private int mHeight;
    private int mFirstViewHeight;
    private int mRestViewHeight;
    private int mRestViewWidth;

    private int mHorizontalGap;
    private int mVerticalGap;

    private OnItemClickListener mItemClickListener;

    public BookstackHitLayout(Context context) {
        this(context, null);
    }

    public BookstackHitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookstackHitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookstackHitLayout);
        // The gaps are the styleable attributes at index 0 and 1, defaulting to 10 and 20 px.
        mHorizontalGap = array.getDimensionPixelSize(0, 10);
        mVerticalGap = array.getDimensionPixelSize(1, 20);

        array.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);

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

        // With no children the height is zero, and the other sizes keep their earlier values.
        if (childCount == 0) {
            mHeight = 0;
        } else if (childCount == 1) {
            mHeight = getChildAt(0).getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            mFirstViewHeight = getChildAt(0).getMeasuredHeight();
        } else if (childCount > 1) {
            mFirstViewHeight = getChildAt(0).getMeasuredHeight();
            mRestViewHeight = getChildAt(1).getMeasuredHeight();
            // For example, a width of 1080, padding of 20 on each side and a gap of 10 give (1080
            // - 30 - 40) / 4 = 252 px per cell.
            mRestViewWidth = (mWidth - mHorizontalGap * (SMALL_COUNT - 1)
                    - getPaddingLeft() - getPaddingRight()) / SMALL_COUNT;
            // Stacks the first child, the vertical gap, the row and the vertical padding. For
            // example, 300 + 20 + 200 with no padding gives 520.
            mHeight = mFirstViewHeight + mRestViewHeight + getPaddingTop()
                    + getPaddingBottom() + mVerticalGap;
        }

        doMeasureChildren();

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        doLayoutChildren();
    }

    /**
     * The first child spans the width inside the padding; every other child gets the cell size.
     */
    private void doMeasureChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            switch (i) {
                case 0:
                    lp.width = mWidth - getPaddingLeft() - getPaddingRight();
                    lp.height = mFirstViewHeight;
                    break;

                default:
                    lp.width = mRestViewWidth;
                    lp.height = mRestViewHeight;
                    break;
            }

            child.setLayoutParams(lp);
        }
    }

    private void doLayoutChildren() {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(paddingLeft, paddingTop, mWidth - getPaddingRight(), paddingTop + mFirstViewHeight);
                    break;

                default:
                    // Child i (i ≥ 1) starts at paddingLeft + (cell + gap) × (i - 1). With cell
                    // 252, gap 10 and padding 20, the third child (i = 2) sits at x = 282.
                    int l = paddingLeft + (mRestViewWidth + mHorizontalGap) * (i - 1);
                    int t = paddingTop + mFirstViewHeight + mVerticalGap;
                    int r = l + mRestViewWidth;
                    int b = t + mRestViewHeight;

                    child.layout(l, t, r, b);
                    break;
            }
        }
    }

    /**
     * Replaces all children with adapter views. Each listener captures its index and reads
     * mItemClickListener at click time.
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
