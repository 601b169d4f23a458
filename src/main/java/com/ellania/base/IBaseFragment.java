/*
 * Base fragment that places each subclass layout inside a shared frame with a status view for
 * loading, empty and network-error states. onCreateView inflates the frame, adds the subclass
 * content and binds views. It then calls initView, then initData, and then wires the status view's
 * retry button to retry(). Subclasses switch states with the show and hide helpers, which all work
 * on the bound mStatusViewLayout.
 */
package com.ellania.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.ellania.R;
import com.ellania.common.statusview.StatusViewLayout;

/**
 * Fragment基类 处理异常情况
 */
public abstract class IBaseFragment extends RxFragment {

    @BindView(R.id.status_view)
    StatusViewLayout mStatusViewLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_base, container, false);

        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container);

        // Inflated with no parent, so the root's layout_ attributes are dropped and the
        // FrameLayout's default params apply instead.
        View contentView = inflater.inflate(getLayoutId(), null);

        frameLayout.addView(contentView);
        // Binding must come before init, since init and the status helpers use mStatusViewLayout.
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    private void init(View view) {

        initView(view);

        initData();

        // The retry listener is attached after initData, so a status page shown inside initData
        // has no retry action until this line runs.
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    /**
     * 显示加载中页面
     */
    protected void showLoading() {
        mStatusViewLayout.setVisibility(View.VISIBLE);
        mStatusViewLayout.showLoading();
    }

    protected void showEmpty() {
        mStatusViewLayout.setVisibility(View.VISIBLE);
        mStatusViewLayout.showEmpty();
    }

    protected void showNetWorkException() {
        mStatusViewLayout.setVisibility(View.VISIBLE);
        mStatusViewLayout.showNetWorkException();
    }

    /**
     * GONE removes the status overlay so that the content added into the container shows.
     */
    protected void hideStatusView() {
        mStatusViewLayout.setVisibility(View.GONE);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View mRootView);

    protected abstract void initData();

    /**
     * Does nothing by default; subclasses override it to reload after the retry button is tapped.
     */
    protected void retry() {
    }
}
