/*
 * Shows a reward ranking. Each row has a rank badge, a medal flag for the top three, an avatar, a
 * name and the formatted number of flowers given. When the list has one or two entries, the row
 * count is padded to three and the missing slots are drawn by fillPlaceholderData. A null or empty
 * list shows no rows. onBindViewHolder hands each row to loadItemData, which chooses between
 * placeholder and real content.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.RewardListBean;
import com.ellania.model.bean.UserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 打赏榜单
 */

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.GalleryViewHoler> {
    private LayoutInflater mInflater;
    private List<RewardListBean.DatasBean> mList;
    private Context mContext;
    /**
     * Badges are picked by position modulo the ten entries, so position 10 wraps back to the first
     * badge.
     */
    private int[] rankNumIcon = {
            R.mipmap.sk_info_dsb_mz1,
            R.mipmap.sk_info_dsb_bz2,
            R.mipmap.sk_info_dsb_jz3,
            R.mipmap.sk_info_dsb_pt4,
            R.mipmap.sk_info_dsb_pt5,
            R.mipmap.sk_info_dsb_pt6,
            R.mipmap.sk_info_dsb_pt7,
            R.mipmap.sk_info_dsb_pt8,
            R.mipmap.sk_info_dsb_pt9,
            R.mipmap.sk_info_dsb_pt10,
    };
    /**
     * These three medal images are indexed directly by position, so they are used only for
     * positions 0 to 2.
     */
    private int[] flags = {
            R.mipmap.sk_info_dsb_pic_mz,
            R.mipmap.sk_info_dsb_pic_bz,
            R.mipmap.sk_info_dsb_pic_jz,
    };

    public RewardListAdapter(Context context, List<RewardListBean.DatasBean> datas) {
        mInflater = LayoutInflater.from(context);
        mList = datas;
        mContext = context;
    }

    @Override
    public GalleryViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.gallery_item_layout, parent, false);
        GalleryViewHoler viewHoler = new GalleryViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(GalleryViewHoler holder, final int position) {
        loadItemData(holder, position);
    }

    @Override
    public int getItemCount() {
        int size = 0;
        // For example, one or two entries give three rows, and null or zero entries give none.
        // Three or more entries give their real count.
        if (CollectionUtils.isNotEmpty(mList)) {
            size = mList.size();
            if (size <= 2) {  //不足三个补齐三个
                size = 3;
            }
        }
        return size;
    }

    static class GalleryViewHoler extends RecyclerView.ViewHolder {
        @BindView(R.id.rank_num)
        ImageView mRankNum;
        @BindView(R.id.head_icon)
        CircleImageView mHeadIcon;
        @BindView(R.id.petName)
        TextView mPetName;
        @BindView(R.id.flower_sum)
        TextView mFlowerSum;
        @BindView(R.id.flag_image)
        ImageView mFlagImage;
        @BindView(R.id.placeholder_explain)
        TextView mPlaceholderExplain;

        public GalleryViewHoler(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void loadItemData(GalleryViewHoler holder, int position) {
        int listSize = mList.size();
        // A placeholder is used when the list is short and the position lies past the last real
        // entry. With one entry, positions 1 and 2 are placeholders. Position 0 never is, because
        // rows exist only when the list is non-empty.
        if (listSize < 3 && position > (listSize - 1)) {
            fillPlaceholderData(holder, position);
            return;
        }

        // Position 12 maps to 12 % 10 = 2, which is the third badge.
        holder.mRankNum.setBackgroundResource(rankNumIcon[position % rankNumIcon.length]);
        if (position <= 2) {
            holder.mFlagImage.setVisibility(View.VISIBLE);
            holder.mFlagImage.setBackgroundResource(flags[position]);
        } else {
            holder.mFlagImage.setVisibility(View.INVISIBLE);
        }

        RewardListBean.DatasBean datasBean = mList.get(position);
        //打赏份数，格式化显示数字
        holder.mFlowerSum.setVisibility(View.VISIBLE);
        holder.mPlaceholderExplain.setVisibility(View.GONE);
        final String rewardNumString = CommonUtils.formatNumber(datasBean.getCoincount());
        // The formatted count is passed to CommonUtils.setTextColor together with its surrounding
        // text and the status_bar_bg color.
        CommonUtils.setTextColor(holder.mFlowerSum, "共打赏", rewardNumString + "小红花", "", mContext,
                ContextCompat.getColor(mContext, R.color.status_bar_bg));
        //头像，昵称
        UserBean user = datasBean.getUser();
        // The name and avatar are set only when a user is present. reqHead also receives the
        // author flag and role codes along with the photo.
        if (user != null) {
            holder.mPetName.setVisibility(View.VISIBLE);
            holder.mPetName.setText(user.getName());

            String photo = user.getPhoto();//获取头像
            Integer isauthor = user.getIsauthor();
            List<String> rolecodes = user.getRolecodes();
            CommonReqUtils.reqHead(mContext,photo,holder.mHeadIcon,isauthor,rolecodes);
        }
    }

    /**
     * 填充不足三个时的占位信息
     *
     * @param holder
     */
    private void fillPlaceholderData(GalleryViewHoler holder, int position) {
        // Real rows reverse these visibility changes, so a recycled holder can switch between the
        // two states.
        holder.mPetName.setVisibility(View.INVISIBLE);
        holder.mFlowerSum.setVisibility(View.INVISIBLE);
        holder.mPlaceholderExplain.setVisibility(View.VISIBLE);
        // Only positions 1 and 2 can reach this method, and each gets its own badge and flag
        // images.
        if (position == 1) {
            holder.mRankNum.setBackgroundResource(R.mipmap.sk_info_dsb_xwyd2);
            holder.mFlagImage.setBackgroundResource(R.mipmap.sk_info_dsb_pic_xwyd2);
        }
        if (position == 2) {
            holder.mRankNum.setBackgroundResource(R.mipmap.sk_info_dsb_xwyd3);
            holder.mFlagImage.setBackgroundResource(R.mipmap.sk_info_dsb_pic_xwyd3);
        }
    }
}
