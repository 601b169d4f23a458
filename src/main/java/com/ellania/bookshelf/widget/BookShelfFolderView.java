/*
 * Draws a folder frame made of a filled inner rectangle inset by a gap, with a stroked outline
 * along the full view bounds. The constructor reads the gap, the border width and both colours
 * from attributes. init then builds the paints from those values, so it has to run after they are
 * read. onMeasure stores the size that onDraw later uses for both shapes.
 */
package com.ellania.bookshelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellania.R;

/**
 * ClassName : BookShelfFolderView
 * Description : 分组书籍内容文件夹控件
 */
public class BookShelfFolderView extends View {
    private Paint mBorderPaint; //边框Paint
    private Paint mContentPaint; //内容Paint
    private Rect mRect;
    private Path mPath; //边框路径
    private int mWidth;
    private int mHeight;
    private int mGap = 30; // 内图左间隔
    private int mBorderWidth = 10; //默认

    private int mBorderColor;
    private int mContentColor;

    public BookShelfFolderView(Context context) {
        this(context, null);
    }

    public BookShelfFolderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookShelfFolderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BookShelfFolderView);

        // Attributes are read by index in the styleable array, with defaults of 10px gap, 10px
        // border and light grey colours; these replace the field initialisers of 30 and 10.
        mGap = typedArray.getDimensionPixelSize(0, 10);
        mBorderWidth = typedArray.getDimensionPixelSize(1, 10);
        mBorderColor = typedArray.getColor(2, Color.LTGRAY);
        mContentColor = typedArray.getColor(3, Color.LTGRAY);
        typedArray.recycle();

        // Must follow the attribute reads, because the paints take their stroke width and colours
        // from the fields at this point.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // For wrap_content (AT_MOST) the view uses a fixed 80 by 120 px and ignores the offered
        // size; the other modes take the spec size.
        if (wSpecMode == MeasureSpec.AT_MOST) {
            mWidth = 80;
        } else mWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (hSpecMode == MeasureSpec.AT_MOST) {
            mHeight = 120;
        } else mHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidth,mHeight);
    }

    private void init(){
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(mBorderColor);

        mContentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setStyle(Paint.Style.FILL);
        mContentPaint.setColor(mContentColor);

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBookShelfTabView(canvas);
    }

    private void drawBookShelfTabView(Canvas canvas){
        // Example: at 80 by 120 with a gap of 10, the content rectangle runs from (10,10) to
        // (70,110).
        mRect = new Rect(mGap,mGap,mWidth - mGap,mHeight - mGap);
        canvas.drawRect(mRect,mContentPaint);

        mPath.reset();
        // The outline follows the view edges, and because a stroke is centred on its path, half of
        // the border width falls outside the bounds.
        mPath.moveTo(0,0);
        mPath.lineTo(mWidth,0);
        mPath.lineTo(mWidth,mHeight);
        mPath.lineTo(0,mHeight);
        mPath.close();
        canvas.drawPath(mPath,mBorderPaint);
    }
}
