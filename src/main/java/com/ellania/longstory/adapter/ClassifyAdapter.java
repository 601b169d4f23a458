/*
 * Lists categories in a RecyclerView and highlights one position with a visible marker and the
 * status-bar text color. All other rows get a hidden marker and the normal text color.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.model.bean.CategaryBean;

import java.util.List;

public class ClassifyAdapter extends CommonRecyclerAdapter<CategaryBean> {

    private Context mContext;
    /**
     * Starts at 0, so the first category is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;
    public ClassifyAdapter(Context context, List<CategaryBean> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, CategaryBean data, int position) {
        TextView textView = (TextView) holder.getView(R.id.classify_name);
        View iv = holder.getView(R.id.checked_tag);
        textView.setText(data.getName());

        // INVISIBLE rather than GONE keeps the marker's space, so text does not shift when the
        // selection moves.
        if(position==checkedPosition){
            iv.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.status_bar_bg));
        }else {
            iv.setVisibility(View.INVISIBLE);
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.NormaltextColor));
        }
    }

    /**
     * Rebinds every row so that the old highlight is cleared and the new one applied.
     */
    public void setCheckedPosition(int position){
        checkedPosition = position;
        notifyDataSetChanged();
    }
}
