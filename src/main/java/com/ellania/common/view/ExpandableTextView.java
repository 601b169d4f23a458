package com.ellania.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

/**
 * ExpandTextView for list rows: the collapsed state is kept per row position in an array the
 * adapter shares, so a recycled view shows each row as it was left.
 */
public class ExpandableTextView extends ExpandTextView {

    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        setCollapsed(collapsedStatus.get(position, true));
        setText(text);
    }

    @Override
    protected void onCollapsedChanged(boolean collapsed) {
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, collapsed);
        }
    }
}
