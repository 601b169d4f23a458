/*
 * Fills one row of an author's long-work list from a LongStoryListVO: cover, title, a bordered
 * finished/unfinished tag, a formatted word count and a strip of round reader avatars. The base
 * CommonRecyclerAdapter hands bindData a reused holder for each row, so every view touched here is
 * set again on each bind.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.model.bean.searchmodel.LongStoryListVO;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 作者页面 长篇作品adapter
 */
public class AuthorLongWorKAdapter extends CommonRecyclerAdapter<LongStoryListVO> {
    /**
     * Kept from the constructor for colour lookups, dp conversion and the image requests made
     * inside bindData and the cover loader.
     */
    private Context mContext;

    public AuthorLongWorKAdapter(Context context, List<LongStoryListVO> data, int layoutItemId) {
        super(context, data, layoutItemId);
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, LongStoryListVO data, int position) {
        // The cover goes through an anonymous HolderImageLoader so the request is made by
        // CommonReqUtils.reqCover with this adapter's context.
        holder.setImagePath(R.id.iv_bookcover_bg, new ViewHolder.HolderImageLoader(data.getCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });
        holder.setText(R.id.book_name, data.getName());
        TextView isFinish = (TextView) holder.getView(R.id.isFinish);
        // The outline drawable does not depend on the row's data, yet it is built and applied
        // again on every bind.
        ShapeBuilder.create().type(GradientDrawable.RECTANGLE)
                .stroke(2, ContextCompat.getColor(mContext, R.color.TextColor9))
                .radius(10.0f)
                .solid(ContextCompat.getColor(mContext, R.color.transparent))
                .build(isFinish);
        // Constant.YesOrNo.bool turns the isfinish value into the yes/no choice between the two
        // labels.
        isFinish.setText(Constant.YesOrNo.bool(data.getIsfinish()) ? "已完结" : "未完结");
        holder.setText(R.id.words_num, "字数：" + CommonUtils.formatNumber(data.getWords()) + "字");
        LinearLayout headLl = (LinearLayout) holder.getView(R.id.head_ll);
        List<String> photos = data.getPhotos();
        // Clearing first matters because the holder is reused: without it, avatars from the row
        // bound earlier would stay and the new ones would be appended after them.
        headLl.removeAllViews();
        if (CollectionUtils.isNotEmpty(photos)) {
            holder.getView(R.id.ll_fans).setVisibility(View.VISIBLE);
            // Each photo URL gets one 25dp circular avatar with a 6dp left margin and a 0.5dp
            // border; three photos, for example, add three views taking 3 × (25 + 6) = 93dp of
            // width.
            for (int i = 0; i < photos.size(); i++) {
                CircleImageView circleImageView = new CircleImageView(mContext);
                LinearLayout.LayoutParams layoutParams
                        = new LinearLayout.LayoutParams(DisplayUtils.dp2px(mContext, 25)
                        , DisplayUtils.dp2px(mContext, 25));
                circleImageView.setLayoutParams(layoutParams);
                CommonUtils.setMargins(circleImageView, DisplayUtils.dp2px(mContext, 6), 0, 0, 0);
                circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.DividerLineColor));
                circleImageView.setBorderWidth(DisplayUtils.dp2px(mContext, 0.5f));
                CommonReqUtils.reqHead(mContext, data.getPhotos().get(i), circleImageView, null, null);
                headLl.addView(circleImageView);
            }
        } else {
            // With a null or empty photo list the fans row is hidden, and the strip stays empty
            // after the clear above.
            holder.getView(R.id.ll_fans).setVisibility(View.GONE);
        }
    }

}
