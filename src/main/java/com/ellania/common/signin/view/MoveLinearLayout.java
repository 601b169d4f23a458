/*
 * RelativeLayout that is moved by rewriting its left and top margins through ccc.
 */
package com.ellania.common.signin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MoveLinearLayout extends RelativeLayout {
    private int _xDelta;
    private int _yDelta;

    public MoveLinearLayout(Context context) {
        super(context);
    }

    public MoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoveLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void ccc(int left, int topmargin){
        // The cast requires the parent to be a RelativeLayout; any other parent supplies a
        // different LayoutParams class and the cast fails.
        RelativeLayout.LayoutParams lParams = (LayoutParams) this.getLayoutParams();
        lParams.leftMargin = left;
        lParams.topMargin = topmargin;
        // Reassigning the params requests a new layout pass, which applies the changed margins.
        this.setLayoutParams(lParams);
        invalidate();
    }
}
