/*
 * Binds recently updated book entries to rows by writing each bean's story name and chapter name
 * into two text views. Inflation and list handling are left to CommonRecyclerAdapter.
 */
package com.ellania.longstory.adapter;

import android.content.Context;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.model.bean.LastUpdateBean;

import java.util.List;

public class RecentUpdateAdapter extends CommonRecyclerAdapter<LastUpdateBean> {

    public RecentUpdateAdapter(Context context, List<LastUpdateBean> list, int layoutResID) {
        super(context, list, layoutResID);
    }

    /**
     * Sets text only; no click handling or visibility changes happen per row.
     */
    @Override
    protected void bindData(final ViewHolder holder, final LastUpdateBean data, int position) {

        holder.setText(R.id.tv_recentUpdate_bookName, data.getStoryname());
        holder.setText(R.id.tv_recentUpdate_chapter, data.getChaptername());
    }

}
