/*
 * Binds a row of the earnings log: consumption type, coin count, formatted log time, and a detail
 * line naming either the chapter or the story.
 */
package com.ellania.main.adapter;

import android.content.Context;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.TimeUtils;
import com.ellania.model.bean.TradeRecordBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 收益记录
 */

public class TradeLogAdapter extends CommonRecyclerAdapter<TradeRecordBean.DatasBean> {
    public TradeLogAdapter(Context context, List<TradeRecordBean.DatasBean> data, int layoutItemId) {
        super(context, data, layoutItemId);
    }

    @Override
    protected void bindData(ViewHolder holder, TradeRecordBean.DatasBean data, int position) {
        holder.setText(R.id.trade_event, data.getConsumptiontype())
                .setText(R.id.trade_num, data.getCoincount() + "")
                .setText(R.id.trade_time, TimeUtils.formatYMDHm(data.getLogtime()));
        // StringUtils.isNotEmpty treats both null and "" as empty, so a record with chaptername ""
        // and a story name set shows the story name.
        if (StringUtils.isNotEmpty(data.getChaptername())) {
            holder.setText(R.id.trade_detailEvent, data.getChaptername());
        } else {
            holder.setText(R.id.trade_detailEvent, data.getStoryname());
        }
    }
}
