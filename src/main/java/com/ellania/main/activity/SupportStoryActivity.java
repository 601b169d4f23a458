/*
 * Shows the list of works the user has supported. loadData requests them through the service API,
 * fills the ListView with a ListSupportStoryAdapter when the list is non-empty, and switches the
 * StatusViewLayout between content, empty, error and network-exception states. The fetched list is
 * kept in datas, so the item click listener can read the story id at the tapped position and open
 * ShortReadActivity with it. setListener needs initView to have run first, because it registers on
 * the ListView that initView looks up.
 */
package com.ellania.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.main.adapter.ListSupportStoryAdapter;
import com.ellania.model.bean.SupportStoryBean;
import com.ellania.model.bean.SupportStoryListBean;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 支持的作品
 */

public class SupportStoryActivity extends WhiteStatusBaseActivity {
    /**
     * Set by SupportStoryActivity_ViewBinding's constructor from R.id.status_view, not by
     * findViewById.
     */
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    /**
     * Looked up by hand in initView, unlike mStatusView, so it is null until initView runs.
     */
    private ListView myScoreSupportLv;
    /**
     * The last list received in _onSuccess. The item click listener indexes it by ListView
     * position, so it must stay the same list the adapter was built from.
     */
    private List<SupportStoryBean> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_supportworks;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("支持过的作品")
                .builder();
    }

    @Override
    protected void initView() {
        myScoreSupportLv = (ListView) findViewById(R.id.my_score_support);
    }

    @Override
    public void loadData() {
         // The two integer arguments go to userSupportStory as they are, and compose applies
         // RxUtils.defaultSchedulers_observable before the observer subscribes.
         ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .userSupportStory(100000,1)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<SupportStoryListBean>() {
                    @Override
                    public void _onSuccess(SupportStoryListBean supportStoryListBean) {
                        // Content is shown first, so a null body or an empty list then replaces it
                        // with the error or empty view.
                        mStatusView.showContent();
                        if (supportStoryListBean != null) {
                            datas = supportStoryListBean.getDatas();
                            // CollectionUtils.isNotEmpty is false for both a null and an empty
                            // list, so either case shows the empty view without calling
                            // setAdapter.
                            if (CollectionUtils.isNotEmpty(datas)) {
                                myScoreSupportLv
                                        .setAdapter(new ListSupportStoryAdapter(SupportStoryActivity.this,datas,
                                                R.layout.my_score_supporworks_item));
                            }else {
                                mStatusView.showEmpty();
                            }
                            
                        } else {
                            mStatusView.showError();
                        }
                        
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mStatusView.showNetWorkException();
                    }

                    // Other response codes only toast the server message; the status view keeps
                    // the state it already shows.
                    @Override
                    public void _elseStateCode(int code, String message) {
                        ToastUtils.show(SupportStoryActivity.this,message);
                    }
                });
        
    }

    @Override
    public void setListener() {
        // Retry reruns the same request, which rebuilds the adapter and replaces datas on success.
        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        myScoreSupportLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
               
                // The position maps straight into datas because the adapter was created from that
                // same list. The story id travels to ShortReadActivity under the extra key
                // storyid.
                String storyid = datas.get(position)
                        .getStoryid();
                SkipActivityManager.switchTo(SupportStoryActivity.this, ShortReadActivity.class,
                        "storyid",storyid);
            }

        });
    }

    @Override
    public void widgetClick(View v) {
        
    }
}
