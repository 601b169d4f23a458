/*
 * Activity base that, after the superclass onCreate, sets the status bar to the transparent color
 * through StatusBarUtil and then marks it translucent.
 */
package com.ellania.common.base;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ellania.R;
import com.ellania.common.statusbar.StatusBarUtil;

/**
 * 透明状态栏界面
 */
public abstract class TransparentStatusBaseActivity extends BaseSwipeBackActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
