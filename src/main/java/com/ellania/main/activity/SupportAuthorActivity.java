/*
 * Lists the authors the user has supported. loadData makes one userSupportAuthor request with
 * fixed arguments and moves the status view between content, error, empty and network-exception
 * states. The retry button on that view simply runs loadData again. Tapping an author opens
 * AuthorMainActivity with that author's id and name. mStatusView is set by
 * SupportAuthorActivity_ViewBinding, not by findViewById.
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
import com.ellania.main.adapter.ListSupportAuthorAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.SupportAuthorBean;
import com.ellania.model.bean.SupportAuthorListBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 活动：支持的作者
 */
public class SupportAuthorActivity extends WhiteStatusBaseActivity {

    /**
     * Replaced on each successful load; the item click handler indexes into it by position.
     */
    private List<SupportAuthorBean> datas;
    private ListView myScoreSupportLv;
    /**
     * Injected by ButterKnife through SupportAuthorActivity_ViewBinding.
     */
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;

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
        new DefaultNavigationBar.Builder(this).setTitle("支持过的作者").builder();
    }

    @Override
    protected void initView() {
        myScoreSupportLv = (ListView) findViewById(R.id.my_score_support);
    }


    @Override
    public void loadData() {
        // A single request with fixed arguments; the screen has no paging.
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .userSupportAuthor(10000,1)
                .compose(RxUtils.<BodyResponse<SupportAuthorListBean>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<SupportAuthorListBean>() {
                    @Override
                    public void _onSuccess(SupportAuthorListBean supportAuthorListBean) {
                        // Content is shown first, then replaced by the error or empty state when
                        // the body or list calls for it.
                        mStatusView.showContent();
                        if (null == supportAuthorListBean) {
                            mStatusView.showError();
                            return;
                        }

                        datas = supportAuthorListBean.getDatas();
                        // A null or empty list shows the empty state instead of building an
                        // adapter.
                        if (!CollectionUtils.isEmpty(datas)) {
                            myScoreSupportLv.setAdapter(new ListSupportAuthorAdapter(SupportAuthorActivity.this, datas, R.layout.my_score_supporwtriter_item));
                        } else {
                            mStatusView.showEmpty();
                        }

                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A failed request shows the network exception view, whose retry listener
                        // calls loadData again.
                        mStatusView.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Other status codes only show a toast; the status view keeps its current
                        // state.
                        ToastUtils.show(SupportAuthorActivity.this, message);
                    }
                });


    }


    @Override
    public void setListener() {
        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole request from scratch.
                loadData();
            }
        });
        myScoreSupportLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                // The position indexes datas, the same list the adapter was built from.
                map.put("authorid", datas.get(position).getAuthorid());
                map.put("username", datas.get(position).getAuthorname());
                SkipActivityManager.switchTo(SupportAuthorActivity.this, AuthorMainActivity.class, map);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }


}
