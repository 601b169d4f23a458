/*
 * Shows a list of users, each row holding the user's photo and name. BaseQuickAdapter calls
 * convert for each shown row with that row's RewardHolder, whose two views ButterKnife bound when
 * the holder was made.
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
import com.ellania.model.bean.UserBean;

import java.util.List;

/**
 * The reward ranking of the store home: each row is one rewarding user's avatar and name, in
 * rank order.
 */
public class RewardListAdapter extends BaseQuickAdapter<UserBean, RewardListAdapter.RewardHolder> {
    public RewardListAdapter(int layoutResId, @Nullable List<UserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(RewardHolder helper, UserBean item) {
        // Rows are recycled, so convert sets both views on every call; otherwise a row could keep
        // the previous user's photo or name.
        ImageLoader.loadImage(mContext, item.getPhoto(), helper.mIvHead);
        helper.mTvName.setText(item.getName());
    }

    static class RewardHolder extends BaseViewHolder {
        @BindView(R.id.head_icon)
        ImageView mIvHead;
        @BindView(R.id.petName)
        TextView mTvName;

        public RewardHolder(View itemView) {
            super(itemView);
            // Binds both views through RewardListAdapter$RewardHolder_ViewBinding and fails at
            // holder creation if the layout lacks either id.
            ButterKnife.bind(this, itemView);
        }
    }
}
