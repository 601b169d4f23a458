/*
 * Supplies up to five reader-favorite book views to a BookstackHitLayout: getView inflates a fresh
 * view per position, using a fuller layout with author and intro for position 0 and a compact one
 * with a read count for the rest, then fills the name and cover that both layouts share.
 */
package com.ellania.func.main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.CommonUtils;
import com.ellania.imageloader.ImageLoader;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.view.bookstack.BookstackHitLayout;

import java.util.List;

public class ReaderLoveAdapter extends BookstackHitLayout.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecommendGroupBean.RecommendsBean> mList;

    public ReaderLoveAdapter(Context context, List<RecommendGroupBean.RecommendsBean> list) {
        mContext = context;
        mList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected View getView(int position, ViewGroup parent) {
        RecommendGroupBean.RecommendsBean item = mList.get(position);
        View view;
        if (position == 0) {
            view = mInflater.inflate(R.layout.list_item_bookstack_readerlove_first, parent, false);
            TextView tvAuthorName = (TextView) view.findViewById(R.id.tv_authorname);
            TextView tvIntro = (TextView) view.findViewById(R.id.tv_intro);
            tvAuthorName.setText(item.getAuthorname());
            tvIntro.setText(item.getIntro());
        } else {
            view = mInflater.inflate(R.layout.list_item_bookstack_readerlove, parent, false);
            TextView tvPv = (TextView) view.findViewById(R.id.tv_pv);
            // The pv count is passed through CommonUtils.formatNumber before the read-count text
            // is built.
            tvPv.setText(String.format("%s人读过", CommonUtils.formatNumber(item.getPv())));
        }
        // Both layouts must contain iv_book and tv_bookname, since these lookups run for every
        // position.
        ImageView mIvBook = (ImageView) view.findViewById(R.id.iv_book);
        TextView mTvBookname = (TextView) view.findViewById(R.id.tv_bookname);
        mTvBookname.setText(item.getStoryname());
        ImageLoader.loadBookCover(mContext, item.getCover(), mIvBook);
        return view;
    }

    @Override
    protected int getCount() {
        // A null list gives 0, otherwise the size capped at five: 3 items give 3, 9 give 5.
        return mList == null ? 0 : mList.size() <= 5 ? mList.size() : 5;
    }
}
