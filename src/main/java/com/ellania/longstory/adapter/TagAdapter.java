/*
 * Fills tag views from FacetItem data and marks one of them as selected. setCheckItem stores the
 * chosen position and refreshes the list. Each row is then styled from that position and from the
 * item's count.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.searchmodel.FacetItem;

import java.util.List;

public class TagAdapter extends XhhBaseAdapter<FacetItem>{
    /**
     * Starts at 0, so the first tag shows as selected until setCheckItem is called. A value of -1
     * makes fillValue set only the text and apply no styling.
     */
    private    int           checkItemPosition   = 0;
    private List<FacetItem> list;
    private Context mContext;

    public TagAdapter(Context context,List<FacetItem> listData, int itemLayout) {
        super(context,listData, itemLayout);
        list = listData;
        mContext = context;
    }
    public void setCheckItem(int position){
        checkItemPosition=position;
        notifyDataSetChanged();
    }

    @Override
    public void setData(ViewHolder holder, int position) {
        fillValue(position, holder);
    }

    private void fillValue(int position, ViewHolder holder) {
        TextView   mText   = (TextView) holder.findViewById(R.id.text);
        mText.setText(list.get(position).getName());
        if (checkItemPosition!=-1){
            // Items with a count of zero get the greyed style and are made neither focusable nor
            // clickable, whatever the selected position. Only items with a positive count can show
            // as selected.
            if (list.get(position).getCount()>0){
                if (checkItemPosition == (position)){
                    mText.setTextColor(mContext.getResources().getColor(R.color.white));
                    mText.setBackgroundResource(R.drawable.order_kuang_down);
                }else {
                    mText.setTextColor(mContext.getResources().getColor(R.color.TextColor4));
                    mText.setBackgroundResource(R.drawable.order_kuang);
                }
            }else {
                mText.setBackgroundResource(R.drawable.order_kuang_nopoint);
                    mText.setTextColor(mContext.getResources().getColor(R.color.TextColor30));
                mText.setFocusable(false);
                mText.setClickable(false);
            }
        }
    }

}
