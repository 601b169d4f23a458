/*
 * Lists stories similar to one given story, page by page, with pull-to-refresh and load-more.
 * initView reads the story id and type from the intent and builds workRequestParams, the mutable
 * map sent with every request; refresh and load-more change its pageNum entry before calling
 * loadData. loadData picks the short or long similarity endpoint by story type and stores the
 * returned paging condition. It creates the adapter from the first non-empty page and appends each
 * later page to it. Load-more uses the stored condition to decide whether to request the next page
 * or stop.
 */
package com.ellania.longstory.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.adapter.LongClassifyAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.condition.searchcondition.StorySearchCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class SimilarStoryMoreActivity extends WhiteStatusBaseActivity {
    private ListView longwork_more_lv;
    private RefreshLayout refreshLayout;
    /**
     * Shared request parameters; pageNum is absent on the first load and is set later by refresh
     * or load-more.
     */
    private Map<String, String> workRequestParams;
    /**
     * Paging state from the last successful response; it stays null until one arrives, and while
     * it is null load-more does nothing.
     */
    private StorySearchCondition condition;
    private LongClassifyAdapter longClassifyAdapter;
    /**
     * Holds -1 when the intent has no "storytype", and then loadData sends no request.
     */
    private int storytype;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_similairestory_recommendmore;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("同类作品推荐")
                .builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String storyid = intent.getStringExtra("storyid");
        storytype = intent.getIntExtra("storytype", -1);
        workRequestParams = new HashMap<>();
        workRequestParams.put("storyid", storyid);
        workRequestParams.put("pageSize", String.valueOf(Constant.PAGE_SIZE));
        // Sent as "1" on every request; the condition field of the response, read in loadData, is
        // what drives paging.
        workRequestParams.put("returnCondition", "1");
        longwork_more_lv = (ListView) findViewById(R.id.longwork_more_lv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void loadData() {
        XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        Observable<BodyResponse<LongSearchResult>> longSearchResultObservable = null;
        //判断storytype的类型然后进入不同的数据查询方法
        if (storytype == 1) {
            longSearchResultObservable = service.getShortSimilarStories(workRequestParams);
        } else if (storytype == 2) {
            longSearchResultObservable = service.getLongSimilarStories(workRequestParams);
        }
        if (longSearchResultObservable == null) {
            return;
        }

        longSearchResultObservable
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<LongSearchResult>() {

            @Override
            public void _onSuccess(LongSearchResult longSearchResult) {
                if (longSearchResult != null) {
                        //分页条件，用于加载下一页
                        condition = longSearchResult.getCondition();
                        //通过datas中的list添加数据到适配器中
                        List<LongStoryListVO> datas = longSearchResult.getDatas();
                        if (CollectionUtils.isNotEmpty(datas)) {
                            // The adapter is created once, from the first non-empty page, and is
                            // only appended to after that. For example, pages 1 and then 2 give
                            // one adapter holding the rows of both pages in order. An empty page
                            // changes no rows, although its condition has already been stored
                            // above.
                            if (longClassifyAdapter == null) {
                                longClassifyAdapter = new LongClassifyAdapter(SimilarStoryMoreActivity.this, datas, storytype, SimilarStoryMoreActivity.this);
                                longwork_more_lv.setAdapter(longClassifyAdapter);
                            } else {
                                longClassifyAdapter.addDatas(datas);
                            }

                        }
                }
            }

            // Failures and other status codes leave the list and the paging state as they were.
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
        longwork_more_lv.setOnItemClickListener(shortOtherOnItemClickListener());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // When no adapter exists yet there is nothing to clear, and pageNum keeps whatever
                // value it already had.
                if(longClassifyAdapter!=null){
                    workRequestParams.put("pageNum","1");
                    // Clearing keeps the same adapter instance, so the next successful load
                    // appends page 1 into the emptied list instead of creating a new adapter.
                    longClassifyAdapter.clear();
                }
                loadData();
                refreshlayout.finishRefresh();
                // Turns load-more back on in case an earlier last-page response switched it off.
                refreshlayout.setLoadmoreFinished(false);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more indicator is closed before the decision, since the next page, if
                // there is one, arrives later through loadData.
                refreshlayout.finishLoadmore(); //加载完成
                //是否是最后一页
                if (condition != null) {
                    if (condition.getLastPage()) {
                        ToastUtils.show(SimilarStoryMoreActivity.this, "数据全部加载完毕");
                        refreshlayout.setLoadmoreFinished(true);
                    } else {
                        //下次加载的pageNum
                        workRequestParams.put("pageNum", String.valueOf(condition.getNextPageNum()));
                        loadData();
                    }
                }
            }
        });

    }

    private AdapterView.OnItemClickListener shortOtherOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (longClassifyAdapter != null) {
                    // Items are read from the adapter rather than from a list field, because the
                    // pages build up inside the adapter.
                    LongStoryListVO item = (LongStoryListVO) longClassifyAdapter.getItem(position);
                    if (item != null) {
                        final String storyid = item.getStoryid();
                        final String coverUrl = item.getCover();
                        // The screen's own story type is passed, since every item here came from
                        // the endpoint chosen by that type.
                        SkipActivityManager.skipToStoryInfoActivity(SimilarStoryMoreActivity.this, storyid, coverUrl, storytype);
                    }
                }

            }
        };
    }
}
