/*
 * Binds comment rows into ListView rows, each showing the commenter's avatar and name, a badge
 * when the comment's authorid equals its userid, the content, a relative time and a formatted
 * reply count. When no first-comment id was given, a row also shows a nested RecyclerView of
 * replies through SecondReplyAdapter, and its reply count becomes clickable. A click passes
 * SingleCall an action together with a LoginValid check; the action opens WriteCommentActivity for
 * that comment. On a successful reply the host, cast to CommentInfoActivity, reloads and this
 * adapter empties its list, so the host activity must be both an AbsBaseActivity and a
 * CommentInfoActivity.
 */
package com.ellania.longstory.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.longstory.activity.WriteCommentActivity;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.UserBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CommentReplyAdapter extends BaseAdapter {
    private Activity mActivity;
    /**
     * When non-empty, every row hides its nested reply list and reply button, and its reply count
     * gets no click listener.
     */
    private String firstCommentid;
    /**
     * Held by reference as passed in, so clear() and addDatas() also change the caller's list; it
     * may be null until addDatas adopts one.
     */
    private List<CommentItemBean> mList;

    public CommentReplyAdapter(Activity mActivity, List<CommentItemBean> mList,
                               String firstCommentid) {
        this.firstCommentid = firstCommentid;
        this.mList = mList;
        this.mActivity = mActivity;
    }

    /**
     * Empties the held list in place, so a list must already be held; the emptied list then yields
     * zero rows.
     */
    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * If no list is held yet, the given list is adopted as is. Otherwise the rows are appended.
     * Either way the list view is notified.
     */
    public void addDatas(List<CommentItemBean> list) {
        if (mList == null) {
            mList = list;
            notifyDataSetChanged();
        } else {
            // The argument must be non-null here, because addAll reads it.
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is not asked for any position.
        return CollectionUtils.isNotEmpty(mList) ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not looked up through getItem; getView reads mList by position directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // each row is inflated anew; convertView is not reused
        convertView = LayoutInflater.from(mActivity).inflate(
                R.layout.comment_reply_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        CommentItemBean model = mList.get(position);
        // A null entry leaves the freshly inflated row with the layout's default contents.
        if (model != null) {
            UserBean user = model.getUser();
            if (user != null) {
                String userIcon = user.getPhoto();
                Integer isauthor = user.getIsauthor();
                List<String> rolecodes = user.getRolecodes();
                // The photo, author flag and role codes all go to CommonReqUtils.reqHead, which
                // fills the avatar view.
                CommonReqUtils.reqHead(mActivity, userIcon, holder.mLongInfoCommentIcon, isauthor, rolecodes);
                holder.mLongInfoCommentName.setText(user.getName());
            } else {
                // Without a user, the avatar gets the resource returned by CommonUtils.getRandom
                // and the name keeps the layout's default text.
                holder.mLongInfoCommentIcon.setImageResource(CommonUtils.getRandom());
            }
            /*是否作者*/
            String authorid = model.getAuthorid();
            String userid = model.getUserid();
            // The badge shows only when authorid is non-empty and equal to userid: authorid "7"
            // with userid "7" shows it, while userid "9", or an empty authorid, hides it.
            if (StringUtils.isNotEmpty(authorid)) {
                if (StringUtils.equals(authorid, userid)) {
                    holder.mReviewerStatus.setVisibility(View.VISIBLE);
                }else {
                    holder.mReviewerStatus.setVisibility(View.GONE);
                }
            }else {
                holder.mReviewerStatus.setVisibility(View.GONE);
            }
            //评论的内容
            holder.mCommentContent.setText(model.getContent());

            holder.mCommentTime.setText(FormatTimeUtils.getTimeSpanByNow1(model
                    .getTime()));
            // The reply count goes through Integer.valueOf and CommonUtils.formatNumber;
            // prepending "" turns the result into text.
            holder.mReplyNum.setText("" + CommonUtils.formatNumber(Integer.valueOf(model.getReplies())));

            // A non-empty first-comment id hides the nested replies and the reply button for every
            // row.
            if (StringUtils.isNotEmpty(firstCommentid)) {
                holder.mReplyRecyclerView.setVisibility(View.GONE);
                holder.mBtReply.setVisibility(View.GONE);
            } else {
                holder.mReplyRecyclerView.setVisibility(View.VISIBLE);
                holder.mBtReply.setVisibility(View.VISIBLE);
                // The listener is set only in this branch, so the count is not clickable when a
                // first-comment id was given.
                holder.mReplyNum.setOnClickListener(ivCommentClickListener(model));
                List<CommentItemBean> replyList = model.getReplyList();
                if (CollectionUtils.isNotEmpty(replyList)) {
                    // Nested scrolling is turned off so the inner list does not scroll on its own
                    // inside the outer list.
                    holder.mReplyRecyclerView.setNestedScrollingEnabled(false);
                    holder.mReplyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    // Each bind creates a new layout manager and a new SecondReplyAdapter over the
                    // model's replyList.
                    SecondReplyAdapter secondReplyAdapter = new SecondReplyAdapter(mActivity, replyList, R.layout.listview_item, "3");
                    holder.mReplyRecyclerView.setAdapter(secondReplyAdapter);
                }else {
                    // With no replies, the nested list is hidden even in this branch.
                    holder.mReplyRecyclerView.setVisibility(View.GONE);
                }
            }


        }
        return convertView;
    }

    /**
     * The returned listener captures commentModel, so each row opens the write page for its own
     * story id, comment id and user.
     */
    private View.OnClickListener ivCommentClickListener(final CommentItemBean commentModel) {

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        ((AbsBaseActivity) mActivity).switchTo(WriteCommentActivity.class,
                                new WriteCommentActivity.CommentIntentParam(commentModel.getStoryid(), "3", "3", commentModel.getCommentid(), commentModel.getUser(), new WriteCommentActivity.CommentListener() {

                                    // The host is reloaded before clear() runs, so the emptied
                                    // list gets refilled only from whatever that reload supplies.
                                    @Override
                                    public void onSucceedComment(String storyId, float type, String firstId) {

                                        ((CommentInfoActivity) mActivity).loadData();
                                        clear();
                                        ToastUtils.show(mActivity, "回复成功！");
                                    }

                                    // The failure and repeat callbacks both show the firstId
                                    // string they receive.
                                    @Override
                                    public void onFailureComment(String storyId, float type, String firstId) {
                                        ToastUtils.show(mActivity, firstId);
                                    }

                                    @Override
                                    public void onRepeatComment(String storyId, float type, String firstId) {
                                        ToastUtils.show(mActivity, firstId);
                                    }
                                }));
                    }
                }).addValid(new LoginValid(mActivity)).doCall();

            }
        };
    }


    /**
     * Looks up the row's views once for each inflated row; every id must exist in
     * comment_reply_item.
     */
    static class ViewHolder {
        private CircleImageView mLongInfoCommentIcon;
        private TextView mLongInfoCommentName;
        private TextView mCommentTime;
        private TextView mCommentContent;
        private TextView mReplyNum;
        private RecyclerView mReplyRecyclerView;
        private TextView mReviewerStatus;
        private RelativeLayout mBtReply;

        ViewHolder(View view) {
            mLongInfoCommentIcon = (CircleImageView) view.findViewById(R.id.longInfo_comment_icon);
            mLongInfoCommentName = (TextView) view.findViewById(R.id.longInfo_comment_name);
            mCommentTime = (TextView) view.findViewById(R.id.comment_time);
            mCommentContent = (TextView) view.findViewById(R.id.comment_content);
            mReplyNum = (TextView) view.findViewById(R.id.reply_num);
            mReplyRecyclerView = (RecyclerView) view.findViewById(R.id.reply_recyclerView);
            mReviewerStatus= (TextView) view.findViewById(R.id.reviewer_status);
            mBtReply= (RelativeLayout) view.findViewById(R.id.bt_reply);
        }
    }

}
