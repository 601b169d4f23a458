/*
 * Hooks a fragment supplies to BaseFragment: a layout id, used when positive, and the setup calls.
 * initData is called from onCreate; findView, initView, loadData and initListener follow in that
 * order from onViewCreated; lazyLoadData runs once the view exists and is visible.
 */
package com.ellania.common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

public interface IBaseFragment {

    /**
     * 绑定布局文件
     * @return 布局id
     */
    @LayoutRes
    int getFragmentContentViewId();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 查询视图
     */
    void findView(View view, Bundle savedInstanceState);

    /**
     * 初始化页面
     */
    void initView(View view, Bundle savedInstanceState);

    /**
     * 加载页面初始化数据
     */
    void loadData();

    /**
     * 懒加载需加载数据
     */
    void lazyLoadData();

    /**
     * 初始化监听事件
     */
    void initListener();

}
