/*
 * Binds one row per story group. The row's position picks one of three themed background sets. In
 * the group stage, the group's first story becomes a featured card with cover, author, support
 * rate and vote button. The remaining stories, or all of them outside the group stage, go into a
 * nested three-column grid filled by ChannelGridAdapter. The countdown text and the isGroupStage
 * flag come from the constructor and apply to every row, while the row's group is read from mData
 * by position.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.DecimalFormat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.ZwGroupStagesBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ChannelListAdapter1 extends CommonRecyclerAdapter<ZwGroupStagesBean.DetailsOfShortStoryBean> {

    private List<ZwGroupStagesBean.DetailsOfShortStoryBean> mData;
    private Context mContext;
    /**
     * Text appended to the countdown label on every row; only the five-argument constructor
     * assigns it.
     */
    private String countdown;
    /**
     * True turns on the featured-card layout and is also passed to each nested grid adapter; false
     * shows the tv_finish label instead of the featured card.
     */
    private boolean isGroupStage;

    public ChannelListAdapter1(Context context, List<ZwGroupStagesBean.DetailsOfShortStoryBean> data, int layoutId, String countdown, boolean isGroupStage) {
        super(context, data, layoutId);
        this.countdown = countdown;
        this.isGroupStage = isGroupStage;
        mData = data;
        mContext = context;
    }

    /**
     * Leaves countdown unassigned, so it keeps its default null value.
     */
    public ChannelListAdapter1(Context context, List<ZwGroupStagesBean.DetailsOfShortStoryBean> data, int layoutId, boolean isGroupStage) {
        super(context, data, layoutId);
        this.isGroupStage = isGroupStage;
        mData = data;
        mContext = context;
    }


    /**
     * Styles the row by position, then fills the featured card and grid from the group at that
     * position in mData; the data parameter itself is not read.
     */
    @Override
    protected void bindData(ViewHolder holder, ZwGroupStagesBean.DetailsOfShortStoryBean data, int position) {

        LinearLayout mInfoBg = (LinearLayout) holder.getView(R.id.info_bg);
        TextView mChannelTime = (TextView) holder.getView(R.id.tv_channelTime);
        ImageView mChannelName = (ImageView) holder.getView(R.id.iv_channelName);

        // Positions 0, 1 and 2 each get their own set of three backgrounds; later positions get no
        // backgrounds set here.
        if (position == 0){
            mInfoBg.setBackgroundResource(R.mipmap.zw_jsq_zgj_nant_pic);
            mChannelTime.setBackgroundResource(R.drawable.zw_jsq_zgj_nant_bg);
            mChannelName.setBackgroundResource(R.mipmap.zw_jsq_zgj_nant);
        }else if (position == 1){
            mInfoBg.setBackgroundResource(R.mipmap.zw_jsq_zgj_nvt_pic);
            mChannelTime.setBackgroundResource(R.drawable.zw_jsq_zgj_nvt_bg);
            mChannelName.setBackgroundResource(R.mipmap.zw_jsq_zgj_nvt);
        }else if (position == 2){
            mInfoBg.setBackgroundResource(R.mipmap.zw_jsq_zgj_tt_pic);
            mChannelTime.setBackgroundResource(R.drawable.zw_jsq_zgj_tat_bg);
            mChannelName.setBackgroundResource(R.mipmap.zw_jsq_zgj_tt);
        }

        mChannelTime.setText("距离冠军产生还有"+countdown);
        ZwGroupStagesBean.DetailsOfShortStoryBean detailsOfShortStoryBean = mData.get(position);

        // A null group or an empty story list returns early, with the featured card hidden and
        // the grid emptied.
        if (detailsOfShortStoryBean == null) {
            holder.getView(R.id.first).setVisibility(View.GONE);
            ((RecyclerView) holder.getView(R.id.recyclerView_grid)).setAdapter(null);
            return;
        }
        List<ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean> stories = detailsOfShortStoryBean.getStories();
        if (!CollectionUtils.isNotEmpty(stories)) {
            holder.getView(R.id.first).setVisibility(View.GONE);
            ((RecyclerView) holder.getView(R.id.recyclerView_grid)).setAdapter(null);
            return;
        }
        // Outside the group stage no story is featured, so the full stories list reaches the grid
        // below.
        if (!isGroupStage) {
            mChannelTime.setVisibility(View.GONE);
            holder.getView(R.id.first).setVisibility(View.GONE);
            holder.getView(R.id.tv_finish).setVisibility(View.VISIBLE);
        } else {
            mChannelTime.setVisibility(View.VISIBLE);
            holder.getView(R.id.first).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_finish).setVisibility(View.GONE);
            // The first story is the featured one; the end of this branch drops it from the list
            // the grid receives.
            final ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean storiesBean = stories.get(0);
            ImageView coverImg = (ImageView) holder.getView(R.id.iv_shortStoryCover);
            CommonReqUtils.reqCover(mContext, storiesBean.getCover(), coverImg);

            holder.setText(R.id.tv_shortStoryName, storiesBean.getName());

            UserBean author = storiesBean.getAuthor();
            CircleImageView headImg = (CircleImageView) holder.getView(R.id.iv_shortStoryAuthorPhoto);
            TextView authorName = (TextView) holder.getView(R.id.tv_shortStoryAuthorName);
            if (author != null) {
                String url = author.getPhoto();
                Integer isauthor = author.getIsauthor();
                List<String> rolecodes = author.getRolecodes();
                CommonReqUtils.reqHead(mContext, url, headImg, isauthor, rolecodes);
                authorName.setText(author.getName());
            } else {
                // Without an author, only the head image changes, to the resource id returned by
                // CommonUtils.getRandom.
                int random = CommonUtils.getRandom();
                headImg.setImageResource(random);
            }

            holder.setText(R.id.tv_shortStoryIntro, storiesBean.getOutline());

            // A positive rate is treated as a fraction and shown with two decimals, e.g. 0.4567
            // times 100 gives 45.67, shown as 45.67%.
            DecimalFormat df = new DecimalFormat("#.00");
            double holdrate = storiesBean.getHoldrate();
            String s;
            if (holdrate > 0) {
                s = df.format(holdrate * 100) + "%";
            } else {
                // A zero or negative rate is printed as the raw double, so 0.0 is shown as 0.0%.
                s = holdrate + "%";
            }
            holder.setText(R.id.supportRate, "支持率：" + s);

            final TextView mBtVote = (TextView) holder.getView(R.id.bt_vote);
            int isVote = storiesBean.getIsVote();
            // An already-voted story gets the TextColor31 fill and no click listener, which clears
            // any listener left by an earlier binding of this reused view.
            if (Constant.YesOrNo.bool(isVote)) {
                mBtVote.setText("您已投票");
                mBtVote.setOnClickListener(null);
                ShapeBuilder.create()
                        .type(GradientDrawable.RECTANGLE)
                        .radius(5)
                        .solid(ContextCompat.getColor(mContext, R.color.TextColor31))
                        .build(mBtVote);
            } else {
                mBtVote.setText("投TA一票");
                ShapeBuilder.create()
                        .type(GradientDrawable.RECTANGLE)
                        .radius(5)
                        .solid(ContextCompat.getColor(mContext, R.color.TextColor26))
                        .build(mBtVote);
                // The click passes the featured story's id, the argument 1 and the button itself
                // to CommonReqUtils.vote.
                mBtVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonReqUtils.vote(mContext, mBtVote, storiesBean.getStoryid(), 1);
                        }
                });
            }
            // The grid gets only the stories after the featured one. For example, four stories
            // leave three for the grid, and a single story leaves an empty list. subList returns a
            // view backed by the bean's own list.
            stories = stories.subList(1, stories.size());
        }


        final int spanCount = 3;
        RecyclerView recyclerViewGrid = (RecyclerView) holder.getView(R.id.recyclerView_grid);
        // A new GridLayoutManager is set on every bind, with three columns.
        recyclerViewGrid.setLayoutManager(new GridLayoutManager(
                mContext, spanCount));
        // The spacing decoration is added only while none exists, so rebinding a reused row does
        // not stack another 20dp gap each time.
        if (recyclerViewGrid.getItemDecorationCount() == 0) {
            recyclerViewGrid.addItemDecoration(new GridSpacingItemDecoration(spanCount,
                    DisplayUtils.dp2px(mContext, 20), DisplayUtils.dp2px(mContext, 20), false));
        }

        // A fresh grid adapter is built on each bind over the remaining stories and receives the
        // same isGroupStage flag.
        ChannelGridAdapter gridAdapter = new ChannelGridAdapter(mContext, stories, R.layout.channel_grid_item, isGroupStage);
        recyclerViewGrid.setAdapter(gridAdapter);


    }
}
