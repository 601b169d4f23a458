/*
 * Loads the current user's reply messages into a list, keeps the host activity's tab badges and
 * its "mark all read" text button in step with the unread count, and handles the actions on each
 * row. lazyLoadData sends one request for every reply and draws the result. It fills the shared
 * badge list, which the host activity reads when it redraws its badges. It builds the adapter and
 * attaches long-press delete and tap-to-read handlers. Both handlers lower the badge count when an
 * unread item goes away. refreshRecyclerView and changeTextViewState let the host push a "mark all
 * read" state in and restyle the button from replynum and allMarkRead.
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
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.mine.activity.RelevantMessageActivity;
import com.ellania.mine.adapter.ReplyMessageAdapter;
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
import org.apache.commons.lang3.StringUtils;

/**
 * The lint check is suppressed because this fragment gets its badge list and button through a
 * constructor with arguments instead of through a Bundle.
 */
@SuppressLint("ValidFragment")
public class ReplyMessageFragment extends BaseFragment {

    /**
     * Tag for the debug log lines written when a delete or mark-read request fails.
     */
    private static final String TAG = "ReplyMessageFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null until a load succeeds with at least one reply, which is why refreshRecyclerView
     * checks it before use.
     */
    private ReplyMessageAdapter replyMessageAdapter;
    /**
     * List owned by the caller. Index 0 holds the unread reply count and index 1 the favour count,
     * so it must already have at least two elements when set(0) and set(1) run.
     */
    private List<Integer> mBadgeCountList;
    /**
     * The host's "mark all read" button. This fragment only recolours it and, once nothing is left
     * unread, removes its click listener so it does nothing.
     */
    private TextView rightTextView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;
    /**
     * Becomes true when a delete or a tap brings the badge to zero, or when the host calls
     * refreshRecyclerView. changeTextViewState reads it.
     */
    private boolean allMarkRead;
    //回复信息数量
    private int replynum;

    /**
     * Both arguments are kept by reference, so the host sees the badge list writes and button
     * changes made here.
     */
    public ReplyMessageFragment(List<Integer> badgeCountList, TextView rightTextView) {
        mBadgeCountList = badgeCountList;
        this.rightTextView = rightTextView;
    }


    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_message_reply;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        // The empty illustration and text show until lazyLoadData swaps in the loading view.
        mStatusView.setEmptyDrawable(R.mipmap.zwf_noreply);
        mStatusView.showEmpty("嗯？居然没人回复我......");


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

    @Override
    public void lazyLoadData() {
        super.lazyLoadData();
        // The loading view stays up until one of the observer callbacks below replaces it.
        mStatusView.showLoading();
        Map<String, String> replyOrFavourListMap = new HashMap<>();
        replyOrFavourListMap.put("type", "1");
        //从第一页开始数
        replyOrFavourListMap.put("returnCondition", "1");
        //获取评论最大的数量
        replyOrFavourListMap.put("pageSize", "100000");
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .searchReplyOrFavourByUserid(replyOrFavourListMap)
                .compose(RxUtils.<ReplyFavourMessageBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ReplyFavourMessageBean>() {

                    @Override
                    public void _onSuccess(ReplyFavourMessageBean megBean) {
                        // Content is shown before the null check, so a null body leaves an empty
                        // content view and leaves the badges and button as they were.
                        mStatusView.showContent();
                        if (megBean != null) {
                            // Kept in the field for changeTextViewState. Later deletes and taps
                            // don't lower this field; they only set allMarkRead when the count
                            // hits zero.
                            replynum = megBean.getReplynum();
                            if (replynum > 0) {
                                rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.NormaltextColor));
                            } else {
                                // With no unread replies the button is greyed and its listener
                                // removed. With some, only the colour is set here and the host's
                                // listener stays.
                                rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                rightTextView.setOnClickListener(null);
                            }
                            // Writes both counts into the shared list, then asks the host activity
                            // to redraw the tab badges from it. The cast requires the host to be
                            // RelevantMessageActivity.
                            mBadgeCountList.set(0, replynum);
                            mBadgeCountList.set(1, megBean.getFavournum());
                            ((RelevantMessageActivity) getCurrentActivity()).setUpTabBadge();
                            // Final so the click handlers below can capture it. The positions the
                            // adapter passes back index this same list.
                            final List<ReplyFavourMessageBean.RepliesBean> replies = megBean.getReplies();
                            if (CollectionUtils.isNotEmpty(replies)) {
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
                                // Adds a 1-pixel gap above every row but the first. For example,
                                // the row at adapter position 2 gets outRect.top = 1 and position
                                // 0 gets 0.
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
                                replyMessageAdapter = new ReplyMessageAdapter(getCurrentActivity(),
                                        replies, R.layout.reply_message_item);
                                mRecyclerView.setAdapter(replyMessageAdapter);
                                replyMessageAdapter.setLongClick(new ReplyMessageAdapter.LongClick() {
                                    @Override
                                    public void longClick(View v, final int pos) {
                                        // A long press opens the shared popup at the pressed view,
                                        // and its delete action removes the reply at pos.
                                        RvPop.getInstance(getCurrentActivity())
                                                .showPopupWindow(v).setmClick(new RvPop.MClick() {
                                            @Override
                                            public void delClick() {
                                                super.delClick();
                                                final ReplyFavourMessageBean.RepliesBean repliesBean = replies.get(pos);
                                                if (repliesBean != null) {
                                                    //评论id
                                                    String commentid = repliesBean.getCommentid();
                                                    // Deletes through the no-cache service instance,
                                                    // unlike the fetch and mark-read calls.
                                                    ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                                                            .deleteReplyMessage(commentid).compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                                                            .subscribe(new HttpObserver<ResponseCodeBean>() {

                                                                @Override
                                                                public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                                    if (responseCodeBean != null) {
                                                                        int code = responseCodeBean.getCode();
                                                                        // A delete counts as done only when
                                                                        // Constant.YesOrNo.bool accepts the returned code.
                                                                        // Otherwise the row stays.
                                                                        if (Constant.YesOrNo.bool(code)) {
                                                                            // The status view is passed along, so the adapter
                                                                            // gets the status view together with the removal.
                                                                            replyMessageAdapter.deleteItem(pos, mStatusView);
                                                                            // Only an unread reply lowers the badge, since a
                                                                            // read one was never counted.
                                                                            int isread = repliesBean.getIsread();
                                                                            if (!Constant.YesOrNo.bool(isread)) {
                                                                                // The count comes from the activity's badge view,
                                                                                // not the replynum field, and this local shadows the
                                                                                // field. For example, a badge of 3 becomes 2 in the
                                                                                // shared list.
                                                                                int replynum = ((RelevantMessageActivity) getCurrentActivity()).getBadgeView(0).getBadgeCount();
                                                                                mBadgeCountList.set(0, --replynum);
                                                                                ((RelevantMessageActivity) getCurrentActivity()).setUpTabBadge();
                                                                                // When the last unread reply is gone, the button is
                                                                                // greyed and disabled, and allMarkRead records that
                                                                                // for changeTextViewState.
                                                                                if (replynum == 0) {
                                                                                    rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                                                                    rightTextView.setOnClickListener(null);
                                                                                    allMarkRead = true;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }

                                                                @Override
                                                                public void _onFail(Throwable e) {
                                                                    // On failure nothing is changed and the row stays in
                                                                    // the list.
                                                                    LoggerUtils.d(TAG, "---->>>：删除失败");
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                });
                                replyMessageAdapter.setReplyContentClick(new ReplyMessageAdapter.ReplyContentClick() {
                                    @Override
                                    public void replyContentClick(View v, final int position) {
                                        // Tapping a reply's content always ends in
                                        // skipCommentInfo. An unread reply is first reported as
                                        // read, and a read one opens at once.
                                        final ReplyFavourMessageBean.RepliesBean repliesBean = replies.get(position);
                                        if (repliesBean != null) {
                                            final int isread = repliesBean.getIsread();
                                            if (!Constant.YesOrNo.bool(isread)) {
                                                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                                        .updateIsReadByCommentid(repliesBean.getCommentid())
                                                        .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                                                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                            @Override
                                                            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                                // Navigation runs before the code is checked, and
                                                                // _onFail also navigates, so the tap opens the
                                                                // comment whether or not marking it read worked.
                                                                skipCommentInfo(repliesBean);
                                                                int code = responseCodeBean.getCode();
                                                                // Here success is the literal code 1 rather than the
                                                                // Constant.YesOrNo.bool test used for deletes.
                                                                if (code == 1) {
                                                                    // Marking the bean read locally means a second tap
                                                                    // on this row skips the request and goes straight to
                                                                    // skipCommentInfo.
                                                                    repliesBean.setIsread(1);
                                                                    replyMessageAdapter.setChangePosition(position);
                                                                    // Boxed so the null check can guard against a badge
                                                                    // view with no count. The decrement then works like
                                                                    // the delete path, for example 1 becomes 0.
                                                                    Integer replynum = ((RelevantMessageActivity) getCurrentActivity()).getBadgeView(0).getBadgeCount();
                                                                    if (replynum != null) {
                                                                        mBadgeCountList.set(0, --replynum);
                                                                        ((RelevantMessageActivity) getCurrentActivity()).setUpTabBadge();
                                                                        // At zero the button is disabled the same way as
                                                                        // after deleting the last unread reply.
                                                                        if (replynum == 0) {
                                                                            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
                                                                            rightTextView.setOnClickListener(null);
                                                                            allMarkRead = true;
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            @Override
                                                            public void _onFail(Throwable e) {
                                                                LoggerUtils.d(TAG, "---->>>：标记已读失败");
                                                                skipCommentInfo(repliesBean);
                                                            }
                                                        });
                                            } else {
                                                skipCommentInfo(repliesBean);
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
                        // A request that fails outright shows the network exception view instead
                        // of the list.
                        mStatusView.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int state, String msg) {
                        // Only state 3 is treated as having no replies. Other states show the
                        // error view.
                        if (state == 3) {
                            // Any other state shows the generic error view, so only a successful
                            // load ever builds the adapter.
                            mStatusView.showEmpty();
                        } else {
                            mStatusView.showError();
                        }
                    }
                });

    }


    /**
     * 外部触发回复信息一键已读的
     */
    public void refreshRecyclerView(boolean allMarkRead) {
        // The flag is stored even before the first load, so a later changeTextViewState still sees
        // it. It reaches the adapter only once the adapter exists.
        this.allMarkRead = allMarkRead;
        if (replyMessageAdapter != null) {
            replyMessageAdapter.setAllMarkRead(allMarkRead);
        }
    }

    /**
     * 改变全部已读TextView的状态
     */
    public void changeTextViewState() {
        // The button stays active only when the last load found unread replies and nothing has
        // marked them all read since. For example, replynum 2 with allMarkRead false stays active,
        // while replynum 2 after two taps set allMarkRead true is greyed.
        if (replynum > 0 && !allMarkRead) {
            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.NormaltextColor));
        } else {
            rightTextView.setTextColor(ContextCompat.getColor(getCurrentActivity(), R.color.TextColor6));
            rightTextView.setOnClickListener(null);
        }
    }


    /**
     * Builds the Serializable extras for CommentInfoActivity from the reply's ids.
     */
    public void skipCommentInfo(ReplyFavourMessageBean.RepliesBean repliesBean) {
        //点击之后，跳转到CommentInfoActivity
        //评论信息
        String firstcommentid = repliesBean.getFirstcommentid();
        String commentid = repliesBean.getCommentid();
        String recommentid = repliesBean.getRecommentid();
        String storyid = repliesBean.getStoryid();
        Map<String, Serializable> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("firstcommentid", firstcommentid);
        // A non-empty firstcommentid sends recommentid as "commentid". For example, firstcommentid
        // "a" with recommentid "c" sends "c", while an empty firstcommentid sends the reply's own
        // commentid.
        if (StringUtils.isNotEmpty(firstcommentid)) {
            //说明是二级回复，如果是则把二级回复id也传过去
            map.put("commentid", recommentid);
        } else {
            map.put("commentid", commentid);
        }
        // Uses getActivity rather than getCurrentActivity, and the map is passed to
        // SkipActivityManager.switchTo unchanged.
        SkipActivityManager.switchTo(getActivity(), CommentInfoActivity.class, map);
    }


}
