/*
 * Wraps an item view and looks up each child view by id only once, caching the result so later
 * setters reuse it. The setters return the holder so calls can be chained.
 */
package com.ellania.common.recycleradapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView 通用 ViewHolder: caches the item's views by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;

    public ViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A lookup that found nothing is stored as null, so that id is looked up again on the next
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 图片加载交给调用者选择的加载方式
     */
    public ViewHolder setImagePath(int viewId, HolderImageLoader imageLoader) {
        ImageView imageView = getView(viewId);
        // The loader carries both the path and the way to load it; the holder only supplies the
        // ImageView.
        imageLoader.loadImage(imageView, imageLoader.getPath());
        return this;
    }

    public static abstract class HolderImageLoader {

        private String mPath;

        public HolderImageLoader(String path) {
            this.mPath = path;
        }

        protected abstract void loadImage(ImageView imageView, String path);

        public String getPath() {
            return mPath;
        }
    }
}
