/*
 * Binds ranking entries into a recycler list. Each row shows a rank number, the story name and the
 * formatted target value of a RankStory.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.RankStory;

import java.util.List;

/**
 * 排行榜
 */
public class XrankAdapter extends CommonRecyclerAdapter<RankStory> {
    private Context mContext;

    public XrankAdapter(Context context, List<RankStory> datas, int item_layout) {
        super(context, datas, item_layout);
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, RankStory data, int position) {
        TextView mTvXrankSortNumber = (TextView) holder.getView(R.id.tv_xrank_sortNumber);
        // Rows at positions 0 and 1 get the circle background with white text; every later row
        // gets circle2 with TextColor4.
        if (position < 2) {
            mTvXrankSortNumber.setBackgroundResource(R.drawable.circle);
            mTvXrankSortNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            mTvXrankSortNumber.setBackgroundResource(R.drawable.circle2);
            mTvXrankSortNumber.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor4));
        }
        // The number shown is position plus 2, so position 0 displays 2 and position 1 displays 3.
        // Appending the empty string passes text, because an int given to setText would be read as
        // a resource id.
        mTvXrankSortNumber.setText(position + 2 + "");
        holder.setText(R.id.tv_xrank_bookName, data.getStoryname());
        holder.setText(R.id.tv_xranK_pv, CommonUtils.formatNumber(data.getTarget()));
    }
}
