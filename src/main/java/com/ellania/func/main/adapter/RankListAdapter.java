/*
 * Shows one row per ranking in a RecyclerView: convert takes a RankResult, puts the first three
 * story names of its first ranking list into three text views with click-through to each story,
 * picks a header image from the ranking's name, and wires the show-all view to open
 * HotListActivity at this row's position. Holders are reused, so each branch of the story block
 * either sets or clears the text and listeners it touches.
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
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.longstory.activity.HotListActivity;
import com.ellania.model.bean.RankList;
import com.ellania.model.bean.RankResult;
import com.ellania.model.bean.RankStory;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class RankListAdapter extends BaseQuickAdapter<RankResult, RankListAdapter.RankListHolder> {
    public RankListAdapter(int layoutResId, @Nullable List<RankResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final RankListHolder helper, RankResult item) {
        // The list is final so the click listeners below can read it when tapped.
        final List<RankList> list = item.getDatas();
        // Only filled when there is a first list and it holds more than two stories, and only the
        // first three are used.
        if (CollectionUtils.isNotEmpty(list) && list.get(0).getRankStories().size() > 2) {
            // Indexes 0, 1 and 2 exist here because the size check above requires at least three
            // stories.
            helper.mTvBook1.setText(((RankStory) list.get(0).getRankStories().get(0)).getStoryname());
            helper.mTvBook2.setText(((RankStory) list.get(0).getRankStories().get(1)).getStoryname());
            helper.mTvBook3.setText(((RankStory) list.get(0).getRankStories().get(2)).getStoryname());

            // Each listener re-reads its story from the list on tap and opens the story info
            // screen with that story's id and cover.
            helper.mTvBook1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipActivityManager.skipToStoryInfoActivity(mContext,
                            ((RankStory) list.get(0).getRankStories().get(0)).getStoryid(),
                            ((RankStory) list.get(0).getRankStories().get(0)).getCover(), 2);
                }
            });
            helper.mTvBook2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipActivityManager.skipToStoryInfoActivity(mContext,
                            ((RankStory) list.get(0).getRankStories().get(1)).getStoryid(),
                            ((RankStory) list.get(0).getRankStories().get(1)).getCover(), 2);
                }
            });
            helper.mTvBook3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipActivityManager.skipToStoryInfoActivity(mContext,
                            ((RankStory) list.get(0).getRankStories().get(2)).getStoryid(),
                            ((RankStory) list.get(0).getRankStories().get(2)).getCover(), 2);
                }
            });
        } else {
            // Clearing text and listeners keeps a reused holder from showing or opening the
            // previous row's stories.
            helper.mTvBook1.setText(null);
            helper.mTvBook2.setText(null);
            helper.mTvBook3.setText(null);
            helper.mTvBook1.setOnClickListener(null);
            helper.mTvBook2.setOnClickListener(null);
            helper.mTvBook3.setOnClickListener(null);
        }
        // The header image is picked by exact match of the ranking's name against four names; any
        // other name leaves the image as it was.
        if (item.getRankName().equals("人气榜")) {
            helper.mIvRank.setImageResource(R.drawable.sk_phb_rqb);
        } else if (item.getRankName().equals("推荐榜")) {
            helper.mIvRank.setImageResource(R.drawable.sk_phb_tjb);
        } else if (item.getRankName().equals("评分榜")) {
            helper.mIvRank.setImageResource(R.drawable.sk_phb_pfb);
        } else if (item.getRankName().equals("新书榜")) {
            helper.mIvRank.setImageResource(R.drawable.sk_phb_xsb);
        }
        // The position is read with getAdapterPosition at tap time, not captured at bind time, so
        // it reflects the row's current place in the adapter; it is passed to HotListActivity as
        // the index extra.
        helper.mTvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipActivityManager.switchTo(mContext, HotListActivity.class,
                        "index", Integer.valueOf(helper.getAdapterPosition()));
            }
        });

    }

    static class RankListHolder extends BaseViewHolder {
        @BindView(R.id.tv_book1)
        TextView mTvBook1;
        @BindView(R.id.tv_book2)
        TextView mTvBook2;
        @BindView(R.id.tv_book3)
        TextView mTvBook3;
        @BindView(R.id.iv_rank)
        ImageView mIvRank;
        @BindView(R.id.tv_all)
        TextView mTvAll;

        public RankListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
