/*
 * Shows the stories of one recommendation group, whose code arrives in the "groupcode" intent
 * extra. loadData puts the status view into its loading state and fetches the group. It then
 * writes the group name into the navigation bar title captured in initHead, and either shows the
 * recommendations through a RecommendMoreAdapter or switches to the empty or error state.
 * Pull-to-refresh and the status view's retry button both rerun loadData, which builds a new
 * adapter each time rather than appending. The recommends field is shared between the success
 * callback and the item click listener, which maps taps back to stories.
 */
package com.ellania.longstory.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.longstory.adapter.RecommendMoreAdapter;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class RecommendMoreActivity extends WhiteStatusBaseActivity {
    private ListView more_lv;
    private RefreshLayout refreshLayout;
    private TextView titleTextView;
    private List<RecommendGroupBean.RecommendsBean> recommends;
    private StatusViewLayout mStatusViewLayout;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recommendmore;
    }

    @Override
    protected void initHead() {
        DefaultNavigationBar defaultNavigationBar = new DefaultNavigationBar.Builder(this)
                .builder();
        // Kept so the title can be set later from the server response, in _onSuccess.
        titleTextView = defaultNavigationBar.titleTextView;
    }

    @Override
    protected void initView() {
        more_lv = (ListView) findViewById(R.id.more_lv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mStatusViewLayout = (StatusViewLayout) findViewById(R.id.status_view);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void loadData() {
        //获取到传过来的groupcode
        final String groupcode = getIntent().getStringExtra("groupcode");
        // Every load, including refresh and retry, first resets the status view to loading; each
        // of the three callbacks below then replaces that with content, empty or error.
        mStatusViewLayout.showLoading();
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getRecommendForGroup(groupcode)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<RecommendGroupBean>() {
                    @Override
                    public void _onSuccess(RecommendGroupBean recommendGroupBean) {
                        if(recommendGroupBean!=null){
                            // The group name from the response becomes the screen title; a null
                            // group leaves the title as the builder made it.
                            titleTextView.setText(recommendGroupBean.getGroupname());
                            recommends = recommendGroupBean.getRecommends();
                            if(CollectionUtils.isNotEmpty(recommends)){
                                mStatusViewLayout.showContent();
                                // A new adapter is built on each successful load, so a refresh
                                // replaces the old rows instead of adding to them. The activity is
                                // passed twice, once as context and once as a third argument that
                                // the adapter uses in its own way.
                                RecommendMoreAdapter longClassifyAdapter = new RecommendMoreAdapter(RecommendMoreActivity.this, recommends, RecommendMoreActivity.this);
                                more_lv.setAdapter(longClassifyAdapter);
                            }else {
                                mStatusViewLayout.showEmpty();
                            }
                        }else{
                            mStatusViewLayout.showEmpty();
                        }

                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mStatusViewLayout.showError();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // A non-success status code is shown the same way as a transport failure.
                        mStatusViewLayout.showError();
                    }
                });

    }

    @Override
    public void setListener() {
        more_lv.setOnItemClickListener(lvItemClickListener());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // The refresh indicator is closed as soon as loadData has started the request, not
                // when the response callback runs.
                refreshlayout.finishRefresh();
            }
        });
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private AdapterView.OnItemClickListener lvItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(CollectionUtils.isNotEmpty(recommends)){
                    // position indexes recommends directly because the adapter was built from this
                    // list.
                    RecommendGroupBean.RecommendsBean recommendsBean = recommends.get(position);
                    if(recommendsBean!=null){
                        final String storyid = recommendsBean.getStoryid();
                        final String coverUrl = recommendsBean.getCover();
                        // Each recommendation carries its own story type, and that value is passed
                        // on to the info screen.
                        final int storytype = recommendsBean.getStorytype();
                        SkipActivityManager.skipToStoryInfoActivity(RecommendMoreActivity.this,storyid,coverUrl,storytype);
                    }
                }
            }
        };
    }
}
