/*
 * Reserves a 1px strip under each list item except the last and paints it in the divider colour.
 * getItemOffsets makes the gap by pushing the next item down, and onDraw fills that gap. The two
 * methods must therefore agree on DIVIDER_HEIGHT and on which position is skipped.
 */
package com.ellania.common.recycleradapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellania.R;

/**
 * 默认分割线: a 1px line under every item of a vertical list but the last.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;

    private Paint mPaint;

    public DefaultItemDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, R.color.uikit_divider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, adapter positions 0 to 3 get a 1px bottom offset. Position 4 gets none, so
        // outRect stays at zero.
        int position = parent.getChildAdapterPosition(view);
        if (position != state.getItemCount() - 1) {
            outRect.set(0, 0, 0, DIVIDER_HEIGHT);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The strip starts at the child's bottom edge, inside the offset reserved in
            // getItemOffsets, and spans the parent's padded width.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
