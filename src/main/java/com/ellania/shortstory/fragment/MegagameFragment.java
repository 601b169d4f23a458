/*
 * Builds the contest screen from one combined load: a top ad image, a scrolling ad text and the
 * current group-stage data are requested together and applied only once all three have answered.
 * The group-stage flag in that data then drives the later steps: it picks the entry list adapter
 * and the badge image, decides whether a second request for the final stage is made, and decides
 * whether the previous-winners pager shows three tabbed pages or a single page. A failed load
 * switches the status view to its network error state, and its retry listener repeats the whole
 * load.
 */
package com.ellania.shortstory.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.AdMarqueeBean;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.ZwFinalStagesBean;
import com.ellania.model.bean.ZwGroupStagesBean;
import com.ellania.shortstory.adapter.ChannelListAdapter1;
import com.ellania.shortstory.adapter.FinalListAdapter;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class MegagameFragment extends BaseFragment {

    @BindView(R.id.tv_megaGame_hzScroll)
    TextView mHzScrollTextView;
    @BindView(R.id.recyclerView_final)
    RecyclerView recyclerViewFinal;
    @BindView(R.id.recyclerView_channel)
    RecyclerView recyclerChannel;
    @BindView(R.id.channel_tabLayout)
    XTabLayout mXTabLayout;
    @BindView(R.id.channel_viewPage)
    ViewPager mViewPager;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    @BindView(R.id.banner_img)
    ImageView mBannerImg;
    @BindView(R.id.finalStage_view)
    LinearLayout mFinalStageView;
    @BindView(R.id.final_time)
    TextView mFinalTime;
    @BindView(R.id.ad_banner)
    ImageView mAdBanner;

    public static boolean isLoadHotZw;

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_megagame;
    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        // All three requests are built first and then combined with zip, which pairs their
        // responses, so the screen is filled only when every one has answered, and an error from
        // any of them fails the whole load.
        XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        Observable<BodyResponse<List<ReceiveMessageBean>>> adlist = service.ad(9);
        Observable<BodyResponse<List<AdMarqueeBean>>> adMarquee = service.adHorizontal();
        Observable<BodyResponse<ZwGroupStagesBean>> groupStagesBeanList = service.getCurrentGroupStagesNew();

        Observable.zip(adlist, adMarquee, groupStagesBeanList, new Function3<BodyResponse<List<ReceiveMessageBean>>
                , BodyResponse<List<AdMarqueeBean>>, BodyResponse<ZwGroupStagesBean>, ZipResult>() {
            @Override
            public ZipResult apply(BodyResponse<List<ReceiveMessageBean>> bodyResponse1,
                                   BodyResponse<List<AdMarqueeBean>> listBodyResponse,
                                   BodyResponse<ZwGroupStagesBean> zwGroupStagesBeanBodyResponse) {
                // Only the data payloads are kept; a null or empty payload still reaches the load
                // methods, and each of them then leaves its part of the screen as it was.
                ZipResult zipResult = new ZipResult();
                zipResult.mReceiveMessageBeanList = bodyResponse1.getData();
                zipResult.mAdMarqueeBeanList = listBodyResponse.getData();
                zipResult.mZwGroupStagesBean = zwGroupStagesBeanBodyResponse.getData();
                return zipResult;
            }
        }).compose(RxUtils.<ZipResult>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ZipResult>() {
                    @Override
                    public void _onSuccess(ZipResult zipResult) {
                        // Content is shown before the sections are filled, so a section whose data
                        // is missing keeps its layout state or whatever an earlier load put there.
                        mStatusView.showContent();
                        loadTopAd(zipResult.mReceiveMessageBeanList);
                        loadAadMarquee(zipResult.mAdMarqueeBeanList);
                        loadGroupStages(zipResult.mZwGroupStagesBean);
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // No partial result is applied on failure; the retry listener set in
                        // initListener runs the full combined load again.
                        mStatusView.showNetWorkException();
                        e.printStackTrace();
                        ToastUtils.show(getContext(), getString(R.string.netWorkErrorString));
                    }

                });

    }

    @Override
    public void initListener() {

        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying rebuilds everything, including new child pages for the pager and,
                // outside the group stage, a new final-stage request.
                loadData();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }


    /**
     * 加载首页顶部广告数据
     */
    private void loadTopAd(List<ReceiveMessageBean> receiveMessageBeanList) {
        // Only the first ad is used; a null or empty list, or a null first entry, leaves the
        // banner untouched. The placeholder shows while the image loads and also if it fails.
        if (CollectionUtils.isNotEmpty(receiveMessageBeanList) && receiveMessageBeanList.get(0) != null) {
            String imgUrl = receiveMessageBeanList.get(0).getImage();
            ImageLoaderUtil.getInstance().loadImage(
                    getContext(),
                    new ImageLoaderParam(imgUrl, mBannerImg)
                            .loadding(R.mipmap.placeholder_ad)
                            .errorImg(R.mipmap.placeholder_ad)
            );
        }
    }

    /**
     * 广告跑马灯
     *
     * @param mAdMarqueeBeanList 广告跑马灯数据
     */
    private void loadAadMarquee(List<AdMarqueeBean> mAdMarqueeBeanList) {
        if (CollectionUtils.isNotEmpty(mAdMarqueeBeanList)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mAdMarqueeBeanList.size(); i++) {
                // Each entry is followed by eight spaces so the items stay apart while scrolling;
                // for contents A and B the text becomes A, eight spaces, B, eight spaces.
                String content = mAdMarqueeBeanList.get(i).getContent() + "        ";
                sb.append(content);
            }
            mHzScrollTextView.setText(sb.toString() + "");
        }
    }

    /**
     * 分组冠军争霸赛
     *
     * @param zwGroupStagesBean 分组冠军争霸赛数据
     */
    private void loadGroupStages(ZwGroupStagesBean zwGroupStagesBean) {
        if (zwGroupStagesBean != null) {

            // The four calls below all branch on this one flag, so the screen is set up either
            // fully in group-stage form or fully in final form.
            boolean isGroupStage = zwGroupStagesBean.isIsGroupStage();//true 为分组赛，false 为总争霸赛
            List<ZwGroupStagesBean.DetailsOfShortStoryBean> detailsOfShortStory = zwGroupStagesBean.getDetailsOfShortStory();
            String countdown = zwGroupStagesBean.getCountdown();
            showOrHideFinalStageView(isGroupStage);
            alterGroupStageView(isGroupStage, detailsOfShortStory, countdown);
            // The badge is set as the view's background, not its image source: group stage uses
            // zw_groupfirst, otherwise zw_monthfirst.
            showAdBanner(isGroupStage);
            showPreviousWinner(isGroupStage);
        }
    }

    /**
     * 显示或者隐藏总冠军争霸赛
     *
     * @param isGroupStage true 隐藏总冠军争霸赛 false显示总冠军争霸赛
     */
    private void showOrHideFinalStageView(boolean isGroupStage) {
        // In the final stage the block is not made visible here; that happens in the final-stage
        // request's success path, and only when that request returns stories.
        if (isGroupStage) {
            mFinalStageView.setVisibility(View.GONE);
        } else {
            loadFinalStageData();
        }
    }

    /**
     * 更换相应的ui
     *
     * @param isGroupStage         是否为分组赛
     * @param detailsOfShortStory  作品数据
     * @param countdown            分组赛倒计时
     */
    private void alterGroupStageView(boolean isGroupStage, List<ZwGroupStagesBean.DetailsOfShortStoryBean> detailsOfShortStory, String countdown) {

        // A new layout manager is set on every call, but an adapter only when the list is
        // non-empty, so with an empty list an adapter from an earlier load stays in place.
        recyclerChannel.setNestedScrollingEnabled(false);
        recyclerChannel.setLayoutManager(new LinearLayoutManager(getContext()));
        if (isGroupStage) {
            if (CollectionUtils.isNotEmpty(detailsOfShortStory)){
                // Only the group-stage adapter receives the countdown; the final-stage adapter
                // below is built without it.
                recyclerChannel.setAdapter(new ChannelListAdapter1(getContext(), detailsOfShortStory, R.layout.channel_list_item, countdown, isGroupStage));
            }
        } else {
            if (CollectionUtils.isNotEmpty(detailsOfShortStory)){
            recyclerChannel.setAdapter(new ChannelListAdapter1(getContext(), detailsOfShortStory, R.layout.channel_list_item, isGroupStage));}
        }
    }

    /**
     * 显示争霸赛的标志
     *
     * @param isGroupStage true 显示 "zw_groupfirst" false 显示 “zw_monthfirst”
     */
    private void showAdBanner(boolean isGroupStage) {
        if (isGroupStage) {
            mAdBanner.setBackgroundResource(R.mipmap.zw_groupfirst);
        } else {
            mAdBanner.setBackgroundResource(R.mipmap.zw_monthfirst);
        }
    }

    /**
     * 显示以往冠军榜
     *
     * @param isGroupStage true 显示tab相关的子fragment
     */
    private void showPreviousWinner(boolean isGroupStage) {
        // A new list of child fragments and a new adapter are built on each call, using the child
        // fragment manager so the pages belong to this fragment.
        mViewPager.setFocusable(false);
        List<Fragment> fragments = new ArrayList<>();
        if (isGroupStage) {
            mXTabLayout.setVisibility(View.VISIBLE);
            List<String> stringList = new ArrayList<>();
            // Group stage: one page per channel 1, 2 and 3, each asking for previous winners with
            // group code G and titled, in the same order, by the three labels below.
            fragments.add(new OldChampionshipListFragment("G", "1"));
            fragments.add(new OldChampionshipListFragment("G", "2"));
            fragments.add(new OldChampionshipListFragment("G", "3"));
            stringList.add("他");
            stringList.add("她");
            stringList.add("TA");
            ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getChildFragmentManager(), fragments, stringList);
            mXTabLayout.setTabMode(1);
            mXTabLayout.setTabGravity(0);
            mViewPager.setAdapter(shortMainPagerAdapter);
            // With a limit of three and only three pages, all pages are created together and none
            // is destroyed while switching tabs.
            mViewPager.setOffscreenPageLimit(stringList.size());
            mXTabLayout.setupWithViewPager(mViewPager);
            CommonUtils.changeTabTypeFace(mXTabLayout);
        } else {
            mXTabLayout.setVisibility(View.GONE);
            // Final stage: a single page with group code F and an empty channel, built with the
            // adapter constructor that takes no titles, while the tab layout is hidden.
            fragments.add(new OldChampionshipListFragment("F","" ));
            ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getChildFragmentManager(), fragments);
            mViewPager.setAdapter(shortMainPagerAdapter);
        }
    }

    /**
     * 加载总冠军争霸赛数据
     */
    private void loadFinalStageData() {
        XhhServiceApi xhhServiceApi = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        // Called only from showOrHideFinalStageView outside the group stage, after the combined
        // load has already shown the content.
        xhhServiceApi.getCurrentFinalStagesNew().compose(
                RxUtils.<ZwFinalStagesBean>defaultSchedulers_observable()).subscribe(new HttpObserverNew<ZwFinalStagesBean>() {
            @Override
            public void _onSuccess(ZwFinalStagesBean zwFinalStagesBean) {
                if (zwFinalStagesBean != null) {
                    List<ZwFinalStagesBean.StoriesBean> stories = zwFinalStagesBean.getStories();
                    String countdown = zwFinalStagesBean.getCountdown();
                    // The countdown text is set whenever a response arrives, even one with no
                    // stories, but the final-stage block becomes visible only with at least one
                    // story.
                    mFinalTime.setText("距离总冠军揭晓还有" + countdown);
                    if (CollectionUtils.isNotEmpty(stories)){
                        mFinalStageView.setVisibility(View.VISIBLE);
                    recyclerViewFinal.setNestedScrollingEnabled(false);
                    recyclerViewFinal.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerViewFinal.setAdapter(new FinalListAdapter(getContext(),stories ,R.layout.final_item_layout ));}

                }
            }

            @Override
            public void _onFail(Throwable e) {
                // Failures are only logged and other status codes are ignored, so the final-stage
                // block keeps its current visibility.
                LoggerUtils.e("MegagameFragment", "--->>：" + Log.getStackTraceString(e));
            }

            @Override
            public void _elseStateCode(int stateCode, String message) {

            }

        });
    }

    /**
     * Holder for the three unwrapped payloads, because the zip function has to hand a single
     * object to the observer.
     */
    private class ZipResult {
        public List<ReceiveMessageBean> mReceiveMessageBeanList;
        public List<AdMarqueeBean> mAdMarqueeBeanList;
        public ZwGroupStagesBean mZwGroupStagesBean;
    }
}
