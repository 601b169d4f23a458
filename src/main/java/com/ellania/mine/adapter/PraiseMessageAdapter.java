package com.ellania.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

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

public class PraiseMessageAdapter extends CommonRecyclerAdapter<ReplyFavourMessageBean.FavoursBean> {

    private boolean isAllMarkRead;
    private Context mContext;
    private List<ReplyFavourMessageBean.FavoursBean> mData;

    private int changePosition;// 修改的位置 那个条目标记为 已读了
    private boolean isSingleChange;// 是否 当前个 条目已读了

    public void setChangePosition(int changePosition) {
        isSingleChange = true;
        this.changePosition = changePosition;
        notifyItemChanged(changePosition);
    }

    public PraiseMessageAdapter(Context context, List<ReplyFavourMessageBean.FavoursBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
        this.mData=datas;
    }

    @Override
    protected void bindData(final ViewHolder holder,
                            final ReplyFavourMessageBean.FavoursBean messageBean,
                            final int position) {
        if (messageBean==null)
            return;

        ReplyFavourMessageBean.FavoursBean.UserBean userInfo = messageBean.getUser();
        if (userInfo==null)
            return;
        String picUrl = userInfo.getPhoto();
        holder.setImagePath(R.id.head_photo, new ViewHolder.HolderImageLoader(picUrl) {
            @Override
            protected void loadImage(ImageView imageView, String url) {
                CommonReqUtils.reqHead(mContext,url,(CircleImageView) imageView,null,null);

            }
        });

        if (isAllMarkRead){
            holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.isReadTag).setVisibility(Constant.YesOrNo.bool(messageBean.getIsread()) ? View.INVISIBLE : View.VISIBLE);
        }

        if (isSingleChange){
            if (changePosition==position){
                isSingleChange=false;
                holder.getView(R.id.isReadTag).setVisibility(View.INVISIBLE);
            }
        }

        CSSTextView titleInfo = (CSSTextView)holder.getView(R.id.title_info);
        String name = userInfo.getName();
        String storyname = messageBean.getStoryname();
        String commentContent=messageBean.getCommentContent();
        //XXX 赞了我在《失控》下的评论：拒绝反智，我不该面对人生上进……
        titleInfo.setText(name+"赞了我在《"+ storyname+"》下的评论："+commentContent);
        titleInfo.setTextArrColor(name, ContextCompat.getColor(mContext, R.color.TextColor26));
        titleInfo.setTextArrColor("《"+ storyname+"》", ContextCompat.getColor(mContext, R.color.TextColor26));
        titleInfo.setTextArrColorSizeStyle("《"+ storyname+"》",
                ContextCompat.getColor(mContext, R.color.TextColor26),
                15,0,
                new CSSTextView.OnClickSpan(){
                    @Override
                    public void onClick(String text) {
                        SkipActivityManager.skipToStoryInfoActivity(mContext,messageBean.getStoryid(),null,messageBean.getStorytype());
                    }
                });

        // 给我点赞的回复
        holder.getView(R.id.reply_content).setVisibility(View.GONE);

        holder.setText(R.id.time_segment, FormatTimeUtils.getTimeSpanByNow1(messageBean.getTime()));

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

    private LongClick mLongClick;

    public interface  LongClick{
        void longClick(View view, int position);
    }

    /**
     * 设置长按 点击事件的 接口
     * @param longClick
     */
    public void setLongClick(LongClick longClick){
        mLongClick=longClick;
    }

    public void setAllMarkRead(boolean allMarkRead) {
        isAllMarkRead = allMarkRead;
        notifyDataSetChanged();
    }
}
