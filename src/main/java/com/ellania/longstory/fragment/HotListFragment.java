/*
 * Shows a ready-made list of ranked stories in a ListView and opens a story's detail screen when a
 * row is tapped. The list and a unit string come from the fragment arguments: onCreate copies them
 * into fields, loadData gives both to AllRankAdapter, and the click handler indexes the same list
 * by row position. The ListView field is assigned by HotListFragment_ViewBinding.
 */
package com.ellania.longstory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.longstory.adapter.AllRankAdapter;
import com.ellania.model.bean.RankStory;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The two-argument constructor puts the list and unit in the arguments, which the system keeps
 * when it re-creates the fragment; onCreate reads them into the fields.
 */
@SuppressLint("ValidFragment")
public class HotListFragment extends BaseFragment {
    /**
     * Indexed by row position in the click handler, which relies on the adapter showing this
     * list's entries in the same order.
     */
    private List<RankStory> rankStories;
    @BindView(R.id.hotList_listview)    ListView mHotListListview;
   private String unit;

    public HotListFragment() {
    }

    /**
     * The cast needs a List implementation that is Serializable, such as ArrayList; any other list
     * makes it throw ClassCastException.
     */
    public HotListFragment(List<RankStory> rankStories, String unit) {
        Bundle args = new Bundle();
        args.putSerializable("rankStories", (Serializable) rankStories);
        args.putString("unit", unit);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by the two-argument constructor; the cast back to a typed list is
        // unchecked.
        rankStories = (List<RankStory>) getArguments().getSerializable("rankStories");
        unit = getArguments().getString("unit");
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_hotlist;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // The adapter gets the fields as read from the arguments in onCreate.
        AllRankAdapter allRankAdapter = new AllRankAdapter(getContext(), rankStories,unit);
        mHotListListview.setAdapter(allRankAdapter);

    }

    @Override
    public void initListener() {
        mHotListListview.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null or empty list, or a null entry at the tapped position, means the tap does
                // nothing.
                if (CollectionUtils.isNotEmpty(rankStories)) {
                    RankStory rankStory = rankStories.get(position);
                    if (rankStory != null) {
                        String storyid  = rankStory.getStoryid();
                        String coverUrl = rankStory.getCover();
                        // The 2 is passed unchanged to the story-info screen;
                        // ShortClassifyFragment passes 1 in the same call.
                        SkipActivityManager.skipToStoryInfoActivity(getActivity(), storyid, coverUrl,2);

                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
