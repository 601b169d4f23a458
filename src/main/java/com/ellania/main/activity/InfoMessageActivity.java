/*
 * Shows the list of received messages. loadData fetches the messages for the type passed in the
 * launching intent, builds a ListInfoMessageAdapter on the result and switches mStatusView between
 * its content, empty and network-error states. The same list stays in datas, so the item click
 * listener can find the clicked entry by position and pass it to TargetEvent.doEvent. The status
 * view's retry button runs loadData again.
 */
package com.ellania.main.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.main.adapter.ListInfoMessageAdapter;
import com.ellania.model.bean.MessageInfoBean;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 消息
 */
public class InfoMessageActivity extends WhiteStatusBaseActivity {
    /**
     * The list from the last successful load. The adapter is built on this same list, so a
     * position reported by the adapter indexes it directly.
     */
    private List<ReceiveMessageBean> datas;
    private RecyclerView recyclerView;

    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_messageinfo;
    }

    @Override
    protected void initHead() {
        // The title is read from the launching intent's "title" string extra.
        new DefaultNavigationBar.Builder(this)
                .setTitle(getIntent().getStringExtra("title"))
                .builder();
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) viewById(R.id.recyclerView);
    }

    @Override
    public void loadData() {
        // Requests messages for the intent's int "type" extra, which is 0 when absent, with 1 as
        // the second argument. Each call, retries included, builds a new adapter when it succeeds.
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .messageContent(getIntent().getIntExtra("type", 0) , 1)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<MessageInfoBean>() {
                    @Override
                    public void _onSuccess(MessageInfoBean messageInfoBean) {
                        // Content is shown before the list is checked. An empty or missing list
                        // then switches the status view to its empty state.
                        mStatusView.showContent();
                        if (null != messageInfoBean) {
                            datas = messageInfoBean.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                ListInfoMessageAdapter listInfoMessageAdapter = new ListInfoMessageAdapter(InfoMessageActivity.this, datas);
                                recyclerView.setAdapter(listInfoMessageAdapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(InfoMessageActivity.this));

                                // The click listener reads from datas, which was assigned just
                                // before this adapter was built on it, so both see the same
                                // entries.
                                listInfoMessageAdapter.setOnItemClickListener(lvItemClickListener());
                            } else {
                                mStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Any request failure shows the network-error state, whose retry button is
                        // wired in setListener.
                        mStatusView.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Only status code 3 is mapped to the empty state. Any other non-success
                        // code leaves the status view as it was.
                        if (code ==3){
                            mStatusView.showEmpty();
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // Retry reruns the whole request and replaces datas and the adapter if it succeeds.
        mStatusView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    private ListInfoMessageAdapter.OnItemClickListener lvItemClickListener() {
        return new ListInfoMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter, which was built on this same list.
                ReceiveMessageBean receiveMessageBean = datas.get(position);

                if (null != receiveMessageBean){
                    String url = receiveMessageBean.getUrl();

                    // A null or empty url is replaced on the bean itself, so this list entry keeps
                    // the default url for later clicks as well.
                    if (StringUtils.isEmpty(url)){
                        receiveMessageBean.setUrl("https://app.example/");
                    }

                    TargetEvent.doEvent(InfoMessageActivity.this, receiveMessageBean);
                }
            }
        };
    }
}
