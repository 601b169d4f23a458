package com.ellania.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.model.bean.MyListBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;

import java.util.List;

/**
 * 账户-流量中心
 */
public class ListUserAdapter extends XhhBaseAdapter {
    private Context mContext;
    private List<MyListBean> mList;
    private int count;

    public void setCount(int count) {
        this.count = count;
    }

    public ListUserAdapter(Context mContext, List listBean, int itemLayout) {
        super(mContext, listBean, itemLayout);
        this.mList = listBean;
        this.mContext = mContext;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        final RelativeLayout relativelayout = (RelativeLayout) viewHolder.findViewById(R.id.relativelayout);
        if (position > 0 && position < mList.size()) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) relativelayout.getLayoutParams();
            param.height = DisplayUtils.dp2px(mContext, 50);
            relativelayout.setLayoutParams(param);
        }

        viewHolder.findViewById(R.id.item_head).setBackgroundResource(mList.get(position).getImageID());
        ((TextView) viewHolder.findViewById(R.id.item_name)).setText(mList.get(position).getItemName());
        final LinearLayout residue = (LinearLayout) viewHolder.findViewById(R.id.residue);
        if (position==0) {
            residue.setVisibility(View.VISIBLE);
            final TextView accmoreFlowerNum = (TextView) viewHolder.findViewById(R.id.Accmore_flowerNum);
            refreshAccount(accmoreFlowerNum);
        }else {
            residue.setVisibility(View.GONE);
        }

        final TextView tvMessageCount = (TextView) viewHolder.findViewById(R.id.tvMessageCount);
        if (position == 1) {
            tvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvMessageCount.setText(count + "");
        } else {
            tvMessageCount.setVisibility(View.GONE);
        }
    }

    private void refreshAccount(final TextView accmoreFlowerNum) {
        CommonReqUtils.loadCurrentAccountData(new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer remainSum) {
                if (remainSum!=null){
                    accmoreFlowerNum.setText(String.valueOf(remainSum));
                }else{
                    accmoreFlowerNum.setText(String.valueOf(0));
                }
            }

            @Override
            public void _onFail(Throwable e) {
                accmoreFlowerNum.setText(String.valueOf(0));
            }

            @Override
            public void _elseStateCode(int code, String result) {

            }
        });
    }

}
