/*
 * Renders ChapterBean rows through CommonRecyclerAdapter, which calls bindData for each row. The
 * row whose chapter id equals mCurrentCharterId is highlighted. setChapters and
 * setCurrentCharterId each replace state and redraw the whole list. Row clicks go to the listener
 * given in the constructor, together with the row's position.
 */
package com.ellania.reader.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.reader.bean.ChapterBean;

import java.util.List;

public class CatalogueRvAdapter extends CommonRecyclerAdapter<ChapterBean> {
    private OnChapterClickListener mOnChapterClickListener;
    /**
     * Compared with equals against each chapter id in bindData. It starts non-null so that
     * comparison can run before setCurrentCharterId is called.
     */
    private String mCurrentCharterId = "";
    private Context mContext;

    public CatalogueRvAdapter(Context context, List<ChapterBean> list, int layoutId, OnChapterClickListener onChapterClickListener) {
        super(context, list, layoutId);
        // setChapters later replaces this same reference.
        mData = list;
        mContext = context;
        mOnChapterClickListener = onChapterClickListener;
    }

    public void setChapters(List<ChapterBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void bindData(ViewHolder holder, final ChapterBean data, final int position) {
        // The row's chapter is read from mData at position, not from the data argument.
        final ChapterBean chapterBean = mData.get(position);
        TextView mTvChapterName = (TextView) holder.getView(R.id.tv_chapterName);
        mTvChapterName.setText(chapterBean.getName());
        TextView mTvChapterState = (TextView) holder.getView(R.id.tv_chapterState);
        int price = chapterBean.getPrice();
        int IsFree = chapterBean.getIsfree();

        // isfree 0 shows VIP in TextColor. Otherwise price above 0 picks the first label and price
        // 0 or less picks the second, both in TextColor36.
        if (IsFree == 0) {
            mTvChapterState.setText("VIP");
            mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor));
        } else {
            if (price > 0) {
                mTvChapterState.setText("已购");
                mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor36));
            } else {
                mTvChapterState.setText("免费");
                mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.TextColor36));
            }
        }
        // Checked last, so the highlight color overrides the state color.
        if (mCurrentCharterId.equals(chapterBean.getChapterid())) {
            mTvChapterName.setTextColor(ContextCompat.getColor(mContext, R.color.status_bar_bg));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was bound.
                mOnChapterClickListener.onChapterClick(chapterBean, position);
            }
        });
    }

    public void setCurrentCharterId(String currentCharterId) {
        mCurrentCharterId = currentCharterId;
        notifyDataSetChanged();
    }

    public interface OnChapterClickListener {
        void onChapterClick(ChapterBean chapterItem, int position);
    }
}
