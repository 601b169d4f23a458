/*
 * Fills the inherited classify screen with two tabs, one for long stories and one for short
 * stories, built from intent extras. loadData adds the tab titles to the inherited stringList,
 * creates one fragment per tab in the same order, and binds them to the inherited view pager and
 * tab layout.
 */
package com.ellania.longstory.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.fragment.LongClassifyFragment;
import com.ellania.longstory.fragment.ShortClassifyFragment;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoryClassifyActivity extends ClassifyActivity {
    @Override
    protected void initHead() {

    }

    @Override
    public void loadData() {
        List<Fragment> listfragment = new ArrayList<>();
        Intent intent = getIntent();
        String labelid = intent.getStringExtra("labelid");
        String categoryid = intent.getStringExtra("CATEGORYID");
        int position = intent.getIntExtra("position", -1);
        String isClassify = getIntent().getStringExtra("isClassify");
        String labelname = getIntent().getStringExtra("labelname");
        // Titles are added in the same order as the fragments below, because the pager adapter
        // pairs them by position.
        stringList.add("长篇");
        stringList.add("短篇");
        // Only the long tab gets the label id, position, classify flag and label name; the short
        // tab receives just the category id.
        listfragment.add(new LongClassifyFragment(categoryid,labelid, position, isClassify, labelname));
        //实例化短篇Fragment
        listfragment.add(new ShortClassifyFragment(categoryid));
        ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getSupportFragmentManager(), listfragment, stringList);
        mClassifyViewPager.setAdapter(shortMainPagerAdapter);
        mClassifyTabLayout.setupWithViewPager(mClassifyViewPager);
        CommonUtils.changeTabTypeFace(mClassifyTabLayout);
    }
}
