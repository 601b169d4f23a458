/*
 * Binds a story's comments into a RecyclerView. Each row shows the commenter's avatar and name, an
 * author badge, the comment text, counts and time. When the content view is an ExpandableTextView,
 * it also shows a preview of up to three replies. When firstCommentid is empty, rows also get a
 * rating, a praise action and a reply action. Praise sends a favour request and updates the bound
 * bean and its TextView in place. Reply opens WriteCommentActivity; on success it raises the
 * bean's reply count and asks the host, through ReqCommentData, to reload. Both actions are added
 * to SingleCall with a LoginValid check and then started with doCall.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.ExpandableTextView;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.longstory.activity.WriteCommentActivity;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * adapter
 */
public class ListCommentAdapter extends CommonRecyclerAdapter<CommentItemBean> {

    /**
     * The same reference passed to the superclass constructor. clear and addDatas change it in
     * place and replace it only when it is null.
     */
    private List<CommentItemBean> list;
    private Context mContext;
    private String channel;
    /**
     * Host callback. It must be non-null whenever a reply can succeed, because that path calls
     * parLoadCommentData on it.
     */
    private ReqCommentData mReqCommentData;
    /**
     * A non-empty value hides the rating and the praise/reply row, and bindData attaches no praise
     * or reply listeners.
     */
    private String firstCommentid;
    /**
     * Shared by all rows and passed with each row's position to ExpandableTextView. It lives as
     * long as the adapter, not as long as a recycled view.
     */
    private SparseBooleanArray sparseBooleanArray;

    public ListCommentAdapter(Context context, List<CommentItemBean> list, int layoutID,
                              String channel, String firstCommentid, ReqCommentData mReqCommentData) {
        super(context, list, layoutID);
        this.mContext = context;
        this.firstCommentid = firstCommentid;
        this.channel = channel;
        this.mReqCommentData = mReqCommentData;
        this.list = list;
        sparseBooleanArray = new SparseBooleanArray();
    }

    /**
     * Visibility is set in both branches of each check, so a reused holder does not keep the
     * previous row's badge, preview or action row.
     */
    @Override
    protected void bindData(final ViewHolder holder, final CommentItemBean data, final int position) {

        UserBean user = data.getUser();
        CircleImageView mLongInfoCommentIcon = holder.getView(R.id.longInfo_comment_icon);
        if (user != null) {
            String photoUrl = user.getPhoto();
            Integer isauthor = user.getIsauthor();
            List<String> rolecodes = user.getRolecodes();
            CommonReqUtils.reqHead(mContext, photoUrl, mLongInfoCommentIcon, isauthor, rolecodes);
            holder.setText(R.id.longInfo_comment_name, user.getName());
        } else {
            // With no user, the avatar falls back to the drawable from CommonUtils.getRandom() and
            // the name view is not written.
            mLongInfoCommentIcon.setImageResource(CommonUtils.getRandom());
        }
        String authorid = data.getAuthorid();
        String userid = data.getUserid();
        TextView mReviewerStatus = holder.getView(R.id.reviewer_status);
        // The badge shows only when authorid is non-empty and equals userid. For example, "a1" and
        // "a1" show it; "a1" and "b2", or an empty authorid, hide it.
        if (StringUtils.isNotEmpty(authorid)) {
            if (StringUtils.equals(authorid, userid)) {
                mReviewerStatus.setVisibility(View.VISIBLE);
            } else {
                mReviewerStatus.setVisibility(View.GONE);
            }
        } else {
            mReviewerStatus.setVisibility(View.GONE);
        }
        View view = holder.getView(R.id.comment_content);
        // The layout decides the row kind. An ExpandableTextView gets the expansion state and the
        // reply preview; a plain TextView gets only the text, with no reply handling.
        if (view instanceof ExpandableTextView) {

            ExpandableTextView mExpandableTextView = (ExpandableTextView) view;
            // Passes the shared flag array with this row's position, so the row's flag is keyed by
            // adapter position.
            mExpandableTextView.setText(data.getContent(), sparseBooleanArray, position);

            final TextView seeAllReply = holder.getView(R.id.seeAll_reply);
            // Opens CommentInfoActivity with this comment's id and story id.
            seeAllReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String commentid = data.getCommentid();
                    Map<String, Serializable> map = new HashMap<>();
                    map.put("commentid", commentid);
                    map.put("storyid", data.getStoryid());
                    SkipActivityManager.switchTo(mContext, CommentInfoActivity.class, map);
                }
            });

            RecyclerView mReplyRecyclerView = holder.getView(R.id.reply_recyclerView);

            RelativeLayout replyContainer = holder.getView(R.id.reply_container);

            List<CommentItemBean> replyList = data.getReplyList();
            if (CollectionUtils.isNotEmpty(replyList)) {
                replyContainer.setVisibility(View.VISIBLE);
                List<CommentItemBean> replyItemBeans;
                // The preview holds at most three replies. With 5 replies, the first 3 show and
                // the see-all link appears. With exactly 3, all show and the link still appears.
                // With 2, both show and the link is hidden.
                if (replyList.size() >= 3) {
                    seeAllReply.setVisibility(View.VISIBLE);
                    // subList returns a view backed by the bean's reply list, not a copy.
                    replyItemBeans = replyList.subList(0, 3);
                } else {
                    seeAllReply.setVisibility(View.GONE);
                    replyItemBeans = replyList.subList(0, replyList.size());
                }
                //recyclerView滑动使recyclerView停止滑动
                mReplyRecyclerView.setNestedScrollingEnabled(false);
                // A new layout manager and SecondReplyAdapter are built on every bind, because the
                // nested list's data changes with the row.
                mReplyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mReplyRecyclerView.setAdapter(new SecondReplyAdapter(mContext, replyItemBeans,
                        R.layout.listview_item, channel
                ));
            } else {
                replyContainer.setVisibility(View.GONE);
            }
        } else {
            TextView mExpandableTextView = (TextView) view;
            mExpandableTextView.setText(data.getContent());

        }


        final TextView mPraiseNum = holder.getView(R.id.praise_num);
        mPraiseNum.setText("" + CommonUtils.formatNumber(data.getFavours()));
        final TextView mReplyNum = holder.getView(R.id.reply_num);
        mReplyNum.setText("" + CommonUtils.formatNumber(data.getReplies()));
        holder.setText(R.id.comment_time, FormatTimeUtils.getTimeSpanByNow1(data.getTime()));
        RatingBar mShortInfoCommentScore = holder.getView(R.id.shortInfo_comment_score);

        RelativeLayout mPraiseReply = holder.getView(R.id.praise_reply);
        // Reply mode: rating and action row are hidden and no click listeners are attached in this
        // branch.
        if (StringUtils.isNotEmpty(firstCommentid)) {
            mShortInfoCommentScore.setVisibility(View.GONE);
            mPraiseReply.setVisibility(View.GONE);
        } else {
            mShortInfoCommentScore.setVisibility(View.VISIBLE);
            mPraiseReply.setVisibility(View.VISIBLE);
            mShortInfoCommentScore.setRating(data.getScore());

            // myFavours above 0 means the current user has already praised. The icon switches to
            // the pressed drawable, the view is made unclickable and no listener is set.
            if (data.getMyFavours() > 0) {
                mPraiseNum.setClickable(false);//设置点赞的为不可点击
                Drawable rightDrawable = AppUtils.getResource().getDrawable(R.mipmap.zw_info_icon_dz_down);
                // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds
                // variant. Here the bounds are the drawable's minimum size.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mPraiseNum.setCompoundDrawables(rightDrawable, null, null, null);

            } else {
                mPraiseNum.setClickable(true);
                Drawable rightDrawable = AppUtils.getResource().getDrawable(R.mipmap.zw_info_icon_dz);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mPraiseNum.setCompoundDrawables(rightDrawable, null, null, null);
                mPraiseNum.setOnClickListener(ivPraiseClickListener(mPraiseNum, data));
            }

            // The reply listener is attached to every row in top-level mode, whatever the praise
            // state.
            mReplyNum.setOnClickListener(ivCommentClickListener(mReplyNum, data));

            int elite = data.getElite();
            int top = data.getTop();

            ImageView commentTop = holder.getView(R.id.comment_top);//主评论top
            ImageView commentGood = holder.getView(R.id.comment_good);


            // elite and top are ints mapped through Constant.YesOrNo.bool. Each toggles its own
            // badge independently.
            if (Constant.YesOrNo.bool(elite)) {
                commentGood.setVisibility(View.VISIBLE);
            } else {
                commentGood.setVisibility(View.GONE);
            }

            if (Constant.YesOrNo.bool(top)) {
                commentTop.setVisibility(View.VISIBLE);

            } else {
                commentTop.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Returns null for a position at or past the end; for example, with size 4, position 4 gives
     * null. A negative position still reaches list.get and throws.
     */
    public String getItemCommentId(int position) {
        return list.size() > position ? list.get(position).getCommentid() : null;
    }

    /**
     * Empties the shared list without notifying, so the caller must refresh the view or add data
     * afterwards.
     */
    public void clear() {
        list.clear();
    }

    /**
     * When no list is held, the given list is adopted by reference and the view is refreshed.
     * Otherwise it is appended and the view is refreshed.
     */
    public void addDatas(List<CommentItemBean> mCommentItemBean) {
        // When a list is already held, mCommentItemBean must be non-null, because List.addAll
        // throws on null.
        if (list == null) {
            list = mCommentItemBean;
            notifyDataSetChanged();
        } else {
            list.addAll(mCommentItemBean);
            notifyDataSetChanged();
        }
    }

    /**
     * 点赞触发事件
     */
    private View.OnClickListener ivPraiseClickListener(final TextView mPraiseNum, final CommentItemBean model) {
        // The returned listener is bound to one row's TextView and bean. The request runs inside a
        // SingleCall action that is registered with a LoginValid check and started by doCall.
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        // Disabled before the request, so repeated taps cannot send a second
                        // favour while one is in flight.
                        view.setClickable(false);
                        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveFavour(model.getCommentid())
                                .compose(RxUtils.defaultSchedulers_observable())
                                .subscribe(new HttpObserver<ResponseCodeBean>() {
                                    @Override
                                    public void _onSuccess(ResponseCodeBean response) {
                                        int code = response.getCode();
                                        // Code 1 swaps in the pressed icon and raises the local
                                        // count by one, e.g. 12 becomes 13, written without
                                        // formatNumber. Code 0 re-enables the view and shows a
                                        // failure toast. Code 2 shows an already-praised toast and
                                        // leaves the view disabled. Any other code changes
                                        // nothing, so the view stays disabled.
                                        if (code == 1) {
                                            // The clicked view is the praise TextView this
                                            // listener was set on.
                                            TextView tvPraise = (TextView) view;
                                            Drawable rightDrawable = AppUtils.getResource().getDrawable(R.mipmap.zw_info_icon_dz_down);
                                            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                                            tvPraise.setCompoundDrawables(rightDrawable, null, null, null);
                                            model.setFavours(model.getFavours() + 1);
                                            mPraiseNum.setText("" + model.getFavours());
                                        } else if (code == 0) {
                                            view.setClickable(true);
                                            ToastUtils.show(mContext, "点赞失败");
                                        } else if (code == 2) {
                                            ToastUtils.show(mContext, "你已经点过赞啦!");
                                        }

                                    }

                                    @Override
                                    public void _onFail(Throwable e) {
                                        // On failure the view is re-enabled so another attempt can
                                        // be made.
                                        view.setClickable(true);
                                        ToastUtils.show(mContext, "点赞失败");
                                    }
                                });
                    }
                }).addValid(new LoginValid(mContext)).doCall();

            }
        };
    }

    /**
     * 评论回复点击事件
     */
    private View.OnClickListener ivCommentClickListener(final TextView mReplyNum, final CommentItemBean model) {
        // mContext must be an AbsBaseActivity, because call() casts it to switch activities. The
        // params carry the story id, the fixed value "3", the channel, the comment id and the
        // commenter.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        ((AbsBaseActivity) mContext).switchTo(WriteCommentActivity.class, new WriteCommentActivity.CommentIntentParam(
                                model.getStoryid(), "3",
                                channel,
                                model.getCommentid(),
                                model.getUser(), new WriteCommentActivity.CommentListener() {
                            @Override
                            public void onSucceedComment(String content, float score, String message) {
                                // Raises the bean's reply count and this row's text directly, then
                                // asks the host to reload comment data.
                                model.setReplies(model.getReplies() + 1);
                                mReplyNum.setText("" + model.getReplies());
                                mReqCommentData.parLoadCommentData();
                                ToastUtils.show(mContext, "回复成功！");
                            }

                            @Override
                            public void onFailureComment(String content, float score, String message) {
                                // Failure and repeat both show the server's message as given.
                                ToastUtils.show(mContext, message);
                            }

                            @Override
                            public void onRepeatComment(String content, float score, String message) {
                                ToastUtils.show(mContext, message);
                            }
                        }));
                    }
                }).addValid(new LoginValid(mContext)).doCall();
            }
        };

    }

    /**
     * Implemented by the host to reload comments after a successful reply.
     */
    public interface ReqCommentData {

        void parLoadCommentData();
    }
}
