/*
 * Base list view holder that binds annotated views when it is created and leaves each subclass to
 * fill those views from one item in bindData.
 */
package com.ellania.base;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 基类Holder 有利绑定Bean
 */
public abstract class IBaseHolder<T> extends BaseViewHolder {

    public IBaseHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public abstract void bindData(T t);
}
