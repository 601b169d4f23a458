/*
 * Ranking screen with one tab per ranking returned by the getRankList service. initView reads the
 * tab to open from the index extra. loadData builds a HotListFragment for each RankResult and
 * takes each title from its rank name, then attaches them to the ViewPager and XTabLayout through
 * ShortMainPagerAdapter. The saved index is applied only after the adapter is set, because the
 * pages do not exist until the response arrives.
 */
package com.ellania.longstory.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.fragment.HotListFragment;
import com.ellania.model.bean.RankList;
import com.ellania.model.bean.RankResult;
import com.ellania.model.bean.RankStory;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class HotListActivity extends WhiteStatusBaseActivity {
    /**
     * Both views are assigned by HotListActivity_ViewBinding.
     */
    @BindView(R.id.hotList_tabLayout)
    XTabLayout mHotListTabLayout;
    @BindView(R.id.hotList_Viewpage)
    ViewPager mHotListViewpage;
    /**
     * Tab to select once pages exist; 0 when the extra is missing.
     */
    private int mIndex;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_hotlist;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("排行榜")
                .builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mIndex = intent.getIntExtra("index", 0);
        }
    }

    @Override
    public void loadData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getRankList()
                .compose(RxUtils.<List<RankResult>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<RankResult>>() {
                    @Override
                    public void _onSuccess(List<RankResult> rankResults) {
                        // An empty or null list builds nothing, so the pager stays without pages.
                        if (CollectionUtils.isNotEmpty(rankResults)) {
                            List<Fragment> fragments = new ArrayList<>();
                            List<String> stringList = new ArrayList<>();
                            // One title and one page per RankResult, as the store's index counts
                            // them: the page shows the ranking's first list, as the store does, or
                            // nothing when it has none.
                            for (int i = 0; i < rankResults.size(); i++) {
                                RankResult rankResult = rankResults.get(i);
                                stringList.add(rankResult.getRankName());
                                List<RankList> datas = rankResult.getDatas();
                                List<RankStory> rankStories = new ArrayList<>();
                                if (CollectionUtils.isNotEmpty(datas)) {
                                    rankStories = datas.get(0).getRankStories();
                                }
                                // Each fragment receives its ranking's stories together with that
                                // ranking's unit.
                                fragments.add(new HotListFragment(rankStories, rankResult.getUnit()));
                            }
                            // The offscreen limit equals the page count, so a created ranking page
                            // is not destroyed while swiping. With 4 rankings the limit is 4,
                            // which covers every other page.
                            mHotListViewpage.setOffscreenPageLimit(rankResults.size());
                            // Fixed mode with fill gravity spreads all tabs across the width
                            // instead of letting the strip scroll.
                            mHotListTabLayout.setTabMode(XTabLayout.MODE_FIXED);
                            mHotListTabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
                            ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getSupportFragmentManager(), fragments, stringList);
                            mHotListViewpage.setAdapter(shortMainPagerAdapter);
                            mHotListTabLayout.setupWithViewPager(mHotListViewpage);
                            CommonUtils.changeTabTypeFace(mHotListTabLayout);
                            // ViewPager clamps an out-of-range index, so index 7 with 4 pages
                            // opens the last tab.
                            mHotListViewpage.setCurrentItem(mIndex);
                        }
                    }

                    // Failures and other status codes are ignored: the screen stays empty and
                    // offers no retry.
                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int code, String message) {

                    }
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
