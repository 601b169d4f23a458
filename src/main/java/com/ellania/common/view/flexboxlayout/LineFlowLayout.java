/*
 * Arranges child views in rows that wrap, and fills itself from a FlowAdapter. setAdapter
 * registers the layout as the adapter's change listener and builds the views at once; each
 * onChange drops all children and inflates one view per item, which the adapter then binds.
 * onMeasure and onLayout walk the visible children with the same wrapping rule, so the row breaks
 * in layout match the height worked out in measurement.
 */
package com.ellania.common.view.flexboxlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new line when one is full.
 */
public class LineFlowLayout extends ViewGroup implements FlowNotification {

    private FlowAdapter mAdapter;

    public LineFlowLayout(Context context) {
        super(context);
    }

    public LineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FlowAdapter adapter) {
        // The adapter must not be null, since its notifier is set on the next line.
        mAdapter = adapter;
        mAdapter.setFlowNotification(this);
        onChange();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChange() {
        // Clearing first makes a rebuild replace the children rather than append to them.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mAdapter.getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Inflating with this parent but without attaching gives the view MarginLayoutParams
            // from this layout's generateLayoutParams, and addView then does the attaching.
            View view = inflater.inflate(mAdapter.generateLayout(i), this, false);
            mAdapter.getView(mAdapter.getItem(i), view);
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is marked as used, so each child is measured against the whole width, not
            // the space left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth guard keeps a child wider than the row from leaving an empty row above
            // it. Example: maxWidth 200 and children 80, 80 and 60 wide: 80+80 is 160, 160+60 is
            // 220, so the third starts row two and height becomes the tallest of row one plus the
            // tallest of row two.
            if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row has no wrap after it, so its height is added here; with no visible children
        // only the padding remains.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // The width is always the full spec size; only the height is fitted to the spec.
        setMeasuredDimension(widthSize, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is this view's width, so maxRight is in the view's own coordinates, as
        // child.layout expects.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Checking left against the left padding is the same rule as lineWidth > 0 in
            // onMeasure, so rows break at the same children.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // The margins push the child inside the slot whose width childWidth counts.
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes added views get converted through generateLayoutParams, so
        // the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
