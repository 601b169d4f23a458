/*
 * A TextView that applies the typeface held by the TypefaceUtils.TYPEFACE singleton in both
 * constructors. This runs after the XML attributes are read, so it replaces any typeface set in a
 * layout.
 */
package com.ellania.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.ellania.common.utils.TypefaceUtils;

/**
 * TextView in the app's Founder typeface.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypefaceUtils.TYPEFACE.setFounderTypeTypeface(this);
    }
}
