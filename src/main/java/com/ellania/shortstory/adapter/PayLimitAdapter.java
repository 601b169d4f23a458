/*
 * Lists top-up options built from PayLimitBean rules and tracks which one is selected. setData
 * writes each row's amount and memo and gives the selected row a different background.
 * setCheckItem moves the selection and redraws the list, and getCheckedOptionid returns the chosen
 * rule's option id.
 */
package com.ellania.shortstory.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.PayLimitBean;

import java.util.List;

public class PayLimitAdapter extends XhhBaseAdapter {
    private List<PayLimitBean.RulesBean> mList;
    private Context mContext;
    /**
     * Index into mList of the selected option. It starts at 0, so the first rule counts as
     * selected until setCheckItem is called, and it is never checked against the list size.
     */
    private int checkItemPosition = 0;

    public PayLimitAdapter(Context context, List<PayLimitBean.RulesBean> list, int itemLayout) {
        super(context, list, itemLayout);
        mList = list;
        mContext = context;
    }

    /**
     * Needs a non-empty list, because the element at checkItemPosition is read directly.
     */
    public String getCheckedOptionid() {
        return mList.get(checkItemPosition).getOptionid();
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setData(ViewHolder viewHolder, int position) {
        LinearLayout rl_paylimit_item = viewHolder.findViewById(R.id.rl_paylimit_item);
        //设置充值金额
        TextView limit_num = viewHolder.findViewById(R.id.limit_num);
        // Shows the code from character index 11 onward, so a code shorter than 11 characters
        // throws here.
        limit_num.setText(String.format("¥ %s元", (mList.get(position).getCode().substring(11))));

        //设置赠送花儿
        TextView flower_num = viewHolder.findViewById(R.id.flower_num);
        flower_num.setText(mList.get(position).getMemo());

        //选中状态
        if (checkItemPosition == position) {
            rl_paylimit_item.setBackgroundResource(R.drawable.box_pay_money_down);
        } else {
            rl_paylimit_item.setBackgroundResource(R.drawable.box_pay_money);
        }
    }
}
