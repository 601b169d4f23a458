/*
 * Displays the account balance and links to three filtered transaction logs and to the payment
 * screen. The balance is fetched through CommonReqUtils with an observer built here, both from
 * loadData and on every onResume. Because of the onResume fetch, coming back from the pay or log
 * screens shows a fresh figure.
 */
package com.ellania.main.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.TransparentStatusBaseActivity;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.model.BodyResponse;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;

import io.reactivex.Observer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @FileName： AccountActivity.java
 */
public class AccountActivity extends TransparentStatusBaseActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.myAccmore_flower_num)
    TextView mMyAccmoreFlowerNum;
    @BindView(R.id.bt_pay)
    TextView mBtPay;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the screen returns to the foreground, so a balance changed on another
        // screen is reflected here.
        loadAccountData();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_account;
    }

    @Override
    protected void initHead() {
        /**
         * 设置状态颜色的高度
         */
        CommonUtils.setMargins(mToolbar, 0, DisplayUtils.getStatusHeight(this), 0, 0);
    }

    @Override
    protected void initView() {
        // Gives the pay button a rounded background of radius 15, filled with the status bar
        // colour.
        ShapeBuilder.create().type(0).radius(15)
                .solid(ContextCompat.getColor(this, R.color.status_bar_bg)).build(mBtPay);
    }

    @Override
    public void loadData() {
        loadAccountData();
    }

    private void loadAccountData() {
        CommonReqUtils.loadCurrentAccountData(getCurrentAccountSuccess());
    }

    @Override
    public void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes this screen through the app manager rather than calling
                // finish directly.
                ActivityManager.getAppManager().finishActivity(AccountActivity.this);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 获取当前账户信息
     */
    public Observer<? super BodyResponse<Integer>> getCurrentAccountSuccess() {
        // Writes the balance into the counter; a null body shows 0 instead of leaving the field
        // blank.
        return new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer remainSum) {
                if (remainSum != null) {
                    // Converted to a String first, because passing an int to setText would be read
                    // as a string resource id; for example, 120 shows as 120.
                    mMyAccmoreFlowerNum.setText("" + remainSum);
                } else {
                    mMyAccmoreFlowerNum.setText("0");
                }
            }

            @Override
            public void _onFail(Throwable e) {


            }

            @Override
            public void _elseStateCode(int code, String Message) {

            }
        };
    }

    @OnClick({R.id.gr_myaccount_rechargeMark, R.id.gr_myaccount_consumptionMark, R.id.gr_myaccount_getMark,R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each log row opens TransactionLogActivity with its own title and logtype: recharge
            // sends 2, consumption 1 and received gifts 3.
            case R.id.gr_myaccount_rechargeMark:
                Map<String,Serializable> rechargeMap = new HashMap<>();
                rechargeMap.put("title","充值记录");
                rechargeMap.put("logtype","2");
                SkipActivityManager.switchTo(this,TransactionLogActivity.class,rechargeMap);
                break;
            case R.id.gr_myaccount_consumptionMark:
                Map<String,Serializable> consumeMap = new HashMap<>();
                consumeMap.put("title","消费记录");
                consumeMap.put("logtype","1");
                SkipActivityManager.switchTo(this,TransactionLogActivity.class,consumeMap);
                break;
            case R.id.gr_myaccount_getMark:
                Map<String,Serializable> receiveMap = new HashMap<>();
                receiveMap.put("title","获赠记录");
                receiveMap.put("logtype","3");
                SkipActivityManager.switchTo(this,TransactionLogActivity.class,receiveMap);
                break;
            case R.id.bt_pay:
                // The payment screen takes no extras, and the balance refreshes through onResume
                // when the user comes back.
                SkipActivityManager.switchTo(this, PayActivity.class);
                break;
            default:
                break;
        }
    }
}
