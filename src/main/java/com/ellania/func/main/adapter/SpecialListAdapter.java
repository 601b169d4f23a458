/*
 * Shows book-list entries as images in a RecyclerView: each holder binds its one image view with
 * ButterKnife, and convert loads the entry's small image into it with rounded corners.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellania.R;
import com.ellania.imageloader.ImageLoader;
import com.ellania.model.bean.BookListBean;

import java.util.List;

public class SpecialListAdapter extends BaseQuickAdapter<BookListBean, SpecialListAdapter.SpecialHolder> {
    public SpecialListAdapter(int layoutResId, @Nullable List<BookListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(SpecialHolder helper, BookListBean item) {
        // Only the small image is shown; no other field of the entry is read.
        ImageLoader.loadImageWithRoundCorner(mContext,item.getSmallimage(),helper.mIvBook,10);
    }

    static class SpecialHolder extends BaseViewHolder {
        @BindView(R.id.iv)
        ImageView mIvBook;

        public SpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
