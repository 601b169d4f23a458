/*
 * Shows a count in a red rounded label: the constructor fixes white centred text and the
 * background, then calls setBadgeCount(0). That call keeps text and visibility in step, so the
 * badge starts hidden.
 */
package com.ellania.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.support.v7.widget.AppCompatTextView;

import com.ellania.common.utils.DisplayUtils;

/**
 * Red round count; hidden while the count is 0 or less, "99+" above 99.
 */
public class BadgeView extends AppCompatTextView {

    private Integer mBadgeCount = 0;

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // Sizes are in dp; the 8dp radius is half the 16dp minimum width, which rounds the ends.
        int padding = DisplayUtils.dp2px(context, 4);
        setPadding(padding, 0, padding, 0);
        setMinWidth(DisplayUtils.dp2px(context, 16));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(DisplayUtils.dp2px(context, 8));
        bg.setColor(Color.RED);
        setBackground(bg);
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        mBadgeCount = count;
        // Example: 5 shows "5" and 150 shows "99+", while mBadgeCount keeps 150; zero or a
        // negative count hides the view.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public Integer getBadgeCount() {
        return mBadgeCount;
    }
}
