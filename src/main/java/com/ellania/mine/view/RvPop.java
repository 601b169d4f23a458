/*
 * A one-label delete popup: getInstance builds a new one each call, and showPopupWindow centres it
 * on a row. Tapping the label dismisses it, then calls the MClick from setmClick, if one is set.
 */
package com.ellania.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellania.common.utils.DisplayUtils;

/**
 * Small "删除" popup shown over a long-pressed list row; a tap closes it and calls the MClick.
 */
public class RvPop implements View.OnClickListener {

    private final PopupWindow mPopupWindow;
    private MClick mClick;

    private RvPop(Context context) {
        TextView delete = new TextView(context);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        int padding = DisplayUtils.dp2px(context, 10);
        delete.setPadding(2 * padding, padding, 2 * padding, padding);
        delete.setOnClickListener(this);
        // Focusable, with a background and outside touch enabled, so a tap elsewhere also closes
        // it.
        mPopupWindow = new PopupWindow(delete, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xcc333333));
        mPopupWindow.setOutsideTouchable(true);
    }

    public static RvPop getInstance(Context context) {
        return new RvPop(context);
    }

    /** Shows the popup centred on the row. */
    public RvPop showPopupWindow(View anchor) {
        View content = mPopupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The x offset centres horizontally; the negative y offset lifts it from below the row to
        // its middle. Example: 600x100 row, 120x60 popup gives x=240, y=-80.
        mPopupWindow.showAsDropDown(anchor, (anchor.getWidth() - content.getMeasuredWidth()) / 2,
                -(anchor.getHeight() + content.getMeasuredHeight()) / 2);
        return this;
    }

    public void setmClick(MClick click) {
        mClick = click;
    }

    @Override
    public void onClick(View v) {
        mPopupWindow.dismiss();
        if (mClick != null) {
            mClick.delClick();
        }
    }

    /**
     * A class with an empty delClick, so callers override only that.
     */
    public static class MClick {
        public void delClick() {
        }
    }
}
