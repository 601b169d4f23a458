package com.ellania.common.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;

/**
 * TextView that underlines the last lines of its text (lines split by '\n').
 */
public class UnderlineTextView extends AppCompatTextView {

    public UnderlineTextView(Context context) {
        super(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Underlines the last underlineLines lines; a text with fewer lines is underlined whole.
     */
    public void setText(String text, int underlineLines) {
        int start = text.length();
        for (int i = 0; i < underlineLines && start > 0; i++) {
            start = text.lastIndexOf('\n', start - 1);
        }
        start = start < 0 ? 0 : start + 1;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new UnderlineSpan(), Math.min(start, text.length()), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
