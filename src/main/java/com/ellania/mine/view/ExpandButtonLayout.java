/*
 * Custom layout that inflates view_button_expand into itself, then slides its inner LinearLayout
 * 82dp left to open and back to zero to close, animating translationX over one second. open and
 * close each build a new AnimatorSet and flip isExpand at once. The view is the set's listener, so
 * its start and end callbacks raise and clear isAnimation, which toggle checks before picking a
 * direction.
 */
package com.ellania.mine.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.DisplayUtils;

public class ExpandButtonLayout extends RelativeLayout implements Animator.AnimatorListener {

    private Context mContext;
    private LinearLayout mLinearLayout;
    /**
     * Animation length in milliseconds, shared by open and close.
     */
    private int duration = 1000;
    /**
     * Target state, flipped when an animation is started rather than when it ends, so isExpand()
     * reports the state being moved to.
     */
    private boolean isExpand;
    /**
     * Raised in onAnimationStart and cleared in onAnimationEnd; toggle does nothing while it is
     * true.
     */
    private boolean isAnimation = false;
    private TextView mAuthorState;

    public ExpandButtonLayout(Context context) {
        this(context, null);
    }

    public ExpandButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        // The true argument attaches the inflated tree to this view, so the findViewById lookups
        // below search it.
        LayoutInflater.from(context).inflate(R.layout.view_button_expand, this, true);
        RelativeLayout mRootView = (RelativeLayout) findViewById(R.id.mRootView);
        mLinearLayout = (LinearLayout) mRootView.findViewById(R.id.mLinearLayout);
        mAuthorState = (TextView) mRootView.findViewById(R.id.author_state);
    }

    public void close() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Always starts from the full -82dp offset, so calling close on a closed view first jumps
        // the row left.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mLinearLayout, "translationX", DisplayUtils.dp2px(mContext, -82.0F), 0);
        animatorSet.playTogether(translationX);
        animatorSet.setDuration(duration).start();
        animatorSet.addListener(this);
        isExpand = false;
    }

    public void open() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mLinearLayout, "translationX", 0, DisplayUtils.dp2px(mContext, -82.0F));
        animatorSet.playTogether(translationX);
        animatorSet.setDuration(duration).start();
        animatorSet.addListener(this);
        isExpand = true;
    }

    public void toggle() {
        if (!isAnimation) {
            if (isExpand) close();
            else
                open();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        isAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        isAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setText(String text) {
        mAuthorState.setText(text);
    }
}
