/*
 * Arranges up to three adapter-supplied views in a fixed grid. The first view fills the left two
 * fifths at full height, and the second and third split the right three fifths into top and bottom
 * halves, with two thin divider views between them. setAdapter rebuilds the children and adds the
 * dividers. onMeasure stores the column widths and row height in shared fields, and onLayout
 * places each child by its index using those fields, so layout relies on a prior measure pass.
 * Item clicks report the adapter position to a registered OnItemClickListener.
 */
package com.ellania.view.bookstack;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ellania.R;

public class BookstackTop3Layout extends ViewGroup {

    private static final String TAG = "BookstackTop3Layout";

    /**
     * Usable width from the last onMeasure; mLeftWidth plus mRightWidth always equals it.
     */
    private int mWidth;
    private int mHeight;
    private int mLeftWidth;
    private int mRightWidth;
    /**
     * Half of mHeight, rounded down by integer division; the top-right cell ends and the
     * bottom-right cell begins at this y.
     */
    private int mRightHeight;

    public BookstackTop3Layout(Context context) {
        this(context, null);
    }

    public BookstackTop3Layout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookstackTop3Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                mWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            default:
                // Without an exact width, the screen width minus horizontal padding is used, so an
                // AT_MOST or UNSPECIFIED parent does not shrink the layout.
                mWidth = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
                break;
        }
        // Division happens before multiplying: width 1003 gives 1003 / 5 = 200, left 400, right
        // 603; width 1000 gives left 400, right 600.
        mLeftWidth = mWidth / 5 * 2;
        mRightWidth = mWidth - mLeftWidth;
        // This first pass gives every child exactly the left-column width, so the first child's
        // height is measured at the width it will really have.
        measureChildren(MeasureSpec.makeMeasureSpec(mLeftWidth, MeasureSpec.EXACTLY), heightMeasureSpec);

        final int childCount = getChildCount();
        if (childCount > 0) {
            // The first child's natural height sets the whole layout's height, and with no
            // children the layout collapses to 0. For example, a height of 300 gives mRightHeight
            // 150.
            mHeight = getChildAt(0).getMeasuredHeight();
        } else {
            mHeight = 0;
        }
        mRightHeight = mHeight / 2;

        // The children are measured again so these sizes apply in this same pass.
        doMeasureChildren();
        // measureChildren builds each child's spec from the layout params written just above, so
        // the first three children end up at their cell sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        doLayoutChildren();
    }

    /**
     * Writes the cell size into each of the first three children's layout params. Index 0 takes
     * the left column at full height, and indices 1 and 2 take the right width at half height.
     * Later children, such as the dividers, keep their own params.
     */
    private void doMeasureChildren() {
        for (int i = 0; i < getChildCount() && i < 3; i++) {
            View child = getChildAt(i);
            LayoutParams tParams = child.getLayoutParams();
            switch (i) {
                case 0:
                    tParams.width = mLeftWidth;
                    tParams.height = mHeight;
                    break;
                default:
                    tParams.width = mRightWidth;
                    tParams.height = mRightHeight;
                    break;
            }
            child.setLayoutParams(tParams);
        }
    }

    /**
     * Places children purely by index using the sizes onMeasure stored, without applying padding.
     * When the adapter supplied three items, indices 3 and 4 are addDivider's vertical and
     * horizontal lines, drawn at their measured thickness along the column boundary and the
     * right-hand row boundary. Any child past index 4 is not laid out.
     */
    private void doLayoutChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(0, 0, mLeftWidth, mHeight);
                    break;
                case 1:
                    child.layout(mLeftWidth, 0, mWidth, mRightHeight);
                    break;
                case 2:
                    child.layout(mLeftWidth, mRightHeight, mWidth, mHeight);
                    break;
                case 3:
                    child.layout(mLeftWidth, 0, mLeftWidth + child.getMeasuredWidth(), mHeight);
                    break;
                case 4:
                    child.layout(mLeftWidth, mRightHeight, mWidth, mRightHeight + child.getMeasuredHeight());
                    break;
            }
        }
    }

    /**
     * Replaces all children with at most the first three adapter views, each wired to report its
     * own position on click. It then appends the two dividers and requests a new measure and
     * redraw.
     */
    public void setAdapter(final Adapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount() && i < 3; i++) {
            View child = adapter.getView(i, this);
            addView(child, generateDefaultLayoutParams());
            // Copied into a final local so each click listener keeps the value of i from its own
            // iteration.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after setAdapter still
                    // receives clicks.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(position);
                    }
                }
            });
        }
        addDivider();
        requestLayout();
        invalidate();
    }

    /**
     * Adds a 3-pixel vertical line and a 3-pixel horizontal line in the divider color. Their
     * lengths come from mHeight and mRightWidth as they stand when this runs, which is 0 before
     * the first measure pass. onLayout later spans the vertical line over the full height and the
     * horizontal line across the right column.
     */
    private void addDivider() {
        int color = ContextCompat.getColor(getContext(), R.color.DividerLineColor);
        View vDividerView = new View(getContext());
        addView(vDividerView);
        vDividerView.setBackgroundColor(color);
        // getLayoutParams returns params here because addView has just attached the view with
        // default ones.
        ViewGroup.LayoutParams vParams = vDividerView.getLayoutParams();
        vParams.width = 3;
        vParams.height = mHeight;
        vDividerView.setLayoutParams(vParams);

        View hDividerView = new View(getContext());
        addView(hDividerView);
        hDividerView.setBackgroundColor(color);
        ViewGroup.LayoutParams hParams = hDividerView.getLayoutParams();
        hParams.width = mRightWidth;
        hParams.height = 3;
        hDividerView.setLayoutParams(hParams);


    }

    /**
     * Supplies the item count and one view per position, and getView receives this layout as root.
     * Only the first three positions are ever requested.
     */
    public static abstract class Adapter {
        protected abstract int getCount();

        protected abstract View getView(int position, ViewGroup root);
    }

    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
