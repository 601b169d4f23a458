/*
 * Lists stories found by the longSearch service, filtered by the title the screen was opened with,
 * and opens a story's detail screen on tap. initHead reads the title extra for the navigation bar,
 * and initView turns that title into a search filter. loadData sends one search and fills the
 * RecyclerView through ShowListAdapter. The StatusViewLayout moves from loading to content, empty
 * or error, and its retry button reruns loadData.
 */
package com.ellania.longstory.activity;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.longstory.adapter.ShowListAdapter;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.condition.searchcondition.StorySearchCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Description: <连载完本>
 */


public class PublishAndCompleteActivity extends WhiteStatusBaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.status_view)
    StatusViewLayout mStatusViewLayout;
    /**
     * Built in initView; its filters and page size are not changed afterwards, so each retry sends
     * the same query.
     */
    private StorySearchCondition mStorySearchCondition;
    /**
     * Set in initHead and read in initView, so the filter depends on initHead having stored it
     * first.
     */
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_publish_and_complete;
    }

    @Override
    protected void initHead() {
        title = getIntent().getStringExtra("title");
        new DefaultNavigationBar.Builder(this)
                .setTitle(title)
                .builder();
    }

    @Override
    protected void initView() {
        mStorySearchCondition = new StorySearchCondition();
        // No page number is ever advanced here; the whole list comes from this one request with
        // this page size.
        mStorySearchCondition.setPageSize(100000);
        Map<String, String> filters = mStorySearchCondition.getFilters();
        // A title matching text_complete adds isfinish=1 and one matching text_publish adds
        // isfree=0. Any other title, including a missing one, sends the search with no filter.
        if (getString(R.string.text_complete).equals(title)) {
            filters.put("isfinish", "1");
        } else if (getString(R.string.text_publish).equals(title)) {
            filters.put("isfree", "0");
        }
    }

    @Override
    public void loadData() {
        // The loading view shows on every call, including retries.
        mStatusViewLayout.showLoading();
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .longSearch(mStorySearchCondition.newRequestParams())
                .compose(RxUtils.<LongSearchResult>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<LongSearchResult>() {
                    @Override
                    public void _onSuccess(LongSearchResult longSearchResult) {
                        // Content is shown before the data check; an empty list then switches to
                        // the empty view.
                        mStatusViewLayout.showContent();
                        final List<LongStoryListVO> datas = longSearchResult.getDatas();
                        if (CollectionUtils.isNotEmpty(datas)) {
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(PublishAndCompleteActivity.this));
                            mRecyclerView.addItemDecoration(mItemDecoration);
                            ShowListAdapter showListAdapter = new ShowListAdapter(PublishAndCompleteActivity.this, datas, R.layout.book_item);
                            mRecyclerView.setAdapter(showListAdapter);
                            showListAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // The position indexes the datas list captured here, which is
                                    // the same list the adapter shows.
                                    LongStoryListVO longStoryListVO = datas.get(position);
                                    // A null entry at the tapped position is ignored.
                                    if (longStoryListVO != null) {
                                        String Storyid = longStoryListVO.getStoryid();
                                        String coveUrl = longStoryListVO.getCover();
                                        SkipActivityManager.skipToStoryInfoActivity(PublishAndCompleteActivity.this, Storyid, coveUrl, 2);
                                    }

                                }
                            });
                        } else {
                            mStatusViewLayout.showEmpty();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Only status code 3 is treated as no results. Any other code shows the
                        // error view, which offers a retry.
                        if (code == 3) {
                            mStatusViewLayout.showEmpty();
                        } else {
                            mStatusViewLayout.showNetWorkException();
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // Retry reruns the same search from the start.
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Adds a one-pixel gap above every row except the first. For example, rows 1 and 2 get a top
     * offset of 1 while row 0 gets none.
     */
    RecyclerView.ItemDecoration mItemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // getChildAdapterPosition returns -1 for a view with no adapter position, so such a
            // view also gets the gap.
            int position = parent.getChildAdapterPosition(view);
            if (position != 0) {
                outRect.top = 1;
            }
        }
    };
}
