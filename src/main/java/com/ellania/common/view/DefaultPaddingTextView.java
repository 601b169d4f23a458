/*
 * A TextView with font padding turned off in both constructors. The setting is applied after the
 * XML attributes are read, so it overrides includeFontPadding set in a layout.
 */
package com.ellania.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView without the font's extra top and bottom padding.
 */
public class DefaultPaddingTextView extends AppCompatTextView {

    public DefaultPaddingTextView(Context context) {
        this(context, null);
    }

    public DefaultPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
