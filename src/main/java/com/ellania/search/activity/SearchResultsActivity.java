/*
 * Shows paged story results for the keyword in the intent's "keyword" extra and lets the user
 * search again, refresh or load further pages. A StorySearchCondition holds the keyword and paging
 * state; loadData() sends its request parameters, and on success a condition returned by the
 * server replaces the local one, so later paging reads the server's values. Results build up in a
 * single LongClassifyAdapter: the first non-empty response creates it and later ones are appended,
 * which is why new searches and refreshes clear it before loading. Tapping a row opens that
 * story's details through SkipActivityManager.
 */
package com.ellania.search.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.longstory.adapter.LongClassifyAdapter;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.condition.searchcondition.StorySearchCondition;
import com.ellania.search.searchview.ICallBack;
import com.ellania.search.searchview.SearchView;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 搜索结果界面
 */
public class SearchResultsActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.lv_SearchResults)
    ListView resultsListview;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    private StorySearchCondition mSearchCondition;
    private List<LongStoryListVO> datas;
    private LongClassifyAdapter longClassifyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HideIMEUtil.wrap(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_searchresults;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initView() {
        String keyword = getIntent().getStringExtra("keyword");
        mSearchView.setText(keyword);
        // The first request is built from the intent keyword alone; loadData() later swaps this
        // object for the condition carried by a response, when there is one.
        mSearchCondition = new StorySearchCondition();
        mSearchCondition.setKeyword(keyword);
        mSearchCondition.setReturnCondition(true);
        // The empty view is set first and gives way to the loading view as soon as loadData()
        // runs.
        mStatusViewLayout.showEmpty(getString(R.string.search_no_data));
    }

    @Override
    public void loadData() {
        // Shown on every call, including page loads started by scrolling.
        mStatusViewLayout.showLoading();
        ServiceFactory.getInstance().createService(XhhServiceApi.class).searchStory(mSearchCondition.newRequestParams())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<LongSearchResult>() {
                    @Override
                    public void _onSuccess(LongSearchResult longSearchResult) {
                        // A null result changes nothing, so the loading view stays up.
                        if (longSearchResult != null) {
                            StorySearchCondition condition = longSearchResult.getCondition();
                            if (condition != null) {
                                // Only a non-null condition replaces the local one, so a response
                                // without it keeps the current keyword and page.
                                mSearchCondition = longSearchResult.getCondition();
                            }
                            datas = longSearchResult.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                mStatusViewLayout.showContent();
                                // The adapter is created once; every later non-empty page is
                                // appended through addDatas.
                                if (longClassifyAdapter == null) {
                                    longClassifyAdapter = new LongClassifyAdapter(SearchResultsActivity.this, datas, 5, SearchResultsActivity.this);
                                    resultsListview.setAdapter(longClassifyAdapter);
                                } else {
                                    longClassifyAdapter.addDatas(datas);
                                }
                                // Highlight keyword comes from the box text, which can differ from
                                // the request keyword if the box was edited without searching.
                                longClassifyAdapter.setKeyword(mSearchView.getText());

                            } else if (longClassifyAdapter != null && longClassifyAdapter.getListSize() > 0) {
                                mStatusViewLayout.showContent();
                            } else {
                                mStatusViewLayout.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Failure and any other status code both show the network error view,
                        // whose retry calls loadData() with the unchanged condition.
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int ret, String msg) {
                        mStatusViewLayout.showNetWorkException();
                    }
                });
    }

    @Override
    public void setListener() {
        mSearchView.setOnClickBack(new SearchView.bCallBack() {
            @Override
            public void BackAciton() {
                closeActivity();
            }
        });

        mSearchView.setbSearchEventCallBack(new SearchView.SearchEventCallBack() {
            @Override
            public void SearchEvent() {
                doSearch();
            }
        });

        mSearchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                doSearch();
            }
        });
        resultsListview.setOnItemClickListener(searchResultsOnItemClickListener());
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the current condition, so a failed page load asks for the same page
                // again.
                loadData();
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (longClassifyAdapter != null) {
                    // Rows are cleared and the condition reset before reloading, so the reload
                    // starts over instead of appending to the old list.
                    longClassifyAdapter.clear();
                }
                mSearchCondition.reset();
                loadData();
                // finishRefresh runs right after the request is sent, not when its response
                // arrives; resetNoMoreData re-enables load-more after an earlier last page.
                refreshlayout.finishRefresh();
                refreshlayout.resetNoMoreData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore();
                // getLastPage() reads the condition from the latest response; when it is true no
                // request is sent and load-more stays off until a refresh resets it.
                if (mSearchCondition.getLastPage()) {
                    ToastUtils.show(SearchResultsActivity.this, "数据全部加载完毕");
                    refreshlayout.finishLoadmoreWithNoMoreData();
                } else {
                    // Otherwise the page number moves to nextPage() and the response is appended
                    // to the existing rows.
                    mSearchCondition.setPageNum(mSearchCondition.nextPage());
                    loadData();
                }
            }
        });
    }

    private AdapterView.OnItemClickListener searchResultsOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*具体位置*/
                if (longClassifyAdapter != null) {
                    // The cast relies on the adapter holding LongStoryListVO items; a null item
                    // opens nothing.
                    LongStoryListVO item = (LongStoryListVO) longClassifyAdapter.getItem(position);
                    if (item != null) {
                        String storyid = item.getStoryid();
                        String coverUrl = item.getCover();
                        int storytype = item.getStorytype();
                        SkipActivityManager.skipToStoryInfoActivity(SearchResultsActivity.this, storyid, coverUrl, storytype);
                    }
                }
            }
        };
    }

    /**
     * Starts a new search with the box text from the first page, clearing shown rows first.
     */
    private void doSearch() {
        String keyword = mSearchView.getText();
        if (StringUtils.isNotEmpty(keyword)) {
            mSearchView.isExists();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mSearchCondition.setKeyword(keyword);
            mSearchCondition.reset();
            if (longClassifyAdapter != null) {

                longClassifyAdapter.clear();
                // A new request is sent only if the adapter reports no rows after clear(); datas,
                // the last response's list, is emptied along with it.
                if (longClassifyAdapter.getListSize() == 0) {
                    if (datas != null) {
                        datas.clear();
                    }

                    loadData();
                }
            } else {
                // With no adapter yet there are no rows to clear, so the search loads directly.
                loadData();
            }

        } else {
            ToastUtils.show(this, "请输入搜索关键字");
        }
    }

}
