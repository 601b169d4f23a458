/*
 * An ImageView that, once setIndicate gives it a number, draws a filled circle containing "x" and
 * that number over the top right of the image. Until the first setIndicate call, only the image is
 * drawn.
 */
package com.ellania.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.ellania.R;

/**
 * ImageView with a count badge ("x3") in its top right corner once setIndicate is called.
 */
public class IndicateImageView extends AppCompatImageView {

    private String mIndicate;

    private Paint mBadgePaint;
    private Paint mTextPaint;

    public IndicateImageView(Context context) {
        this(context, null);
    }

    public IndicateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaint.setColor(ContextCompat.getColor(context, R.color.uikit_badge));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.uikit_white));
        mTextPaint.setTextSize(getResources().getDimension(R.dimen.uikit_badge_text_size));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicate(int num) {
        mIndicate = "x" + num;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicate == null) {
            return;
        }
        // The circle's radius equals the text size, so the circle touches the top and right edges.
        // With a 12px text size, its centre is at (width - 12, 12).
        float radius = mTextPaint.getTextSize();
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, mBadgePaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Moving the baseline by minus half of ascent plus descent centres the glyphs vertically
        // on the circle's centre. Ascent is negative, so the baseline moves down.
        canvas.drawText(mIndicate, cx, radius - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
