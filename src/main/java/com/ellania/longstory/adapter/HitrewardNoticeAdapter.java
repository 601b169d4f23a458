/*
 * Binds reward records into ranked list rows, each showing the rewarding user's avatar and name,
 * the reward time formatted by TimeUtils.formatYMD, and the coin count. The first three positions
 * get the first-, second- and third-place trophy images, so the ranking follows list order. Other
 * positions leave the trophy view as the layout defines it. getView inflates each row fresh and
 * looks up all its views every time.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.model.bean.RewardListBean;
import com.ellania.model.bean.UserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HitrewardNoticeAdapter extends BaseAdapter {

    private Context             mContext;
    private List<RewardListBean.DatasBean> mList;

    public HitrewardNoticeAdapter(Context context, List<RewardListBean.DatasBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; its size is the row count.
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // each row is inflated anew; the passed-in view is not reused
        view = LayoutInflater.from(mContext).inflate(R.layout.hitreward_notice_lv_item, null);
        // The holder is filled and used only within this call and is not stored on the view.
        vh = new ViewHolder();
        vh.header_photo = (CircleImageView) view.findViewById(R.id.header_photo);
        vh.time = (TextView) view.findViewById(R.id.time);
        vh.trophy = (ImageView) view.findViewById(R.id.trophy);
        vh.name = (TextView) view.findViewById(R.id.name);
        vh.coincount= (TextView) view.findViewById(R.id.coincount);

        // A null user leaves the avatar and name at the layout's defaults.
        UserBean user = mList.get(i).getUser();

        if (user != null) {
            String userIcon = user.getPhoto();
            Integer isauthor = user.getIsauthor();
            List<String> rolecodes = user.getRolecodes();
            CommonReqUtils.reqHead(mContext, userIcon, vh.header_photo, isauthor, rolecodes);
            vh.name.setText(user.getName());
        }

        vh.time.setText(TimeUtils.formatYMD(mList.get(i).getRewardtime()));
        // 第一名奖杯
        if (i == 0) {
            vh.trophy.setVisibility(View.VISIBLE);
            vh.trophy.setImageResource(R.mipmap.icon_first);
        }

        // 第二名奖杯

        if (i == 1) {
            vh.trophy.setVisibility(View.VISIBLE);
            vh.trophy.setImageResource(R.mipmap.icon_second);
        }

        // 第三名奖杯

        if (i == 2) {
            vh.trophy.setVisibility(View.VISIBLE);
            vh.trophy.setImageResource(R.mipmap.icon_third);
        }
        // Concatenating "" turns the coin count into text.
        vh.coincount.setText(mList.get(i).getCoincount()+"");

        return view;
    }

    /**
     * Plain holder for the row's views, filled in getView.
     */
    static class ViewHolder {

        private CircleImageView header_photo; //头像
        private TextView         time; //打赏时间
        private ImageView        trophy; // 奖杯
        private TextView         name;//昵称
        private TextView         coincount;// 打赏金额

    }
}
