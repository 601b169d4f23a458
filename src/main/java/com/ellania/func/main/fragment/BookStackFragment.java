/*
 * Builds a scrolling book-browsing screen made of many sections: a banner, a timed free-books
 * strip, several recommendation groups, rankings, rewards, writers, book lists, recent updates and
 * categories. initData fires nine requests at once and zips them into one ZipResult, so the screen
 * is filled only when every request has answered, and one failure shows the network error state
 * instead. The success callback passes each part of the result to its own bind method, and each
 * method sets a layout manager, an adapter and click handlers on the views that ButterKnife
 * injected. The "change" buttons on four recommendation groups later fetch one group again through
 * changeRecommend and run the same bind method, which replaces that section's adapter and
 * listeners. Clicks lead to other screens through SkipActivityManager, and the banner's auto-play
 * follows the fragment's pause, resume and destroy calls.
 */
package com.ellania.func.main.fragment;

import android.annotation.SuppressLint;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.base.IBaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.func.main.adapter.BookListAdapter;
import com.ellania.func.main.adapter.ClassifyAdapter;
import com.ellania.func.main.adapter.LastUpdateListAdapter;
import com.ellania.func.main.adapter.LimitFreeAdapter;
import com.ellania.func.main.adapter.RankListAdapter;
import com.ellania.func.main.adapter.ReaderLoveAdapter;
import com.ellania.func.main.adapter.RewardListAdapter;
import com.ellania.func.main.adapter.SpecialListAdapter;
import com.ellania.func.main.adapter.Top3Adapter;
import com.ellania.func.main.adapter.WriterListAdapter;
import com.ellania.imageloader.ImageLoader;
import com.ellania.longstory.activity.BookListActivity;
import com.ellania.longstory.activity.BookListDetailsActivity;
import com.ellania.longstory.activity.ClassifyLabelsActivity;
import com.ellania.longstory.activity.HotListActivity;
import com.ellania.longstory.activity.PublishAndCompleteActivity;
import com.ellania.longstory.activity.RecentUpdateActivity;
import com.ellania.longstory.activity.RecommendMoreActivity;
import com.ellania.main.activity.AuthorMainActivity;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.AllRewardlistBean;
import com.ellania.model.bean.BookListBean;
import com.ellania.model.bean.LastUpdateBean;
import com.ellania.model.bean.LimitFreeBook;
import com.ellania.model.bean.QueryClassifyBean;
import com.ellania.model.bean.RankResult;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.WriterBean;
import com.ellania.view.bookstack.BookstackCountDown;
import com.ellania.view.bookstack.BookstackHitLayout;
import com.ellania.view.bookstack.BookstackSectionView;
import com.ellania.view.bookstack.BookstackTop3Layout;
import com.ellania.xhhnetwork.imageload.BannerImageLoader;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Observable;
import io.reactivex.functions.Function9;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BookStackFragment extends IBaseFragment {

    /**
     * Header title whose alpha follows the scroll offset: hidden at the top of the page and fully
     * shown after 300 pixels of scrolling.
     */
    @BindView(R.id.title)
    View mHeaderTitle;
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.banner_bookstack)
    Banner mBanner;
    @BindView(R.id.rv_limitfree)
    RecyclerView mRvLimitFree;
    /**
     * Countdown for the limited-free section. Its end callback hides that section while the screen
     * is still open.
     */
    @BindView(R.id.countDownView)
    BookstackCountDown mCountDownView;
    /**
     * Section header of the limited-free strip. It is shown and hidden together with mRvLimitFree.
     */
    @BindView(R.id.bssv_limitfree)
    View mBssvLimitfree;
    @BindView(R.id.bssv_recommend)
    BookstackSectionView mBssvRecommend;
    @BindView(R.id.rv_recommend)
    RecyclerView mRvRecommend;
    /**
     * Container for the "change" control of the hot recommend group. It holds the iv_change icon
     * that rotates on each tap.
     */
    @BindView(R.id.change_recommend)
    View mChangeRecommend;
    /**
     * Ad slot holding tv_ad and iv_ad children. They are filled only when the recommend group
     * carries an ad.
     */
    @BindView(R.id.ad_recommend)
    View mAdRecommend;
    @BindView(R.id.rv_rankList)
    RecyclerView mRvRankList;
    @BindView(R.id.rv_rewardList)
    RecyclerView mRvRewardList;
    @BindView(R.id.rv_lastupdate)
    RecyclerView mRvLastUpdate;
    /**
     * Custom layout that shows the reader-love group through a ReaderLoveAdapter, with its own
     * item click callback.
     */
    @BindView(R.id.bookstackHitLayout)
    BookstackHitLayout mBookstackHitLayout;
    @BindView(R.id.ad_readerlove)
    View mAdReaderLove;
    @BindView(R.id.bssv_readerlove)
    BookstackSectionView mBssvReaderlove;
    @BindView(R.id.change_readerlove)
    View mChangeReaderlove;
    @BindView(R.id.ad_newbook)
    View mAdNewBook;
    @BindView(R.id.bssv_newbook)
    BookstackSectionView mBssvNewbook;
    @BindView(R.id.rv_newbook)
    RecyclerView mRvNewBook;
    @BindView(R.id.change_newbook)
    View mChangeNewBook;
    @BindView(R.id.rv_writers)
    RecyclerView mRvWriters;
    @BindView(R.id.rv_goodbook)
    RecyclerView mRvGoodBook;
    @BindView(R.id.bssv_goodbook)
    BookstackSectionView mBssvGoodbook;
    @BindView(R.id.change_goodbook)
    View mChangeGoodBook;
    @BindView(R.id.rv_catalogue)
    RecyclerView mRvCatalogue;
    /**
     * Layout for the big-cover group, hidden when that group has no items.
     */
    @BindView(R.id.bookstack_top3)
    BookstackTop3Layout mTop3Layout;
    @BindView(R.id.rv_special)
    RecyclerView mRvSpecial;
    @BindView(R.id.bssv_special)
    BookstackSectionView mBssvSpecial;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstack;
    }

    @Override
    protected void initView(View view) {

        // Starts invisible to match a scroll offset of zero, before the first scroll event
        // arrives.
        mHeaderTitle.setAlpha(0);
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                float sY = mNestedScrollView.getScrollY();
                // Linear fade over the first 300 pixels: scrollY 150 gives 150 / 300 = 0.5,
                // scrollY 450 is clamped to 1. The float division keeps fractional values.
                float alpha;
                if (sY > 300) {
                    alpha = 1;
                } else {
                    alpha = sY / 300;
                }
                mHeaderTitle.setAlpha(alpha);
            }
        });

        // The lists are laid out inside a NestedScrollView. Making them non-focusable keeps a list
        // from taking focus when it lays out, which could make the outer scroll view jump to that
        // list.
        mRvCatalogue.setFocusable(false);
        mRvRankList.setFocusable(false);
        mRvRewardList.setFocusable(false);
        mRvLastUpdate.setFocusable(false);
        mRvRecommend.setFocusable(false);
        mRvSpecial.setFocusable(false);
        mRvNewBook.setFocusable(false);
        mRvWriters.setFocusable(false);
        mRvGoodBook.setFocusable(false);
        mRvLimitFree.setFocusable(false);
    }


    @Override
    protected void retry() {
        super.retry();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Releases the banner's resources when the fragment itself is destroyed. The request
        // subscription in initData is already disposed earlier, at DESTROY_VIEW.
        super.onDestroy();
        mBanner.releaseBanner();
    }


    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        showLoading();

        // Combiner for Observable.zip. Its argument order must match the order of the nine service
        // calls below: ads, free books, recommend groups, rankings, book lists, rewards, last
        // updates, writers and categories.
        Function9<BodyResponse<List<ReceiveMessageBean>>,
                BodyResponse<LimitFreeBook>,
                BodyResponse<List<RecommendGroupBean>>,
                BodyResponse<List<RankResult>>,
                BodyResponse<List<BookListBean>>,
                BodyResponse<AllRewardlistBean>,
                BodyResponse<List<LastUpdateBean>>,
                BodyResponse<List<WriterBean>>,
                BodyResponse<List<QueryClassifyBean>>,
                ZipResult> function9 = new Function9<BodyResponse<List<ReceiveMessageBean>>, BodyResponse<LimitFreeBook>,
                BodyResponse<List<RecommendGroupBean>>,
                BodyResponse<List<RankResult>>,
                BodyResponse<List<BookListBean>>,
                BodyResponse<AllRewardlistBean>,
                BodyResponse<List<LastUpdateBean>>,
                BodyResponse<List<WriterBean>>,
                BodyResponse<List<QueryClassifyBean>>,
                ZipResult>() {

            @Override
            public ZipResult apply(BodyResponse<List<ReceiveMessageBean>> listBodyResponse,
                                   BodyResponse<LimitFreeBook> limitFreeBookBodyResponse,
                                   BodyResponse<List<RecommendGroupBean>> listBodyResponse2,
                                   BodyResponse<List<RankResult>> listBodyResponse3,
                                   BodyResponse<List<BookListBean>> listBodyResponse4,
                                   BodyResponse<AllRewardlistBean> allRewardlistBeanBodyResponse,
                                   BodyResponse<List<LastUpdateBean>> listBodyResponse5,
                                   BodyResponse<List<WriterBean>> listBodyResponse6,
                                   BodyResponse<List<QueryClassifyBean>> listBodyResponse7) {


                // Copies only the data part of each BodyResponse, in the same order as the
                // parameters. Any other response fields are dropped here.
                ZipResult zipResult = new ZipResult();
                zipResult.ads = listBodyResponse.getData();
                zipResult.limitFreeBook = limitFreeBookBodyResponse.getData();
                zipResult.recommends = listBodyResponse2.getData();
                zipResult.rankResult = listBodyResponse3.getData();
                zipResult.specialList = listBodyResponse4.getData();
                zipResult.rewardList = allRewardlistBeanBodyResponse.getData();
                zipResult.lastUpdateList = listBodyResponse5.getData();
                zipResult.writers = listBodyResponse6.getData();
                zipResult.classifyList = listBodyResponse7.getData();
                return zipResult;
            }
        };

        // Request parameters for the book-list call. The limit of 4 fills two rows in the
        // two-column grid that bindSpecial uses.
        Map<String, Object> bookListmap = new HashMap<>();
        bookListmap.put("limit", 4);

        XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        // zip emits once, only after all nine sources have emitted. An error from any source ends
        // the whole stream, so the user sees either a fully bound page or the network error view,
        // never a partial one.
        Observable.zip(service.ad(2),
                service.getFreeBooksNew(),
                service.recommendData(),
                service.getRankList(),
                service.allBookList(bookListmap),
                service.rewardList(10),
                service.updateLast(10),
                service.getWriterHotList("V1.0.0"),
                service.seachCategoryTreeNew(),
                function9)
                .compose(this.<ZipResult>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ZipResult>() {
                    @Override
                    public void _onSuccess(ZipResult zip) {

                        bindBanner(zip.ads);
                        bindLimitFree(zip.limitFreeBook);
                        bindRecommendGroup(zip.recommends);
                        bindWriters(zip.writers);
                        bindSpecial(zip.specialList);
                        bindLastUpdate(zip.lastUpdateList);
                        // The reward section takes the inner list from AllRewardlistBean, not the
                        // wrapper object itself.
                        bindRewardList(zip.rewardList.getDatas());
                        bindRankList(zip.rankResult);
                        bindClassify(zip.classifyList);
                        hideStatusView();
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Any failure in the zipped stream replaces the page with the network
                        // error state. Retrying goes through retry() and so through initData
                        // again.
                        showNetWorkException();
                    }

                });
    }

    /**
     * Does nothing for a null or empty list, leaving the banner unconfigured and not started.
     * Otherwise it builds an image URL array in the same order as models, so the banner position
     * passed to the click handler indexes the matching bean.
     */
    private void bindBanner(final List<ReceiveMessageBean> models) {
        if (CollectionUtils.isNotEmpty(models)) {
            String[] imgUrl = new String[models.size()];
            for (int i = 0; i < models.size(); i++) {
                imgUrl[i] = models.get(i).getImage();
            }
            //设置指示器居右
            mBanner.setIndicatorGravity(BannerConfig.RIGHT);
            //设置图片加载器
            mBanner.setImages(Arrays.asList(imgUrl)).setImageLoader(new BannerImageLoader())
                    .setDelayTime(6000);
            //设置banner动画效果
            mBanner.setBannerAnimation(Transformer.Default);
            //设置点击事件
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // position comes from the banner and has the same index as models, because
                    // imgUrl was filled in the same loop order.
                    ReceiveMessageBean receiveMessageBean = models.get(position);
                    String url = receiveMessageBean.getUrl();
                    // When an ad has no URL, one is built from its adid and written back onto the
                    // bean. Later taps on the same ad then reuse that stored URL.
                    if (StringUtils.isEmpty(url)) {
                        receiveMessageBean.setUrl("https://app.reader.example//ad/getContentByAdid.i?adid=" + models.get(position).getAdid());
                    }
                    TargetEvent.doEvent(getContext(), receiveMessageBean);
                }
            });
            //banner设置方法全部调用完毕时最后调用
            mBanner.start();
        }
    }

    /**
     * Nested scrolling is turned off first, so it applies on both the hidden and the shown path.
     * The section appears only when the response holds at least one free book.
     */
    private void bindLimitFree(final LimitFreeBook limitFreeBook) {

        mRvLimitFree.setNestedScrollingEnabled(false);

        // A null response, a null book list and an empty book list all hide both the header and
        // the list and skip the countdown.
        if (limitFreeBook == null ||
                limitFreeBook.getFreeBooks() == null ||
                limitFreeBook.getFreeBooks().isEmpty()) {

            mRvLimitFree.setVisibility(View.GONE);
            mBssvLimitfree.setVisibility(View.GONE);
            return;
        }

        // The countdown is driven by the server's current time and end time, not the device clock.
        mCountDownView.setTime(limitFreeBook.getCurrenttime(), limitFreeBook.getEndtime());
        mRvLimitFree.setVisibility(View.VISIBLE);
        mBssvLimitfree.setVisibility(View.VISIBLE);
        mRvLimitFree.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final List<LimitFreeBook.FreeBooksBean> list = limitFreeBook.getFreeBooks();
        LimitFreeAdapter adapter = new LimitFreeAdapter(R.layout.list_item_bookstack_limitfree, list);
        mRvLimitFree.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the story screen with the free book's id and cover, using the same
                // constant 2 as startStoryInfoActivity.
                SkipActivityManager.skipToStoryInfoActivity(getContext(), list.get(position).getFreebookid(), list.get(position).getCover(), 2);
            }
        });
        // When the countdown ends the section is hidden in place. The data is not fetched again.
        mCountDownView.setOnCountDownListener(new BookstackCountDown.OnCountDownListener() {
            @Override
            public void onCountEnd() {
                mRvLimitFree.setVisibility(View.GONE);
                mBssvLimitfree.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Dispatches each group to a bind method by its group code. Codes not listed are skipped, and
     * sections whose code never arrives keep their layout defaults. If a code appears twice, the
     * later group rebinds the same views and wins.
     */
    private void bindRecommendGroup(List<RecommendGroupBean> list) {

        for (final RecommendGroupBean recommendGroup : list) {
            String groupCode = recommendGroup.getGroupcode();

            if (groupCode.equals("recommend")) {  //热门推荐
                bindRecommend(recommendGroup);
            } else if (groupCode.equals("reader-love")) {  //读者爱
                bindReaderLove(recommendGroup);
            } else if (groupCode.equals("good-book")) {  //好书
                bindGoodBook(recommendGroup);
            } else if (groupCode.equals("new-book")) {  //新书
                bindNewBook(recommendGroup);
            } else if (groupCode.equals("big-recommend")) {  //大封面推荐

                bindTop3(recommendGroup);
            }

        }
    }

    /**
     * Fills the big-cover layout, or hides it when the group has a null or empty list. Clicks open
     * the story for the tapped index in list.
     */
    private void bindTop3(RecommendGroupBean recommendGroup){

        final List<RecommendGroupBean.RecommendsBean> list = recommendGroup.getRecommends();

        if (list == null || list.isEmpty()) {
            mTop3Layout.setVisibility(View.GONE);
            return;
        }

        mTop3Layout.setVisibility(View.VISIBLE);
        Top3Adapter adapter = new Top3Adapter(getContext(), list);
        mTop3Layout.setAdapter(adapter);
        mTop3Layout.setOnItemClickListener(new BookstackTop3Layout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startStoryInfoActivity(list.get(position).getStoryid(), list.get(position).getCover());
            }
        });
    }

    /**
     * Binds the hot recommend group: a vertical list, an optional ad, the change control and the
     * "more" link. changeRecommend calls it again with a fresh group, which replaces the layout
     * manager, the adapter and every listener set here.
     */
    private void bindRecommend(final RecommendGroupBean recommendGroup) {
        mRvRecommend.setNestedScrollingEnabled(false);

        final List<RecommendGroupBean.RecommendsBean> list = recommendGroup.getRecommends();
        BookListAdapter adapter = new BookListAdapter(R.layout.list_item_bookstack_recommend, list);
        mRvRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRecommend.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startStoryInfoActivity(list.get(position).getStoryid(), list.get(position).getCover());
            }
        });

        // The ad views are filled only when an ad exists. With no ad, whatever the views already
        // show is left as it is.
        final ReceiveMessageBean ad = recommendGroup.getAd();
        TextView tvAd = mAdRecommend.findViewById(R.id.tv_ad);
        ImageView ivAd = mAdRecommend.findViewById(R.id.iv_ad);
        if (ad != null) {
            tvAd.setText(ad.getTitle());
            ImageLoader.loadImage(this, ad.getImage(), ivAd);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetEvent.doEvent(getContext(), ad);
                }
            });
        }

        // The icon is looked up once here and captured by the click handler, so each tap rotates
        // the same view that changeRecommend animates.
        final ImageView ivChange = mChangeRecommend.findViewById(R.id.iv_change);
        mChangeRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this group's own code. The group was routed here by that code, so
                // changeRecommend will route the reply back into this method.
                changeRecommend(recommendGroup.getGroupcode(), ivChange);
            }
        });
        mBssvRecommend.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                startMoreGroup(recommendGroup);
            }
        });
    }

    /**
     * Binds the reader-love group into the custom hit layout instead of a RecyclerView. The ad
     * slot, the change control and the "more" link work the same way as in bindRecommend.
     */
    private void bindReaderLove(final RecommendGroupBean recommendGroup) {

        final List<RecommendGroupBean.RecommendsBean> list = recommendGroup.getRecommends();
        ReaderLoveAdapter adapter = new ReaderLoveAdapter(getContext(), list);
        mBookstackHitLayout.setAdapter(adapter);
        mBookstackHitLayout.setOnItemClickListener(new BookstackHitLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list handed to the current adapter. Each rebind installs a
                // new listener that captures the new list.
                RecommendGroupBean.RecommendsBean item = list.get(position);
                startStoryInfoActivity(item.getStoryid(), item.getCover());
            }
        });

        final ReceiveMessageBean ad = recommendGroup.getAd();
        TextView tvAd = mAdReaderLove.findViewById(R.id.tv_ad);
        ImageView ivAd = mAdReaderLove.findViewById(R.id.iv_ad);
        if (ad != null) {
            tvAd.setText(ad.getTitle());
            ImageLoader.loadImage(this, ad.getImage(), ivAd);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetEvent.doEvent(getContext(), ad);
                }
            });
        }

        final ImageView ivChange = mChangeReaderlove.findViewById(R.id.iv_change);
        mChangeReaderlove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecommend(recommendGroup.getGroupcode(), ivChange);
            }
        });
        mBssvReaderlove.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                startMoreGroup(recommendGroup);
            }
        });
    }

    /**
     * Binds the new-book group with the same item layout and adapter type as the hot recommend
     * list. It has its own ad slot, change control and "more" link.
     */
    private void bindNewBook(final RecommendGroupBean recommendGroup) {

        mRvNewBook.setNestedScrollingEnabled(false);

        final List<RecommendGroupBean.RecommendsBean> list = recommendGroup.getRecommends();
        BookListAdapter adapter = new BookListAdapter(R.layout.list_item_bookstack_recommend, list);
        mRvNewBook.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvNewBook.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startStoryInfoActivity(list.get(position).getStoryid(), list.get(position).getCover());
            }
        });

        final ReceiveMessageBean ad = recommendGroup.getAd();
        TextView tvAd = mAdNewBook.findViewById(R.id.tv_ad);
        ImageView ivAd = mAdNewBook.findViewById(R.id.iv_ad);
        if (ad != null) {
            tvAd.setText(ad.getTitle());
            ImageLoader.loadImage(this, ad.getImage(), ivAd);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TargetEvent.doEvent(getContext(), ad);
                }
            });
        }

        final ImageView ivChange = mChangeNewBook.findViewById(R.id.iv_change);
        mChangeNewBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecommend(recommendGroup.getGroupcode(), ivChange);
            }
        });
        mBssvNewbook.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                startMoreGroup(recommendGroup);
            }
        });
    }

    /**
     * Binds the good-book group. Unlike the other three change-able groups it binds no ad slot,
     * only the list, the change control and the "more" link.
     */
    private void bindGoodBook(final RecommendGroupBean recommendGroup) {

        mRvGoodBook.setNestedScrollingEnabled(false);

        final List<RecommendGroupBean.RecommendsBean> list = recommendGroup.getRecommends();
        BookListAdapter adapter = new BookListAdapter(R.layout.list_item_bookstack_recommend, list);
        mRvGoodBook.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvGoodBook.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startStoryInfoActivity(list.get(position).getStoryid(), list.get(position).getCover());
            }
        });

        final ImageView ivChange = mChangeGoodBook.findViewById(R.id.iv_change);
        mChangeGoodBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRecommend(recommendGroup.getGroupcode(), ivChange);
            }
        });
        mBssvGoodbook.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                startMoreGroup(recommendGroup);
            }
        });
    }

    /**
     * Horizontal strip of writers. A tap opens the author screen with the writer id under
     * "authorid" and the pen name under "username".
     */
    private void bindWriters(final List<WriterBean> list) {

        mRvWriters.setNestedScrollingEnabled(false);
        mRvWriters.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        WriterListAdapter adapter = new WriterListAdapter(R.layout.list_item_bookstack_writers, list);
        mRvWriters.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Serializable> map = new HashMap<>();
                map.put("authorid", list.get(position).getWriterid());
                map.put("username", list.get(position).getPenname());
                SkipActivityManager.switchTo(getContext(), AuthorMainActivity.class, map);
            }
        });
    }

    /**
     * Two-column grid of rankings with no click handler set here. Any interaction is left to
     * RankListAdapter.
     */
    private void bindRankList(List<RankResult> list) {

        mRvRankList.setNestedScrollingEnabled(false);

        RankListAdapter adapter = new RankListAdapter(R.layout.list_item_bookstack_rank, list);
        mRvRankList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvRankList.setAdapter(adapter);
    }

    /**
     * Horizontal strip of reward users, filled from the inner list of the rewards response. No
     * click handler is set here.
     */
    private void bindRewardList(List<UserBean> list) {

        mRvRewardList.setNestedScrollingEnabled(false);
        mRvRewardList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RewardListAdapter adapter = new RewardListAdapter(R.layout.list_item_bookstack_reward, list);
        mRvRewardList.setAdapter(adapter);
    }

    /**
     * Two-column grid of book lists. With the limit of 4 from initData this gives two rows. A tap
     * opens the details screen for that booklistid, and "more" opens the full book-list screen.
     */
    private void bindSpecial(final List<BookListBean> list) {

        mRvSpecial.setNestedScrollingEnabled(false);
        SpecialListAdapter adapter = new SpecialListAdapter(R.layout.list_item_bookstack_special, list);
        mRvSpecial.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRvSpecial.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SkipActivityManager.switchTo(getContext(), BookListDetailsActivity.class, "booklistid", list.get(position).getBooklistid());
            }
        });
        mBssvSpecial.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                SkipActivityManager.switchTo(getContext(), BookListActivity.class);
            }
        });
    }

    /**
     * Shows the first update as a separate header card and the rest as list rows. An empty or null
     * list returns before any adapter is set and before the "more" link is wired.
     */
    private void bindLastUpdate(final List<LastUpdateBean> list) {

        mRvLastUpdate.setNestedScrollingEnabled(false);

        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // The first item is shown as a separate header, the rest as list rows
        final LastUpdateBean firstItem = list.get(0);
        // Removing the first item changes the list from the zipped response itself. The adapter
        // and the row click handler below both see only the remaining items, and the removed item
        // lives on only in the header view. An empty list returns above, before get(0) runs.
        list.remove(firstItem);
        // The adapter gets the list after the first item was removed, so its rows start at the
        // original second item.
        LastUpdateListAdapter adapter = new LastUpdateListAdapter(R.layout.list_item_bookstack_lastupdate, list);

        // The header is inflated without a parent and added through addHeaderView. It gets its own
        // click listener, because adapter item clicks cover only the data rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_item_bookstack_lastupdate_first, null);
        ImageView ivBook = view.findViewById(R.id.iv_book);
        TextView tvBookName = view.findViewById(R.id.tv_bookname);
        TextView tvAuthorName = view.findViewById(R.id.tv_authorname);
        TextView tvIntro = view.findViewById(R.id.tv_intro);
        ImageLoader.loadBookCover(this, firstItem.getCover(), ivBook);
        tvBookName.setText(firstItem.getStoryname());
        tvAuthorName.setText(firstItem.getAuthorname());
        // Shows the latest chapter name after a fixed label prefix.
        tvIntro.setText(String.format("更新至：%s", firstItem.getChaptername()));
        adapter.addHeaderView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startStoryInfoActivity(firstItem.getStoryid(), firstItem.getCover());
            }
        });


        mRvLastUpdate.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvLastUpdate.setAdapter(adapter);
        // BaseQuickAdapter reports item positions relative to the data, not counting the header.
        // Tapping the first row gives position 0, which is the original second update in the
        // shortened list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startStoryInfoActivity(list.get(position).getStoryid(), list.get(position).getCover());
            }
        });
        // This section header is not an injected field. It is looked up from the fragment's root
        // view each time the list is bound.
        BookstackSectionView bssvLastUpdate = getView().findViewById(R.id.bssv_lastupdate);
        bssvLastUpdate.setOnMoreClickListener(new BookstackSectionView.OnSubTitleClickListener() {
            @Override
            public void onSubtitleClick() {
                SkipActivityManager.switchTo(getContext(), RecentUpdateActivity.class);
            }
        });
    }

    /**
     * Vertical category list with no click handler set here.
     */
    private void bindClassify(final List<QueryClassifyBean> list) {

        mRvCatalogue.setNestedScrollingEnabled(false);
        ClassifyAdapter adapter = new ClassifyAdapter(R.layout.list_item_bookstack_classify, list);
        mRvCatalogue.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvCatalogue.setAdapter(adapter);
    }

    @OnClick({R.id.search, R.id.bookLibrary_classify, R.id.bookLibrary_bookList, R.id.bookLibrary_hotList, R.id.bookLibrary_complete, R.id.bookLibrary_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                SkipActivityManager.skipSearchUi(getContext());
                break;
            case R.id.bookLibrary_classify:
                SkipActivityManager.switchTo(getContext(), ClassifyLabelsActivity.class);
                break;
            case R.id.bookLibrary_bookList:
                SkipActivityManager.switchTo(getContext(), BookListActivity.class);
                break;
            case R.id.bookLibrary_hotList:
                SkipActivityManager.switchTo(getContext(), HotListActivity.class);
                break;
            case R.id.bookLibrary_complete:
                Map<String, Serializable> completeMap = new HashMap<>();
                completeMap.put("title", "完本");
                SkipActivityManager.switchTo(getContext(), PublishAndCompleteActivity.class, completeMap);
                break;
            case R.id.bookLibrary_publish:
                Map<String, Serializable> publishMap = new HashMap<>();
                publishMap.put("title", "出版");
                SkipActivityManager.switchTo(getContext(), PublishAndCompleteActivity.class, publishMap);
                break;
        }
    }


    /**
     * Refreshes one recommendation group. The icon rotates at once on tap, before the request is
     * sent, and a successful reply is routed back into the matching bind method, which replaces
     * that section's adapter and listeners.
     */
    private void changeRecommend(final String groupcode, ImageView ivChange) {

        startChangeAnim(ivChange);

        // bindToLifecycle ends the request with the matching lifecycle event, so a late reply is
        // not delivered after the fragment has moved on.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getRecommendForGroup(groupcode, "V1.0.0")
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<RecommendGroupBean>() {
                    @Override
                    public void _onSuccess(RecommendGroupBean recommendGroup) {

                        // Only four codes are handled here. The change controls are wired only by
                        // these four bind methods, so the code passed in is always one of them.
                        if (groupcode.equals("recommend")) {  //热门推荐
                            bindRecommend(recommendGroup);
                        } else if (groupcode.equals("reader-love")) {  //读者爱
                            bindReaderLove(recommendGroup);
                        } else if (groupcode.equals("new-book")) {  //新书
                            bindNewBook(recommendGroup);
                        } else if (groupcode.equals("good-book")) {  //好书
                            bindGoodBook(recommendGroup);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int resultState, String message) {

                    }
                });
    }


    /**
     * Holds the data of the nine zipped responses, one field for each zip source. Each field is
     * set once in the zip combiner and read once in the success callback.
     */
    private class ZipResult {
        public List<ReceiveMessageBean> ads;
        public LimitFreeBook limitFreeBook;
        public List<RecommendGroupBean> recommends;
        public List<RankResult> rankResult;
        public AllRewardlistBean rewardList;
        public List<BookListBean> specialList;
        public List<LastUpdateBean> lastUpdateList;
        public List<WriterBean> writers;
        public List<QueryClassifyBean> classifyList;
    }

    /**
     * Shared entry to the story screen, used by most sections. It always passes the constant 2 as
     * the last argument.
     */
    private void startStoryInfoActivity(String storyid, String coverUrl) {
        SkipActivityManager.skipToStoryInfoActivity(getContext(),
                storyid,
                coverUrl,
                2);
    }

    /**
     * Rotates the change icon by a relative 180 degrees over 300 ms with a constant speed. Because
     * the rotation is relative, two taps leave the icon at 360 degrees, back to its starting look.
     */
    private void startChangeAnim(ImageView iv) {
        iv.animate().setInterpolator(new LinearInterpolator()).rotationBy(180).setDuration(300).start();
    }

    /**
     * Opens the "more" screen for a group, passing only its group code under the key "groupcode".
     */
    private void startMoreGroup(RecommendGroupBean data){
        Map<String,Serializable> map = new HashMap<>();
        map.put("groupcode",data.getGroupcode());
        SkipActivityManager.switchTo(getContext(), RecommendMoreActivity.class,map);
    }
}
