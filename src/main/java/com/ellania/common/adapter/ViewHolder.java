/*
 * Per-row holder attached to the row view as its tag, so a reused row gives back the same holder.
 */
package com.ellania.common.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView / GridView 通用 ViewHolder, kept as the convert view's tag.
 */
public class ViewHolder {

    private View mConvertView;

    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.mConvertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // Each id is searched for in the view tree once and then served from the SparseArray.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
