/*
 * Shows the current user's praise messages in a list and keeps the host RelevantMessageActivity's
 * tab badge and a host-owned action text view in step with the unread count. lazyLoadData fetches
 * everything in one request, binds the list and wires the tap and long-press callbacks. A tap on
 * an unread item marks it read on the server, then opens CommentInfoActivity through
 * skipCommentInfo. A long press offers deletion. The network callbacks, refreshRecyclerView and
 * changeTextViewState all work on the shared favournum and allMarkRead fields, the badge list
 * passed in by the host, and the text view.
 */
package com.ellania.mine.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.mine.activity.RelevantMessageActivity;
import com.ellania.mine.adapter.PraiseMessageAdapter;
import com.ellania.mine.view.RvPop;
import com.ellania.model.bean.ReplyFavourMessageBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 描述：点赞消息
 */
@SuppressLint("ValidFragment")
public class PraiseMessageFragment extends BaseFragment {

    /**
     * Log tag, used only when a delete request fails.
     */
    private static final String TAG = "PraiseMessageFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    private PraiseMessageAdapter praiseMessageAdapter;
    /**
     * Badge count list shared with the host; this fragment writes only index 1, so the list must
     * hold at least two entries or set() throws IndexOutOfBoundsException.
     */
    private List<Integer> mBadgeCountList;
    /**
     * Host-owned text view; it gets the normal colour while unread praise exists, and is greyed
     * with its click listener removed once none remain.
     */
    private TextView rightTextView;
    /**
     * Unread count from the last successful load. Later reads and deletes decrement a local copy
     * taken from the badge view, so this field keeps the loaded value, and changeTextViewState
     * also checks allMarkRead.
     */
    private int favournum;
    /**
     * Set true when the badge count reaches zero in a read or delete callback, or when the host
     * passes true to refreshRecyclerView.
     */
    private boolean allMarkRead;

    /**
     * Keeps direct references to the host's list and view so the callbacks below update the host's
     * own objects; the lint suppression above covers this non-default constructor.
     */
    public PraiseMessageFragment(List<Integer> mBadgeCountList, TextView rightTextView) {
        super();
        this.mBadgeCountList = mBadgeCountList;
        this.rightTextView = rightTextView;
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_message_praise;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        //暂无记录
        mStatusView.setEmptyDrawable(R.mipmap.zwf_nopraise);
        // The empty "no praise yet" state is what the user sees until lazyLoadData replaces it
        // with loading, content or an error view.
        mStatusView.showEmpty("怎么没人赞我？");
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 描述：请求点赞消息数据
     */
    @Override
    public void lazyLoadData() {
        // Calls the base class first, then shows the loading state before the request starts.
        super.lazyLoadData();
        //显示加载动画
        mStatusView.showLoading();
        // All request parameters are sent as strings; the large pageSize makes the server return
        // the whole list in one response, and this fragment has no paging.
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("returnCondition", "1");
        map.put("pageSize", "100000");
        // Runs on RxUtils' default schedulers; HttpObserverNew routes the outcome to _onSuccess,
        // _onFail or _elseStateCode below.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).searchReplyOrFavourByUserid(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ReplyFavourMessageBean>() {
                    @Override
                    public void _onSuccess(final ReplyFavourMessageBean megBean) {
                        //隐藏加载中动画
                        mStatusView.showContent();
                        // A null body leaves the content view showing, with no adapter bound and
                        // the badge unchanged.
                        if (megBean != null) {
                            favournum = megBean.getFavournum();
                            // A positive count only restores the normal colour; no listener is
                            // attached here. Zero greys the view and drops its listener so it
                            // cannot be tapped.
                            if (favournum > 0) {
                                rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.NormaltextColor));
                            } else {
                                rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                rightTextView.setOnClickListener(null);
                            }
                            // Stores the loaded count in slot 1 and asks the host to redraw its
                            // badges; the cast requires the host activity to be
                            // RelevantMessageActivity.
                            mBadgeCountList.set(1, favournum);
                            ((RelevantMessageActivity)getCurrentActivity()).setUpTabBadge();
                            final List<ReplyFavourMessageBean.FavoursBean> favours = megBean.getFavours();
                            // A null or empty list falls through to the empty view in the else
                            // branch.
                            if (CollectionUtils.isNotEmpty(favours)) {
                                final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getCurrentActivity());
                                mRecyclerView.setLayoutManager(linearLayoutManager);
                                // Adds a 1-pixel top offset to every row except the first, e.g.
                                // position 0 gets 0 and position 3 gets 1, leaving a thin gap
                                // between rows.
                                mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                                    @Override
                                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                        super.getItemOffsets(outRect, view, parent, state);
                                        int position = parent.getChildAdapterPosition(view);
                                        if (position != 0) {
                                            outRect.top = 1;
                                        }
                                    }
                                });
                                // The tap and long-press callbacks below look up items by position
                                // in this same favours list that the adapter was built with.
                                praiseMessageAdapter = new PraiseMessageAdapter(getCurrentActivity(), favours, R.layout.reply_message_item);
                                mRecyclerView.setAdapter(praiseMessageAdapter);
                                praiseMessageAdapter.setLongClick(new PraiseMessageAdapter.LongClick() {
                                    @Override
                                    public void longClick(View v, final int pos) {
                                        // Opens the popup anchored at the pressed row; the delete
                                        // handler uses the position captured at the time of the
                                        // press.
                                        RvPop.getInstance(getCurrentActivity()).showPopupWindow(v).setmClick(new RvPop.MClick() {
                                            @Override
                                            public void delClick() {
                                                super.delClick();
                                                final ReplyFavourMessageBean.FavoursBean favoursBean = favours.get(pos);
                                                if (favoursBean != null) {
                                                    String favourid = favoursBean.getFavourid();
                                                    // Deletion goes through the no-cache service
                                                    // instance, while the fetch and the read update use
                                                    // the default instance.
                                                    ServiceFactory.getNoCacheInstance()
                                                            .createService(XhhServiceApi.class)
                                                            .deleteFavourMessage(favourid)
                                                            .compose(RxUtils.defaultSchedulers_observable())
                                                            .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                                @Override
                                                                public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                                    if (responseCodeBean != null) {
                                                                        int code = responseCodeBean.getCode();
                                                                        // The row is removed only when Constant.YesOrNo.bool
                                                                        // accepts the result code; the status view is passed
                                                                        // along to the adapter with the position.
                                                                        if (Constant.YesOrNo.bool(code)) {
                                                                            praiseMessageAdapter.deleteItem(pos, mStatusView);
                                                                            int isread = favoursBean.getIsread();
                                                                            // Only deleting an unread item changes the badge.
                                                                            // The current count is read from the host's badge
                                                                            // view, e.g. 3 becomes 2 and is written to slot 1;
                                                                            // at zero the text view is greyed and allMarkRead is
                                                                            // set.
                                                                            if (!Constant.YesOrNo.bool(isread)) {
                                                                                //当前未读,
                                                                                Integer favournum = ((RelevantMessageActivity)getCurrentActivity()).getBadgeView(1).getBadgeCount();
                                                                                // If the badge view has no count, the badge and the
                                                                                // text view are left as they are.
                                                                                if (favournum != null) {
                                                                                    mBadgeCountList.set(1, --favournum);
                                                                                    ((RelevantMessageActivity)getCurrentActivity()).setUpTabBadge();
                                                                                    if (favournum == 0) {
                                                                                        rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                                                                        rightTextView.setOnClickListener(null);
                                                                                        allMarkRead = true;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void _onFail(Throwable e) {
                                                                    // A failed delete is only logged; the row stays in
                                                                    // the list.
                                                                    LoggerUtils.d(TAG, "---->>>：删除失败");
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                });
                                //adapter的回调
                                praiseMessageAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(final int position) {
                                        // Items already read open the comment page at once (else
                                        // branch); unread items first send a mark-read request.
                                        final ReplyFavourMessageBean.FavoursBean favoursBean = favours.get(position);
                                        if (favoursBean != null) {
                                            int isread = favoursBean.getIsread();
                                            if (!Constant.YesOrNo.bool(isread)) {
                                                //未读时先发送已读请求,再跳转
                                                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                                        .updateIsReadByFavourid(favoursBean.getFavourid())
                                                        .compose(RxUtils.defaultSchedulers_observable())
                                                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                            @Override
                                                            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                                // Navigation does not wait for the result code: it
                                                                // happens on any successful response, and on failure
                                                                // as well.
                                                                skipCommentInfo(favoursBean);
                                                                int code = responseCodeBean.getCode();
                                                                // Only result code 1 marks the bean read locally and
                                                                // refreshes that row through setChangePosition. The
                                                                // badge is then decremented the same way as in the
                                                                // delete path, e.g. 1 becomes 0, which greys the
                                                                // text view and sets allMarkRead.
                                                                if (code == 1) {
                                                                    //设置已读
                                                                    favoursBean.setIsread(1);
                                                                    praiseMessageAdapter.setChangePosition(position);
                                                                    //未读数量减一
                                                                    Integer favournum = ((RelevantMessageActivity)getCurrentActivity()).getBadgeView(1).getBadgeCount();
                                                                    if (favournum != null) {
                                                                        mBadgeCountList.set(1, --favournum);
                                                                        ((RelevantMessageActivity)getCurrentActivity()).setUpTabBadge();
                                                                        if (favournum == 0) {
                                                                            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                                                            rightTextView.setOnClickListener(null);
                                                                            allMarkRead = true;
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void _onFail(Throwable e) {
                                                                skipCommentInfo(favoursBean);
                                                            }
                                                        });
                                            } else {
                                                skipCommentInfo(favoursBean);
                                            }
                                        }
                                    }
                                });
                            } else {
                                mStatusView.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Transport or parsing failures show the network exception view.
                        mStatusView.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int stateCode, String message) {
                        // State code 3 shows the empty view; any other non-success code shows the
                        // generic error view.
                        if (stateCode == 3) {
                            mStatusView.showEmpty();
                        } else {
                            mStatusView.showError();
                        }
                    }
                });
    }

    /**
     * 同步全部已读状态到适配器
     */
    public void refreshRecyclerView(boolean allMarkRead) {
        // Called by the host to push an all-read state. The flag is stored so changeTextViewState
        // sees it, and it reaches the adapter only if a list has already been bound.
        this.allMarkRead = allMarkRead;
        if (praiseMessageAdapter != null) {
            praiseMessageAdapter.setAllMarkRead(allMarkRead);
        }
    }


    /**
     * 赞数量不为0且未全部已读时  颜色设置正常
     */
    public void changeTextViewState() {
        // The normal colour needs both a positive loaded count and no all-read flag; e.g. loaded 5
        // but all marked read gives the grey colour and a removed listener.
        if (favournum > 0 && !allMarkRead) {
            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.NormaltextColor));
        } else {
            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
            rightTextView.setOnClickListener(null);
        }
    }

    /**
     * Sends the praised item's story id and comment id as Serializable extras so
     * CommentInfoActivity can open that comment.
     */
    public void skipCommentInfo(ReplyFavourMessageBean.FavoursBean repliesBean) {
        String commentid = repliesBean.getCommentid();
        String storyid = repliesBean.getStoryid();
        Map<String, Serializable> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("commentid", commentid);
        SkipActivityManager.switchTo(getActivity(), CommentInfoActivity.class, map);
    }

}
