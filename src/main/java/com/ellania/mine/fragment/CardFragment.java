/*
 * Fills a card at the top of a long-story screen from one LongStoryBean: the title, the cover, the
 * chapter and word totals, the latest chapter's name and time, and a row for each status or count.
 * The bean arrives through the fragment arguments and is read back in onCreate. It is then read by
 * loadData and by the two click listeners, so both depend on onCreate having run first. Tapping
 * the cover opens the story detail only when the status is 1, and tapping the chapter area opens
 * the catalogue for the story id.
 */
package com.ellania.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.CatalogueActivity;
import com.ellania.model.bean.LongStoryBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 长篇作品顶部卡片
 */
@SuppressLint("ValidFragment")
public class CardFragment extends BaseFragment {
    /**
     * Shows the cover and is also the click target that opens the story detail page.
     */
    @BindView(R.id.iv_bookcover_bg)
    ImageView bookcover;
    @BindView(R.id.book_title)
    TextView mBookTitle;
    @BindView(R.id.total_chapitre)
    TextView mTotalChapitre;
    @BindView(R.id.new_chapterName)
    TextView mNewChapterName;
    @BindView(R.id.update_time)
    TextView mUpdateTime;
    /**
     * Container that receives one inflated row for each entry of the title list in loadData.
     */
    @BindView(R.id.ll_state_progress)
    LinearLayout mStateProgress;
    @BindView(R.id.rl_chapter_more)
    RelativeLayout mChapterMore;

    /**
     * Set only in onCreate from the "bean" argument, and null before that.
     */
    private LongStoryBean mLongStoryBean;

    /**
     * Used when the system re-creates the fragment; the arguments set by the other constructor are
     * restored, so onCreate still finds the bean.
     */
    public CardFragment() {
    }

    /**
     * The bean goes into the arguments, which the system keeps when it re-creates the fragment;
     * onCreate reads it back. It is dereferenced in loadData and both click handlers, so it must
     * not be null.
     */
    public CardFragment(LongStoryBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments holding the "bean" key, as the one-argument constructor sets them.
        mLongStoryBean = (LongStoryBean) getArguments().getSerializable("bean");
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        //书名
        mBookTitle.setText(mLongStoryBean.getName());
        //封面
        CommonReqUtils.reqCover(getContext(), mLongStoryBean.getCover(), bookcover);
        //总数
        mTotalChapitre.setText("（共" + CommonUtils.formatNumber(mLongStoryBean.getChapters()) + "章/" + CommonUtils.formatNumber(mLongStoryBean.getWords()) + "字）");
        //新章节状态
        LongStoryBean.ChapterBean bean = mLongStoryBean.getChapter();
        // With no chapter object only the name gets the placeholder text, meaning no chapter has
        // been written yet, and the update time label is left unchanged.
        if (null != bean) {
            String name = bean.getName();
            if (StringUtils.isNotEmpty(name)) {
                mNewChapterName.setText(name);
            } else {
                mNewChapterName.setText("您还没有创作章节");
            }

            //章节更新时间
            String publishtime = bean.getPublishtime();
            String edittime = bean.getEdittime();
            // The publish time wins whenever it is non-null, even if it is empty; the edit time is
            // used only when the publish time is null, and it may itself be null.
            if (null != publishtime) {
                mUpdateTime.setText(publishtime);
            } else {
                mUpdateTime.setText(edittime);
            }
        } else {
            mNewChapterName.setText("您还没有创作章节");
        }


        //发布状态，签约进度，收藏，订阅，打赏
        List<Integer> data = new ArrayList<>();
        // The order of data must match the order of title below, because the loop reads both lists
        // with the same index i.
        data.add(mLongStoryBean.getStatus());
        data.add(mLongStoryBean.getContract());
        data.add(mLongStoryBean.getCollection());
        data.add(mLongStoryBean.getCoins());
        data.add(mLongStoryBean.getRewards());

        List<String> title = new ArrayList<>();
        title.add("发布状态");
        title.add("签约进度");
        title.add("收藏量");
        title.add("订阅");
        title.add("打赏量");

        // Inflates one row for each title with no parent and appends it to mStateProgress, so each
        // call adds five rows after whatever the container already holds.
        for (int i = 0; i < title.size(); i++) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.longcontribute_stateinfo, null);
            TextView mTvstateTitle = (TextView) v.findViewById(R.id.state_title);
            TextView mTvstateProgress = (TextView) v.findViewById(R.id.state_progress);

            // Status codes: 0 is unpublished (plain colour, no icon), 1 is published (success
            // icon), 2 is publish failed and 4 is application failed (fail icon), 3 is under
            // review (in-progress icon); any other value leaves the row's value text as it was
            // inflated.
            if (i == 0) {//发布状态
                mTvstateTitle.setText(title.get(0));
                Integer integer = data.get(0);
                if (integer == 0) {//未发布
                    mTvstateProgress.setText("未发布");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.status_bar_bg));
                } else if (integer == 1) {//已发布
                    mTvstateProgress.setText("已发布");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor14));
                    Drawable drawable = getResources().getDrawable(R.mipmap.audit_succeed);
                    // setCompoundDrawables draws nothing until bounds are set, so each icon is
                    // first sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                } else if (integer == 2) {//发布失败
                    mTvstateProgress.setText("发布失败");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor6));
                    Drawable drawable = getResources().getDrawable(R.mipmap.audit_fail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                } else if (integer == 3) {//审核中
                    mTvstateProgress.setText("审核中");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor6));
                    Drawable drawable = getResources().getDrawable(R.mipmap.middle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                } else if (integer == 4) {//申请失败
                    mTvstateProgress.setText("申请失败");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor6));
                    Drawable drawable = getResources().getDrawable(R.mipmap.audit_fail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (i == 1) {//签约进度
                mTvstateTitle.setText(title.get(1));
                Integer integer = data.get(1);
                // Contract codes: 0 is not signed, -1 is signing failed, 1 is signing in progress,
                // 2 is signed; the icons reuse the ones used for the status row.
                if (integer == 0) {//未签约
                    mTvstateProgress.setText("未签约");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.status_bar_bg));
                } else if (integer == -1) {//签约失败
                    mTvstateProgress.setText("签约失败");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor6));
                    Drawable drawable = getResources().getDrawable(R.mipmap.audit_fail);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                } else if (integer == 1) {//签约中
                    mTvstateProgress.setText("签约中");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor6));
                    Drawable drawable = getResources().getDrawable(R.mipmap.middle);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                } else if (integer == 2) {//签约成功
                    mTvstateProgress.setText("签约成功");
                    mTvstateProgress.setTextColor(getResources().getColor(R.color.TextColor14));
                    Drawable drawable = getResources().getDrawable(R.mipmap.audit_succeed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (i == 2) {//收藏量
                mTvstateTitle.setText(title.get(i));
                // The collection count gets the "人" (people) suffix, so a count of 1200 shows as
                // formatNumber(1200) followed by that suffix.
                mTvstateProgress.setText(CommonUtils.formatNumber(data.get(i)) + "人");
            } else {//打赏订阅
                // Indexes 3 and 4 take this branch, showing getCoins as subscriptions and
                // getRewards as rewards, and both rows get the flower icon.
                mTvstateTitle.setText(title.get(i));
                mTvstateProgress.setText(CommonUtils.formatNumber(data.get(i)));
                Drawable drawable = getResources().getDrawable(R.mipmap.xhh_icon_flower);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvstateProgress.setCompoundDrawables(null, null, drawable, null);
            }
            mStateProgress.addView(v);
        }
    }

    @Override
    public void initListener() {
        bookcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已发布才能查看作品详情
                if (mLongStoryBean.getStatus() == 1) {
                    if (null != mLongStoryBean) {
                        String storyid = mLongStoryBean.getStoryid();
                        String coverUrl = mLongStoryBean.getCover();
                        // Passes the story id, the cover url and the fixed value 2 to the detail
                        // screen.
                        SkipActivityManager.skipToStoryInfoActivity(getActivity(), storyid, coverUrl, 2);
                    }
                } else {
                    ToastUtils.show(getContext(), "对不起，您的作品还没有发布成功！");
                }
            }
        });

        mChapterMore.setOnClickListener(new View.OnClickListener() {//点击查看章节
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<>();
                // The story id is handed to CatalogueActivity under the key "storyid".
                map.put("storyid", mLongStoryBean.getStoryid());   //字符串
                SkipActivityManager.switchTo(getContext(), CatalogueActivity.class, map);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
