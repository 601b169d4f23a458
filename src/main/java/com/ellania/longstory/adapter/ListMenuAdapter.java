/*
 * Fills a dropdown filter list with item names and styles one row as selected. checkItemPosition
 * starts at 0, so the first row is checked until setCheckItem picks another position. setCheckItem
 * then refreshes the whole list.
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
 * 书籍搜索差筛选选择器comboxPopAdapter
 */
public class ListMenuAdapter extends XhhBaseAdapter {

    private List<? extends Item> items;
    private Context context;
    /**
     * -1 means no selection; setData then leaves every row's colour, background and icon as they
     * were.
     */
    private int checkItemPosition = 0;

    public ListMenuAdapter(Context context, List<? extends Item> list,
                           int layoutResId) {
        super(context, list, layoutResId);
        this.items = list;
        this.context = context;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        TextView mText = viewHolder.findViewById(R.id.text);
        mText.setText(items.get(position).getName());

        // The selected row gets the status_bar_bg text colour and a right-side check icon. Every
        // other row gets TextColor5 and no icon. Both use a white background.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                mText.setTextColor(context.getResources().getColor(
                        R.color.status_bar_bg));
                mText.setBackgroundResource(R.color.white);
                mText.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        context.getResources().getDrawable(
                                R.mipmap.drop_down_checked), null);// 添加图标
            } else {
                mText.setTextColor(context.getResources().getColor(
                        R.color.TextColor5));

                mText.setBackgroundResource(R.color.white);
                mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);// 去掉图标
            }
        }
    }
}
