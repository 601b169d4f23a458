/*
 * Binds one final-stage story per row: cover, title, author head and name, and support rate. Each
 * row also gets a vote button and a stamp for the channel of the story's last stage, and the
 * first_tag marker appears only on the top row. Rows are read from mData by position, and a null
 * entry returns before any view is set. Most branches reset the state they do not use, such as the
 * click listener, author name, stamp and marker, because row views are reused.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.DecimalFormat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.ZwFinalStagesBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * @function:作品列表
 */
public class FinalListAdapter extends CommonRecyclerAdapter<ZwFinalStagesBean.StoriesBean> {
    /**
     * The same list handed to the superclass; bindData reads each row from it by position.
     */
    private List<ZwFinalStagesBean.StoriesBean> mData;
    private Context mContext;

    public FinalListAdapter(Context context, List<ZwFinalStagesBean.StoriesBean> data, int layoutId) {
        super(context, data, layoutId);
        mData = data;
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, ZwFinalStagesBean.StoriesBean data, int position) {
        final ZwFinalStagesBean.StoriesBean storiesBean = mData.get(position);
        if (storiesBean == null)
            return;

        ImageView coverImg = (ImageView) holder.getView(R.id.iv_shortStoryCover);
        CommonReqUtils.reqCover(mContext, storiesBean.getCover(), coverImg);

        holder.setText(R.id.tv_shortStoryName, storiesBean.getName());

        UserBean author = storiesBean.getAuthor();
        CircleImageView headImg = (CircleImageView) holder.getView(R.id.iv_shortStoryAuthorPhoto);
        TextView authorName = (TextView) holder.getView(R.id.tv_shortStoryAuthorName);
        if (author != null) {
            String url = author.getPhoto();
            Integer isauthor = author.getIsauthor();
            List<String> rolecodes = author.getRolecodes();
            CommonReqUtils.reqHead(mContext, url, headImg, isauthor, rolecodes);
            authorName.setText(author.getName());
        } else {
            // Without an author a random placeholder head is used, and the author name text is
            // cleared.
            int random = CommonUtils.getRandom();
            headImg.setImageResource(random);
            authorName.setText("");
        }

        // A positive rate is a fraction shown with two decimals, so 0.125 becomes 12.50%. A zero
        // or negative rate is shown as the raw double, so 0.0 becomes 0.0%.
        DecimalFormat df = new DecimalFormat("#.00");
        double holdrate = storiesBean.getHoldrate();
        String s;
        if (holdrate > 0) {
            s = df.format(holdrate * 100) + "%";
        } else {
            s = holdrate + "%";
        }
        holder.setText(R.id.tv_shortStorySupportRate, "支持率：" + s);

            /* 投票 */
        final TextView mBtVote = (TextView) holder.getView(R.id.bt_vote);
        int isVote = storiesBean.getIsVote();
        // When already voted the button turns grey and any earlier listener is removed.
        if (Constant.YesOrNo.bool(isVote)) {
            mBtVote.setText("您已投票");
            mBtVote.setOnClickListener(null);
            ShapeBuilder.create()
                    .type(GradientDrawable.RECTANGLE)
                    .radius(5)
                    .solid(ContextCompat.getColor(mContext, R.color.TextColor31))
                    .build(mBtVote);
        } else {
            mBtVote.setText("投TA一票");
            ShapeBuilder.create()
                    .type(GradientDrawable.RECTANGLE)
                    .radius(5)
                    .solid(ContextCompat.getColor(mContext, R.color.TextColor26))
                    .build(mBtVote);
            // The click sends this story's id, the argument 1 and the button to
            // CommonReqUtils.vote. The story used is the one captured when this row was bound.
            mBtVote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonReqUtils.vote(mContext, mBtVote, storiesBean.getStoryid(), 1);

                }
            });
        }
        List<ZwFinalStagesBean.StoriesBean.StagesBean> stagesBeans = storiesBean.getStages();
        // Clearing the stamp first keeps a reused row from showing an earlier story's stamp when
        // this story has no stages, or has a channel that matches none of HE, SHE or OTHER.
        holder.getView(R.id.iv_channel_stamp).setBackgroundResource(0);
        if (CollectionUtils.isNotEmpty(stagesBeans)) {
            ImageView channelStamp = (ImageView) holder.getView(R.id.iv_channel_stamp);
            // Only the last stage in the list decides the stamp; for example, stages with channels
            // HE and then SHE produce the SHE stamp.
            ZwFinalStagesBean.StoriesBean.StagesBean stagesBean = stagesBeans.get(stagesBeans.size() - 1);
            int channel = stagesBean.getChannel();
            if (channel == Constant.ChannelType.HE) {
                //男通
                channelStamp.setBackgroundResource(R.mipmap.zw_man_stamp);
            } else if (channel == Constant.ChannelType.SHE) {
                //女通
                channelStamp.setBackgroundResource(R.mipmap.zw_woman_stamp);
            } else if (channel == Constant.ChannelType.OTHER) {
                //他通
                channelStamp.setBackgroundResource(R.mipmap.zw_ta_stamp);
            }
        }

        // Only the top row makes first_tag visible. Other rows hide it.
        if (position == 0){

            holder.getView(R.id.first_tag).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.first_tag).setVisibility(View.GONE);
        }
    }


}
