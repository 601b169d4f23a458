/*
 * Supplies the tag cloud with one text view per label string. The long-story and short-story list
 * adapters create one of these for each book row.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellania.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TagBookBiaoqianAdapter extends BaseAdapter {
    private List<String> mList;
    private Context mContext;

    public TagBookBiaoqianAdapter(Context context, List<String> listData) {
        mList = listData;
        mContext = context;
        notifyDataSetChanged();
    }

    List<String> colorList;//标签颜色列表

    {
        colorList = new ArrayList<>();
        colorList.add("#FFC40AE1");
        colorList.add("#FF0DDE1B");
        colorList.add("#D0E5F9");
        colorList.add("#FF0037FF");
        colorList.add("#95E8D6");
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero items, so no rows are requested and getView does not
        // read from the list.
        return CollectionUtils.isNotEmpty(mList) ? mList.size() : 0;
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
        final ViewHolder holder;
        // A new view is inflated only when there is none to recycle. The holder is stored as the
        // view's tag, so a recycled view reuses its text view instead of looking it up again.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.longstory_biaoqian_item, null);
            holder = new ViewHolder();
            holder.biaoqian = (TextView) convertView.findViewById(R.id.longstory_item_biaoqian_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.biaoqian.setText(mList.get(position));
        return convertView;
    }

    static class ViewHolder {
        private TextView biaoqian;
    }
}
