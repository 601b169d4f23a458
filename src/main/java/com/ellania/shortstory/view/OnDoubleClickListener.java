/*
 * Callback pair for taps: single-click handling is optional, double-click handling is required.
 */
package com.ellania.shortstory.view;

import android.view.View;

public abstract class OnDoubleClickListener {

	/**
	 * 点击事件
	 */
	public void onSingleClick(View v) {

	};

	/**
	 * 双击事件
	 */
	public abstract void onDoubleClick(View v);

}
