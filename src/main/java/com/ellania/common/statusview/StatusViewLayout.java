/*
 * Lets a screen switch between its own content and loading, empty or error states inside one
 * FrameLayout. Each state view is inflated on first use and added as a full-size child the first
 * time it is shown. show makes that child the only visible one, while showContent does the
 * reverse: it hides the state views and shows every other child. The error view's reload button
 * forwards clicks to whatever retry listener is set at click time, so setOnRetryListener may be
 * called before or after the error first appears.
 */
package com.ellania.common.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;

/**
 * Switches between its content (the children from the layout) and the loading, empty and error
 * views it adds itself. Only the shown state is visible.
 */
public class StatusViewLayout extends FrameLayout {

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;

    private TextView mEmptyTextView;
    private ImageView mEmptyImageView;
    private TextView mErrorTextView;

    private OnClickListener mOnRetryListener;

    public StatusViewLayout(Context context) {
        super(context);
    }

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showEmpty() {
        show(getEmptyView());
    }

    public void showEmpty(String message) {
        // getEmptyView is called for its side effect of inflating the default empty view and
        // finding its text view. That text view may be null for a custom view without
        // empty_tv_describe.
        getEmptyView();
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(message);
        }
        show(mEmptyView);
    }

    public void showError() {
        // Calling getErrorView first guarantees mErrorTextView is set, since inflating the error
        // layout is the only place it is assigned.
        getErrorView();
        mErrorTextView.setText(R.string.uikit_status_error);
        show(mErrorView);
    }

    public void showNetWorkException() {
        getErrorView();
        mErrorTextView.setText(R.string.uikit_status_network);
        show(mErrorView);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content is every child not currently held as a state view. An empty view replaced
            // through setEmptyView has been removed, so it is not left visible here.
            child.setVisibility(isStateView(child) ? GONE : VISIBLE);
        }
    }

    public void setOnRetryListener(OnClickListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public void setEmptyDrawable(int resId) {
        getEmptyView();
        if (mEmptyImageView != null) {
            mEmptyImageView.setImageResource(resId);
        }
    }

    /**
     * Replaces the empty view; its empty_tv_describe text, if any, takes the showEmpty message.
     */
    public void setEmptyView(View emptyView) {
        // The old empty view is removed only if it was actually added. The new one is added at the
        // next showEmpty.
        if (mEmptyView != null && mEmptyView.getParent() == this) {
            removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        mEmptyTextView = (TextView) emptyView.findViewById(R.id.empty_tv_describe);
        mEmptyImageView = (ImageView) emptyView.findViewById(R.id.status_view_empty_image);
    }

    private View getLoadingView() {
        if (mLoadingView == null) {
            // The view is inflated with this layout as parent so its layout params fit, but it is
            // not attached; show adds it.
            mLoadingView = inflate(R.layout.status_view_layout_loading);
        }
        return mLoadingView;
    }

    private View getEmptyView() {
        if (mEmptyView == null) {
            setEmptyView(inflate(R.layout.status_view_layout_empty));
        }
        return mEmptyView;
    }

    private View getErrorView() {
        if (mErrorView == null) {
            mErrorView = inflate(R.layout.status_view_layout_error);
            mErrorTextView = (TextView) mErrorView.findViewById(R.id.status_view_error_describe);
            mErrorView.findViewById(R.id.status_view_btn_reload).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after the
                    // error view was built still receives it.
                    if (mOnRetryListener != null) {
                        mOnRetryListener.onClick(v);
                    }
                }
            });
        }
        return mErrorView;
    }

    private View inflate(int layoutId) {
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    private boolean isStateView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView;
    }

    /**
     * Adds the state view if it is not a child (again after removeAllViews) and hides all others.
     */
    private void show(View stateView) {
        if (stateView.getParent() != this) {
            addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
    }
}
