/*
 * Builds a title bar from collected options and inserts it above the activity's content in one
 * step. Builder fills a Params object, and builder() passes it to the constructor. The constructor
 * inflates the bar, moves the existing content view below it, then looks up and configures the
 * bar's views. Because the content is read from android.R.id.content, the bar must be built after
 * setContentView.
 */
package com.ellania.common.navigationbar;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;

/**
 * 默认标题栏: a back button, a title and a right text or icon, put above the activity's content.
 */
public class DefaultNavigationBar implements INavigationBar {

    private Builder.Params mParams;

    private View mNavigationView;

    /**
     * Public so a screen can change the title or the right text after the bar is built.
     */
    public TextView titleTextView;

    public TextView rightTextView;

    private ImageView leftImageView;

    private ImageView rightImageView;

    private DefaultNavigationBar(Builder.Params params) {
        this.mParams = params;
        createAndBindView();
    }

    /**
     * Wraps the content view in a vertical LinearLayout with the bar on top, so any root layout
     * keeps the space below the bar.
     */
    private void createAndBindView() {
        Activity activity = mParams.mActivity;
        // Only the first child of the content frame is moved; if no content view has been set yet,
        // the wrapper holds only the bar.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View contentView = content.getChildAt(0);
        // Inflated with the content frame as parent only to resolve its layout params; it is added
        // to the wrapper below, not to the frame.
        mNavigationView = LayoutInflater.from(activity).inflate(bindHeadLayoutId(), content, false);

        LinearLayout wrapper = new LinearLayout(activity);
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.addView(mNavigationView);
        if (contentView != null) {
            content.removeView(contentView);
            // Height 0 with weight 1 makes the content fill all the height left under the bar,
            // whatever size its own root layout asked for.
            wrapper.addView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(wrapper, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyView();
    }

    @Override
    public int bindHeadLayoutId() {
        return R.layout.navigation_bar_default;
    }

    @Override
    public void applyView() {
        leftImageView = (ImageView) mNavigationView.findViewById(R.id.navigation_left_icon);
        titleTextView = (TextView) mNavigationView.findViewById(R.id.navigation_title);
        rightTextView = (TextView) mNavigationView.findViewById(R.id.navigation_right_text);
        rightImageView = (ImageView) mNavigationView.findViewById(R.id.navigation_right_icon);

        titleTextView.setText(mParams.mTitle);
        // The right text and icon are made visible only when set; an empty text or a zero resource
        // id leaves them as the layout declares them.
        if (!TextUtils.isEmpty(mParams.mRightText)) {
            rightTextView.setText(mParams.mRightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
        if (mParams.mRightIconRes != 0) {
            rightImageView.setImageResource(mParams.mRightIconRes);
            rightImageView.setVisibility(View.VISIBLE);
        }
        // Both right views share one listener, while the left icon finishes the activity unless
        // setLeftClickListener replaced that default.
        leftImageView.setOnClickListener(mParams.mLeftClickListener);
        rightTextView.setOnClickListener(mParams.mRightClickListener);
        rightImageView.setOnClickListener(mParams.mRightClickListener);
    }

    public static class Builder {

        private Params mParams;

        public Builder(Activity activity) {
            mParams = new Params(activity);
        }

        public Builder setTitle(String title) {
            mParams.mTitle = title;
            return this;
        }

        public Builder setRightText(String rightText) {
            mParams.mRightText = rightText;
            return this;
        }

        public Builder setRightIcon(int rightIconRes) {
            mParams.mRightIconRes = rightIconRes;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            mParams.mLeftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            mParams.mRightClickListener = listener;
            return this;
        }

        /**
         * Building is what inserts the bar into the activity; there is no separate attach step.
         */
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(mParams);
        }

        static class Params {
            Activity mActivity;
            String mTitle;
            String mRightText;
            int mRightIconRes;
            View.OnClickListener mRightClickListener;
            // 默认返回关闭当前页面
            View.OnClickListener mLeftClickListener;

            Params(final Activity activity) {
                mActivity = activity;
                mLeftClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                };
            }
        }
    }
}
