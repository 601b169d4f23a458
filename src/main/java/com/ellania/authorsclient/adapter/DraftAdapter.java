/*
 * Shows saved drafts in a recycler list, one row per ManuscriptSaveBean with its name and an edit
 * icon that opens ShortContributeActivity with that draft under the key "editModel". setList,
 * cleanData and removeItem all change the adapter's list in place. setList and removeItem refresh
 * the view themselves, while cleanData leaves the refresh to the caller.
 */
package com.ellania.authorsclient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.authorsclient.activity.ShortContributeActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.model.bean.ManuscriptSaveBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 草稿列表的适配器
 */
public class DraftAdapter extends CommonRecyclerAdapter {

    /**
     * Holds the same list object given to the constructor, not a copy, so changes made here also
     * show up in the caller's list.
     */
    private List<ManuscriptSaveBean> mData;

    private Context mContext;

    public DraftAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
        mData = list;
        mContext = context;
    }
    @Override
    protected void bindData(ViewHolder holder, Object data, final int position) {
        // The row is read from mData by position rather than from the data argument, and that
        // final position is the one the click listener below captures.
        TextView tv_name = (TextView) holder.getView(R.id.Manuscript_name);
        tv_name.setText(mData.get(position).getManuscriptName());

        ImageView edit_manuscript = (ImageView) holder.getView(R.id.edit_manuscript);
        edit_manuscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SkipActivityManager.switchTo(mContext, ShortContributeActivity.class,
                        "editModel",(Serializable) mData.get(position));
            }
        });
        
    }

    public void setList(List<ManuscriptSaveBean> list) {
        if (CollectionUtils.isNotEmpty(list)){
            // Sorting uses ManuscriptSaveBean's natural order, and an empty list is left unsorted.
            Collections.sort(list);
        }
        this.mData.clear();
        mData.addAll(list);
        this.notifyDataSetChanged();
    }

    public void cleanData(){
    if (CollectionUtils.isNotEmpty(mData)){
        this.mData.clear();
    }
    }

    public void removeItem(int position){
        this.mData.remove(position);
        this.notifyDataSetChanged();

    }


}
