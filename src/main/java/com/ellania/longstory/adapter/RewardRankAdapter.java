/*
 * Binds one row of a user reward ranking. The top three rows show medal icons in an image view,
 * and the other rows show their rank number as text. Each row also shows the user's avatar through
 * reqHead, their name, and the value from getTarget formatted by CommonUtils.formatNumber.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.UserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RewardRankAdapter extends CommonRecyclerAdapter<UserBean> {
    private Context mContext;

    public RewardRankAdapter(Context context, List<UserBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, UserBean data, int position) {
        ImageView mIvRewardRankNumOrder = holder.getView(R.id.iv_rewardRank_numOrder);
        TextView mTvRewardRankNumOrder = holder.getView(R.id.tv_rewardRank_numOrder);

        // Every branch sets the visibility of both views, because a recycled holder can move
        // between a top-three row and a numbered row.
        if (position == 0){
            mTvRewardRankNumOrder.setVisibility(View.GONE);
            mIvRewardRankNumOrder.setVisibility(View.VISIBLE);
            mIvRewardRankNumOrder.setImageResource(R.mipmap.icon_first);
        }else if (position == 1){
            mTvRewardRankNumOrder.setVisibility(View.GONE);
            mIvRewardRankNumOrder.setVisibility(View.VISIBLE);
            mIvRewardRankNumOrder.setImageResource(R.mipmap.icon_second);
        }else if (position == 2){
            mTvRewardRankNumOrder.setVisibility(View.GONE);
            mIvRewardRankNumOrder.setVisibility(View.VISIBLE);
            mIvRewardRankNumOrder.setImageResource(R.mipmap.icon_third);
        }else {
            mTvRewardRankNumOrder.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the image's slot in the layout while the text rank
            // is shown.
            mIvRewardRankNumOrder.setVisibility(View.INVISIBLE);
            // Positions start at 0, so position 3 shows "4".
            mTvRewardRankNumOrder.setText((position+1)+"");
        }
        String authorPhoto = data.getPhoto();
        Integer isauthor = data.getIsauthor();
        List<String> rolecodes = data.getRolecodes();
        CircleImageView mCircleImageView = holder.getView(R.id.civ_rewardRank_authorPhoto);
        // reqHead receives the author flag and role codes along with the photo URL.
        CommonReqUtils.reqHead(mContext, authorPhoto, mCircleImageView,isauthor,rolecodes);

        holder.setText(R.id.tv_rewardRank_authorName, data.getName());
        holder.setText(R.id.tv_rewardRank_total, CommonUtils.formatNumber(data.getTarget()));
    }
}
