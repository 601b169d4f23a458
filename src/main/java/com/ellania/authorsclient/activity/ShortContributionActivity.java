/*
 * Hosts a two-page pager that shows short-contribution drafts on page 0 and past contributions on
 * page 1, with a tab strip above it and a button that opens the screen for writing a new
 * contribution. initView looks up the views, loadData builds the pages and attaches the tabs, and
 * setListener routes both clickable views to widgetClick. onResume picks the visible page from the
 * static pagerPosition, which other code can set through setPagerPosition before this screen comes
 * back into view.
 */
package com.ellania.authorsclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;

import com.androidkun.xtablayout.XTabLayout;
import com.ellania.R;
import com.ellania.authorsclient.fragment.DraftFragment;
import com.ellania.authorsclient.fragment.HistoryContributeFragment;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.view.NoScrollViewPager;
import com.ellania.shortstory.adapter.ShortMainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShortContributionActivity extends WhiteStatusBaseActivity {//短文投稿记录
	/**
	 * Static, so the value is shared by every instance and is kept after this screen closes.
	 * Nothing here resets it. -1 is the starting value and does not name a page.
	 */
	private static int pagerPosition = -1;
	protected NoScrollViewPager coutribution_classifyViewPager;
	protected ImageButton write_manuscript;
	private XTabLayout mTabLayout;
	public static void setPagerPosition(int pagerPos) {
		pagerPosition = pagerPos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only 0 and 1 name real pages; any other value, including the starting -1, falls back to
		// page 0. This needs the pager field already set by initView.
		if (pagerPosition == 0 || pagerPosition == 1) {
			coutribution_classifyViewPager.setCurrentItem(pagerPosition);
		}else {
			coutribution_classifyViewPager.setCurrentItem(0);
		}

	}
	@Override
	protected int getContentViewId() {
		return R.layout.activity_mine_contributionhistory;
	}

	@Override
	protected void initHead() {
	}

	@Override
	protected void initView() {
		this.coutribution_classifyViewPager = (NoScrollViewPager) findViewById(R.id.coutribution_classifyViewPager);
		this.write_manuscript = (ImageButton) findViewById(R.id.write_manuscript);
		this.mTabLayout = (XTabLayout) findViewById(R.id.reviewMore_tabLayout);
	}

	@Override
	public void loadData() {

		// The two lists run in parallel: index i of the fragment list is titled by index i of the
		// title list. Index 0 is drafts and index 1 is history, which matches the 0/1 range that
		// onResume accepts.
		List<Fragment> listfragment = new ArrayList<>();
		List<String> stringList = new ArrayList<>();

		listfragment.add(new DraftFragment());
		listfragment.add(new HistoryContributeFragment());
		stringList.add("草稿");
		stringList.add("历史投稿");
		mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
		mTabLayout.setTabGravity(1);
		ShortMainPagerAdapter shortMainPagerAdapter = new ShortMainPagerAdapter(getSupportFragmentManager(), listfragment, stringList);
		coutribution_classifyViewPager.setAdapter(shortMainPagerAdapter);
		// This runs after setAdapter, so the tabs attach to a pager that already holds its two
		// pages.
		mTabLayout.setupWithViewPager(coutribution_classifyViewPager);
		CommonUtils.changeTabTypeFace(mTabLayout);
	}

	@Override
	public void setListener() {
		// Both views pass this activity as their listener, so their clicks land in widgetClick.
		write_manuscript.setOnClickListener(this);
		findViewById(R.id.ll_reviewMore_backLayout).setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		// Clicks on any other id fall through the switch and do nothing.
		switch (v.getId()) {
			case R.id.ll_reviewMore_backLayout:
				closeActivity();
				break;
			case R.id.write_manuscript:
				SkipActivityManager.switchTo(this, ShortContributeActivity.class);
				break;
		}

	}
}
