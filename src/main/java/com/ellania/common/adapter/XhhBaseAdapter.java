/*
 * Base adapter for list and grid views that inflates one layout for each new row and reuses rows
 * through the ViewHolder stored in their tag. Filling each row is left to the subclass's setData.
 */
package com.ellania.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView / GridView 通用 Adapter: one item layout, rows filled by setData.
 */
public abstract class XhhBaseAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDatas;
    private int mLayoutId;

    public XhhBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            // The ViewHolder constructor stores itself as the row's tag, which is what lets the
            // else branch read it back.
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setData(viewHolder, position);
        return convertView;
    }

    public abstract void setData(ViewHolder viewHolder, int position);
}
