/*
 * A GridView whose height is measured with an AT_MOST limit too large to bind. It therefore takes
 * the full height of all its rows and lets a parent ScrollView do the scrolling.
 */
package com.ellania.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that shows all its rows, for use inside a ScrollView.
 */
public class OverwriteGridView extends GridView {

    public OverwriteGridView(Context context) {
        super(context);
    }

    public OverwriteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverwriteGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because the top two bits of a measure spec hold the
        // mode. This is the largest size that fits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
