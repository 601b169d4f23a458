/*
 * Fills a ListView with recently updated stories. Each row shows the story name, cover, author and
 * the latest chapter after the prefix "更新至：", in a fixed text color. A null or empty list yields
 * no rows, and getItem and getItemId return only placeholders.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.LastUpdateBean;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 功能：最近更新的listview的适配器
 */
public class AllLastUpdateAdapter extends BaseAdapter{
    private List<LastUpdateBean> mList;
    private Context mContext;

    public AllLastUpdateAdapter(Context context, List<LastUpdateBean> list) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Guards against a null list, so getView is never asked for a row when there is no data.
        return CollectionUtils.isNotEmpty(mList)?mList.size():0;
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
        //返回ListView的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.sj_list_itembook,null);
        LastUpdateBean lastUpdateBean = mList.get(position);
        TextView sj_bookName = (TextView) view.findViewById(R.id.sj_bookName);
        sj_bookName.setText(lastUpdateBean.getStoryname());
        ImageView sj_bookcover = (ImageView) view.findViewById(R.id.iv_bookcover_bg);
        String cover = lastUpdateBean.getCover();
        // Cover download and display are handed to CommonReqUtils.reqCover, which receives the raw
        // cover string from the bean.
        CommonReqUtils.reqCover(mContext,cover,sj_bookcover);
        TextView sj_List_Item_author = (TextView) view.findViewById(R.id.sj_List_Item_author);
        sj_List_Item_author.setText(lastUpdateBean.getAuthorname());
        TextView sj_List_Item_other = (TextView) view.findViewById(R.id.sj_List_Item_other);
        sj_List_Item_other.setTextColor(ContextCompat.getColor(mContext,R.color.TextColor12));
        sj_List_Item_other.setText("更新至："+lastUpdateBean.getChaptername());
        return view;
    }
}
