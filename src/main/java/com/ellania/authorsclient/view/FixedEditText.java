/*
 * Edit text with a fixed label drawn to the left of its text. setFixedText widens the left padding
 * by the label width plus a gap, so typed text starts after the label. onDraw then paints the
 * label in that reserved space, on the text baseline.
 */
package com.ellania.authorsclient.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText with a fixed label drawn before the text; the text starts after the label.
 */
public class FixedEditText extends EditText {

    private String mFixedText;
    private Paint mFixedPaint;
    private int mLabelLeft;

    public FixedEditText(Context context) {
        super(context);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param textSize label size in pixels
     */
    public void setFixedText(String text, int color, int textSize) {
        mFixedText = text;
        mFixedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFixedPaint.setColor(color);
        mFixedPaint.setTextSize(textSize);
        // The left padding before widening is where the label is drawn.
        mLabelLeft = getPaddingLeft();
        // The gap is the width of two spaces in the label's paint. Example: padding 10, label 40
        // px wide and gap 8 give a new left padding of 58.
        int gap = (int) mFixedPaint.measureText("  ");
        setPadding(mLabelLeft + (int) mFixedPaint.measureText(text) + gap, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFixedText != null) {
            // The canvas is already shifted by the horizontal scroll when onDraw runs. Adding
            // getScrollX keeps the label fixed on screen while long text scrolls.
            canvas.drawText(mFixedText, getScrollX() + mLabelLeft, getBaseline(), mFixedPaint);
        }
    }
}
