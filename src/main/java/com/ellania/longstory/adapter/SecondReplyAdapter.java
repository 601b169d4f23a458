/*
 * Binds second-level replies as a single line of text, "name：content", with the name coloured
 * using the commentname colour. Channel "3" leaves the text uncut. Any other channel limits each
 * reply to three lines ending with an ellipsis.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.mine.view.textview.CSSTextView;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.UserBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 二级回复展示
 */
public class SecondReplyAdapter extends CommonRecyclerAdapter<CommentItemBean> {
    private Context context;
    private String channel;

    public SecondReplyAdapter(Context context, List<CommentItemBean> datas, int layoutId, String channel) {
        super(context, datas, layoutId);
        this.context = context;
        this.channel = channel;
    }

    @Override
    protected void bindData(ViewHolder holder, CommentItemBean data, int position) {
        CSSTextView tv_comment = holder.getView(R.id.txt_comment);
        // The channel is fixed for the whole adapter, so every row gets the same line limit.
        if (!"3".equals(channel)) {
            tv_comment.setEllipsize(TextUtils.TruncateAt.END);
            tv_comment.setMaxLines(3);
        }
        // The text is cleared first, so a recycled row whose reply, user or name is missing shows
        // nothing instead of an old reply.
        tv_comment.setText("");
        if (data != null) {
            UserBean userBean = data.getUser();
            if (userBean != null) {
                final String name = userBean.getName();
                if (StringUtils.isNotEmpty(name)) {
                    // A full-width colon separates the name from the content. The name string and
                    // the commentname colour are then passed to setTextArrColor.
                    tv_comment.setText(name + "：" + data.getContent());
                    tv_comment.setTextArrColor(name, ContextCompat.getColor(context, R.color.commentname));
                }
            }
        }
    }
}
