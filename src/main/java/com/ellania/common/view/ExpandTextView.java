/*
 * A vertical layout that holds a body text capped at three lines and a toggle below it. setText
 * rebuilds both child views, applies the current collapsed state, and posts a check that shows the
 * toggle only when layout reports more than three lines. Tapping the toggle flips the state
 * through setCollapsed and then calls the onCollapsedChanged hook, which a subclass can override
 * to remember the state.
 */
package com.ellania.common.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;

/**
 * A text cut to a few lines, with a "展开 / 收起" toggle below it when it is longer.
 * setText builds both views anew.
 */
public class ExpandTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private TextView mContentView;
    private TextView mToggleView;
    /**
     * The flag survives across setText calls, so new text opens in the state the last text was
     * left in. It starts as true.
     */
    private boolean mCollapsed = true;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setText(CharSequence text) {
        removeAllViews();
        int textColor = ContextCompat.getColor(getContext(), R.color.uikit_text_dark);

        mContentView = new TextView(getContext());
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setTextColor(textColor);
        mContentView.setText(text);
        addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(getContext());
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mToggleView.setTextColor(ContextCompat.getColor(getContext(), R.color.uikit_text_light));
        mToggleView.setGravity(Gravity.END);
        // The toggle starts hidden and stays hidden for text of three lines or fewer.
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCollapsed(!mCollapsed);
                onCollapsedChanged(mCollapsed);
            }
        });
        addView(mToggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This applies the stored flag to the new views. Before the first setText, setCollapsed
        // can only store the flag because no views exist yet.
        setCollapsed(mCollapsed);
        // The line count is known once the text is laid out.
        mContentView.post(new Runnable() {
            @Override
            public void run() {
                if (mContentView.getLineCount() > COLLAPSED_LINES) {
                    mToggleView.setVisibility(VISIBLE);
                }
            }
        });
    }

    protected void setCollapsed(boolean collapsed) {
        mCollapsed = collapsed;
        // mContentView is null until the first setText. The flag is still stored so that setText
        // picks it up.
        if (mContentView != null) {
            mContentView.setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
            mToggleView.setText(collapsed ? R.string.uikit_expand : R.string.uikit_collapse);
        }
    }

    /**
     * Called after the reader toggles the text.
     */
    protected void onCollapsedChanged(boolean collapsed) {
    }
}
