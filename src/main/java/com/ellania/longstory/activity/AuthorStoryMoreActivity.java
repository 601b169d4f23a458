/*
 * Shows the other long or short stories by the author of one story, chosen by the "storyid" and
 * "storytype" intent extras. loadData sets the navigation bar title and requests the matching
 * list, and a non-empty result becomes a fresh adapter on the list view. Pull-to-refresh calls
 * loadData again. A tap on a row reads that row back from the adapter and opens the story info
 * screen with the same story type. The adapter field is the shared state between the network
 * callback and the click listener.
 */
package com.ellania.longstory.activity;

import android.content.Intent;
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
import com.ellania.longstory.adapter.LongClassifyAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 长短篇作者其他列表
 */

public class AuthorStoryMoreActivity extends WhiteStatusBaseActivity {
    private ListView long_more_lv;
    /**
     * Stays null until the first non-empty response, so the click listener must null-check it.
     */
    private LongClassifyAdapter longClassifyAdapter;
    private TextView titleTextView;
    private RefreshLayout refreshLayout;
    /**
     * Set in loadData, and -1 when the extra is absent. It is passed on to both the adapter and
     * the story info screen.
     */
    private int storytype;  //长短篇类型

    @Override
    protected int getContentViewId() {
        return R.layout.activity_authorstory_more;
    }

    @Override
    protected void initHead() {
        DefaultNavigationBar defaultNavigationBar = new DefaultNavigationBar.Builder(this).builder();
        // Kept so loadData can set the title once the story type is known.
        titleTextView = defaultNavigationBar.titleTextView;
    }

    @Override
    protected void initView() {
        long_more_lv = (ListView) findViewById(R.id.long_more_lv);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void loadData() {
        // The intent is re-read on every refresh, so the extras act as fixed input for the life of
        // the screen.
        Intent intent = getIntent();
        String storyid = intent.getStringExtra("storyid");
        storytype = intent.getIntExtra("storytype", -1);
        XhhServiceApi xhhServiceApi = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        Observable<BodyResponse<List<LongStoryListVO>>> observable = null;
        // Type 2 requests long stories and type 1 short ones. With -1 or any other value, the
        // observable stays null and the title stays unset.
        if (storytype == 2) {
            observable = xhhServiceApi.getLongAuthorOthers(storyid);
            titleTextView.setText("作者其它长篇");
        } else if (storytype == 1) {
            observable = xhhServiceApi.getShortAuthorOthers(storyid);
            titleTextView.setText("作者其它短篇");
        }
        // unknown story type: nothing to request
        if (observable == null) {
            return;
        }
        observable.compose(RxUtils.<BodyResponse<List<LongStoryListVO>>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<LongStoryListVO>>() {
                    @Override
                    public void _onSuccess(List<LongStoryListVO> longStoryListVOS) {
                        // A null or empty result leaves any earlier adapter in place, so a refresh
                        // that returns nothing still shows the old rows.
                        if (CollectionUtils.isNotEmpty(longStoryListVOS)) {
                            longClassifyAdapter = new LongClassifyAdapter(AuthorStoryMoreActivity.this, longStoryListVOS, storytype, AuthorStoryMoreActivity.this);
                            long_more_lv.setAdapter(longClassifyAdapter);
                        }
                    }

                    // Failures and non-success status codes are ignored, and the list keeps
                    // whatever it showed before.
                    @Override
                    public void _onFail(Throwable throwable) {

                    }

                    @Override
                    public void _elseStateCode(int i, String s) {

                    }
                });
    }

    @Override
    public void setListener() {
        // Both views are dereferenced here, so initView must already have assigned them.
        long_more_lv.setOnItemClickListener(longOtherOnItemClickListener());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
                // finishRefresh runs as soon as the request is started, not when it completes, so
                // the indicator closes before any new data arrives.
                refreshlayout.finishRefresh();
            }
        });
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * 长短篇其他列表点击事件
     * @return 监听
     */
    private AdapterView.OnItemClickListener longOtherOnItemClickListener(){
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(longClassifyAdapter != null){
                    // The position indexes the adapter's own list, which is the list from the last
                    // successful response.
                    LongStoryListVO longStoryListVO = (LongStoryListVO) longClassifyAdapter.getItem(position);
                    if(longStoryListVO != null){
                        String storyid = longStoryListVO.getStoryid();
                        String coverUrl = longStoryListVO.getCover();
                        SkipActivityManager.skipToStoryInfoActivity(AuthorStoryMoreActivity.this,storyid,coverUrl,storytype);
                    }
                }
            }
        };
    }
}
