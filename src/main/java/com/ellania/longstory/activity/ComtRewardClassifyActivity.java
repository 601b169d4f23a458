/*
 * Two-tab pager for a story, with book reviews first and rewards second. loadData appends both
 * titles to the inherited stringList and builds a CommentListFragment from the storyid, type and
 * ShowNewComment extras, plus a HitRewardInFoFragment from the storyid. It then binds them to the
 * inherited pager and tab layout through ShortMainPagerAdapter. Titles and fragments are added in
 * the same order, reviews then rewards, so each tab label matches its page.
 */
package com.ellania.longstory.activity;

import android.support.v4.app.Fragment;

import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.fragment.CommentListFragment;
import com.ellania.longstory.fragment.HitRewardInFoFragment;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: <页签左右滑动>
 */


public class ComtRewardClassifyActivity extends ClassifyActivity {

    /**
     * Left empty, so no navigation bar is built for this screen.
     */
    @Override
    protected void initHead() {

    }

    @Override
    public void loadData() {
        stringList.add("书评");
        stringList.add("打赏");
        String id = getIntent().getStringExtra("storyid");
        String type = getIntent().getStringExtra("type");

//        0 书评  1 打赏
        int checkReward = getIntent().getIntExtra("checkReward", -1);
        boolean isShowNewComment = getIntent().getBooleanExtra("ShowNewComment", false);
        List<Fragment> listfragment = new ArrayList<>();
        listfragment.add(new CommentListFragment(id, type, isShowNewComment));
        listfragment.add(new HitRewardInFoFragment(id));
        ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getSupportFragmentManager(), listfragment, stringList);
        mClassifyViewPager.setAdapter(shortMainPagerAdapter);
        mClassifyTabLayout.setupWithViewPager(mClassifyViewPager);
        CommonUtils.changeTabTypeFace(mClassifyTabLayout);
        // Only checkReward 1 opens the rewards tab; the default -1 and any other value keep the
        // reviews tab.
        if (checkReward == 1) {
            mClassifyViewPager.setCurrentItem(1);
        }

    }
}
