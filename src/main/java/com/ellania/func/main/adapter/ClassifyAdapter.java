/*
 * Fills a list of story categories through BaseQuickAdapter. For each row, convert writes the
 * category name and sets a click listener that opens StoryClassifyActivity with the category id.
 * ClassifyHolder binds its name view with ButterKnife when the row holder is made.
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
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.longstory.activity.StoryClassifyActivity;
import com.ellania.model.bean.QueryClassifyBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One row per story category; tapping a row opens that category's stories.
 */
public class ClassifyAdapter extends BaseQuickAdapter<QueryClassifyBean, ClassifyAdapter.ClassifyHolder> {
    public ClassifyAdapter(int layoutResId, @Nullable List<QueryClassifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ClassifyHolder helper, final QueryClassifyBean item) {
        helper.mTvName.setText(item.getName());
        // The listener is set again on every convert, so a recycled row opens the item it shows
        // now; item is final so the listener can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StoryClassifyActivity reads the category under "CATEGORYID".
                Map<String, Serializable> map = new HashMap<>();
                map.put("CATEGORYID", item.getCategoryid());
                // mContext is the context field that BaseQuickAdapter holds.
                SkipActivityManager.switchTo(mContext, StoryClassifyActivity.class, map);
            }
        });
    }

    static class ClassifyHolder extends BaseViewHolder {
        @BindView(R.id.classify_name)
        TextView mTvName;

        public ClassifyHolder(View itemView) {
            super(itemView);
            // Binds mTvName through ClassifyAdapter$ClassifyHolder_ViewBinding; a row layout
            // without classify_name fails here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
