/*
 * Fills a ListView from a fixed list of history manuscripts, showing each item's name and a review
 * status label. getView reuses a recycled row when it is given one and otherwise inflates
 * slip_list_item. In both cases it then overwrites the row's name and status from the item at that
 * position.
 */
package com.ellania.authorsclient.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.model.bean.HistoryManuscriptBean;

import java.util.List;

/**
 * 历史稿件列表的适配器
 */
public class HistoryListAdapter extends BaseAdapter {
    private List<HistoryManuscriptBean.DatasBean> list;
    private Context mContext;

    public HistoryListAdapter(List<HistoryManuscriptBean.DatasBean> list, Context context) {
        this.list = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated without a parent view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slip_list_item, null);
        }

        TextView Manuscript_name = (TextView) convertView.findViewById(R.id.Manuscript_name);
        Manuscript_name.setText(list.get(position).getName());

        TextView checkState = (TextView) convertView.findViewById(R.id.checkState);
        int status = list.get(position).getStatus();
        // The color is reset to the default before each status is applied, because a recycled row
        // may still carry the rejected color from an earlier item.
        checkState.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor3));
        // The status codes are 1 under review, 2 approved, 3 rejected (shown in TextColor13), 4
        // scheduled for the preliminary round and 5 passed preselection.
        if (status == 1) {
            checkState.setText("审核中");
        } else if (status == 2) {
            checkState.setText("审核通过");
        } else if (status == 3) {
            checkState.setText("已驳回");
            checkState.setTextColor(ContextCompat.getColor(mContext,R.color.TextColor13));
        } else if (status == 4) {
            checkState.setText("已在预赛排期");
        } else if (status == 5) {
            checkState.setText("已通过预选");
        }

        return convertView;
    }
}
