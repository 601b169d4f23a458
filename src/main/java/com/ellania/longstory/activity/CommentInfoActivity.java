/*
 * Shows one comment at the top and its replies in a paged list below, and lets the user reply to
 * it. initView copies the storyid, commentid and firstcommentid extras into a CommentCondition,
 * and loadData sends that condition to the commentInfo service. On success the head comment is
 * rebuilt in the trunk RecyclerView and the reply page is added to the ListView adapter.
 * Pull-to-refresh, retry, a finished reply and the head adapter's callback all run clearOldData
 * then loadData, while load-more moves the condition to its next page. Replying goes through
 * SingleCall with a LoginValid check before WriteCommentActivity opens.
 */
package com.ellania.longstory.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.adapter.CommentReplyAdapter;
import com.ellania.longstory.adapter.ListCommentAdapter;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.bean.UserBean;
import com.ellania.model.condition.CommentCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CommentInfoActivity extends WhiteStatusBaseActivity {

    /**
     * Reply list, found by id in initView; its adapter is commentReplyAdapter.
     */
    private ListView mListView;
    private StatusViewLayout mStatusViewLayout;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Request state sent on every loadData. It is set up in initView, replaced by the server's
     * copy on success, moved to the next page by load-more and reset by clearOldData.
     */
    private CommentCondition condition = new CommentCondition();
    /**
     * Stays null until a response carries replies. After that, every later page is appended to
     * this one adapter instead of creating a new one.
     */
    private CommentReplyAdapter commentReplyAdapter = null;
    /**
     * Passed unchanged to both the head adapter and the reply adapter.
     */
    private String firstCommentid;
    /**
     * Shows the single head comment; assigned by CommentInfoActivity_ViewBinding rather than by
     * findViewById.
     */
    @BindView(R.id.trunk_recyclerView)
    RecyclerView mTrunkRecyclerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_commentinfo;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("评论详情")
                .builder();
    }

    @Override
    protected void initView() {
        mListView = (ListView) findViewById(R.id.commentInfo_lv);
        mStatusViewLayout = (StatusViewLayout) findViewById(R.id.status_view);
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        Intent intent = getIntent();
        String storyid = intent.getStringExtra("storyid");
        String commentid = intent.getStringExtra("commentid");
        firstCommentid = intent.getStringExtra("firstcommentid");
        condition.setCommentid(commentid);
        // Asks the service to return its condition with the result, which lets the success handler
        // swap in the server's paging state.
        condition.setReturnCondition(true);
        condition.setStoryid(storyid);
        condition.setPageSize(Constant.PAGE_SIZE);
    }

    @Override
    public void loadData() {
        // Uses the no-cache service instance, while the other screens here use getInstance. The
        // result arrives in one of the three callbacks below.
        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                .commentInfo(condition.newRequestParams())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<CommentResultBean>() {
                    @Override
                    public void _onSuccess(CommentResultBean commentResultBean) {
                        if (commentResultBean != null) {

                            // When this request asked for its condition back and the response has
                            // one, that condition replaces the local one. getLastPage and nextPage
                            // in the load-more listener then read the server's paging values.
                            Boolean returnCondition = condition.getReturnCondition();
                            CommentCondition commentCondition = commentResultBean.getCondition();
                            if (returnCondition && commentCondition != null) {
                                condition = commentCondition;
                            }
                            // The head comment is rebuilt on every success. A new one-item list
                            // and a new ListCommentAdapter replace the previous adapter, so a
                            // reload shows the comment once rather than appending it.
                            final CommentItemBean commentItemBeanInfo = commentResultBean.getCommentInfo();
                            if (commentItemBeanInfo != null) {
                                List<CommentItemBean> list = new ArrayList<>();
                                list.add(commentItemBeanInfo);
                                mTrunkRecyclerView.setNestedScrollingEnabled(false);
                                mTrunkRecyclerView.setLayoutManager(new LinearLayoutManager(CommentInfoActivity.this));
                                // When this adapter asks for comment data again, the reply list is
                                // cleared and the whole screen is reloaded from the first page.
                                ListCommentAdapter listCommentAdapter = new ListCommentAdapter(CommentInfoActivity.this, list, R.layout.commentinfo_header_item, "3", firstCommentid, new ListCommentAdapter.ReqCommentData() {
                                    @Override
                                    public void parLoadCommentData() {
                                        clearOldData();
                                        loadData();
                                    }
                                });
                                mTrunkRecyclerView.setAdapter(listCommentAdapter);
                                // The reply bar shows the head comment's author; when there is no
                                // user, the label keeps its layout text.
                                UserBean user = commentItemBeanInfo.getUser();
                                if (user != null) {
                                    TextView reply_name = (TextView) findViewById(R.id.reply_name);
                                    reply_name.setText("回复：" + user.getName());
                                }
                                // The listener is set again on every success, so it holds the head
                                // comment from the latest response.
                                findViewById(R.id.rl_reply).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //写评论
                                        isLoginOrReply(commentItemBeanInfo);
                                    }
                                });
                            }
                            // Replies of this page. Example: a first page of 10 replies creates
                            // the adapter, and a load-more page of 10 more is appended, giving 20
                            // rows. After clearOldData the adapter is emptied but kept, so the
                            // next page goes through addDatas.
                            List<CommentItemBean> replyList = commentResultBean.getDatas();
                            if (CollectionUtils.isNotEmpty(replyList)) {
                                mStatusViewLayout.showContent();
                                if (commentReplyAdapter == null) {
                                    commentReplyAdapter = new CommentReplyAdapter(CommentInfoActivity.this, replyList, firstCommentid);
                                    mListView.setAdapter(commentReplyAdapter);
                                } else {
                                    commentReplyAdapter.addDatas(replyList);
                                }
                            } else if (commentReplyAdapter == null || commentReplyAdapter.getCount() == 0) {
                                // Reached when a response has no replies and none are shown. The
                                // empty view's button opens the reply screen instead of retrying.
                                View customView = LayoutInflater.from(CommentInfoActivity.this).inflate(R.layout.status_view_layout_custom, null);
                                mStatusViewLayout.setEmptyView(customView);
                                TextView empty_tv_describe = (TextView) customView.findViewById(R.id.empty_tv_describe);
                                empty_tv_describe.setText("还没有任何回复，快去回复吧");
                                customView.findViewById(R.id.status_view_btn_reload).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //写评论
                                        if (commentItemBeanInfo != null) {
                                            isLoginOrReply(commentItemBeanInfo);
                                        }
                                    }
                                });
                                mStatusViewLayout.showEmpty();
                            }

                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // The exception view's retry button runs the listener set in setListener.
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Other status codes only show the server message; the status view is left
                        // as it was.
                        ToastUtils.show(CommentInfoActivity.this, message);
                    }

                });
    }

    @Override
    public void setListener() {
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over: replies are cleared and the page is reset before a fresh
                // request.
                clearOldData();
                loadData();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                clearOldData();
                loadData();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // response arrives. resetNoMoreData lets load-more fire again.
                refreshlayout.finishRefresh();
                refreshlayout.resetNoMoreData();
            }

        });
        mSmartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more indicator is closed first, in both branches.
                refreshlayout.finishLoadmore();
                // getLastPage reads the condition, which after the first success is the server's
                // copy. On the last page nothing is requested, and load-more stays off until a
                // refresh or clearOldData resets it.
                if (condition.getLastPage()) {
                    ToastUtils.show(CommentInfoActivity.this, "数据全部加载完毕");
                    refreshlayout.finishLoadmoreWithNoMoreData();
                } else {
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
     * Queues an action that opens WriteCommentActivity for the given comment, adds a LoginValid
     * check and runs it through doCall. The writer receives the comment's storyid, commentid and
     * user. A successful reply clears and reloads the screen so the new reply appears; a failure
     * or a repeat only shows the returned message.
     */
    private void isLoginOrReply(final CommentItemBean commentItemBeanInfo) {
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                switchTo(WriteCommentActivity.class, new WriteCommentActivity.CommentIntentParam(commentItemBeanInfo.getStoryid(), "3", "3", commentItemBeanInfo.getCommentid(), commentItemBeanInfo.getUser(),
                        new WriteCommentActivity.CommentListener() {
                            @Override
                            public void onSucceedComment(String content, float score, String message) {
                                clearOldData();
                                loadData();
                                ToastUtils.show(CommentInfoActivity.this, "回复成功！");
                            }

                            @Override
                            public void onFailureComment(String content, float score, String message) {
                                ToastUtils.show(CommentInfoActivity.this, message);
                            }

                            @Override
                            public void onRepeatComment(String content, float score, String message) {
                                ToastUtils.show(CommentInfoActivity.this, message);
                            }
                        }));
            }
        }).addValid(new LoginValid(this)).doCall();
    }

    /**
     * Empties the reply adapter, returns the condition to its reset state and re-enables load-more
     * before a reload. When no reply page has been shown yet, the adapter is null and nothing here
     * runs, so the condition keeps its current page.
     */
    private void clearOldData() {
        if (commentReplyAdapter != null) {
            commentReplyAdapter.clear();
            condition.reset();
            mSmartRefreshLayout.resetNoMoreData();
        }
    }

}
