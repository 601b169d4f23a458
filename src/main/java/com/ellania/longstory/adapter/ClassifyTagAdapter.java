/*
 * Shows the names of detailed categories. The row at checkItemPosition gets white text on the
 * order_kuang_down background, and the other rows get TextColor5 on order_kuang. Setting the
 * position to -1 turns this styling off.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.searchmodel.Item;

import java.util.List;

/**
 * 功能：详细分类的 适配器
 */

public class ClassifyTagAdapter extends XhhBaseAdapter {
    private List<? extends Item>list;
    private Context mContext;
    /**
     * Defaults to 0, so the first tag starts selected. -1 means no selection styling is applied.
     */
    private int checkItemPosition = 0;          // 选中第几个

    public ClassifyTagAdapter(Context context, List<? extends Item> list, int resId) {
        super(context, list, resId);
        this.list = list;
        mContext = context;
    }

    /**
     * Refreshes all rows so that the old selection loses its style and the new one gains it.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();         //更新
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {

        fillValue(position,viewHolder);
    }

    private void fillValue(int position,ViewHolder viewHolder){
        TextView mText = (TextView) viewHolder.findViewById(R.id.text);
        mText.setText(list.get(position).getName());    // setText函数给文本框添加字符

        // With -1 neither branch runs, so the text keeps whatever color and background the view
        // already had.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {        //判断是不是选中的那个
                mText.setTextColor(mContext.getResources().getColor(R.color.white));        //并将其字体变为白色
                mText.setBackgroundResource(R.drawable.order_kuang_down);        //背景为框框
            } else {
                mText.setTextColor(mContext.getResources().getColor(R.color.TextColor5));
                mText.setBackgroundResource(R.drawable.order_kuang);        //背景为框
            }
        }
    }

}
