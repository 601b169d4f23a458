/*
 * Feeds a ListView of browse-history records held in a caller-supplied list. getCount sizes the
 * list from that list, and each getView call inflates a fresh row and fills it with the record's
 * name, cover, author and time since it was last read.
 */
package com.ellania.bookshelf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.model.BrowseRecordBean;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.FormatTimeUtils;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 书架界面浏览记录adapter
 */
public class ListHistoryAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes the caller makes show up after notifyDataSetChanged.
     */
    private List<BrowseRecordBean.DatasBean> mList;
    private Context mContext;
    private int checkItemPosition = -1;

    public ListHistoryAdapter(Context context, List<BrowseRecordBean.DatasBean> list) {
        mList = list;
        mContext = context;
    }

    /**
     * 记录选中项并刷新listview
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list yields zero rows.
        return CollectionUtils.isNotEmpty(mList) ? mList.size() : 0;
    }

    /**
     * Neither getItem nor getItemId carries row data, so a row's record is reachable only by its
     * position in mList.
     */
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

        //历史记录列表
        View view = View.inflate(mContext, R.layout.list_item_history, null);

        BrowseRecordBean.DatasBean datasBean = mList.get(position);
        // A null record leaves the freshly inflated row with its layout defaults.
        if (datasBean != null) {
            TextView sj_bookName = (TextView) view.findViewById(R.id.sj_bookName);
            sj_bookName.setText(datasBean.getName());

            //设置书的封面
            ImageView sj_bookcover = (ImageView) view.findViewById(R.id.iv_bookcover_bg);
            // This cover request also takes the category id, the whole row view and the record
            // itself.
            CommonReqUtils.reqCover(mContext, datasBean.getCategoryid(), datasBean.getCover(), sj_bookcover, view, datasBean);
            TextView sj_List_Item_author = (TextView) view.findViewById(R.id.sj_List_Item_author);
            sj_List_Item_author.setText(datasBean.getAuthorname());

            TextView sj_List_Item_other = (TextView) view.findViewById(R.id.sj_List_Item_other);
            Date readtime = datasBean.getReadtime();
            // The read time is shown relative to now, after the "最近阅读：" prefix.
            sj_List_Item_other.setText("最近阅读：" + FormatTimeUtils.getTimeSpanByNow1(readtime));
        }

        return view;
    }
}
