/*
 * Binds one book cell of a recommendation grid: a cover image plus the title and intro text taken
 * from a RecommendsBean.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.RecommendGroupBean;

import java.util.List;

public class RecommendBookAdapter extends CommonRecyclerAdapter<RecommendGroupBean.RecommendsBean> {
    private Context mContext;

    public RecommendBookAdapter(Context context, List<RecommendGroupBean.RecommendsBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, RecommendGroupBean.RecommendsBean data, int position) {
        // The holder supplies the ImageView and the cover path, and the actual request is left to
        // CommonReqUtils.reqCover with the context stored here.
        holder.setImagePath(R.id.iv_bookcover_bg,new ViewHolder.HolderImageLoader(data.getCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });
        holder.setText(R.id.lv_item_title, data.getStoryname());
        holder.setText(R.id.lv_item_intro,data.getIntro());
    }
}
