/*
 * Binds the message-centre rows: each row shows a name and icon from its MyListBean and an unread
 * badge driven by one of four counters held in the adapter. Callers set the counters through the
 * setters, and setData reads them only when a row is bound, so new values show once the rows are
 * bound again.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.MyListBean;

import java.util.List;

/*
 * 消息页面listView条目
 */
public class ListMyMessageAdapter extends XhhBaseAdapter {
    /**
     * The same list handed to the base adapter; setData reads the bean at each position from it.
     */
    private List<MyListBean> mList;
    private Context mContext;
    // 开奖消息数量
    private int kaiJiangMessageCount;
    // 开赛消息数量
    private int kaiSaiMessageCount;
    // 更新消息数量
    private int updateMessageCount;
    // 系统消息数量
    private int sysMessageCount;

    /**
     * Only stores the count; a value of zero or below hides the badge of its row on the next bind.
     */
    public void setKaiSaiMessageCount(int kaiSaiMessageCount) {
        this.kaiSaiMessageCount = kaiSaiMessageCount;
    }

    public void setUpdateMessageCount(int updateMessageCount) {
        this.updateMessageCount = updateMessageCount;
    }

    public void setSysMessageCount(int sysMessageCount) {
        this.sysMessageCount = sysMessageCount;
    }

    public void setKaiJiangMessageCount(int kaiJiangMessageCount) {
        this.kaiJiangMessageCount = kaiJiangMessageCount;
    }

    public ListMyMessageAdapter(Context context, List<MyListBean> list, int layoutResId) {
        super(context, list, layoutResId);
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        // Name and icon both come from the bean at this position; getImageID is applied as a
        // background resource.
        TextView tv_name = viewHolder.findViewById(R.id.message_text);
        tv_name.setText(mList.get(position).getItemName());
        View imageView = viewHolder.findViewById(R.id.message_tubiao);
        imageView.setBackgroundResource(mList.get(position).getImageID());
        // Row order is fixed as MyMessageActivity builds it: 0 updates, 1 system messages, then
        // 2 draw results, 3 contest start. The badge shows only for a count above zero; rows past
        // 3 keep whatever visibility the view already had.
        if (position == 2) {
            viewHolder.findViewById(R.id.count_message).setVisibility(kaiJiangMessageCount > 0 ? View.VISIBLE : View.GONE);
        } else if (position == 3) {
            viewHolder.findViewById(R.id.count_message).setVisibility(kaiSaiMessageCount > 0 ? View.VISIBLE : View.GONE);
        } else if (position == 0) {
            viewHolder.findViewById(R.id.count_message).setVisibility(updateMessageCount > 0 ? View.VISIBLE : View.GONE);
        } else if (position == 1) {
            viewHolder.findViewById(R.id.count_message).setVisibility(sysMessageCount > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
