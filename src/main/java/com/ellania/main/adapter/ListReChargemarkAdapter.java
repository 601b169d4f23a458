/*
 * Binds one row of the trade record list from a TradeRecordBean.DatasBean: an optional money line,
 * the memo, the coin count and the log time formatted by TimeUtils.formatYMDHm.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.TimeUtils;
import com.ellania.model.bean.TradeRecordBean;

import java.util.List;

/*
 * 交易记录页面列表条目
 */
public class ListReChargemarkAdapter extends CommonRecyclerAdapter<TradeRecordBean.DatasBean> {
    public ListReChargemarkAdapter(Context context, List<TradeRecordBean.DatasBean> data, int layoutItemId) {
        super(context, data, layoutItemId);
    }

    @Override
    protected void bindData(ViewHolder holder, TradeRecordBean.DatasBean data, int position) {
        TextView tradeMoney = holder.getView(R.id.trade_money);
        String money = data.getMoney();
        // Only a null money hides the line; visibility is set in both branches because a reused
        // row may carry the other state, and an empty string still shows as 花费元.
        if (money != null) {
            tradeMoney.setVisibility(View.VISIBLE);
            tradeMoney.setText("花费" + money + "元");
        } else {
            tradeMoney.setVisibility(View.GONE);
        }
        // Concatenating the coin count with "" passes it on as text.
        holder.setText(R.id.trade_way, data.getMemo())
                .setText(R.id.readflower_num, data.getCoincount() + "")
                .setText(R.id.trade_time, TimeUtils.formatYMDHm(data.getLogtime()));
    }
}
