/*
 * Shows the comments of one story page by page in a RecyclerView, with pull to refresh and load
 * more. The constructor stores the story id, comment type and ordering flag in the arguments;
 * onCreate reads them, initData copies them into a CommentCondition, and loadData sends that
 * condition and adds the returned rows through the adapter. Refresh, retry, the adapter's reload
 * callback and a successful new comment all go through reload. The status view switches between
 * content, empty and network error.
 */
package com.ellania.longstory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.longstory.activity.WriteCommentActivity;
import com.ellania.longstory.adapter.ListCommentAdapter;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.condition.CommentCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The comments of a story, page by page. type is the comment type a new comment is sent with
 * ("1" short, "2" long); isShowNewComment lists the newest first, so a comment just posted shows.
 */
@SuppressLint("ValidFragment")
public class CommentListFragment extends BaseFragment {
    /**
     * Filled from the arguments in onCreate.
     */
    private String storyid;
    private String type;
    private boolean isShowNewComment;
    /**
     * Holds the query and the paging state: loadData sends it, onLoadmore moves it to the next
     * page, reload resets it.
     */
    private CommentCondition condition = new CommentCondition();
    /**
     * Given to ListCommentAdapter in initView. The empty check in loadData and the item click read
     * this list directly, so they match the rows only while the adapter keeps its data in this
     * same list.
     */
    private List<CommentItemBean> datas = new ArrayList<>();
    private ListCommentAdapter listCommentAdapter;
    private StatusViewLayout mStatusViewLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * The system re-creates fragments through the no-argument constructor; the arguments then come
     * back from saved state.
     */
    public CommentListFragment() {
    }

    /**
     * The values go into the arguments, which the system keeps when it re-creates the fragment;
     * onCreate reads them back before initData uses them.
     */
    public CommentListFragment(String storyid, String type, boolean isShowNewComment) {
        Bundle args = new Bundle();
        args.putString("storyid", storyid);
        args.putString("type", type);
        args.putBoolean("showNew", isShowNewComment);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are read before super.onCreate, so they are already set for anything the base
        // class starts from there; getArguments must not be null, which the three-argument
        // constructor ensures.
        storyid = getArguments().getString("storyid");
        type = getArguments().getString("type");
        isShowNewComment = getArguments().getBoolean("showNew");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initData() {
        condition.setStoryid(storyid);
        condition.setIsTop(true);
        condition.setVersion("V1.0.0");
        // Asks the server to send back the condition, which is where _onSuccess reads lastPage
        // from.
        condition.setReturnCondition(true);
        condition.setPageSize(Constant.PAGE_SIZE);
        // 2: newest first, 1 (default): hottest first
        if (isShowNewComment) {
            condition.setOrderby(2);
        }
    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        mStatusViewLayout = viewById(R.id.status_view);
        mSmartRefreshLayout = viewById(R.id.refreshLayout);
        mRecyclerView = viewById(R.id.recyclerView);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(getCurrentActivity()));
        // The ReqCommentData callback lets the adapter make this fragment load again from the
        // first page.
        listCommentAdapter = new ListCommentAdapter(getCurrentActivity(), datas, R.layout.comment_item,
                Constant.CommentReply.CHANNELCOMMENTLIST, null, new ListCommentAdapter.ReqCommentData() {
            @Override
            public void parLoadCommentData() {
                reload();
            }
        });
        mRecyclerView.setAdapter(listCommentAdapter);
    }

    @Override
    public void loadData() {
        // bindToLifecycle ties the request to the fragment's lifecycle, so its result is not
        // delivered after the fragment goes away.
        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                .searchCommentsListVO(condition.newRequestParams())
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<CommentResultBean>() {
                    @Override
                    public void _onSuccess(CommentResultBean commentResultBean) {
                        if (commentResultBean != null && commentResultBean.getCondition() != null) {
                            // Stored for onLoadmore, which stops paging once the server reports
                            // the last page.
                            condition.setLastPage(commentResultBean.getCondition().getLastPage());
                        }
                        // Page 1 replaces the list and later pages append. Example: after a
                        // refresh, page 1 clears the old rows first, while page 2 adds its rows
                        // after those of page 1.
                        if (condition.getPageNum() == 1) {
                            listCommentAdapter.clear();
                        }
                        if (commentResultBean != null && CollectionUtils.isNotEmpty(commentResultBean.getDatas())) {
                            listCommentAdapter.addDatas(commentResultBean.getDatas());
                        } else {
                            // An empty page still notifies, so a page 1 that cleared the list
                            // redraws as empty.
                            listCommentAdapter.notifyDataSetChanged();
                        }
                        // Checked after the update: an empty first page shows the empty view with
                        // its write-comment button.
                        if (datas.isEmpty()) {
                            showEmpty();
                        } else {
                            mStatusViewLayout.showContent();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A failure on any page swaps in the error view, and its retry reloads
                        // from page 1.
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // 3: no data
                        if (code == 3 && datas.isEmpty()) {
                            // Code 3 while rows are already shown, as on a later page, leaves the
                            // list as it is; any other code changes nothing.
                            showEmpty();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        listCommentAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String, Serializable> map = new HashMap<>();
                // The position indexes datas, so it must line up with the adapter's rows.
                map.put("commentid", datas.get(position).getCommentid());
                map.put("storyid", storyid);
                SkipActivityManager.switchTo(getCurrentActivity(), CommentInfoActivity.class, map);
            }
        });
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // reload only starts the request; finishRefresh runs right away, so the header
                // closes before the new data arrives.
                reload();
                refreshlayout.finishRefresh();
                // Lets load more run again after an earlier page reported no more data.
                refreshlayout.resetNoMoreData();
            }
        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The footer closes at once, before the next page arrives.
                refreshlayout.finishLoadmore();
                // lastPage comes from the latest response; when it is set no request is made.
                if (condition.getLastPage()) {
                    refreshlayout.finishLoadmoreWithNoMoreData();
                } else {
                    // The page number is advanced before loadData, which sends the updated
                    // condition.
                    condition.setPageNum(condition.nextPage());
                    loadData();
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Back to the first page.
     */
    private void reload() {
        condition.reset();
        // Lets load more work again if the last page had been reached.
        mSmartRefreshLayout.resetNoMoreData();
        loadData();
    }

    /**
     * The empty view's button writes the first comment.
     */
    private void showEmpty() {
        // A new empty view is inflated on every call and set on the status layout, so its button
        // listener is always fresh.
        View customView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.status_view_layout_custom, null);
        mStatusViewLayout.setEmptyView(customView);
        TextView describe = (TextView) customView.findViewById(R.id.empty_tv_describe);
        describe.setText("还没有任何评论，快去评论吧");
        customView.findViewById(R.id.status_view_btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeComment();
            }
        });
        mStatusViewLayout.showEmpty();
    }

    private void writeComment() {
        // The write action is registered with SingleCall along with a LoginValid check, and doCall
        // starts that chain.
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                ((AbsBaseActivity) getCurrentActivity()).switchTo(WriteCommentActivity.class,
                        new WriteCommentActivity.CommentIntentParam(storyid, type, Constant.CommentReply.CHANNELCOMMENTLIST,
                                new WriteCommentActivity.CommentListener() {
                                    @Override
                                    public void onSucceedComment(String content, float score, String message) {
                                        // Reloading from page 1 brings the new comment into the
                                        // list.
                                        reload();
                                        ToastUtils.show(getCurrentActivity(), "评论成功");
                                    }

                                    @Override
                                    public void onFailureComment(String content, float score, String message) {
                                        // Failure and repeat both just show the message that came
                                        // back with the attempt.
                                        ToastUtils.show(getCurrentActivity(), message);
                                    }

                                    @Override
                                    public void onRepeatComment(String content, float score, String message) {
                                        ToastUtils.show(getCurrentActivity(), message);
                                    }
                                }));
            }
        }).addValid(new LoginValid(getCurrentActivity())).doCall();
    }
}
