/*
 * Search entry screen that shows the user's past keywords as tappable tags and a grid of hot
 * keywords fetched from the server, and sends a chosen or typed keyword on to
 * SearchResultsActivity. Past keywords come from the SearchView's own store through query(), which
 * runs when data first loads and again on every resume. Every path to the results screen writes
 * the keyword under "keyword" into one shared map before calling SkipActivityManager.switchTo, and
 * SearchResultsActivity reads the same key from its intent. Clearing history asks the SearchView
 * to delete its data and hides both history views.
 */
package com.ellania.search.activity;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.OverwriteGridView;
import com.ellania.common.view.flexboxlayout.FlowAdapter;
import com.ellania.common.view.flexboxlayout.LineFlowLayout;
import com.ellania.model.bean.HotSearchBean;
import com.ellania.search.adapter.HotSearchAdapter;
import com.ellania.search.searchview.ICallBack;
import com.ellania.search.searchview.SearchView;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 搜索界面
 */
public class SearchActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.rl_histoireSearch)
    RelativeLayout rlHistoireSearch;
    @BindView(R.id.hot_search)
    OverwriteGridView hotSearch;
    @BindView(R.id.clear_vestige)
    ImageView clearVestige;

    @BindView(R.id.flow)
    LineFlowLayout mFlowLayout;
    /**
     * Extras for the results screen; created once in initView and reused for every launch, so only
     * its "keyword" entry changes between searches.
     */
    private Map<String, Serializable> map;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_search;
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initView() {
        map = new HashMap<>();
        // Prefills the search box with a fixed keyword when the screen opens.
        mSearchView.setText("战略级天使");
    }

    @Override
    public void loadData() {
        // History is built before the hot-search request is sent, so it can show without waiting
        // on the network.
        query();
        /*获取热搜*/
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getSearchkeyForGroup("2")
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<HotSearchBean>>() {
                    @Override
                    public void _onSuccess(final List<HotSearchBean> hotSearchBeans) {
                        // The grid's adapter and click handler are set only when the server
                        // returns at least one keyword; an empty list, a failure or another status
                        // code leaves the grid as it was.
                        if (CollectionUtils.isNotEmpty(hotSearchBeans)) {
                            HotSearchAdapter hotSearchAdapter = new HotSearchAdapter(SearchActivity.this, hotSearchBeans, R.layout.pastrecords_item);
                            hotSearch.setAdapter(hotSearchAdapter);
                            hotSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The keyword is read from the same list that was handed to
                                    // the adapter, so the clicked grid position indexes it
                                    // directly.
                                    String searchkey = hotSearchBeans.get(position).getSearchkey();
                                    map.put("keyword", searchkey);
                                    mSearchView.setText(searchkey);
                                    mSearchView.isExists();
                                    SkipActivityManager.switchTo(SearchActivity.this, SearchResultsActivity.class, map);
                                }
                            });
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int ret, String msg) {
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
                // Uses the box text; an empty box shows a prompt toast and stays on this screen.
                String text = mSearchView.getText();
                if (StringUtils.isNotEmpty(text)) {
                    // Hides the keyboard before leaving so it does not stay open over the next
                    // screen.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    map.put("keyword", text);
                    SkipActivityManager.switchTo(SearchActivity.this, SearchResultsActivity.class, map);
                } else {
                    ToastUtils.show(SearchActivity.this, "请输入搜索关键字");
                }
            }
        });
        mSearchView.setOnClickSearch(new ICallBack() {
            @Override
            public void SearchAciton(String string) {
                // Same flow as SearchEvent: the string argument is ignored and the box text alone
                // decides whether to search.
                String text = mSearchView.getText();
                if (StringUtils.isNotEmpty(text)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    map.put("keyword", text);
                    SkipActivityManager.switchTo(SearchActivity.this, SearchResultsActivity.class, map);
                } else {
                    ToastUtils.show(SearchActivity.this, "请输入搜索关键字");
                }
            }
        });

        /*删除历史记录*/
        clearVestige.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.deleteData();
                // Both history views are hidden at once; the tags already in mFlowLayout stay in
                // its adapter until query() sets a new one.
                rlHistoireSearch.setVisibility(View.GONE);
                mFlowLayout.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Rebuilds the history tags: the tag list comes from selectByQuery(), while whether the header
     * and tags are shown depends only on the row count of queryData(""). For example, a count of 0
     * hides both views and any count of 1 or more shows them.
     */
    private void query() {
        final List<String> stringList = mSearchView.selectByQuery();
        final Cursor cursor = this.mSearchView.queryData("");
        final int count = cursor.getCount();
        // The cursor is needed only for its count, so it is closed straight away.
        cursor.close();
        if (count <= 0) {
            rlHistoireSearch.setVisibility(View.GONE);
            mFlowLayout.setVisibility(View.GONE);
        } else {
            rlHistoireSearch.setVisibility(View.VISIBLE);
            mFlowLayout.setVisibility(View.VISIBLE);
        }
        //将搜索过的历史记录倒序显示
        Collections.reverse(stringList);
        // A new adapter replaces the previous tags on every call instead of adding to them.
        mFlowLayout.setAdapter(new FlowAdapter<String>(this, stringList) {

            @Override
            protected int generateLayout(int position) {
                return R.layout.hot_search_item;

            }

            @Override
            protected void getView(final String o, View parent) {
                TextView text = (TextView) parent.findViewById(R.id.hotsearch_tagItem);
                text.setText(o);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped tag fills the box, stores its text under "keyword" and opens
                        // the results screen directly.
                        mSearchView.setText(o);
                        map.put("keyword", o);
                        mSearchView.isExists();
                        SkipActivityManager.switchTo(SearchActivity.this, SearchResultsActivity.class, map);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the history each time the screen returns to the foreground, so entries changed
        // while away are shown.
        query();
    }


}
