/*
 * Shows recommended books in a RecyclerView list through BaseQuickAdapter: each row's holder binds
 * its views with ButterKnife on creation, convert fills name, author, intro and cover for one
 * item, and the row count is capped at five.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellania.R;
import com.ellania.imageloader.ImageLoader;
import com.ellania.model.bean.RecommendGroupBean;

import java.util.List;

public class BookListAdapter extends BaseQuickAdapter<RecommendGroupBean.RecommendsBean, BookListAdapter.BookListHolder> {
    public BookListAdapter(int layoutResId, @Nullable List<RecommendGroupBean.RecommendsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BookListHolder helper, RecommendGroupBean.RecommendsBean item) {
        helper.mTvBookname.setText(item.getStoryname());
        helper.mTvAuthorName.setText(item.getAuthorname());
        helper.mTvIntro.setText(item.getIntro());
        ImageLoader.loadBookCover(mContext, item.getCover(), helper.mIvBook);

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at five no matter how long the data is: 8 items give 5 rows, 3
        // items give 3.
        return getData().size()<=5?getData().size():5;
    }

    static class BookListHolder extends BaseViewHolder {
        @BindView(R.id.tv_bookname)
        TextView mTvBookname;
        @BindView(R.id.tv_authorname)
        TextView mTvAuthorName;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.iv_book)
        ImageView mIvBook;

        public BookListHolder(View itemView) {
            super(itemView);
            // Binding here, once per holder, lets convert use the fields directly every time the
            // holder is reused.
            ButterKnife.bind(this, itemView);
        }
    }
}
