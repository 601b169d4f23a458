/*
 * Displays the startup advertisement handed over by the splash screen, with a skip countdown, then
 * opens the main screen. loadData reads the ad from the intent, shows its image or a bundled
 * fallback, and starts a MyCountDownTimer that updates the skip label each second and opens the
 * main screen when it ends. setListener wires two exits: tapping the ad opens the main screen and
 * fires the ad's target event, while tapping the countdown skips straight to the main screen. Both
 * exits cancel the timer so its onFinish does not open the main screen again, and onDestroy
 * cancels it as well.
 */
package com.ellania.welcome.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.statusbar.StatusBarUtil;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import org.apache.commons.lang3.StringUtils;

public class StartupAdActivity extends AbsBaseActivity {

    /**
     * Seconds shown on the skip label; the timer runs one second longer than this, so 3 gives 4000
     * ms.
     */
    private int displaySecond = 3;

    @BindView(R.id.tv_countdown)
    TextView mCountDownTextView;

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    private MyCountDownTimer mCountDownTimer;

    private ReceiveMessageBean receiveMessageBean;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_ad;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initView() {
    }

    @Override
    public void loadData() {
        // The key matches the one SplashActivity supplies; the bean is null if this screen is
        // opened without it.
        receiveMessageBean = (ReceiveMessageBean) getIntent().getSerializableExtra("receiveMessageBean");

        if (receiveMessageBean != null) {
            String imageUrl = receiveMessageBean.getImage();
            // A missing bean and an empty image address both fall back to the bundled background
            // image.
            if (StringUtils.isNotEmpty(imageUrl)) {
                ImageLoaderUtil.getInstance().loadImage(this, new ImageLoaderParam(imageUrl, ivAd));
            } else {
                ivAd.setBackgroundResource(R.mipmap.wp_img_2);
            }
        } else {
            ivAd.setBackgroundResource(R.mipmap.wp_img_2);
        }

        mCountDownTextView.setText(displaySecond + "s 跳过");
        // Duration is (3 + 1) * 1000 = 4000 ms with a 1000 ms tick. onTick's integer division
        // floors the remaining time, so 2999 ms reads as 2s.
        mCountDownTimer = new MyCountDownTimer((displaySecond + 1) * 1000, 1000, mCountDownTextView);
        mCountDownTimer.start();
    }

    @Override
    public void setListener() {
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StartupAdActivity.this, MainActivity.class);
                startActivity(intent);
                // Cancelling stops the timer loadData started, so its onFinish cannot start the
                // main screen a second time.
                mCountDownTimer.cancel();

                if (receiveMessageBean != null) {
                    String url = receiveMessageBean.getUrl();
                    // An ad without a target address is given a default one before its event runs.
                    if (StringUtils.isEmpty(url)) {
                        receiveMessageBean.setUrl("https://reader.example/");
                    }
                    TargetEvent.doEvent(StartupAdActivity.this, receiveMessageBean);
                }

                closeActivity();
            }
        });

        mCountDownTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cancel as the ad tap, for the same reason, before skipping to the main
                // screen.
                mCountDownTimer.cancel();
                Intent intent = new Intent(StartupAdActivity.this, MainActivity.class);
                startActivity(intent);
                closeActivity();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * An inner class, so onFinish can start the main screen and close the enclosing activity
     * directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        // 倒计时显示
        private TextView mCountDownTextView;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
            super(millisInFuture, countDownInterval);
            this.mCountDownTextView = textView;
        }

        /**
         * Runs only when the full duration elapses without a cancel, taking the same exit as
         * tapping the countdown.
         */
        @Override
        public void onFinish() {
            this.mCountDownTextView.setText("1s 跳过");
            Intent intent = new Intent(StartupAdActivity.this, MainActivity.class);
            startActivity(intent);
            closeActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.mCountDownTextView.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }
}
