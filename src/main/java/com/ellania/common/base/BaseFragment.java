/*
 * Base fragment that inflates a layout, binds views with ButterKnife and calls the IBaseFragment
 * hooks in lifecycle order. initData runs in onCreate; findView, initView, loadData and
 * initListener run once the view exists. lazyLoadData runs only when the view is created and the
 * fragment is marked visible, and then both flags are cleared. Clicks are routed to widgetClick,
 * and subclasses that opt in receive EventBus events between onViewCreated and onDestroyView.
 */
package com.ellania.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellania.common.utils.LoggerUtils;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.eventbus.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends LazyFragment implements IBaseFragment, View.OnClickListener,
        View.OnTouchListener {

    private Activity mActivity;
    private boolean viewCreated;
    private Unbinder unbinder;
    protected View contentView;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewCreated marks that the setup chain in onViewCreated still has to run. onViewCreated
        // clears it, so a view rebuilt without a new onCreate skips that chain.
        if (!viewCreated) {
            viewCreated = true;
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A positive layout id wins; otherwise the superclass view is used, and a null result ends
        // in the exception below.
        if (getFragmentContentViewId() > 0) {
            contentView = inflater.inflate(getFragmentContentViewId(), container, false);
        } else {
            contentView = super.onCreateView(inflater, container, savedInstanceState);
        }
        if (contentView == null) {
            throw new IllegalArgumentException("getContentLayout must View or LayoutId");
        }
        unbinder = ButterKnife.bind(this, contentView);
        // Setting the flag before lazyLoad lets data load right away if the fragment was already
        // marked visible.
        isViewCreated = true;
        lazyLoad();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        if (viewCreated) {
            findView(view, savedInstanceState);
            initView(view, savedInstanceState);
            loadData();
            initListener();
            viewCreated = false;
        }
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Pairs with the registration in onViewCreated, so each view lifecycle registers and
        // unregisters once.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    protected void lazyLoad() {
        // Both flags are reset after loading, so lazyLoadData runs again only after both are set
        // true again.
        if (!isViewCreated || !isUIVisible) {
        } else {
            lazyLoadData();
            isViewCreated = false;
            isUIVisible = false;
            LoggerUtils.d("------>>>", "可见,加载数据");
        }
    }

    public void lazyLoadData(){
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event on any view this listener is attached to.
        return true;
    }

    public final <T extends View> T viewById(@IdRes int viewId) {
        // Returns null before onCreateView has set contentView.
        return contentView == null ? null : contentView.findViewById(viewId);
    }

    public final Activity getCurrentActivity() {
        return mActivity;
    }

    public abstract void widgetClick(View v);

    /**
     * 是否注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Both subscribers take Event, so an ordinary post reaches both methods on the main thread.
     * sticky = true also delivers the last sticky Event when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveEvent(Event event) {

    }

    /**
     * 接收到分发到粘性事件
     */
    protected void receiveStickyEvent(Event event) {

    }

}
