/*
 * Runs the first-launch welcome pager: four WelcomeFragment pages, each inflating its own layout,
 * with a row of indicator images that marks the current page. initViewpager builds the pages and
 * one indicator per page. onPageSelected moves the highlight by swapping images between the
 * previously highlighted indicator, kept in lastImageView, and the newly selected one.
 */
package com.ellania.welcome.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.welcome.adapter.WelcomeFragmentPagerAdapter;
import com.ellania.welcome.fragment.WelcomeFragment;

import java.util.ArrayList;
import java.util.List;

public class WelcomePageActivity extends AbsBaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.Splash_viewpage)
    ViewPager mSplashViewpage;
    @BindView(R.id.Splash_indicator)
    LinearLayout mSplashIndicator;
    /**
     * Points at the currently highlighted indicator once initViewpager has run; onPageSelected
     * relies on it being set.
     */
    private ImageView lastImageView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initView() {
        //去掉状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViewpager();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    private void initViewpager() {
        List<Fragment> list = new ArrayList<>();
        list.add(new WelcomeFragment(R.layout.welcome_fragment_a));
        list.add(new WelcomeFragment(R.layout.welcome_fragment_b));
        list.add(new WelcomeFragment(R.layout.welcome_fragment_c));
        list.add(new WelcomeFragment(R.layout.welcome_fragment_d));
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Each indicator is 40 by 15 pixels; indicators are added in page order, so
            // onPageSelected finds a page's indicator by its position among the container's
            // children.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(40, 15);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.mipmap.wp_icon_checked);
            // Page 0 starts selected, so its indicator starts highlighted and becomes the first
            // lastImageView.
            if (i == 0) {
                imageView.setImageResource(R.mipmap.wp_icon_checked_down);
                lastImageView = imageView;
            }
            mSplashIndicator.addView(imageView);
        }

        // A limit equal to the page count keeps all four fragments alive instead of recreating
        // them while swiping.
        mSplashViewpage.setOffscreenPageLimit(list.size());
        WelcomeFragmentPagerAdapter adapter = new WelcomeFragmentPagerAdapter(getSupportFragmentManager(), list);
        mSplashViewpage.setAdapter(adapter);
        mSplashViewpage.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The old indicator is unhighlighted before the new one is highlighted, so if both are the
        // same view, it ends highlighted.
        lastImageView.setImageResource(R.mipmap.wp_icon_checked);
        ImageView imageView = (ImageView) mSplashIndicator.getChildAt(position);
        imageView.setImageResource(R.mipmap.wp_icon_checked_down);
        lastImageView = imageView;

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
