/*
 * Base RecyclerView adapter that inflates either one fixed layout or, given a MulitiTypeSupport, a
 * layout chosen for each item. It hands each bound item to the subclass's bindData. An optional
 * ItemClickListener receives the position of a clicked row.
 */
package com.ellania.common.recycleradapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 通用 Adapter: one item layout, or one per item through MulitiTypeSupport.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    private LayoutInflater mInflater;
    protected List<T> mData;
    private int mLayoutId;
    private MulitiTypeSupport<T> mTypeSupport;
    private ItemClickListener mItemClickListener;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    public CommonRecyclerAdapter(Context context, List<T> data, MulitiTypeSupport<T> typeSupport) {
        // The -1 layout id is never inflated, because onCreateViewHolder uses the view type
        // whenever a type support is present.
        this(context, data, -1);
        this.mTypeSupport = typeSupport;
    }

    /**
     * With multiple layouts the view type is the item's layout id.
     */
    @Override
    public int getItemViewType(int position) {
        // The layout id doubles as the view type, so items with the same layout share recycled
        // views and onCreateViewHolder can inflate the type directly.
        if (mTypeSupport != null) {
            return mTypeSupport.getLayoutId(mData.get(position));
        }
        // Without a type support, every item has the base class's default type.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = mTypeSupport != null ? viewType : mLayoutId;
        View itemView = mInflater.inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener is read at click time, so it may be set after the items are bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // This is the position at bind time, captured through the final parameter.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        bindData(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null data list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    protected abstract void bindData(ViewHolder holder, T data, int position);

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
