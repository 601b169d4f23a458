/*
 * Shows a row of numbered step icons joined by a bar, and animates the bar filling toward the next
 * step. mOldPosition is the last completed step, with -1 meaning none, and mNewPosition is the
 * target step. startForward moves the target one step ahead and resets mPartTime. Each onDraw then
 * paints the grey row, the filled steps up to mOldPosition and a growing segment, then increments
 * mPartTime and posts another redraw. When mPartTime reaches mSpeed, mOldPosition catches up to
 * the target and the animation stops.
 */
package com.ellania.bookshelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ellania.R;
import com.ellania.common.utils.DisplayUtils;

/**
 * 签到自定义控件
 */
public class DotsProgressBar extends View {
    private int mDotsCount;   //圆圈或者图片的个数
    private int mDotsProgressWidth = 8;//进度宽度
    private int mDotsProgressWidthHalf;
    private int mDotsBackColor; //圆圈的背景颜色
    private int mDotsFrontColor; //圆圈的前景颜色
    private Paint mPaint; //画笔
    private Bitmap backBitmap, frontBitmap; //背景/前景图
    private int mOldPosition = -1; //老的位置
    private int mNewPosition = -1; //最新的位置
    private Interpolator mInterpolator; //线性渐变
    private int mDotsRadius = 21; // 圆点半径

    private int mPartWidth;
    private int mPartTime;
    private boolean mIsRunning = false;
    private int mSpeed;



    public DotsProgressBar(Context context) {
        this(context, null);
    }
    public DotsProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DotsProgressBar);
        // Attributes are read by index: the step count defaults to 2 and the speed, counted in
        // frames per step, defaults to 40. The count must be at least 2, because onDraw divides by
        // mDotsCount - 1.
        mDotsCount = ta.getInt(1, 2);
        mDotsProgressWidthHalf = mDotsProgressWidth / 2;
        mSpeed = ta.getInt(0, 40);
        mDotsBackColor = ta.getColor(4,ContextCompat.getColor(context,R.color.DotsBackColor));
        mDotsFrontColor = ta.getColor(5,ContextCompat.getColor(context,R.color.white));
        ta.recycle();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mInterpolator = new LinearInterpolator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, heightMeasureSpec);
    }

    /**
     * 第1个圆
     * 第2个圆
     * ...
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The icons are decoded on each draw, and the width of the back icon sets the spacing
        // between steps.
        backBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sj_main_icon_time_soon);
        frontBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sj_main_icon_time_now);
        int backWidth = backBitmap.getWidth();
        int frontWidth = frontBitmap.getWidth();
        int maxWidth = getMeasuredWidth();
        int maxHeight = getMeasuredHeight();

        //设置文字
        Paint mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#CC3232"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.signprogressbar_textsize));

        // Example: with a width of 600, a 60px icon and 4 dots, the spacing is (600-60)/3 = 180.
        // Icons then start at 0, 180, 360 and 540, and the last one ends exactly at 600.
        mPartWidth = (maxWidth - backWidth) / (mDotsCount - 1); //每一份有多长
        //1.画点前的背景圆圈
        mPaint.setColor(mDotsBackColor);
        // The grey bar is mDotsProgressWidth thick, is centred vertically and runs between the
        // first and last icon.
        canvas.drawRect(backWidth,maxHeight/2 - mDotsProgressWidthHalf,maxWidth - backWidth,maxHeight/2 + mDotsProgressWidthHalf,mPaint);
        for (int i = 0 ; i < mDotsCount; i++){
            canvas.drawBitmap(backBitmap,mPartWidth * i,maxHeight/2 - backWidth/2,mPaint);
            // Labels are numbered from 1, centred under each icon and placed 2dp above the bottom
            // edge.
            canvas.drawText(""+(i+1),mPartWidth*i+backWidth/2,maxHeight- DisplayUtils.dp2px(getContext(),2),mTextPaint);
        }

        //2.画点
        mPaint.setColor(mDotsFrontColor);
        mTextPaint.setColor(Color.WHITE);
        if (mOldPosition < mNewPosition) { //前进
            // The linear interpolator returns its input unchanged, so frame 20 of 40 gives 0.5.
            float slantPercent = mInterpolator.getInterpolation((float) mPartTime / mSpeed);
            int[] params = getParams(slantPercent);
            // The left x of the last completed step's icon, which is where the growing segment is
            // measured from.
            int movePosition = mOldPosition * mPartWidth; //完整的宽度
            canvas.drawRect(frontWidth,maxHeight/2 - mDotsProgressWidthHalf,movePosition,maxHeight/2 + mDotsProgressWidthHalf,mPaint);
            for(int i = 0 ; i < mOldPosition + 1; i++){
                canvas.drawBitmap(frontBitmap,mPartWidth*i,maxHeight/2 - frontWidth/2,mPaint);
                canvas.drawText(""+(i+1),mPartWidth*i+frontWidth/2,maxHeight-DisplayUtils.dp2px(getContext(),2),mTextPaint);
            }
            // Example: with a spacing of 180 at 0.5, params[0] = 0.5/0.9*180 = 100px past the
            // completed icon.
            canvas.drawRect(frontWidth+movePosition, maxHeight/2 - mDotsProgressWidthHalf, params[0] + movePosition, maxHeight/2 + mDotsProgressWidthHalf,mPaint);
            // mPartTime counts 0 through mSpeed, so a single step takes mSpeed + 1 frames before
            // the positions are made equal.
            if (mPartTime < mSpeed) {
                mPartTime++;
            } else {
                mOldPosition = mNewPosition;
                mIsRunning = false;
            }
            // A redraw is still posted on the final frame. That frame takes the else branch, which
            // posts nothing, and this ends the animation loop.
            postInvalidate();
        } else {
            int movePosition = mOldPosition * mPartWidth; //完整的宽度
            canvas.drawRect(mDotsRadius, maxHeight / 2 - mDotsProgressWidthHalf, movePosition, maxHeight / 2 + mDotsProgressWidthHalf, mPaint);
            for(int i = 0 ; i < mOldPosition + 1; i++){
                canvas.drawBitmap(frontBitmap,mPartWidth*i,maxHeight/2 - frontWidth/2,mPaint);
                canvas.drawText(""+(i+1),mPartWidth*i+frontWidth/2,maxHeight-DisplayUtils.dp2px(getContext(),2),mTextPaint);
            }
        }
    }

    public void startForward(){
        // The call is ignored while an animation is running or when the last step has already been
        // reached.
        if (mOldPosition < mDotsCount -1 && !mIsRunning){
            mNewPosition = mOldPosition + 1;
            mPartTime = 0;
            mIsRunning = true;
            postInvalidate();
        }
    }

    /**
     * params[0] is the segment length, which reaches the full spacing after 90% of the time and
     * then holds there. params[1] grows from half the bar width to mDotsRadius over the last 10%;
     * for example, at 0.95 it is 0.05/0.1*(21-4)+4 = 12. With no completed step, the length is 0.
     */
    private int[] getParams(float slantPercent) {
        int[] params = new int[2];
        if (mOldPosition >= 0) {
            if (slantPercent > 0.9) {
                params[0] = mPartWidth;
                params[1] = (int) ((slantPercent - 0.9) / 0.1 * (mDotsRadius - mDotsProgressWidthHalf) + mDotsProgressWidthHalf);
            } else {
                params[0] = (int) (slantPercent / 0.9 * mPartWidth);
                params[1] = mDotsProgressWidthHalf;
            }
        } else {
            params[0] = 0;
            params[1] = (int) (mDotsRadius * slantPercent);
        }
        return params;
    }

    /**
     * Adds the ceiling of each character's width, and returns 0 for null or empty text.
     */
    public static int getTextWidth(Paint p, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            p.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    public int getOldPosition() {
        return mOldPosition;
    }

    /**
     * These setters change which steps are drawn, but they do not request a redraw themselves.
     */
    public void setOldPosition(int position) {
        this.mOldPosition = position;
    }

    public int getNewPosition() {
        return mNewPosition;
    }

    public void setNewPosition(int position) {
        this.mNewPosition = position;
    }
}
