/*
 * Fills a grid of winning stories, one FirstWinnersBean per cell. getView inflates the item layout
 * and binds it through ViewHolder. It then writes the round label, cover, title, author, support
 * rate and coins earned from the bean at that position. Tapping the cell background opens
 * ShortReadActivity with that story's id. The constructor keeps the caller's list itself, so later
 * changes to it appear when the grid is redrawn.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.FirstWinnersBean;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.text.DecimalFormat;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FirstGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<FirstWinnersBean> mList;

    public FirstGridViewAdapter(Context mContext, List<FirstWinnersBean> data) {
        this.mContext = mContext;
        this.mList = data;
    }

    @Override
    public int getCount() {
        // A null list counts as an empty grid, so no cells are requested.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused, so the ViewHolder
        // binding runs each time.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.firstitem_layout, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        int channel = mList.get(position).getChannel();
        // The channel picks the quoted pronoun that starts the round label. A channel that matches
        // none of HE, SHE or OTHER keeps this default "“TA”".
        String sexStatus = "“TA”";
        if (channel == Constant.ChannelType.HE.intValue()) {
            sexStatus = "“他”";
        }
        if (channel == Constant.ChannelType.SHE.intValue()) {
            sexStatus = "“她”";
        }
        if (channel == Constant.ChannelType.OTHER.intValue()) {
            sexStatus = "“TA”";
        }
        String stageno = mList.get(position).getStageno();
        // A stageno of "z", in either case, marks the monthly final. Any other value is shown as a
        // group: pronoun "“她”", month 5 and stageno "A" give "“她”5月A组". A null or empty stageno
        // leaves the label as the layout set it.
        if (StringUtils.isNotEmpty(stageno)) {
            if ("z".equalsIgnoreCase(stageno)) {
                viewHolder.mTvFirstItemStoryGroup.setText(sexStatus + mList.get(position).getMonth() + "月总决赛");
            } else {
                viewHolder.mTvFirstItemStoryGroup.setText(sexStatus + mList.get(position).getMonth() + "月" + mList.get(position).getStageno() + "组");
            }
        }
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoaderParam(mList.get(position).getCover(), viewHolder.mIvFirstItemBookBg));
        viewHolder.mTvFirstItemBookName.setText(mList.get(position).getStoryname());
        viewHolder.mTvFirstItemAuthorName.setText("作者：" + mList.get(position).getAuthorname());
        double permilriX = mList.get(position).getHoldrate();
        // The "0%" pattern multiplies by 100 and rounds to a whole percent, so a holdrate of 0.456
        // is shown as "支持率46%".
        DecimalFormat df = new DecimalFormat("0%");
        viewHolder.mTvFirstItemApprovalRate.setText("支持率" + df.format(permilriX));
        viewHolder.mTvFirstItemGainFlowerNum.setText("支持者获得" + CommonUtils.formatNumber(mList.get(position).getReturncoins()));
        viewHolder.mLlFirstItemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The story id is read from mList when the click happens, not when the cell was
                // drawn.
                SkipActivityManager.switchTo(mContext, ShortReadActivity.class, "storyid", mList.get(position).getStoryid());
            }
        });
        return convertView;
    }

    /**
     * FirstGridViewAdapter$ViewHolder_ViewBinding assigns these fields by name from the same ids,
     * so a rename must be made in both places.
     */
    static class ViewHolder {
        @BindView(R.id.tv_firstItem_storyGroup)
        TextView mTvFirstItemStoryGroup;
        @BindView(R.id.iv_firstItem_bookBg)
        ImageView mIvFirstItemBookBg;
        @BindView(R.id.tv_firstItem_bookName)
        TextView mTvFirstItemBookName;
        @BindView(R.id.tv_firstItem_authorName)
        TextView mTvFirstItemAuthorName;
        @BindView(R.id.ll_firstItem_bg)
        LinearLayout mLlFirstItemBg;
        @BindView(R.id.tv_firstItem_approvalRate)
        TextView mTvFirstItemApprovalRate;
        @BindView(R.id.tv_firstItem_gainFlowerNum)
        TextView mTvFirstItemGainFlowerNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
