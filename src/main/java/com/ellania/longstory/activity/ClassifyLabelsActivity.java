/*
 * Category screen: the title bar shows a search icon that opens the search screen, and loadData
 * fills the body container with one ClassIfyLabelsFragment. There are no bound listeners and no
 * view setup beyond that.
 */
package com.ellania.longstory.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.longstory.fragment.ClassIfyLabelsFragment;

public class ClassifyLabelsActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_classify_labels;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("分类")
                .setRightIcon(R.mipmap.search_icon)
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SkipActivityManager.skipSearchUi(ClassifyLabelsActivity.this);
                    }
                })
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void loadData() {
        createFragment();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
    /**
     * Uses add rather than replace, so every call puts another fragment instance into the
     * container; loadData is its only caller here.
     */
    public void createFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        ClassIfyLabelsFragment classIfyLabelsFragment = new ClassIfyLabelsFragment(true);
        fragmentTransaction.add(R.id.fragment_container, classIfyLabelsFragment);
        // commit schedules the transaction, so the fragment is attached later on the main thread
        // rather than during this call.
        fragmentTransaction.commit();
    }
}
