/*
 * Builds a book-library home screen. One loadData call sends six service requests at once and zips
 * their payloads into a ZipResult. On success, each payload goes to its own section filler:
 * banner, recommendation groups, a featured group, popularity rank, book lists, reward rank and
 * recent updates. Several fillers pull the first or last element out of a response list for a
 * header or a separate block, pass the rest to a RecyclerView adapter, and index those same
 * trimmed lists in their click handlers. A scroll listener fades the title bar in over the first
 * 150dp of scrolling, and the status view's retry reruns loadData.
 */
package com.ellania.longstory.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.recycleradapter.HeaderAndFooterWrapper;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.TypefaceUtils;
import com.ellania.common.view.OverwriteScrollView;
import com.ellania.longstory.activity.BookListActivity;
import com.ellania.longstory.activity.BookListDetailsActivity;
import com.ellania.longstory.activity.ClassifyLabelsActivity;
import com.ellania.longstory.activity.HotListActivity;
import com.ellania.longstory.activity.PublishAndCompleteActivity;
import com.ellania.longstory.activity.RecentUpdateActivity;
import com.ellania.longstory.adapter.BookListAdapter;
import com.ellania.longstory.adapter.RecentUpdateAdapter;
import com.ellania.longstory.adapter.RecommendAdapter;
import com.ellania.longstory.adapter.RewardRankAdapter;
import com.ellania.longstory.adapter.XrankAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.AllRewardlistBean;
import com.ellania.model.bean.BookListBean;
import com.ellania.model.bean.LastUpdateBean;
import com.ellania.model.bean.RankList;
import com.ellania.model.bean.RankResult;
import com.ellania.model.bean.RankStory;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.model.bean.UserBean;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
import com.ellania.xhhnetwork.imageload.BannerImageLoader;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function6;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 描述：精品书库
 */

public class LongStoryFragment extends BaseFragment {


    /**
     * Title bar that starts hidden in initView; the scroll listener then sets its alpha and
     * visibility.
     */
    @BindView(R.id.title)
    FrameLayout title;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    @BindView(R.id.longstory_banner)
    Banner mLongStoryBanner;
    @BindView(R.id.recentUpdate_recyclerView)
    RecyclerView recentUpdateRecyclerView;
    /**
     * Its vertical scroll offset, read through getHeaderScroll, drives the title bar's fade.
     */
    @BindView(R.id.sl_longstory_scrollView)
    OverwriteScrollView mScrollView;
    @BindView(R.id.recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.goodBooks_title)
    TextView goodBooksTitle;
    /**
     * Container that receives one inflated book view per recommendation of the last recommendation
     * group.
     */
    @BindView(R.id.ll_goodBooks)
    LinearLayout mGoodBooks;
    @BindView(R.id.popularity_recyclerView)
    RecyclerView popularityRecyclerView;
    @BindView(R.id.bookList_recyclerView)
    RecyclerView bookListRecyclerView;
    @BindView(R.id.rewardRank_recyclerView)
    RecyclerView rewardRankRecyclerView;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.search)
    RelativeLayout mSearch;
    /**
     * Assigned inside the zip function on every load. popularityRank reads it for the unit text,
     * and the recent-update item click reads it. Zip's apply runs before the observer's success
     * callback, so it is set before those readers run.
     */
    private ZipResult zipResult;
    /**
     * Head of the recent-update list, removed from it for the header view; the header click reads
     * it.
     */
    private LastUpdateBean firstUpdate;
    /**
     * Last group taken off the recommendation response; it fills the separate good-books block
     * instead of the recommend list.
     */
    private RecommendGroupBean lastRecommendGroup;
    /**
     * Top story of the first rank list, shown in the rank header instead of in the adapter rows.
     */
    private RankStory firstRankStory;
    /**
     * First rank list's stories after the head is removed. It is the same list the XrankAdapter
     * shows, so item click positions index it directly.
     */
    private List<RankStory> rankStories;
    /**
     * Reward users passed to RewardRankAdapter.
     */
    private List<UserBean> datas;

    /**
     * Banner auto-play runs only between onStart and onStop, so it stops cycling while the
     * fragment is not visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mLongStoryBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLongStoryBanner.stopAutoPlay();
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.longstory_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {


    }

    /**
     * The title starts GONE because the page opens at scroll 0, where the scroll listener would
     * also compute alpha 0.
     */
    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

        TypefaceUtils.TYPEFACE.setFounderTypeTypeface(titleName);
        title.setVisibility(View.GONE);
        titleName.setText("精品书库");

    }

    /**
     * Each call starts a fresh combined request. The retry listener calls it again after a
     * failure.
     */
    @Override
    public void loadData() {


        // Caps the book-list request at four entries, which the two-column grid shows.
        Map<String, Object> bookListmap = new HashMap<>();
        bookListmap.put("limit", 4);
        XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);

        // Zip emits once it has one item from every source. If any of the six requests fails, the
        // stream ends with that error, so _onFail runs and no section is filled from the partial
        // results.
        Observable.zip(
                service.ad(2),
                service.recommendData(),
                service.popularityRank(10),
                service.allBookList(bookListmap),
                service.rewardList(10),
                service.updateLast(10),
                new Function6<BodyResponse<List<ReceiveMessageBean>>, BodyResponse<List<RecommendGroupBean>>, BodyResponse<RankResult>, BodyResponse<List<BookListBean>>, BodyResponse<AllRewardlistBean>, BodyResponse<List<LastUpdateBean>>, ZipResult>() {
                    @Override
                    public ZipResult apply(BodyResponse<List<ReceiveMessageBean>> receiveMessageResponse, BodyResponse<List<RecommendGroupBean>> recommendResponse, BodyResponse<RankResult> rankResponse, BodyResponse<List<BookListBean>> bookListResponse, BodyResponse<AllRewardlistBean> rewardResponse, BodyResponse<List<LastUpdateBean>> lastUpdateResponse) {

                        // Also kept in the field so later code can read the same payloads; the
                        // object returned here is the responseBody passed to _onSuccess.
                        zipResult = new ZipResult();
                        zipResult.mReceiveMessageBeanList = receiveMessageResponse.getData();
                        zipResult.mRecommendGroupBeanList = recommendResponse.getData();
                        zipResult.mRankResult = rankResponse.getData();
                        zipResult.mBookList = bookListResponse.getData();
                        zipResult.mAllRewardlistBean = rewardResponse.getData();
                        zipResult.mLastUpdateBeanList = lastUpdateResponse.getData();

                        return zipResult;
                    }
                }).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ZipResult>() {
            @Override
            public void _onSuccess(ZipResult responseBody) {

                // Each filler checks its own payload for null or empty and skips its section on
                // its own, so one empty response leaves only that section blank.
                mStatusView.showContent();
                bannerData(responseBody.mReceiveMessageBeanList);
                recommendData(responseBody.mRecommendGroupBeanList);
                popularityRank(responseBody.mRankResult);
                BookList(responseBody.mBookList);
                rewardData(responseBody.mAllRewardlistBean);
                updateLast(responseBody.mLastUpdateBeanList);
            }

            @Override
            public void _onFail(Throwable e) {

                // Switches the status view to its network-error state, whose retry button reruns
                // loadData.
                mStatusView.showNetWorkException();
                ToastUtils.show(getContext(),getString(R.string.netWorkErrorString));

            }
        });


    }

    @Override
    public void initListener() {

        // Fades the title bar in from alpha 0 at the top to alpha 1 at 150dp of scroll.
        mScrollView.setOnScrollListener(new OverwriteScrollView.OnScrollListener() {

            @Override
            public void onScroll(int top) {

                // Within the first 150dp, alpha is computed in a posted runnable from the scroll
                // offset at run time, not from the top argument.
                if ((getHeaderScroll() <= DisplayUtils.dp2px(AppUtils.getAppContext(), 150))) {

                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {

                            // Example: with 150dp being 450px and a scroll of 225px, alpha is 0.5
                            // and the bar is visible. At 0px alpha is 0 and the bar is set GONE.
                            float alpha = (float) getHeaderScroll() / DisplayUtils.dp2px(LongStoryFragment.this.getContext(), 150);
                            title.setAlpha(alpha);
                            if (alpha > 0) {

                                title.setVisibility(View.VISIBLE);

                            } else {
                                title.setVisibility(View.GONE);
                            }
                        }
                    }, 300);

                } else {

                    // Past 150dp the bar is pinned fully opaque, so fast flings beyond the range
                    // still leave it shown.
                    title.setAlpha(1.0f);
                    title.setVisibility(View.VISIBLE);
                }


            }
        });

        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadData();
            }
        });


    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Returns the absolute scroll offset in pixels, or 0 before the scroll view is bound.
     */
    private int getHeaderScroll() {

        if (mScrollView == null) {
            return 0;
        } else {
            //当前滑动的距离
            int currentY = mScrollView.getScrollY();
            return Math.abs(currentY);
        }

    }

    /**
     * Does nothing on a null or empty list, leaving the banner unconfigured.
     */
    private void bannerData(final List<ReceiveMessageBean> models) {
        if (CollectionUtils.isNotEmpty(models)) {
            // URLs are collected in model order, so a banner click position is also an index into
            // models.
            String[] imgUrl = new String[models.size()];
            for (int i = 0; i < models.size(); i++) {
                imgUrl[i] = models.get(i).getImage();
            }
            mLongStoryBanner.setIndicatorGravity(7);
            mLongStoryBanner.setImages(Arrays.asList(imgUrl))
                    .setImageLoader(new BannerImageLoader())
                    .setDelayTime(6000);
            mLongStoryBanner.setBannerAnimation(Transformer.Default);
            mLongStoryBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(final int position) {

                    // Position comes from the banner and maps one-to-one onto models because the
                    // images were built in the same order.
                    ReceiveMessageBean receiveMessageBean = models.get(position);
                    String url = receiveMessageBean.getUrl();
                    if (StringUtils.isEmpty(url)) {

                        // When the ad has no URL, one is built from its adid and written back onto
                        // the bean, so doEvent and any later click on the same ad see it.
                        receiveMessageBean.setUrl("https://app.reader.example//ad/getContentByAdid.i?adid=" + models.get(position).getAdid());
                    }

                    TargetEvent.doEvent(getContext(), receiveMessageBean);
                }
            });
            // Started only after images, loader, timing and listener are set, so the first page
            // renders with that setup.
            mLongStoryBanner.start();
        }

    }

    /**
     * 推荐数据
     */
    private void recommendData(List<RecommendGroupBean> mRecommendGroupBeanList) {


        // Mutates the response list in place. The last group is removed first and used for the
        // good-books block even if its recommends are empty; in that case only its title is shown.
        if (CollectionUtils.isNotEmpty(mRecommendGroupBeanList)) {
            //移除最后一个，添加到goodBook
            lastRecommendGroup = mRecommendGroupBeanList.remove(mRecommendGroupBeanList.size() - 1);
            //移除Recommends个数为0的Recommend元数据
            for (int i = mRecommendGroupBeanList.size() - 1; i >= 0; i--) {

                // Walking from the end means remove(i) only shifts elements already checked.
                // Example: [A, B, C, D] with B empty; D is taken as the last group, then i=2 keeps
                // C, i=1 removes B, i=0 keeps A, leaving [A, C].
                List<RecommendGroupBean.RecommendsBean> mRecommendsBeanList = mRecommendGroupBeanList.get(i).getRecommends();
                if (CollectionUtils.isEmpty(mRecommendsBeanList)) {

                    mRecommendGroupBeanList.remove(i);
                }

            }

            // Nested scrolling is off so the list moves with the outer scroll view instead of
            // scrolling on its own.
            recommendRecyclerView.setNestedScrollingEnabled(false);
            recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
            recommendRecyclerView.setAdapter(new RecommendAdapter(getCurrentActivity(), mRecommendGroupBeanList, R.layout.recommend_item));

            // The group's name becomes the block title, and each recommendation becomes an
            // inflated card appended to mGoodBooks.
            if (lastRecommendGroup != null) {

                goodBooksTitle.setText(lastRecommendGroup.getGroupname());

                final List<RecommendGroupBean.RecommendsBean> recommends = lastRecommendGroup.getRecommends();
                for (int i = 0; recommends != null && i < recommends.size(); i++) {

                    // Cards are built only while the fragment is attached to an activity;
                    // otherwise that recommendation is skipped.
                    if (null != getActivity()) {


                        View bookView = LayoutInflater.from(LongStoryFragment.this.getContext()).inflate(R.layout.longstory_lvgridview_item, null);
                        ImageView ivBookcover = (ImageView) bookView.findViewById(R.id.iv_bookcover_bg);
                        TextView mTitle = (TextView) bookView.findViewById(R.id.lv_item_title);
                        mTitle.setText(recommends.get(i).getStoryname());
                        TextView mContent = (TextView) bookView.findViewById(R.id.lv_item_intro);
                        mContent.setText(recommends.get(i).getIntro());

                        final String cover = recommends.get(i).getCover();
                        CommonReqUtils.reqCover(this.getContext(), cover, ivBookcover);

                        // 7dp left padding and 12dp bottom padding space the cards apart.
                        bookView.setPadding(DisplayUtils.dp2px(this.getContext(), 7),
                                0,
                                0,
                                DisplayUtils.dp2px(this.getContext(), 12));

                        // Copies the loop index into a final local so the click listener can read
                        // it; the listener looks the item up in recommends at click time.
                        final int finalI = i;
                        ivBookcover.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                RecommendGroupBean.RecommendsBean recommendsBean = recommends.get(finalI);
                                if (recommendsBean != null) {

                                    String storyid = recommendsBean.getStoryid();
                                    // The trailing 2 is passed unchanged to the story-info
                                    // launcher, as in every other story click on this screen.
                                    SkipActivityManager.skipToStoryInfoActivity(LongStoryFragment.this.getContext(), storyid, cover, 2);

                                }

                            }
                        });


                        // Cards are appended in recommendation order.
                        mGoodBooks.addView(bookView);


                    }

                }


            }

        }


    }


    /**
     * 热门排行榜
     */
    private void popularityRank(RankResult rankResult) {

        // Skips the section when the rank payload is null or has no rank lists.
        if (rankResult != null) {

            List<RankList> datas = rankResult.getDatas();
            if (CollectionUtils.isNotEmpty(datas)) {

                // Only the first rank list is shown; any others in the response are ignored here.
                RankList rankList = datas.get(0);

                rankStories = rankList.getRankStories();
                // The first story is pulled out for the header view, so the adapter and the click
                // handler below index the rest. A first rank list with no stories leaves the
                // section unfilled.
                if (CollectionUtils.isEmpty(rankStories)) {
                    return;
                }
                // Example: with 10 stories, the first fills the header and the adapter gets the
                // remaining 9. rankStories then holds those 9.
                firstRankStory = rankStories.remove(0);
                popularityRecyclerView.setNestedScrollingEnabled(false);
                popularityRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
                // Adds the standard divider between rank rows.
                popularityRecyclerView.addItemDecoration(new DefaultItemDecoration(getCurrentActivity()));
                XrankAdapter xrankAdapter = new XrankAdapter(getCurrentActivity(), rankStories, R.layout.xrank_item);

                View xrankheaderView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.xrank_headerview, null);
                ImageView ivBookCover = (ImageView) xrankheaderView.findViewById(R.id.iv_bookcover_bg);
                TextView bookName = (TextView) xrankheaderView.findViewById(R.id.lastUpdateHeader_bookName);
                bookName.setText(firstRankStory.getStoryname());
                TextView authorName = (TextView) xrankheaderView.findViewById(R.id.lastUpdateHeader_authorName);
                authorName.setText(firstRankStory.getAuthorname());
                TextView chaptername = (TextView) xrankheaderView.findViewById(R.id.lastUpdateHeader_chaptername);
                // Shows the formatted target number followed by the unit. zipResult.mRankResult is
                // the same object as rankResult here, so the unit matches this list.
                chaptername.setText(CommonUtils.formatNumber(firstRankStory.getTarget()) + zipResult.mRankResult.getUnit());

                final String cover = firstRankStory.getCover();
                CommonReqUtils.reqCover(this.getContext(), cover, ivBookCover);

                // The wrapper puts the header view above the adapter's rows, so the top story
                // appears first without being an adapter item.
                HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(xrankAdapter);
                headerAndFooterWrapper.addHeaderView(xrankheaderView);
                popularityRecyclerView.setAdapter(headerAndFooterWrapper);

                // The header opens the story removed into firstRankStory, which is why it has its
                // own listener apart from the adapter's.
                xrankheaderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (firstRankStory != null) {
                            String storyid = firstRankStory.getStoryid();
                            String coverUrl = firstRankStory.getCover();
                            SkipActivityManager.skipToStoryInfoActivity(LongStoryFragment.this.getContext(), storyid, coverUrl, 2);

                        }


                    }
                });
                xrankAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        if (CollectionUtils.isNotEmpty(rankStories)) {

                            // Indexes the trimmed rankStories list, the same instance the adapter
                            // displays.
                            RankStory rankStory = rankStories.get(position);
                            if (rankStory != null) {
                                String storyid = rankStory.getStoryid();
                                String coverUrl = rankStory.getCover();
                                SkipActivityManager.skipToStoryInfoActivity(LongStoryFragment.this.getContext(), storyid, coverUrl, 2);
                            }


                        }
                    }
                });


            }
        }


    }

    /**
     * 书单列表
     */
    private void BookList(final List<BookListBean> mBookList) {

        // Lays the book lists out in two columns with 20dp spacing in both directions; a null or
        // empty list leaves the section untouched.
        if (CollectionUtils.isNotEmpty(mBookList)) {

            bookListRecyclerView.setNestedScrollingEnabled(false);
            bookListRecyclerView.setLayoutManager(new GridLayoutManager(getCurrentActivity(), 2));
            bookListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dp2px(getCurrentActivity(), 20), DisplayUtils.dp2px(getCurrentActivity(), 20), false));
            BookListAdapter bookListAdapter = new BookListAdapter(getCurrentActivity(), mBookList, R.layout.booklist_item);
            bookListRecyclerView.setAdapter(bookListAdapter);

            bookListAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Position indexes mBookList, the same list given to the adapter.
                    BookListBean bookListBean = mBookList.get(position);
                    if (bookListBean != null){

                        String bookListId = bookListBean.getBooklistid();
                        // Opens the details screen only for a non-empty id, passing it under the
                        // "booklistid" extra.
                        if (StringUtils.isNotEmpty(bookListId)){

                            SkipActivityManager.switchTo(LongStoryFragment.this.getContext(), BookListDetailsActivity.class,"booklistid",bookListId);
                        }

                    }


                }
            });


        }

    }

    /**
     * 打赏榜
     */
    private void rewardData(AllRewardlistBean mAllRewardlistBean) {

        // A null payload or empty user list leaves the reward section unfilled; otherwise the
        // users go to a plain vertical list.
        if (mAllRewardlistBean != null) {

            datas = mAllRewardlistBean.getDatas();

            if (CollectionUtils.isNotEmpty(datas)) {


                rewardRankRecyclerView.setNestedScrollingEnabled(false);
                rewardRankRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
                rewardRankRecyclerView.setAdapter(new RewardRankAdapter(getCurrentActivity(), datas, R.layout.rewardrank_item));
            }

        }

    }

    /**
     * 最近更新
     */
    private void updateLast(List<LastUpdateBean> mLastUpdateBeanList) {


        // Same header-plus-rest layout as the popularity rank, but driven by the recent-update
        // list.
        if (CollectionUtils.isNotEmpty(mLastUpdateBeanList)) {

            // Example: 10 updates give 1 header and 9 adapter rows. The removal also changes
            // zipResult.mLastUpdateBeanList, because that is the same list instance.
            firstUpdate = mLastUpdateBeanList.remove(0);
            View recentUpdateHeaderView = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.recentupdate_headerview, null);
            ImageView ivBookCover = (ImageView) recentUpdateHeaderView.findViewById(R.id.iv_bookcover_bg);

            TextView itemBookName = (TextView) recentUpdateHeaderView.findViewById(R.id.lastUpdateHeader_bookName);
            TextView itemAuthorName = (TextView) recentUpdateHeaderView.findViewById(R.id.lastUpdateHeader_authorName);
            TextView chaptername = (TextView) recentUpdateHeaderView.findViewById(R.id.lastUpdateHeader_chaptername);

            final String cover = firstUpdate.getCover();
            CommonReqUtils.reqCover(this.getContext(), cover, ivBookCover);

            itemBookName.setText(firstUpdate.getStoryname());

            itemAuthorName.setText(firstUpdate.getAuthorname());

            // The header's third line shows a fixed prefix followed by the latest chapter name.
            chaptername.setText("更新至：" + firstUpdate.getChaptername());

            recentUpdateRecyclerView.setNestedScrollingEnabled(false);
            recentUpdateRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
            recentUpdateRecyclerView.addItemDecoration(new DefaultItemDecoration(getCurrentActivity()));
            RecentUpdateAdapter recentUpdateAdapter = new RecentUpdateAdapter(this.getContext(), mLastUpdateBeanList, R.layout.recentupdate_item);

            // Wraps the adapter so the removed first update shows as a header above the rows.
            HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(recentUpdateAdapter);
            headerAndFooterWrapper.addHeaderView(recentUpdateHeaderView);
            recentUpdateRecyclerView.setAdapter(headerAndFooterWrapper);

            recentUpdateHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (firstUpdate != null) {

                        String storyid = firstUpdate.getStoryid();
                        String coverUrl = firstUpdate.getCover();
                        SkipActivityManager.skipToStoryInfoActivity(LongStoryFragment.this.getContext(), storyid, coverUrl, 2);

                    }

                }
            });

            recentUpdateAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {


                    // zipResult.mLastUpdateBeanList is the trimmed list handed to
                    // RecentUpdateAdapter, so positions map onto the same items the adapter shows.
                    if (CollectionUtils.isNotEmpty(zipResult.mLastUpdateBeanList)) {

                        LastUpdateBean lastUpdateBean = zipResult.mLastUpdateBeanList.get(position);
                        if (lastUpdateBean != null) {

                            String storyid = lastUpdateBean.getStoryid();
                            String coverUrl = lastUpdateBean.getCover();
                            SkipActivityManager.skipToStoryInfoActivity(LongStoryFragment.this.getContext(), storyid, coverUrl, 2);
                        }


                    }

                }
            });


        }


    }

    /**
     * Handles the fixed entry buttons bound by id. Each case opens another screen, and several ids
     * share the same target activity.
     */
    @OnClick({R.id.title, R.id.search, R.id.bookLibrary_classify, R.id.bookLibrary_bookList, R.id.bookLibrary_hotList, R.id.bookLibrary_complete, R.id.bookLibrary_publish, R.id.tv_longstory_xRankMore, R.id.tv_recentUpdateMore, R.id.tv_bookListMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title:
                if (CommonUtils.isDoubleClick(2000)) {

                }
                break;

            case R.id.tv_bookListMore:

                SkipActivityManager.switchTo(this.getContext(), BookListActivity.class);
                break;
            case R.id.search:
                // Search opens through the current activity rather than the fragment context.
                SkipActivityManager.skipSearchUi(this.getCurrentActivity());
                break;
            case R.id.bookLibrary_classify:
                SkipActivityManager.switchTo(this.getContext(), ClassifyLabelsActivity.class);
                break;
            case R.id.bookLibrary_bookList:
                SkipActivityManager.switchTo(this.getContext(), BookListActivity.class);
                break;
            case R.id.bookLibrary_hotList:
                SkipActivityManager.switchTo(this.getContext(), HotListActivity.class);
                break;
            case R.id.bookLibrary_complete:

                // Complete and publish share one activity, told apart only by the "title" extra
                // passed in the map.
                Map<String, Serializable> completeMap = new HashMap<>();
                completeMap.put("title", "完本");
                SkipActivityManager.switchTo(this.getContext(), PublishAndCompleteActivity.class, completeMap);
                break;
            case R.id.bookLibrary_publish:

                Map<String, Serializable> publishMap = new HashMap<>();
                publishMap.put("title", "出版");
                SkipActivityManager.switchTo(this.getContext(), PublishAndCompleteActivity.class, publishMap);
                break;

            case R.id.tv_longstory_xRankMore:

                SkipActivityManager.switchTo(this.getContext(), HotListActivity.class);
                break;

            case R.id.tv_recentUpdateMore:

                SkipActivityManager.switchTo(this.getContext(), RecentUpdateActivity.class);
                break;

            default:
                break;

        }
    }


    /**
     * Carries the six response payloads from the zip function to the success callback. A field may
     * be null when its response body has no data; each filler checks for that.
     */
    private class ZipResult {

        public List<ReceiveMessageBean> mReceiveMessageBeanList;
        public List<RecommendGroupBean> mRecommendGroupBeanList;
        public RankResult mRankResult;
        public List<BookListBean> mBookList;
        public AllRewardlistBean mAllRewardlistBean;
        public List<LastUpdateBean> mLastUpdateBeanList;


    }


}
