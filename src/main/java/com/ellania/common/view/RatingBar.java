/*
 * A horizontal row of five star images built in the constructor. setStar stores a score and fills
 * each star whose index is below it. Tapping star n sets the score to n and notifies the listener.
 * The score starts at five, so all stars are filled until it is changed.
 */
package com.ellania.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellania.R;

/**
 * 评分星星: a row of stars; tapping a star rates up to it.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    /**
     * Starts full, the score a comment gets when the stars are left alone.
     */
    private float mStarStep = STAR_COUNT;

    private OnRatingChangeListener mOnRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int size = getResources().getDimensionPixelSize(R.dimen.uikit_star_size);
        int gap = getResources().getDimensionPixelSize(R.dimen.uikit_star_gap);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            // The gap goes only between stars, not before the first one.
            if (i > 0) {
                params.leftMargin = gap;
            }
            // A final copy gives each click listener its own 1-based star number.
            final int step = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(step);
                    // Only taps notify the listener; setStar calls from code do not.
                    if (mOnRatingChangeListener != null) {
                        mOnRatingChangeListener.onRatingChange(mStarStep);
                    }
                }
            });
            addView(star, params);
        }
        setStar(mStarStep);
    }

    public void setStar(float starStep) {
        mStarStep = starStep;
        // A fractional score rounds up in the display. A score of 2.5 fills indices 0, 1 and 2,
        // which is three stars, and a score of 0 fills none.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < starStep ? R.drawable.uikit_star_fill : R.drawable.uikit_star_empty);
        }
    }

    public float getStarStep() {
        return mStarStep;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
