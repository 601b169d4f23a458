/*
 * Fills a ListView with a ranking of stories. Each row shows the name, cover and author, then the
 * story's target value formatted by CommonUtils.formatNumber followed by a caller-supplied unit,
 * in the status-bar color. A numbered badge marks the first ten rows. A null or empty list yields
 * no rows.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.RankStory;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 功能：长篇排行榜listview的适配器
 */
public class AllRankAdapter extends BaseAdapter{

    private List<RankStory> rankStories;
    private Context mContext;
    /**
     * Text appended right after the formatted number in every row, so one adapter can show
     * different ranking measures.
     */
    private String unit;

    public AllRankAdapter(Context context, List<RankStory> rankStories, String unit) {
        this.rankStories = rankStories;
        mContext = context;
        this.unit = unit;
    }

    @Override
    public int getCount() {
        return CollectionUtils.isNotEmpty(rankStories)?rankStories.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //返回ListView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.sj_list_itembook,null);
        RankStory rankStory = rankStories.get(position);
        TextView sj_bookName = (TextView) view.findViewById(R.id.sj_bookName);
        sj_bookName.setText(rankStory.getStoryname());
        ImageView sj_bookcover = (ImageView) view.findViewById(R.id.iv_bookcover_bg);
        String cover = rankStory.getCover();
        CommonReqUtils.reqCover(mContext,cover,sj_bookcover);

        TextView sj_List_Item_author = (TextView) view.findViewById(R.id.sj_List_Item_author);
        sj_List_Item_author.setText(rankStory.getAuthorname());
        TextView sj_List_Item_other = (TextView) view.findViewById(R.id.sj_List_Item_other);
        sj_List_Item_other.setTextColor(ContextCompat.getColor(mContext,R.color.status_bar_bg));
        // The formatted target value and the unit are joined with no separator.
        sj_List_Item_other.setText(CommonUtils.formatNumber(rankStory.getTarget()) + unit);
        // The view with the id sj_history_delete is used here as the rank badge and is made
        // visible for every row.
        ImageView sortNumber = (ImageView)view.findViewById(R.id.sj_history_delete);
        sortNumber.setVisibility(View.VISIBLE);
        // Positions 0 to 9 map to the images ordre_1 to ordre_10. From position 10 on, no
        // background is set, so the badge view is visible but keeps its layout default.
        if (position==0) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_1);
        }
        if (position==1) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_2);
        }
        if (position==2) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_3);
        }
        if (position==3) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_4);
        }
        if (position==4) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_5);
        }
        if (position==5) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_6);
        }
        if (position==6) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_7);
        }
        if (position==7) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_8);
        }
        if (position==8) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_9);
        }
        if (position==9) {
            sortNumber.setBackgroundResource(R.mipmap.ordre_10);
        }

        return view;
    }
}
