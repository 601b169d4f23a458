/*
 * Shows a caller-supplied view as a dimmed, cancelable dialog that closes when the view is tapped
 * or when the user touches outside it. The constructors store the view and any offsets, then init
 * builds the dialog once. After that, show, close, showOrClose and dismiss only act on that one
 * dialog. When no vertical offset is given, measureY derives one from the view's measured height.
 */
package com.ellania.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ellania.R;
import com.ellania.common.utils.DisplayUtils;

public class TooltipWindow {

    private Dialog dialog;

    /**
     * Set only by the three-argument constructor, after init has run; when present, show does
     * nothing once this activity is destroyed.
     */
    private Activity activity;

    private Context context;

    private Integer x;

    private Integer y;

    private View view;

    public TooltipWindow(Context context, View view) {
        this(context, view, (Integer) null, null);
    }

    public TooltipWindow(Context context, View view, Activity activity) {
        this(context, view, (Integer) null, null);
        this.activity = activity;
    }

    public TooltipWindow(Context context, View view, Integer x, Integer y) {
        this.context = context;
        this.view = view;
        this.x = x;
        this.y = y;
        init();
    }

    private void init() {
        dialog = new Dialog(context, R.style.dialog);
        Window dialogWindow = dialog.getWindow();
        // requestFeature must run before setContentView below, or the platform throws.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lParams = new WindowManager.LayoutParams();
        // With no x, the window keeps x offset 0 and is pushed to the right edge; with an x,
        // gravity stays unset.
        if (x != null) {
            lParams.x = x;
        } else {
            lParams.gravity = Gravity.RIGHT;
        }
        if (y == null) {
            y = measureY();//计算竖直偏移量
        }
        lParams.y = y;
        lParams.dimAmount = 0.5f;
        lParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialogWindow.setAttributes(lParams);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    public TooltipWindow show() {
        if (activity == null || !activity.isDestroyed()) {
            dialog.show();
        }
        return this;
    }

    public TooltipWindow close() {
        // Unlike dismiss below, cancel also fires any cancel listener before the dialog closes.
        dialog.cancel();
        return this;
    }

    public TooltipWindow showOrClose() {
        if (dialog.isShowing()) {
            close();
        } else {
            show();
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private int measureY() {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        // Example: if dp2px returns 144 for 48dp, the view measures 300px tall and the screen is
        // 1920px, then y = 144 + 150 - 960 = -666.
        return DisplayUtils.dp2px(context, 48) + view.getMeasuredHeight() / 2 - DisplayUtils.getScreenHeight(context) / 2;
    }

}
