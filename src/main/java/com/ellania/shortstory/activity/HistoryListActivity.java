/*
 * Lists past ranking entries and passes the chosen entry's stage id on to AaActivity. initView
 * finds the RecyclerView, then loadData requests the review list. On a non-null response with a
 * non-empty list, it sets a linear layout manager and a TraceListAdapter, then registers a click
 * listener that sends the clicked stage id under the "stageid" key. AaActivity's header click
 * opens this screen again, and each of the two calls closeActivity right after switching to the
 * other.
 */
package com.ellania.shortstory.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellania.R;
import com.ellania.common.base.TransparentStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.model.bean.ReviewTraceListBean;
import com.ellania.shortstory.adapter.TraceListAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class HistoryListActivity extends TransparentStatusBaseActivity {

    /**
     * Assigned by hand in initView rather than by view binding, and it must be set before the
     * success callback uses it.
     */
    RecyclerView mHistoryListRecyclerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_short_tophistory;
    }
    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("往期榜单").builder();
    }

    @Override
    protected void initView() {
        mHistoryListRecyclerView = (RecyclerView) findViewById(R.id.historyList_recyclerView);
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void setListener() {

    }

    private void initData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).
                reviewZw()
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ReviewTraceListBean>() {
                    @Override
                    public void _onSuccess(ReviewTraceListBean reviewTraceListBean) {

                        // A null response or an empty list leaves the RecyclerView with no layout
                        // manager and no adapter.
                        if (null != reviewTraceListBean) {
                            List<ReviewTraceListBean.DatasBean> datas = reviewTraceListBean.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                TraceListAdapter adapter = new TraceListAdapter(HistoryListActivity.this, datas);
                                mHistoryListRecyclerView.setLayoutManager(new LinearLayoutManager(HistoryListActivity.this));
                                mHistoryListRecyclerView.setAdapter(adapter);
                                //点击item启动AaActivity
                                adapter.setOnItemClickListener(new TraceListAdapter.OnRecyclerViewItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, String stageid, int position) {
                                        // The key must match the "stageid" extra that AaActivity
                                        // reads in loadData, and the value type must be
                                        // Serializable to fit the map.
                                        Map<String, Serializable> book = new HashMap<>();
                                        book.put("stageid", stageid);
                                        SkipActivityManager.switchTo(HistoryListActivity.this, AaActivity.class, book);
                                        closeActivity();
                                    }
                                });
                            }
                        }

                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });


    }

}
