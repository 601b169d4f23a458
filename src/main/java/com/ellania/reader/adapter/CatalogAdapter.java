/*
 * Shows ChapterBean rows in a RecyclerView, each with the chapter name and a state label. setData
 * replaces the list and redraws. reverse flips the held list in place. setCurrentChapterDorder
 * chooses which dorder value is highlighted. Row clicks go to the optional
 * IChapterItemClickListener.
 */
package com.ellania.reader.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.reader.bean.ChapterBean;

import java.util.Collections;
import java.util.List;

public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogItemHolder> {

    /**
     * Held by reference with no copy, so reverse() also reorders the caller's list.
     */
    private List<ChapterBean> mData;
    private Context mContext;
    /**
     * Defaults to 0 until set, so a chapter whose dorder is 0 is highlighted from the start.
     */
    private int mCurrentChapterDorder;
    private IChapterItemClickListener mItemClickListener;

    public CatalogAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ChapterBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void reverse() {
        if (mData != null) {
            Collections.reverse(mData);
        }
        // Called even when mData is null, so the RecyclerView is still notified; getItemCount then
        // reports 0.
        setData(mData);
    }

    public void setCurrentChapterDorder(int dorder) {
        this.mCurrentChapterDorder = dorder;
        notifyDataSetChanged();
    }

    public void setItemClickListener(IChapterItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public CatalogItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.list_item_catalogue, parent, false);
        return new CatalogItemHolder(v);
    }

    @Override
    public void onBindViewHolder(CatalogItemHolder holder, int position) {

        // Indexes mData directly, relying on getItemCount having reported mData's size for this
        // position.
        final ChapterBean chapter = mData.get(position);
        holder.mTvChapterName.setText(chapter.getName());

        int price = chapter.getPrice();
        int isFree = chapter.getIsfree();
        // isfree 0 shows VIP in TextColor. Any other value picks one of two labels by price, both
        // in TextColor36. For example, isfree 1 with price 5 gives the first label, and with price
        // 0 gives the second.
        if (isFree == 0) {
            holder.mTvChapterState.setText("VIP");
            holder.mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor));
        } else {
            if (price > 0) {
                holder.mTvChapterState.setText("已购");
            } else {
                holder.mTvChapterState.setText("免费");
            }
            holder.mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor36));
        }

        // Applied after the state colors, so the current chapter's highlight overrides them.
        if (mCurrentChapterDorder == chapter.getDorder()) {
            holder.mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
        }

        // A listener is set on every bind because holders are recycled. chapter is captured per
        // bind, so a click reports the row's current chapter. The null check lets rows be clicked
        // before any listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onChapterItemClick(chapter);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public interface IChapterItemClickListener {
        void onChapterItemClick(ChapterBean chapter);
    }

    static class CatalogItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chapterName)
        TextView mTvChapterName;
        @BindView(R.id.tv_chapterState)
        TextView mTvChapterState;

        CatalogItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
