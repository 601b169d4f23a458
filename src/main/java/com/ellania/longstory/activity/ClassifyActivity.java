/*
 * Abstract base for tabbed category screens: it holds a tab layout, a view pager, a back layout
 * that closes the screen, and a stringList that subclasses fill. Up to two drop-down menus can be
 * registered through setaBoolean and setshortaBoolean. While the shared flag is true, the back key
 * closes any open menu before normal back handling runs.
 */
package com.ellania.longstory.activity;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.longstory.view.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public abstract  class ClassifyActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.ll_reviewMore_backLayout)
    LinearLayout mLlReviewMoreBackLayout;
    @BindView(R.id.classify_tabLayout)
    XTabLayout mClassifyTabLayout;
    @BindView(R.id.classify_ViewPager)
    ViewPager mClassifyViewPager;
    /**
     * Created empty in initView; the base class only creates this list, and subclasses fill it.
     */
    protected List<String> stringList;
    /**
     * Shared by both setters; when true, onKeyDown queries both menus, so both are expected to
     * have been supplied by then.
     */
    private boolean aBoolean = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_classify;
    }

    @Override
    protected void initView() {
        stringList = new ArrayList<>();
        mClassifyTabLayout.setTabMode(1);
        mClassifyTabLayout.setTabGravity(0);
    }

    @Override
    public void setListener() {
        mLlReviewMoreBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyCode = false;
        // Back key closes any open drop-down menus first
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // If either menu is open, both are closed and the key is reported as handled so the
            // screen stays; with none open, the normal back handling runs.
            if (aBoolean) {
                if (mDropDownMenu.isShowing() || shortmDropDownMenu.isShowing()) {
                    mDropDownMenu.closeMenu();
                    shortmDropDownMenu.closeMenu();
                    isKeyCode = true;
                } else {
                    isKeyCode = super.onKeyDown(keyCode, event);
                }
            } else {
                isKeyCode = super.onKeyDown(keyCode, event);
            }
        } else {
            isKeyCode = super.onKeyDown(keyCode, event);
        }
        return isKeyCode;
    }
    private DropDownMenu mDropDownMenu;
    private DropDownMenu shortmDropDownMenu;
    /**
     * Each setter overwrites the shared flag, so the latest call decides whether the back key
     * checks the menus.
     */
    public void setaBoolean(boolean aBoolean,DropDownMenu dropDownMenu) {
        this.aBoolean = aBoolean;
        mDropDownMenu = dropDownMenu;
    }
    public void setshortaBoolean(boolean aBoolean,DropDownMenu dropDownMenu) {
        this.aBoolean = aBoolean;
        shortmDropDownMenu = dropDownMenu;
    }
}
