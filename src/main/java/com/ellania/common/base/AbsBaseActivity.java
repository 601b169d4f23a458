package com.ellania.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellania.common.manager.ActivityManager;
import com.ellania.model.bean.IntentParam;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of every screen. onCreate sets the content view, binds ButterKnife, then runs initHead,
 * initView, loadData and setListener in that order.
 */
public abstract class AbsBaseActivity extends RxAppCompatActivity implements View.OnClickListener {

    /** Extra key under which switchTo passes its IntentParam */
    public static final String INTENT_PARAM = "intent_param";

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppManager().addActivity(this);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        initHead();
        initView();
        loadData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        ActivityManager.getAppManager().removeActivity(this);
    }

    @LayoutRes
    protected abstract int getContentViewId();

    /** 初始化标题栏 */
    protected abstract void initHead();

    protected abstract void initView();

    public abstract void loadData();

    public abstract void setListener();

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public <T extends View> T viewById(@IdRes int id) {
        return findViewById(id);
    }

    public void closeActivity() {
        ActivityManager.getAppManager().finishActivity(this);
    }

    /**
     * Opens cls with param as the INTENT_PARAM extra, its from and to set to this screen and cls.
     */
    public void switchTo(Class<? extends AbsBaseActivity> cls, IntentParam param) {
        param.setFrom(getClass());
        param.setTo(cls);
        Intent intent = new Intent(this, cls);
        intent.putExtra(INTENT_PARAM, param);
        startActivity(intent);
    }
}
