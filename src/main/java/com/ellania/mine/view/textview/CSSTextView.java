/*
 * Styles parts of the shown text: setTextArrColorSizeStyle finds each non-overlapping occurrence
 * of a string and adds colour spans, plus optional size, style and click spans. It then sets the
 * spanned text back. Each call starts from getText, so spans from earlier calls carry over and
 * several strings can be styled in turn. It must follow setText.
 */
package com.ellania.mine.view.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

/**
 * TextView that styles parts of its current text: every occurrence of a given string gets a
 * colour, and optionally a size (dp), a typeface style and a click. Call after setText.
 */
public class CSSTextView extends AppCompatTextView {

    public CSSTextView(Context context) {
        super(context);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CSSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextArrColor(String text, int color) {
        // Size 0, Typeface.NORMAL and a null click are the values the method treats as "add
        // nothing".
        setTextArrColorSizeStyle(text, color, 0, Typeface.NORMAL, null);
    }

    /**
     * A size of 0 or less keeps the text size; a null click leaves the part plain.
     */
    public void setTextArrColorSizeStyle(final String text, final int color, int size, int style, final OnClickSpan click) {
        // An empty string would match at the same index forever, since the search would never
        // advance.
        if (text == null || text.isEmpty()) {
            return;
        }
        SpannableString spannable = new SpannableString(getText());
        String whole = spannable.toString();
        // The search resumes after each match, so "aa" in "aaaa" is styled at 0 and 2, not 1 or 3.
        for (int start = whole.indexOf(text); start >= 0; start = whole.indexOf(text, start + text.length())) {
            int end = start + text.length();
            spannable.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (size > 0) {
                // The true flag reads size as dp, not pixels.
                spannable.setSpan(new AbsoluteSizeSpan(size, true), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (style != Typeface.NORMAL) {
                spannable.setSpan(new StyleSpan(style), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (click != null) {
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        click.onClick(text);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Keeps the chosen colour and drops the underline a clickable span would
                        // otherwise draw.
                        ds.setColor(color);
                        ds.setUnderlineText(false);
                    }
                }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (click != null) {
            // Without this movement method, taps never reach the clickable spans.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(spannable);
    }

    public interface OnClickSpan {
        void onClick(String text);
    }
}
