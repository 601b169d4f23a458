package com.ellania.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.model.bean.MessageCenterBean;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 系统消息适配器
 */
public class AboutSystemAdapter extends CommonRecyclerAdapter<MessageCenterBean.MessagesBean> {

    private boolean isAllMarkRead;
    private Context mContext;

    private int changePosition;// 修改的位置 那个条目标记为 已读了
    private boolean isSingleChange;// 是否 当前个 条目已读了

    public void setChangePosition(int changePosition) {
        isSingleChange = true;
        this.changePosition = changePosition;
        notifyItemChanged(changePosition);
    }

    public AboutSystemAdapter(Context context, List<MessageCenterBean.MessagesBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void bindData(final ViewHolder holder, final MessageCenterBean.MessagesBean messagesBean, final int position) {
        if (isAllMarkRead){
            holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.isReadTag).setVisibility(Constant.YesOrNo.bool(messagesBean.getIsread()) ? View.INVISIBLE : View.VISIBLE);
        }

        if (isSingleChange){
            if (changePosition==position){
                isSingleChange=false;
                holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
            }
        }

        holder.setText(R.id.title_info, messagesBean.getTitle());

        TextView mMessageInfoTv = (TextView) holder.getView(R.id.messageInfo);
        Integer target = messagesBean.getTarget();
        if (target!=null){
            if (target==0){
                mMessageInfoTv.setText(messagesBean.getMessage());
            }else{
                String endStr = ">>点击查看";
                String messageInfo = messagesBean.getMessage()+endStr;
                // >>点击查看 带颜色
                int outlineIndex = messageInfo.indexOf(endStr);
                if (outlineIndex!=-1){
                    SpannableStringBuilder styled = new SpannableStringBuilder(messageInfo);
                    styled.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)),
                            outlineIndex,
                            outlineIndex+endStr.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mMessageInfoTv.setText(styled);
                }
            }
        }else{
            mMessageInfoTv.setText(messagesBean.getMessage());
        }


        holder.setText(R.id.time_segment, FormatTimeUtils.getTimeSpanByNow1(messagesBean.getSendtime()));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClick!=null){
                    mLongClick.longClick(holder.itemView, position);
                }

                return true;
            }
        });

    }

    public void deleteItem(int position, StatusViewLayout mStatusView) {
        if (CollectionUtils.isNotEmpty(mData)) {
            mData.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
            if (mData.size()==0){
                mStatusView.showEmpty();
            }
        }
    }

    public void setAllMarkRead(boolean allMarkRead) {
        isAllMarkRead = allMarkRead;
        notifyDataSetChanged();
    }

    private LongClick mLongClick;

    public interface  LongClick{
        void longClick(View view, int position);
    }

    /**
     * 设置 长按 点击事件的 接口
     * @param longClick
     */
    public void setLongClick(LongClick longClick){
        mLongClick=longClick;
    }

}
