/*
 * Binds past stages into RecyclerView rows. Each row loads the stage image through
 * ImageLoaderUtil, using one placeholder both while loading and on error, and shows the name and a
 * year-month label. Taps go, with the stage id and position, to a listener that can be set after
 * construction.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.model.bean.ReviewTraceListBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.List;

/**
 * Past stages of the preliminary round: the stage image with its name and month; a tap hands the
 * stage id to the listener.
 */
public class TraceListAdapter extends RecyclerView.Adapter<TraceListAdapter.ViewHolder> {

    private Context mContext;
    private List<ReviewTraceListBean.DatasBean> mList;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, String stageid, int position);
    }

    public TraceListAdapter(Context context, List<ReviewTraceListBean.DatasBean> list) {
        this.mContext = context;
        // The list is held by reference, so later changes to it show only once the caller notifies
        // the adapter.
        this.mList = list;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tracelist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ReviewTraceListBean.DatasBean bean = mList.get(position);
        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoaderParam(bean.getImage(), holder.mImage)
                .loadding(R.mipmap.placeholder_ad).errorImg(R.mipmap.placeholder_ad));
        holder.mName.setText(bean.getStagename());
        // Year and month are concatenated as the bean returns them, followed by 年 and 月, with no
        // padding or formatting.
        holder.mTime.setText(bean.getYear() + "年" + bean.getMonth() + "月");
        // Rows are recycled, so a fresh listener is set on every bind. It captures this bind's
        // bean, so a tap reports the stage the row shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, bean.getStageid(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Finds the three row views once per created row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImage;
        TextView mName;
        TextView mTime;

        ViewHolder(View view) {
            super(view);
            mImage = (ImageView) view.findViewById(R.id.iv_trace_image);
            mName = (TextView) view.findViewById(R.id.tv_trace_name);
            mTime = (TextView) view.findViewById(R.id.tv_trace_time);
        }
    }
}
