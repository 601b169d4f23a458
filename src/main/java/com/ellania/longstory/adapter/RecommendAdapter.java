/*
 * Binds each recommendation group row: it sets the group title, fills a nested three-column grid
 * of book covers through a new RecommendBookAdapter, shows or hides an optional ad banner, and
 * wires three kinds of tap. Tapping a book opens its story info screen with the story id, cover
 * and story type. Tapping the "more" view opens RecommendMoreActivity with the group code. Tapping
 * the ad passes the ad bean to TargetEvent.doEvent. A fresh inner adapter is made on every bind,
 * but the grid spacing decoration is added only once per RecyclerView.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.longstory.activity.RecommendMoreActivity;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class RecommendAdapter extends CommonRecyclerAdapter<RecommendGroupBean> {
    private Context mContext;

    public RecommendAdapter(Context context, List<RecommendGroupBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, final RecommendGroupBean data, int position) {
        holder.setText(R.id.recommend_group_title, data.getGroupname());

        RecyclerView mRecyclerView = holder.getView(R.id.recommend_book_recyclerView);
        // Turning nested scrolling off leaves scrolling to the outer list, so the inner grid does
        // not scroll on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        int specCount = 3;
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, specCount));

        RecommendBookAdapter recommendBookAdapter = new RecommendBookAdapter(mContext,data.getRecommends(), R.layout.longstory_lvgridview_item);
        int screenWidth = DisplayUtils.getScreenWidth(mContext);
        int recommend_recyclerView_paddingLeft = mRecyclerView.getPaddingLeft();
        int recommend_recyclerView_paddingRight = mRecyclerView.getPaddingRight();
        int itemBookCoverWidth = DisplayUtils.dp2px(mContext, 100);
        // The margin is half the width left after the padding and three 100dp covers. For example,
        // on a 1080px screen at 3x density with 30px padding on each side, the covers take 900px
        // and the margin is (1080 - 60 - 900) / 2 = 60px. Integer division drops an odd pixel.
        int spaceAround = (screenWidth - recommend_recyclerView_paddingLeft - recommend_recyclerView_paddingRight - itemBookCoverWidth * specCount) / 2;

        int spacing = DisplayUtils.dp2px(mContext, 14);
        // Rows are recycled, so a reused holder's RecyclerView already has a decoration, and
        // adding another would stack the spacing. Only the first bind adds one, so the spacing
        // computed then is the spacing that stays.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(specCount,spaceAround,spacing,false));
        }
        mRecyclerView.setAdapter(recommendBookAdapter);

        ImageView recommendIv = holder.getView(R.id.recommendIv);
        // The ad is final so the click listener below can read it.
        final ReceiveMessageBean ad = data.getAd();
        if (ad != null){
            recommendIv.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoaderParam(ad.getImage(),recommendIv));
        }else {
            recommendIv.setVisibility(View.GONE);
        }

        // The listener is attached on every bind. When there is no ad the image is GONE, so it
        // gets no taps.
        recommendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adUrl = ad.getUrl();
                // If the ad has no URL, one is built from its ad id and written back onto the bean
                // before dispatch, so later taps reuse the stored URL.
                if (StringUtils.isEmpty(adUrl)){
                    ad.setUrl("https://app.storyapp.example//ad/getContentByAdid.i?adid="+ad.getAdid());
                }
                TargetEvent.doEvent(mContext, ad);
            }
        });

        holder.getView(R.id.recommend_groupMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group code goes into a Serializable-valued map under the key "groupcode",
                // which is the form SkipActivityManager.switchTo takes.
                Map<String, Serializable> map = new HashMap<>();
                map.put("groupcode", data.getGroupcode());
                SkipActivityManager.switchTo(mContext, RecommendMoreActivity.class,map);
            }
        });
        // The position here is the index inside the inner grid and shadows the outer row position.
        // It indexes the same recommends list that was handed to RecommendBookAdapter.
        recommendBookAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (data != null){
                    List<RecommendGroupBean.RecommendsBean> bean = data.getRecommends();
                    // An empty list or a null entry ends the tap with no navigation.
                    if (CollectionUtils.isNotEmpty(bean)){
                        RecommendGroupBean.RecommendsBean recommendsBean = bean.get(position);
                        if (recommendsBean != null){
                            String storyid = recommendsBean.getStoryid();
                            int storytype = recommendsBean.getStorytype();
                            String coverUrl = recommendsBean.getCover();
                            SkipActivityManager.skipToStoryInfoActivity(mContext, storyid, coverUrl,storytype);
                        }
                    }
                }
            }
        });
    }
}
