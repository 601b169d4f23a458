/*
 * Binds book lists into a RecyclerView, where each item only shows the list's small image in
 * head_gridView_icon. The item layout comes from the caller, and loading goes through
 * ImageLoaderUtil with a corner transformation.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.model.bean.BookListBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class BookListAdapter extends CommonRecyclerAdapter<BookListBean> {
    private Context mContext;
    public BookListAdapter(Context context, List<BookListBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }
    @Override
    protected void bindData(ViewHolder holder, BookListBean data, int position) {
        // The HolderImageLoader carries the small image path, and the holder calls loadImage with
        // the target ImageView and that path.
        holder.setImagePath(R.id.head_gridView_icon, new ViewHolder.HolderImageLoader(data.getSmallimage()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                // RoundedCornersTransformation is given radius 0 and margin 0 on all corners, so
                // the image is drawn with square corners.
                ImageLoaderUtil.getInstance().loadImage(mContext,new ImageLoaderParam(path,
                        imageView).transFormation(new RoundedCornersTransformation(0,0, RoundedCornersTransformation.CornerType.ALL)));
            }
        });
    }
}
