/*
 * Lists the account's balance records. loadData reads a title and a log type from the launching
 * intent, requests the logs with those values, and shows the result in a RecyclerView. The log
 * type picks the adapter: "1" uses TradeLogAdapter, and any other value uses
 * ListReChargemarkAdapter. The StatusViewLayout moves from loading to content, empty or network
 * exception, and its retry button reruns loadData. initHead must run before loadData, because
 * loadData writes into the title view taken from the navigation bar built there.
 */
package com.ellania.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.main.adapter.ListReChargemarkAdapter;
import com.ellania.main.adapter.TradeLogAdapter;
import com.ellania.model.bean.TradeRecordBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 余额记录
 */


public class TransactionLogActivity extends WhiteStatusBaseActivity {

  @BindView(R.id.status_view)
  StatusViewLayout mStatusView;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;

  /**
   * Taken from the navigation bar built in initHead, so that loadData can set the title from the
   * intent afterwards.
   */
  private TextView titleTextView;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_mine_transactionlog;
  }


  @Override
  protected void initHead() {
    DefaultNavigationBar defaultNavigationBar = new DefaultNavigationBar.Builder(this).builder();
    titleTextView = defaultNavigationBar.titleTextView;
  }


  @Override
  protected void initView() {

  }


  @Override
  public void loadData() {
    Intent intent = getIntent();
    // A missing extra gives null, which TextView shows as an empty title.
    String title = intent.getStringExtra("title");//标题
    titleTextView.setText(title);

    // Declared final so that the anonymous observer can compare it when it picks the adapter.
    final String logtype = intent.getStringExtra("logtype");

    mStatusView.showLoading();
    Map<String, String> map = new HashMap<>();
    map.put("logtype", logtype);
    // The page size is very large and nothing requests further pages, so the whole log is expected
    // in one response.
    map.put("pageSize",String.valueOf(1000000));
    map.put("version", "V1.0.0");
    map.put("returnCondition","0");


    ServiceFactory.getInstance().createService(XhhServiceApi.class)
            .getAccountLogs(map)
            .compose(RxUtils.defaultSchedulers_observable())
            .subscribe(new HttpObserverNew<TradeRecordBean>() {
              @Override
              public void _onSuccess(TradeRecordBean tradeRecordBean) {
                // Content is shown before the body is checked; an empty list then switches to the
                // empty view.
                mStatusView.showContent();
                if (tradeRecordBean != null) {
                  List<TradeRecordBean.DatasBean> datas = tradeRecordBean.getDatas();
                  if (CollectionUtils.isNotEmpty(datas)){
                    // The layout manager and the decoration are set only once data arrives, just
                    // before the adapter.
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(TransactionLogActivity.this));
                    mRecyclerView.addItemDecoration(new DefaultItemDecoration(TransactionLogActivity.this));
                    // "1".equals is false for a null logtype, so a missing extra falls through to
                    // the recharge adapter.
                    if ("1".equals(logtype)) {
                      mRecyclerView.setAdapter(new TradeLogAdapter(TransactionLogActivity.this,datas,R.layout.trade_item));
                    }else {
                      mRecyclerView.setAdapter(new ListReChargemarkAdapter(TransactionLogActivity.this,datas,R.layout.gr_recharge_mark));
                    }
                  }else {
                    mStatusView.showEmpty();
                  }
                  
                }
              }

              @Override
              public void _onFail(Throwable e) {
                mStatusView.showNetWorkException();
              }

              @Override
              public void _elseStateCode(int code, String message) {
                // Code 3 is shown as an empty list; other codes show a toast and the error view,
                // which offers a retry.
                if (code == 3) {
                  mStatusView.showEmpty();
                }else {
                  ToastUtils.show(TransactionLogActivity.this, message);
                  mStatusView.showNetWorkException();
                }
              }
            });
    
  }


  @Override
  public void setListener() {
    // Retry reruns loadData, which shows loading again and rebuilds the request from the same
    // intent.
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

}
