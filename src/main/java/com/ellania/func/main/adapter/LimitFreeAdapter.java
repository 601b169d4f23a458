/*
 * Lists time-limited free books in a RecyclerView: each holder binds its views with ButterKnife
 * and strikes through the original price once, then convert sets the cover, name and a formatted
 * original price per item.
 */
package com.ellania.func.main.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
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
import com.ellania.model.bean.LimitFreeBook;

import java.util.List;

public class LimitFreeAdapter extends BaseQuickAdapter<LimitFreeBook.FreeBooksBean, LimitFreeAdapter.FreeBookHolder> {
    public LimitFreeAdapter(int layoutResId, @Nullable List<LimitFreeBook.FreeBooksBean> data) {
        super(layoutResId, data);
    }

    /**
     * Lint is silenced because String.format here uses the default locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(FreeBookHolder helper, LimitFreeBook.FreeBooksBean item) {
        ImageLoader.loadBookCover(mContext, item.getCover(), helper.mIvBook);
        helper.mTvBookname.setText(item.getName());
        // Formats the integer price with the fixed unit text, so a price of 5 reads 5小红花/千字.
        helper.mOriginalprice.setText(String.format("%d小红花/千字", item.getOriginalprice()));
    }

    static class FreeBookHolder extends BaseViewHolder {
        @BindView(R.id.iv_book)
        ImageView mIvBook;
        @BindView(R.id.tv_bookname)
        TextView mTvBookname;
        @BindView(R.id.tv_originalprice)
        TextView mOriginalprice;

        public FreeBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // OR-ing the strike-through flag keeps the existing paint flags; setting it in the
            // constructor applies it once per holder rather than on every bind.
            mOriginalprice.setPaintFlags(mOriginalprice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
