/*
 * Shows a list of comment items, each row holding the writer's name, the text, a like count and a
 * like icon. setDatas swaps in a whole new list and redraws every row. bindData fills one row and
 * wires its icon, so a tap hands the item and that row's icon and count views to the listener,
 * which can then change them in place.
 */
package com.ellania.reader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.model.bean.CommentItemBean;

import java.util.List;

/**
 * The comments of one paragraph: who wrote each, what, and its likes; tapping the like icon goes
 * to the listener.
 */
public class CommentListAdapter extends CommonRecyclerAdapter<CommentItemBean> {

    /**
     * Read when the icon is tapped, not when the row is bound, so a listener set after rows are
     * bound still gets taps; while it is null, taps do nothing.
     */
    private OnCommentFavourClickListener mCommentFavourClickListener;

    public CommentListAdapter(Context context) {
        super(context, null, R.layout.list_item_reader_comment);
    }

    public void setDatas(List<CommentItemBean> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    public void setCommentFavourClickListener(OnCommentFavourClickListener commentFavourClickListener) {
        mCommentFavourClickListener = commentFavourClickListener;
    }

    @Override
    protected void bindData(ViewHolder holder, final CommentItemBean data, int position) {
        // A comment with no user shows an empty name instead of failing.
        holder.setText(R.id.reader_comment_user, data.getUser() == null ? "" : data.getUser().getName());
        holder.setText(R.id.reader_comment_content, data.getContent());
        final TextView tvNum = holder.getView(R.id.reader_comment_favour_num);
        tvNum.setText(String.valueOf(data.getFavours()));
        final ImageView ivFavour = holder.getView(R.id.reader_comment_favour);
        // Any positive getMyFavours count shows the pressed like icon; zero or less shows the
        // plain one.
        ivFavour.setImageResource(data.getMyFavours() > 0 ? R.mipmap.zw_info_icon_dz_down : R.mipmap.zw_info_icon_dz);
        ivFavour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentFavourClickListener != null) {
                    mCommentFavourClickListener.onCommentFavourClick(data, ivFavour, tvNum);
                }
            }
        });
    }

    public interface OnCommentFavourClickListener {
        void onCommentFavourClick(CommentItemBean commentItem, ImageView ivFavour, TextView tvNum);
    }
}
