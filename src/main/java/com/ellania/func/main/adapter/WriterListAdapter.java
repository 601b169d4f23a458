/*
 * Turns a list of WriterBean items into list rows. Each row's holder binds its four view fields
 * when it is constructed, and convert then fills those views from one bean. convert depends on the
 * holder constructor having run first; otherwise the fields it writes to would be null.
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
import com.ellania.model.bean.WriterBean;

import java.util.List;

public class WriterListAdapter extends BaseQuickAdapter<WriterBean, WriterListAdapter.WriterHolder> {
    public WriterListAdapter(int layoutResId, @Nullable List<WriterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(WriterHolder helper, WriterBean item) {
        ImageLoader.loadImage(mContext, item.getAuthorphoto(), helper.mIvAvatar);
        // The best-book name is placed inside a fixed label between book-title brackets; a null
        // name is formatted as the text "null".
        helper.mTvBookname.setText(String.format("代表作：《%s》", item.getBestbookname()));
        helper.mTvAuthorName.setText(item.getPenname());
        helper.mTvOutline.setText(item.getOutline());
    }

    static class WriterHolder extends BaseViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_bookname)
        TextView mTvBookname;
        @BindView(R.id.tv_authorname)
        TextView mTvAuthorName;
        @BindView(R.id.tv_outline)
        TextView mTvOutline;
        public WriterHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the binding class that matches this holder by name and fills
            // the four annotated fields; without this call convert would meet null views.
            ButterKnife.bind(this, itemView);
        }
    }
}
