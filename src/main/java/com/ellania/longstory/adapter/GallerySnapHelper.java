/*
 * Changes LinearSnapHelper so that a horizontal list snaps items to its start edge instead of its
 * center. findSnapView picks the child whose start lies nearest the padded start, and
 * calculateDistanceToFinalSnap returns how far to scroll to line it up. For a layout manager that
 * cannot scroll horizontally, findSnapView uses the parent's choice and the distance is zero.
 */
package com.ellania.longstory.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal list like a gallery: after a scroll or fling the nearest item lines up with
 * the list's start edge.
 */
public class GallerySnapHelper extends LinearSnapHelper {

    private OrientationHelper mHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the x distance; out[1] stays 0, as there is no vertical snapping.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Example: a child starting at 40 with a start padding of 16 needs a scroll of 24; a
            // child partly past the edge gives a negative value.
            out[0] = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // The absolute value makes a child just past the edge count the same as one the same
            // distance inside it.
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // The helper is cached and rebuilt only when a different layout manager is passed in.
        if (mHelper == null || mHelper.getLayoutManager() != layoutManager) {
            mHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHelper;
    }
}
