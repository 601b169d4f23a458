/*
 * Turns a tap on the right compound drawable of an edit field into a callback. When a finger
 * lifts, the touch handler checks whether it landed in the drawable's strip at the right edge; if
 * so it calls the listener set through setDrawableRightListener and consumes the event, otherwise
 * normal editing touch handling runs.
 */
package com.ellania.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText whose right drawable is clickable.
 */
public class XEditText extends AppCompatEditText {

    private DrawableRightListener mDrawableRightListener;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableRightListener(DrawableRightListener listener) {
        this.mDrawableRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mDrawableRightListener != null) {
            // Compound drawables come in the order left, top, right, bottom, so index 2 is the
            // right one; the check below runs only on ACTION_UP, so down and move events always
            // reach the normal handler.
            Drawable drawableRight = getCompoundDrawables()[2];
            // X is relative to this view: with width 300, right padding 10 and a drawable 24 wide,
            // a lift at x of 266 or more counts as a drawable click.
            if (drawableRight != null
                    && event.getX() >= getWidth() - getPaddingRight() - drawableRight.getBounds().width()) {
                mDrawableRightListener.onDrawableRightClick();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface DrawableRightListener {
        void onDrawableRightClick();
    }
}
