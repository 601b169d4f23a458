/*
 * Converts dp and sp to fractional pixels using the system's display metrics, so no Context is
 * needed. The results are not rounded.
 */
package com.ellania.common.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 不需要Context的单位换算（系统显示参数）
 */
public class ScreenUtils {

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
