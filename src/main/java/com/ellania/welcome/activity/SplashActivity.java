/*
 * Shows the splash screen for three seconds, then routes the user: to the welcome pages on first
 * launch, otherwise through a splash-ad request that picks the startup ad screen or the main
 * screen. A Handler holds the delayed routing step and is cleared on destroy, so it cannot fire on
 * a destroyed activity. Each outcome of the ad request starts one next screen and closes this one,
 * and the back key is swallowed while waiting.
 */
package com.ellania.welcome.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.statusbar.StatusBarUtil;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AbsBaseActivity {
    /**
     * Created on the thread that builds the activity, so the delayed Runnable runs on the main
     * thread, where starting activities is allowed.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        // Translucent status bars need API 19; below that, only the status-bar mode call applies.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initView() {
        // The 3000 ms delay is the splash's display time, and the first-launch flag is read only
        // once it elapses.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isFirstOpen = SettingManager.getInstance().isFirstSplash();
                if (isFirstOpen) {
                    SkipActivityManager.switchTo(SplashActivity.this, WelcomePageActivity.class);
                    finish();
                } else {
                    reqAd();
                }
            }
        }, 3000);
    }

    /**
     * Each callback below starts exactly one next screen and then closes this activity, so the
     * splash does not stay on the back stack after routing.
     */
    private void reqAd() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).splashAd(6)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ReceiveMessageBean>() {
                    @Override
                    public void _onSuccess(ReceiveMessageBean receiveMessageBean) {
                        if (receiveMessageBean != null) {
                            // The bean is cached under "ReceiveMessageBean" and also passed on
                            // under "receiveMessageBean", the key StartupAdActivity reads from its
                            // intent.
                            XhhDataCacheUtils.get(SplashActivity.this).put("ReceiveMessageBean", receiveMessageBean);

                            Map<String, Serializable> map = new HashMap<>();
                            map.put("receiveMessageBean", receiveMessageBean);
                            SkipActivityManager.switchTo(SplashActivity.this, StartupAdActivity.class, map);
                        } else {
                            // A successful response with no body skips the ad and opens the main
                            // screen.
                            SkipActivityManager.switchTo(SplashActivity.this, MainActivity.class);
                        }
                        closeActivity();
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                        SkipActivityManager.switchTo(SplashActivity.this, MainActivity.class);
                        closeActivity();
                    }

                    @Override
                    public void _elseStateCode(int stateCode, String message) {
                        // A non-success state code still lets the user in: its message is shown as
                        // a toast and the main screen opens.
                        ToastUtils.show(SplashActivity.this, message);
                        SkipActivityManager.switchTo(SplashActivity.this, MainActivity.class);
                        closeActivity();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the routing Runnable if the
        // activity is destroyed before the 3 seconds pass.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * With no super call, back presses have no effect while the splash waits to route.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽
    }
}
