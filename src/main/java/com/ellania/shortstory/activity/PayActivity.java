/*
 * Drives a top-up (recharge) screen: loadData fetches recharge rules, fills the option grid and
 * builds a table mapping amount ranges to a multiplier used to preview the reward for a typed
 * amount. The user picks either a grid option or a custom amount, plus WeChat or Alipay.
 * Confirming fills a shared CreateOrderParameter and asks the server for an order. The order is
 * then handed to the chosen payment client, and the client's result is posted back to the server
 * for verification. The coin flag, the selected grid position and the custom text field together
 * decide which amount source is used.
 */
package com.ellania.shortstory.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.NetWorkUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.model.bean.AppStartPayBean;
import com.ellania.model.bean.PayInfoBean;
import com.ellania.model.bean.PayLimitBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.condition.CreateOrderParameter;
import com.ellania.pay.alipay.client.Alipay;
import com.ellania.pay.alipay.client.AlipayResult;
import com.ellania.pay.wechatpay.WXPay;
import com.ellania.shortstory.adapter.PayLimitAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

/**
 * 充值界面
 */

public class PayActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.wechat_pay)
    View mWechatPay;//微信支付

    @BindView(R.id.alipay)
    View mAliPay;//支付宝支付

    @BindView(R.id.edit_custom)
    EditText mEditCustom;//自定义金额

    @BindView(R.id.pay_Count)
    TextView pay_Count;//可兑换的小红花数量

    @BindView(R.id.btn_confirm)
    Button mBtnConfrim;//确认充值按钮

    @BindView(R.id.recharge_gridView)
    GridView gridView;

    @BindView(R.id.iv_wechat_select)
    ImageView mIvWechatSelect;

    @BindView(R.id.iv_alipay_select)
    ImageView mIvAlipaySelect;

    /**
     * 充值规则数据
     */
    private PayLimitAdapter gridPayLimitAdapter;

    /**
     * Amount range (inclusive at both ends) to multiplier, rebuilt from the rates each time the
     * rules load; stays null until then or when the server sends no rates.
     */
    private Map<Range<Integer>, Integer> rateMap;

    /**
     * Chosen payment channel, WeChat by default; changed only by the two channel rows in
     * widgetClick.
     */
    private int way = Constant.PayConstants.PayWay.WEICHAT;

    /**
     * One request object reused for every confirm, so optionid, money, way and client IP stay from
     * the last attempt until overwritten.
     */
    private CreateOrderParameter parameter = new CreateOrderParameter();

    /**
     * True when a grid option is selected or the custom field holds text; set false when the
     * custom field gains focus or is emptied.
     */
    private boolean coin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HideIMEUtil.wrap(this);

        // Runs with coin still at its initial true value.
        changeConfirmState();

    }

    /**
     * Clearing the field also fires the text watcher if one is attached, which resets the preview
     * to 0 and coin to false.
     */
    @Override
    public void onResume() {
        super.onResume();
        //清除金额输入框的数字
        mEditCustom.setText("");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.pay_title))
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void loadData() {
        // Rule set 1 is requested; on success the grid and rateMap are built and only then is the
        // focus listener on the custom field installed.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getPayRules(1).compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<PayLimitBean>() {
            @Override
            public void _onSuccess(PayLimitBean payLimitBean) {
                if (payLimitBean != null) {

                    List<PayLimitBean.RulesBean> rules = payLimitBean.getRules();

                    // The grid adapter is replaced on each successful load, which also drops any
                    // previous selection.
                    gridPayLimitAdapter = new PayLimitAdapter(PayActivity.this, rules, R.layout.paylimit_item);

                    gridView.setAdapter(gridPayLimitAdapter);

                    List<PayLimitBean.RatesBean> rates = payLimitBean.getRates();

                    //【Pay】 充值规则建立
                    if (rates != null && rates.size() > 0) {

                        rateMap = new HashMap<>();

                        for (int i = 0; i < rates.size(); i++) {

                            // Each rate code is an amount range such as "100-500", which splits to
                            // two bounds.
                            String[] rangs = rates.get(i).getCode().split("-");

                            // A code of only dashes, e.g. "-", splits to no elements, so its rate
                            // covers 0 to Integer.MAX_VALUE.
                            if (rangs.length == 0) {

                                rateMap.put(Range.between(0, Integer.MAX_VALUE), Integer.parseInt(rates.get(i).getData()));

                            } else if (rangs.length == 1) {

                                // A single bound, e.g. "1000-" (trailing empty parts are dropped
                                // by split), gives 1000 to Integer.MAX_VALUE.
                                rateMap.put(Range.between(Integer.parseInt(rangs[0]), Integer.MAX_VALUE), Integer.parseInt(rates.get(i).getData()));

                            } else {
                                // Range.between includes both ends, so "100-500" matches 100 and
                                // 500 alike.
                                rateMap.put(Range.between(Integer.parseInt(rangs[0]), Integer.parseInt(rangs[1])), Integer.parseInt(rates.get(i).getData()));
                            }

                        }

                    }

                }

                //【Pay】 监听自定义输入框 焦点状态；
                mEditCustom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    // Installed even when payLimitBean is null, because it sits outside the null
                    // check.
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            // Focusing the custom field deselects any grid option, so confirm then
                            // takes the typed amount.
                            if (gridPayLimitAdapter != null)
                                gridPayLimitAdapter.setCheckItem(-1);
                            LoggerUtils.d("支付", "获得焦点");
                            coin = false;
                            changeConfirmState();
                            // The watcher is attached here, so typing has no effect on the preview
                            // until the field has been focused at least once.
                            mEditCustom.addTextChangedListener(textWatcher);
                        } else {
                            LoggerUtils.d("支付", "失去焦点");
                        }

                    }
                });

            }

            @Override
            public void _onFail(Throwable e) {
                LoggerUtils.e("PayActivity", "----->>>" + e);
                ToastUtils.show(PayActivity.this, getString(R.string.netWorkErrorString));
            }

            @Override
            public void _elseStateCode(int code, String message) {
                ToastUtils.show(PayActivity.this, message);
            }
        });
    }

    /**
     * 支付Type改变监听
     * 自定义监听
     */
    @Override
    public void setListener() {

        //点击事件监听
        mWechatPay.setOnClickListener(this);
        mAliPay.setOnClickListener(this);
        // widgetClick receives clicks from the two channel rows and the confirm button.
        mBtnConfrim.setOnClickListener(this);

        gridView.setOnItemClickListener(gridViewItemClickListener());

    }

    /**
     * 点击事件处理
     */
    @Override
    public void widgetClick(View v) {

        switch (v.getId()) {

            case R.id.wechat_pay://微信支付点击事件
                way = Constant.PayConstants.PayWay.WEICHAT;
                mIvWechatSelect.setVisibility(View.VISIBLE);
                mIvAlipaySelect.setVisibility(View.GONE);
                break;

            case R.id.alipay://支付宝支付点击事件
                way = Constant.PayConstants.PayWay.ALIPAY_APP;
                mIvWechatSelect.setVisibility(View.GONE);
                mIvAlipaySelect.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_confirm://确定支付事件

                // Amount source: a selected grid option (position >= 0) wins; otherwise the
                // trimmed custom text is sent as money.
                String quota = mEditCustom.getText().toString().trim();

                //金额来源处理
                if (gridPayLimitAdapter != null && gridPayLimitAdapter.getCheckItemPosition() >= 0) {

                    //如果 点击了 充值选项 则为 option
                    parameter.setOptionid(gridPayLimitAdapter.getCheckedOptionid());
                    // Money is cleared so the server sees only the option id.
                    parameter.setMoney(null);

                } else {

                    //如果 非选择 或无充值选项 则为充值金额 清除optionid
                    if (StringUtils.isNotEmpty(quota)) {
                        // Option id is cleared so only the typed money is sent.
                        parameter.setOptionid(null);
                        parameter.setMoney(quota);
                        // Only the exact text "0" is rejected, and the parameter fields above are
                        // already set when it returns.
                        if (StringUtils.equals(quota, "0")) {
                            ToastUtils.show(PayActivity.this, "充值金额不能为0");
                            return;
                        }
                    } else {
                        ToastUtils.show(PayActivity.this, "请输入金额!");
                        return;
                    }
                }

                //充值方式
                parameter.setWay(way);

                //获取ip
                parameter.setClientIp(NetWorkUtils.getIPAddress(this));

                // Alipay: the server builds the order, Alipay.doPay runs it, and the result is
                // posted back for verification.
                if (Constant.PayConstants.PayWay.ALIPAY_APP.equals(way)) {//【Pay】支付宝支付模块

                    ServiceFactory.getInstance().createService(XhhServiceApi.class).aliPay(parameter.newRequestParams())
                            .compose(RxUtils.defaultSchedulers_observable())
                            .subscribe(new HttpObserverNew<PayInfoBean>() {

                                @Override
                                public void _onSuccess(PayInfoBean payInfoBean) {

                                    // A non-empty query string is required before the Alipay
                                    // client is started.
                                    if (payInfoBean != null && StringUtils.isNotEmpty(payInfoBean.getQueryString())) {

                                        new Alipay(PayActivity.this, payInfoBean, new Alipay.AlipayResultCallBack() {
                                            @Override
                                            public void onResult(AlipayResult result) {

                                                // The client's result is converted to request params
                                                // and checked by the server; the server's message is
                                                // then shown as a toast.
                                                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                                        .aliPayVerify(result.newRequestParams())
                                                        .compose(RxUtils.defaultSchedulers_observable())
                                                        .subscribe(verifyBillDataSuccess());

                                            }

                                            /**
                                             * 支付宝支付 失败的回调
                                             * @param error_code 错误码
                                             */
                                            @Override
                                            public void onError(int error_code) {

                                            }
                                        }).doPay();

                                    }else {
                                        ToastUtils.show(PayActivity.this, "订单信息生成失败");
                                    }

                                }

                                @Override
                                public void _onFail(Throwable e) {
                                    ToastUtils.show(PayActivity.this, getString(R.string.netWorkErrorString));
                                }

                                @Override
                                public void _elseStateCode(int code, String message) {
                                    ToastUtils.show(PayActivity.this, message);
                                }
                            });

                } else if (Constant.PayConstants.PayWay.WEICHAT.equals(way)) {

                    // WeChat: the server returns pay parameters that doWXPay hands to the WeChat
                    // client.
                    ServiceFactory.getInstance().createService(XhhServiceApi.class).weichatPay(parameter.newRequestParams())
                            .compose(RxUtils.defaultSchedulers_observable())
                            .subscribe(new HttpObserverNew<AppStartPayBean>() {
                                @Override
                                public void _onSuccess(AppStartPayBean appStartPayBean) {

                                    if (appStartPayBean != null) {

                                        int code = appStartPayBean.getCode();

                                        // A response code of 0 is treated as a failure; any other
                                        // code proceeds to payment.
                                        if (code == 0)
                                            ToastUtils.show(PayActivity.this, "微信支付失败");
                                        else
                                            doWXPay(appStartPayBean);

                                    }

                                }

                                @Override
                                public void _onFail(Throwable e) {
                                    ToastUtils.show(PayActivity.this, getString(R.string.netWorkErrorString));
                                }

                                @Override
                                public void _elseStateCode(int code, String message) {
                                    ToastUtils.show(PayActivity.this, message);
                                }

                            });

                }

                break;

            default:
                break;
        }

    }

    /**
     * Initialises the WeChat pay client, checks through the share SDK that WeChat is installed,
     * then pays with the request built from model.
     */
    private void doWXPay(final AppStartPayBean model) {

        //初始化API
        WXPay.init(getApplicationContext(), "YOUR_WX_APP_ID");

        //确定微信是否已经安装
        boolean sIsWXAppInstalledAndSupported = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);

        if (sIsWXAppInstalledAndSupported) {

            //执行支付
            WXPay.getInstance().doPay(model.toPayReq(), new WXPay.WXPayResultCallBack() {

                @Override
                public void onSuccess() {
                    ToastUtils.show(getApplication(), "支付成功");

                    // A success toast is shown first, then the server is asked to verify the bill.
                    weichatPayAudit(model);
                }

                @Override
                public void onError(int error_code) {
                    switch (error_code) {
                        case 1:
                            ToastUtils.show(getApplication(), "未安装微信或微信版本过低");
                            break;
                        case 2:
                            ToastUtils.show(getApplication(), "参数错误");
                            break;
                        case 3:
                            ToastUtils.show(getApplication(), "支付失败");
                            // Only error 3 also triggers server verification; errors 1 and 2 just
                            // show a toast.
                            weichatPayAudit(model);//【Pay】 verify

                            break;
                    }
                }

                @Override
                public void onCancel() {
                    ToastUtils.show(getApplication(), "支付取消");
                }
            });
        } else {

            ToastUtils.show(this, "没有安装微信客户端");

        }
    }

    /**
     * 微信 充值审核
     */
    private void weichatPayAudit(AppStartPayBean model) {

        // Verification carries the order's verifyCode and a fixed resultCode of "0", for both the
        // success path and error 3.
        Map<String, String> map = new HashMap<>();
        map.put("verifyCode", model.getVerifyCode());
        map.put("resultCode", "0");

        ServiceFactory.getInstance().createService(XhhServiceApi.class).weichatPayVerify(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(verifyBillDataSuccess());

    }


    /**
     * 充值规则 item点击
     */
    private AdapterView.OnItemClickListener gridViewItemClickListener() {

        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Focus is cleared and the field emptied so a grid choice replaces any typed
                // amount; emptying fires the watcher, which sets coin to false before it is set
                // true below.
                mEditCustom.clearFocus();
                mEditCustom.setText("");

                // Marking the tapped position makes getCheckItemPosition non-negative, so confirm
                // uses this option's id.
                gridPayLimitAdapter.setCheckItem(position);
                gridPayLimitAdapter.notifyDataSetChanged();
                coin = true;
                changeConfirmState();
            }
        };
    }

    /**
     * 自定义金额输入监听，按充值规则计算可兑换的小红花数量
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Default multiplier of 100, used when rateMap is missing or no range contains the
            // amount.
            Integer rate = 100;

            if (!TextUtils.isEmpty(s)) {

                String snum = String.valueOf(s);

                // Empty text never reaches parseInt, because of the isEmpty check above.
                int num = Integer.parseInt(snum);

                if (rateMap != null && rateMap.size() > 0) {

                    // Every range is tested, so if several contain num the last one met in HashMap
                    // order sets the rate. Example: 50 with a range 0-100 mapped to 10 gives
                    // "兑换：500小红花"; with no rates it gives 50 × 100 = 5000.
                    for (Range<Integer> range : rateMap.keySet()) {

                        if (range.contains(num)) {

                            rate = rateMap.get(range);
                        }

                    }

                }

                pay_Count.setText("兑换：" + rate * num + "小红花");
                coin = true;

            } else {

                // An empty field means no custom amount, so coin goes false and the preview shows
                // zero.
                coin = false;
                pay_Count.setText("兑换：0小红花");

            }

            // The button state is refreshed only when the field holds text.
            if (coin)
                changeConfirmState();

        }

    };

    /**
     * 返回码验证
     */
    private Observer<? super ResponseCodeBean> verifyBillDataSuccess() {

        // Shared by both payment channels: on success it shows the server's message, otherwise a
        // network error toast.
        return new HttpObserver<ResponseCodeBean>() {

            @Override
            public void _onSuccess(ResponseCodeBean responseCodeBean) {

                ToastUtils.show(PayActivity.this, responseCodeBean.getMessage());

            }

            @Override
            public void _onFail(Throwable e) {
                ToastUtils.show(PayActivity.this, getString(R.string.netWorkErrorString));
            }
        };
    }

    /**
     * 充值按钮 状态改变
     */
    private void changeConfirmState() {

        // Called from onCreate, from focus gain on the custom field, from grid taps and from the
        // text watcher when text is present.
        if (coin) {
        }
    }


}
