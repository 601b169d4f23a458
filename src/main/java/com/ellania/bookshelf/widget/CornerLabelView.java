/*
 * Custom view that paints a filled right triangle in its top-left corner and a short label rotated
 * along the hypotenuse; setText1 and setFillColor change the label or the fill color and request a
 * redraw.
 */
package com.ellania.bookshelf.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * ClassName : CornerLabelView
 * Description : 封面左上角的三角角标，带斜排文字
 */
public class CornerLabelView extends View {
    private Paint mFillPaint;
    private Paint mTextPaint;
    private Path mPath = new Path();
    private String mText1 = "冠军";

    public CornerLabelView(Context context) {
        this(context, null);
    }

    public CornerLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.RED);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText1(String text) {
        mText1 = text;
        invalidate();
    }

    public void setFillColor(int color) {
        mFillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The triangle is sized by the shorter side so it stays isosceles: a 120x90 view uses 90,
        // giving the corners (0,0), (90,0) and (0,90).
        int size = Math.min(getWidth(), getHeight());
        // 左上角直角三角形
        mPath.reset();
        mPath.moveTo(0, 0);
        mPath.lineTo(size, 0);
        mPath.lineTo(0, size);
        mPath.close();
        canvas.drawPath(mPath, mFillPaint);

        // 文字沿斜边方向排在三角形中部
        mTextPaint.setTextSize(size / 5f);
        // Rotating the canvas by -45 degrees about the point where the centered text sits tilts
        // the label parallel to the hypotenuse; for size 90 the pivot is (30,30) and the text is
        // 18 pixels high, and restore undoes the rotation.
        canvas.save();
        canvas.rotate(-45, size / 3f, size / 3f);
        canvas.drawText(mText1, size / 3f, size / 3f, mTextPaint);
        canvas.restore();
    }
}
