/*
 * Image view whose measured height is always its width times a fixed ratio, so covers keep one
 * shape whatever height the parent offers.
 */
package com.ellania.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class BookCoverImageView extends ImageView {


    // 高宽比
    float BOOK_COVER_RATIO = 1.4309978F;


    public BookCoverImageView(Context context) {
        this(context, null);
    }

    public BookCoverImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The height spec is ignored. EXACTLY and UNSPECIFIED take the spec size, and AT_MOST uses a
     * fixed 235 px. For example, a width of 235 gives a height of (int)(235 × 1.4309978) = 336.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = MeasureSpec.getMode(widthMeasureSpec);
        int width;
        switch (widthMeasureMode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
                width = 235;
                break;

            default:
                width = 471;
        }
        int height = (int) (width * BOOK_COVER_RATIO);
        setMeasuredDimension(width, height);
    }
}
