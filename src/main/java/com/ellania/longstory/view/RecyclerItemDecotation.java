package com.ellania.longstory.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellania.common.utils.DisplayUtils;

/**
 * Spacing for a horizontal list: a 15dp gap before the first item and after every item.
 */
public class RecyclerItemDecotation extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DisplayUtils.dp2px(parent.getContext(), 15);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = space;
        }
        outRect.right = space;
    }
}
