/*
 * Shows category names in a filter list and marks one of them as chosen. setCheckItem stores an
 * index and redraws the list. fillValue then compares each row's position with that index, so only
 * the row at that index is selected, and the first row is selected at the start.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.CategaryBean;

import java.util.List;

public class ShortBooksFiltrateAdapter extends XhhBaseAdapter {
    private List<CategaryBean> list;
    private Context context;
    private int checkItemPosition = 0;

    public ShortBooksFiltrateAdapter(Context context, List<CategaryBean> list, int itemLayout) {
        super(context, list, itemLayout);
        this.list = list;
        this.context = context;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        fillValue(position, viewHolder);
    }

    private void fillValue(final int position, ViewHolder viewHolder) {
        // 名称
        TextView mText = viewHolder.findViewById(R.id.text);
        mText.setText(list.get(position).getName());
        // The selected state is set on every bind, so a recycled row drops a selection it had
        // before.
        mText.setSelected(position == checkItemPosition);
    }

}
