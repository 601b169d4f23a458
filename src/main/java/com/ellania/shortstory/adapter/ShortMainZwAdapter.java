/*
 * Builds the list of running story contests, one HotZwBean per item. getView inflates an item and
 * labels the channel and the round with a countdown to finishtime. It loads the title image and
 * fills a ViewPager with the contest's stories through ShortMainZwViewPagerAdapter, showing a
 * current and total page counter. Tapping the title image opens CommonWebViewActivity on the
 * stage's content page, titled with the stage name.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.TypefaceUtils;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.HotZwBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.youth.banner.BannerScroller;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class ShortMainZwAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotZwBean> mList;

    public ShortMainZwAdapter(Context mContext, List<HotZwBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list counts as no items.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call inflates a new view, so the scroller swap and the page listener below are
        // applied to a new pager each time.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.shortmainzw_item_layout, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        final HotZwBean hotZwBean = mList.get(position);
        // If the channel matches none of HE, SHE or OTHER, the label keeps the layout's text but
        // still gets this typeface.
        TypefaceUtils.TYPEFACE.setFounderTypeTypeface(viewHolder.mTvHotZwChannel);
        int channel = hotZwBean.getChannel();
        if (channel == Constant.ChannelType.HE.intValue()) {
            viewHolder.mTvHotZwChannel.setText("“他”");
        }
        if (channel == Constant.ChannelType.SHE.intValue()) {
            viewHolder.mTvHotZwChannel.setText("“她”");
        }
        if (channel == Constant.ChannelType.OTHER.intValue()) {
            viewHolder.mTvHotZwChannel.setText("“TA”");
        }

        // Entries 0, 1 and 2 of the result are shown with day, hour and minute labels.
        int[] differTime = TimeUtils.diffTime(hotZwBean.getFinishtime(), new Date(System.currentTimeMillis()));
        String stageno = hotZwBean.getStageno();
        if (StringUtils.isNotEmpty(stageno)) {
            // "z", in either case, marks the final. Otherwise month 5 with stageno "B" gives
            // "频道5月B组   距离冠军揭晓还有" followed by the countdown. A null or empty stageno leaves the
            // info text unset.
            if ("z".equalsIgnoreCase(stageno)) {
                CommonUtils.setTextColor(viewHolder.mTvHotZwChannelInfo, "频道" + hotZwBean.getMonth() + "月总决赛   距离冠军揭晓还有", differTime[0] + "天" + differTime[1] + "时" + differTime[2] + "分", "", mContext, ContextCompat.getColor(mContext, R.color.status_bar_bg));
            } else {
                CommonUtils.setTextColor(viewHolder.mTvHotZwChannelInfo, "频道" + hotZwBean.getMonth() + "月" + hotZwBean.getStageno() + "组   距离冠军揭晓还有", differTime[0] + "天" + differTime[1] + "时" + differTime[2] + "分", "", mContext, ContextCompat.getColor(mContext, R.color.status_bar_bg));
            }
        }

        ImageLoaderUtil.getInstance().loadImage(mContext, new ImageLoaderParam(hotZwBean.getImage(), viewHolder.mTitleImager));

        // Replace the ViewPager's scroller to slow down page switching
        try {
            // mScroller is private in ViewPager, so it is reached by reflection and replaced with
            // a BannerScroller set to a duration of 400. If the lookup or the set throws, the
            // error is logged and the pager keeps its own scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(mContext, new AccelerateInterpolator());
            mScroller.setDuration(400);
            mField.set(viewHolder.mViewpagerHotZw, mScroller);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
        List<HotZwBean.StoriesBean> stories = hotZwBean.getStories();
        if (CollectionUtils.isNotEmpty(stories)) {
            viewHolder.mViewpagerHotZw.setPageMargin(20);
            // An offscreen limit equal to the story count keeps every page alive once it has been
            // created. With no stories, no adapter is set.
            viewHolder.mViewpagerHotZw.setOffscreenPageLimit(stories.size());
            viewHolder.mViewpagerHotZw.setAdapter(new ShortMainZwViewPagerAdapter(mContext, stories));
        }
        viewHolder.mViewpagerHotZw.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages count from 0, so the first page shows "1". The text changes only when a
                // page is selected.
                viewHolder.mCurrentPager.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A null story list shows a total of "0".
        viewHolder.mTotalPager.setText((stories != null ? stories.size() : 0) + "");
        viewHolder.mTitleImager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<>();
                // The page address is built from the stage id and passed under the "url" key, with
                // the stage name under "title".
                map.put("url", "https://app.reader.example//shortstory/getStageContentById.i?stageid=" + hotZwBean.getStageid());
                map.put("title", hotZwBean.getStagename());
                SkipActivityManager.switchTo(mContext, CommonWebViewActivity.class, map);
            }
        });
        return convertView;
    }

    /**
     * ShortMainZwAdapter$ViewHolder_ViewBinding assigns these fields by name from the same ids.
     */
    static class ViewHolder {
        @BindView(R.id.iv_hotZw_titleImager)
        ImageView mTitleImager;
        @BindView(R.id.tv_hotZw_channel)
        TextView mTvHotZwChannel;
        @BindView(R.id.tv_hotZw_channelInfo)
        TextView mTvHotZwChannelInfo;
        @BindView(R.id.viewpager_hotZw)
        ViewPager mViewpagerHotZw;
        @BindView(R.id.current_pager)
        TextView mCurrentPager;
        @BindView(R.id.total_pager)
        TextView mTotalPager;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
