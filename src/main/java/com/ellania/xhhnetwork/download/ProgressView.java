/*
 * Custom view that draws a horizontal progress bar: an outlined rounded track, a filled rounded
 * bar whose length follows the current percentage, and the percentage as text. Hard-coded sizes
 * are multiplied by mScreenScale, which init fills once from the constructor. onMeasure must run
 * before onDraw because it sets the view size, the track width and the per-percent step that
 * onDraw reads. setProgress stores a new value and invalidates, so onDraw repaints with it.
 */
package com.ellania.xhhnetwork.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ellania.common.utils.CalculateUtils;

public class ProgressView extends View {


    /**
     * Set in onMeasure; both stay zero until the first measure pass.
     */
    private int mViewWidth = 0,mViewHeight = 0;
    /**
     * mProgressWidth is derived in onMeasure; mProgressHeight is in raw pixels and is not scaled.
     */
    private int mProgressWidth = 0,mProgressHeight = 10;
    private float mStepLength;
    /**
     * Pixels per sp from getScreenScale; it multiplies every hard-coded size except the bar
     * height.
     */
    private float mScreenScale = 0;
    private int mProgress;
    private int paddingLeft = 18;
    private Paint mPaint = new Paint();
    Paint paint = new Paint();

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init(Context context){
        mScreenScale = getScreenScale(context);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#676767"));
        // The track spans mProgressWidth from the scaled left padding; its top is mViewHeight/40
        // in integer division, so a height of 90 gives 2.
        RectF mTopDestRect = new RectF(paddingLeft * mScreenScale, (int)(float)mViewHeight/40, mProgressWidth+paddingLeft * mScreenScale, (int)(float)mViewHeight/40+mProgressHeight);
        canvas.drawRoundRect(mTopDestRect, 100.0f,100.0f,paint);
        //绘制实心
        mPaint.setAntiAlias(true);// 消除锯齿
        mPaint.setColor(Color.parseColor("#090909"));
        mPaint.setTextSize(12 * mScreenScale);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // The CENTER alignment centres the text on mViewWidth/2; its baseline sits at 25 scaled
        // units.
        canvas.drawText(mProgress+"%", mViewWidth/2, 25 * mScreenScale, mPaint);

        // Fill length is mStepLength times mProgress, so 100 covers the whole track width and 0
        // gives a zero-width bar.
        RectF  mRect = new RectF(paddingLeft * mScreenScale, (int)(float)mViewHeight/40, paddingLeft * mScreenScale+mStepLength*mProgress, (int)(float)mViewHeight/40+mProgressHeight);
        canvas.drawRoundRect(mRect, 100.0f,100.0f,mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 280 by 30 scaled units; EXACTLY takes the parent size, AT_MOST takes
        // the smaller of the two, and any other mode takes the preferred size.
        int desiredWidth = (int) (280 * mScreenScale);
        int desiredHeight = (int) (30 * mScreenScale);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            mViewWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            mViewWidth = Math.min(desiredWidth,widthSize);
        } else {
            mViewWidth = desiredWidth;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            mViewHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            mViewHeight = Math.min(desiredHeight,heightSize);
        } else {
            mViewHeight = desiredHeight;
        }
        setMeasuredDimension(mViewWidth,mViewHeight);
        // The track keeps a 244/280 share of the width, so a width of 840 gives 732; the step is
        // that width per percent.
        mProgressWidth = mViewWidth*244/280;
        mStepLength = (float) CalculateUtils.div(mProgressWidth, 100.0, 2);
        Log.e("w + h:",mViewWidth+"  "+mViewHeight +"   "+mStepLength+"  "+mProgressWidth);
    }

    /**
     * getScreenScale
     * 根据屏幕大小做出相应的设备适配缩放倍数
     */
    private float getScreenScale(Context context) {
        // A TextView set to size 1 in its default sp unit reports that size in pixels, which is
        // the sp-to-pixel factor.
        TextView tv = new TextView(context);
        tv.setTextSize(1);
        return tv.getTextSize();
    }

    /**
     * setProgress
     * 更新进度条的数值
     * @param progress 进度值
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
