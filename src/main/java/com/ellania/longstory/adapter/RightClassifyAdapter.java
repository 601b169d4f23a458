/*
 * Binds one label cell of a book classification view. Its icon is the cover of the first book
 * under that label, fetched through CommonReqUtils.reqCover, and it shows the label name as text.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.BookClassifyBean;

import java.util.List;

public class RightClassifyAdapter extends CommonRecyclerAdapter<BookClassifyBean.LabelsBean> {
    private Context mContext;

    public RightClassifyAdapter(Context context, List<BookClassifyBean.LabelsBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, BookClassifyBean.LabelsBean data, int position) {
        // The holder passes the ImageView and the first book's cover path to this loader, and the
        // loader forwards them with the stored context.
        holder.setImagePath(R.id.img_icon, new ViewHolder.HolderImageLoader(data.getFirstBookCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });
        holder.setText(R.id.tv_label, data.getLabelname());
    }
}
