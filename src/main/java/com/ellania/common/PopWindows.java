/*
 * Shows contentView as a full-width popup at the bottom of the screen and dims the whole activity
 * to half opacity; the dismiss listener restores full opacity once the popup closes.
 */
package com.ellania.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Shows a view as a popup at the bottom of the screen and dims the activity behind it.
 */
public class PopWindows {

    private static final float DIM_ALPHA = 0.5f;

    private PopupWindow mPopupWindow;

    public void initPopWindows(View parent, View contentView, final Activity activity) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set together with outside touchability, so that a
        // tap outside the popup closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(activity, 1f);
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(activity, DIM_ALPHA);
    }

    public void closePopWindows() {
        // Does nothing before initPopWindows or after dismissal; an actual dismiss runs the
        // listener, which undims the activity.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    private void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
