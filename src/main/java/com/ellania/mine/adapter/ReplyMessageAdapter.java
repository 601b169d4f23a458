/*
 * Binds reply-to-my-comment notifications into list rows, each with an avatar, an unread marker, a
 * title with highlighted and clickable story text, the reply text and a relative time. The unread
 * marker depends on three things, checked in order: the all-read flag from setAllMarkRead, the
 * item's isread value, and a one-shot override from setChangePosition that hides the marker for a
 * single position on its next bind. Long presses on a row and taps on the reply text go to the
 * listeners registered through setLongClick and setReplyContentClick, along with the bound
 * position. deleteItem removes from the list the base adapter was built with and shows the empty
 * state once nothing is left.
 */
package com.ellania.mine.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.mine.view.textview.CSSTextView;
import com.ellania.model.bean.ReplyFavourMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ReplyMessageAdapter extends CommonRecyclerAdapter<ReplyFavourMessageBean.RepliesBean> {


    private Context mContext;
    /**
     * Same list reference handed to the super constructor, so removals made here in deleteItem
     * change what the base adapter displays.
     */
    private List<ReplyFavourMessageBean.RepliesBean> mData;
    private ReplyContentClick mReplyContentClick;
    private LongClick mLongClick;
    private boolean isAllMarkRead;

    /**
     * Marks one row read without a full refresh: notifyItemChanged makes bindData run for that
     * position, which reads these two fields and then clears the flag.
     */
    public void setChangePosition(int changePosition) {
        isSingleChange = true;
        this.changePosition = changePosition;
        notifyItemChanged(changePosition);
    }

    private boolean isSingleChange;
    private int changePosition;

    public ReplyMessageAdapter(Context context, List<ReplyFavourMessageBean.RepliesBean> list, int layoutId) {
        super(context, list, layoutId);
        this.mContext = context;
        mData = list;
    }

    @Override
    protected void bindData(final ViewHolder holder, final ReplyFavourMessageBean.RepliesBean data, final int position) {
        // Items with no data or no user skip all of the binding below.
        if (data == null) return;
        ReplyFavourMessageBean.RepliesBean.UserBean user = data.getUser();
        if (user == null) return;
        String photoUrl = user.getPhoto();
        holder.setImagePath(R.id.head_photo, new ViewHolder.HolderImageLoader(photoUrl) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqHead(mContext, path, (CircleImageView) imageView, null, null);
            }
        });
        // The all-read flag wins over each item's own isread value.
        if (isAllMarkRead) {
            holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
        } else {
            // 0 未读 1 已读
            holder.getView(R.id.isReadTag).setVisibility(Constant.YesOrNo.bool(data.getIsread()) ? View.INVISIBLE : View.VISIBLE);
        }
        // One-shot override, for example setChangePosition(3) hides the marker on the next bind of
        // position 3 and resets the flag, so later binds fall back to isread.
        if (isSingleChange && changePosition == position) {
            isSingleChange = false;
            holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
        }

        CSSTextView titleInfo = (CSSTextView) holder.getView(R.id.title_info);
        String name = user.getName();
        String storyname = data.getStoryname();
        String commentContent = data.getCommentContent();
        // The title joins the user name, the story name inside title brackets, and the commented
        // text; the colour calls below find their spans by matching these exact substrings.
        titleInfo.setText(name + "回复了我在《" + storyname + "》下的评论：" + commentContent);
        titleInfo.setTextArrColor(name, ContextCompat.getColor(mContext, R.color.TextColor26));
        titleInfo.setTextArrColor("《" + storyname + "》", ContextCompat.getColor(mContext, R.color.TextColor26));
        // The bracketed story name is restyled at size 15 and made clickable, opening the story
        // info screen with the story's id and type.
        titleInfo.setTextArrColorSizeStyle("《" + storyname + "》", ContextCompat.getColor(mContext, R.color.TextColor26), 15, Typeface.NORMAL, new CSSTextView.OnClickSpan() {
            @Override
            public void onClick(String text) {
                SkipActivityManager.skipToStoryInfoActivity(mContext, data.getStoryid(), null, data.getStorytype());
            }
        });

        final TextView replyContent = (TextView) holder.getView(R.id.reply_content);
        replyContent.setText(data.getContent());

        holder.setText(R.id.time_segment, FormatTimeUtils.getTimeSpanByNow1(data.getTime()));

        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClick != null) {
                    mLongClick.longClick(holder.itemView, position);
                }
                return true;
            }
        });

        replyContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReplyContentClick != null) {
                    mReplyContentClick.replyContentClick(replyContent, position);
                }
            }
        });
    }

    /**
     * position must lie inside mData, and the emptiness check only guards an empty list.
     * notifyItemRangeChanged rebinds the rows after the removed one so their captured positions
     * shift down: removing 2 from 5 items leaves size 4 and rebinds positions 2 to 3.
     */
    public void deleteItem(int position, StatusViewLayout mStatusView) {
        if (CollectionUtils.isNotEmpty(mData)) {
            mData.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
            if (mData.size() == 0) {
                mStatusView.showEmpty();
            }
        }
    }

    public void setReplyContentClick(ReplyContentClick replyContentClick) {
        mReplyContentClick = replyContentClick;
    }

    public void setLongClick(LongClick longClick) {
        mLongClick = longClick;
    }


    /**
     * Setting the flag then calling notifyDataSetChanged rebinds every row; with true, every
     * marker is hidden whatever isread says.
     */
    public void setAllMarkRead(boolean allMarkRead) {
        isAllMarkRead = allMarkRead;
        notifyDataSetChanged();
    }

    /**
     * Callback for taps on a row's reply text, given that TextView and the row position.
     */
    public interface ReplyContentClick {
        void replyContentClick(View view, int pos);
    }

    /**
     * Callback for long presses on a whole row, given the item view and the row position.
     */
    public interface LongClick {
        void longClick(View view, int pos);
    }
}
