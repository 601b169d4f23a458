package com.ellania.common.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 标题字体
 */
public enum TypefaceUtils {

    TYPEFACE;

    /**
     * The Founder display face is not shipped with the app; a bold serif face stands in for it.
     */
    private final Typeface founderTypeface = Typeface.create(Typeface.SERIF, Typeface.BOLD);

    public void setFounderTypeTypeface(TextView textView) {
        textView.setTypeface(founderTypeface);
    }
}
