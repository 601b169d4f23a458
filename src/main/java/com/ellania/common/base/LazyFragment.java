package com.ellania.common.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Tracks whether the view exists and whether the fragment is visible to the user (as a ViewPager
 * page reports it); lazyLoad is called whenever the page becomes visible.
 */
public abstract class LazyFragment extends RxFragment {

    protected boolean isViewCreated;
    protected boolean isUIVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUIVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
