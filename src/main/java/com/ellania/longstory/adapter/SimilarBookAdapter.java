/*
 * Binds long-story items as similar-book cells. For each row CommonRecyclerAdapter calls bindData,
 * which loads the cover through CommonReqUtils into the image view and sets the title text.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.searchmodel.LongStoryListVO;

import java.util.List;

public class SimilarBookAdapter extends CommonRecyclerAdapter<LongStoryListVO> {
    private Context mContext;

    public SimilarBookAdapter(Context context, List<LongStoryListVO> datas, int item_layout) {
        super(context, datas, item_layout);
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, LongStoryListVO data, int position) {
        holder.setImagePath(R.id.iv_bookcover_bg, new ViewHolder.HolderImageLoader(data.getCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });
        holder.setText(R.id.lv_item_title, data.getName());
        // The shared item layout has an intro view that these cells leave empty. It is hidden with
        // GONE so it takes no space, and this is redone on every bind.
        holder.getView(R.id.lv_item_intro).setVisibility(View.GONE);
    }
}
