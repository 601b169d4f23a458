/*
 * Lists recent updates in a RecyclerView: each holder binds its two text views once with
 * ButterKnife, and convert writes an item's story name and chapter name into them each time the
 * holder shows a row.
 */
package com.ellania.func.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellania.R;
import com.ellania.model.bean.LastUpdateBean;

import java.util.List;

public class LastUpdateListAdapter extends BaseQuickAdapter<LastUpdateBean, LastUpdateListAdapter.LastUpdateHolder> {
    public LastUpdateListAdapter(int layoutResId, @Nullable List<LastUpdateBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(LastUpdateHolder helper, LastUpdateBean item) {
        helper.mTvBookName.setText(item.getStoryname());
        helper.mTvChapterName.setText(item.getChaptername());
    }

    static class LastUpdateHolder extends BaseViewHolder {
        @BindView(R.id.tv_bookname)
        TextView mTvBookName;
        @BindView(R.id.tv_chapterName)
        TextView mTvChapterName;

        public LastUpdateHolder(View itemView) {
            super(itemView);
            // Without this bind the two fields stay null when convert first reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
