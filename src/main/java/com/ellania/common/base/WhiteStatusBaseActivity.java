/*
 * Applies the status bar style only after all the swipe-back and base setup in super.onCreate has
 * run.
 */
package com.ellania.common.base;

import android.os.Bundle;

import com.ellania.R;
import com.ellania.common.statusbar.StatusBarUtil;

/**
 * 白色状态栏界面 (dark status bar text)
 */
public abstract class WhiteStatusBaseActivity extends BaseSwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
    }
}
