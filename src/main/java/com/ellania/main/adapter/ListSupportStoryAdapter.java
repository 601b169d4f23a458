/*
 * Binds a row of the supported-stories list: the story name, the returned coin amount, and a
 * reward status whose text and colour, along with whether the coin amount and flower icon show,
 * depend on isreturncoin.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.SupportStoryBean;

import java.util.List;

/*
 * 我家支持页面 小说listView 对应的adapter
 */
public class ListSupportStoryAdapter extends XhhBaseAdapter {
    private List<SupportStoryBean> mList;
    private Context mContext;

    public ListSupportStoryAdapter(Context context, List<SupportStoryBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        TextView tv_name = viewHolder.findViewById(R.id.story_name);
        tv_name.setText(mList.get(position).getStoryname());
        //奖励数量
        TextView tvAmount = viewHolder.findViewById(R.id.return_coins);
        // The amount is set for every row even when a branch below hides it; adding "" turns the
        // number into text.
        tvAmount.setText(mList.get(position).getReturncoins() + "");
        //获取状态
        Integer isreturncoin = mList.get(position).getIsreturncoin();
        TextView getStates = viewHolder.findViewById(R.id.works_returnState); // 显示获奖状态的textview
        if (isreturncoin != null) {
            // Only the rewarded state shows the flower icon and the coin amount; the other states
            // hide both so a reused row does not keep them visible.
            if (isreturncoin == 1) {       // 已获奖
                viewHolder.findViewById(R.id.works_flower).setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.VISIBLE);
                getStates.setTextColor(mContext.getResources().getColor(R.color.status_bar_bg));
                getStates.setText("已获奖");
            } else if (isreturncoin == -1) {  //未获奖
                viewHolder.findViewById(R.id.works_flower).setVisibility(View.GONE);
                tvAmount.setVisibility(View.GONE);
                getStates.setTextColor(mContext.getResources().getColor(R.color.TextColor3));
                getStates.setText("未获奖");
            } else if (isreturncoin == 0) {  // 未开奖
                viewHolder.findViewById(R.id.works_flower).setVisibility(View.GONE);
                tvAmount.setVisibility(View.GONE);
                getStates.setTextColor(mContext.getResources().getColor(R.color.TextColor2));
                getStates.setText("未开奖");
            }
        } else {  //默认未开奖
            viewHolder.findViewById(R.id.works_flower).setVisibility(View.GONE);
            tvAmount.setVisibility(View.GONE);
            getStates.setTextColor(mContext.getResources().getColor(R.color.TextColor2));
            getStates.setText("未开奖");
        }
    }
}
