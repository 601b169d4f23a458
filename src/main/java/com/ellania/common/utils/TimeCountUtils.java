/*
 * Runs a countdown on a verification-code button. Each tick disables the view and shows the whole
 * seconds left, and onFinish restores the retry text and makes the view clickable again.
 */
package com.ellania.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时：计时中按钮不可点，结束后恢复
 */
public class TimeCountUtils extends CountDownTimer {

    private TextView mButton;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        mButton = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Integer division truncates, so 59999 ms left shows as 59.
        mButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取验证码");
        mButton.setClickable(true);
    }
}
