/*
 * Hides the soft keyboard when the user touches outside the focused text field. wrap moves the
 * Activity's content root into an AutoHideIMEFrameLayout, which sees each touch before its
 * children do. On a press outside the focused EditText it hides the keyboard, then dispatches the
 * event as usual, so the touch still reaches its target.
 */
package com.ellania.common.utils.hidekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 点击输入框以外的区域时收起软键盘
 */
public class HideIMEUtil {

    /**
     * 用一层拦截触摸的布局包住Activity的内容视图（在setContentView之后调用）
     */
    public static void wrap(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View child = content.getChildAt(0);
        // wrap does nothing when there is no content yet or the content is already wrapped, so
        // calling it twice is harmless.
        if (child == null || child instanceof AutoHideIMEFrameLayout) {
            return;
        }
        // The child is detached first because a view that already has a parent cannot be added to
        // another one. It keeps its own layout params.
        content.removeView(child);
        AutoHideIMEFrameLayout layout = new AutoHideIMEFrameLayout(activity);
        layout.addView(child, child.getLayoutParams());
        content.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static class AutoHideIMEFrameLayout extends FrameLayout {

        AutoHideIMEFrameLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Only the initial press is checked; moves and releases pass straight through.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View focus = findFocus();
                if (focus instanceof EditText) {
                    Rect rect = new Rect();
                    focus.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        }
    }
}
