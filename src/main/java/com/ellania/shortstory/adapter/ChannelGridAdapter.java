/*
 * Binds one short-story card in a grid. It loads the cover and shows the name and support rate. It
 * also sets up a vote button whose text, colour and click handling depend on whether the user has
 * already voted. An adapter built with isGroupStage false instead shows a corner label on the
 * first card only and hides the vote button on every card.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.widget.CornerLabelView;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.ZwGroupStagesBean;

import java.util.List;

public class ChannelGridAdapter extends CommonRecyclerAdapter<ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean> {

    private Context mContext;
    private List<ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean> mData;
    /**
     * Fixed for the adapter's lifetime, and it picks between the voting layout and the label
     * layout.
     */
    private boolean isGroupStage;

    public ChannelGridAdapter(Context context, List<ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean> data, int layoutId,boolean isGroupStage) {
        super(context, data, layoutId);
        this.mContext = context;
        this.mData = data;
        this.isGroupStage = isGroupStage;
    }

    /**
     * The item is read again from mData by position instead of using the data argument. mData is
     * the list passed to the superclass, so the two normally match.
     */
    @Override
    protected void bindData(ViewHolder holder, ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean data, int position) {
        //1.更新内容
        ZwGroupStagesBean.DetailsOfShortStoryBean.StoriesBean storiesBean = mData.get(position);
        //2.显示效果
        if (storiesBean != null) {
            String coverUrl = storiesBean.getCover();
            ImageView coverImg = holder.getView(R.id.iv_firstItem_bookBg);
            CommonReqUtils.reqCover(mContext, coverUrl, coverImg);
            holder.setText(R.id.tv_bookName, storiesBean.getName());
            // With the pattern "#.00", a holdrate of 0.456 becomes 100*0.456 = 45.6 and is
            // formatted as "45.60", while 0.005 gives 0.5 and is formatted as ".50" because "#"
            // prints no leading zero.
            DecimalFormat decimalFormat = new DecimalFormat("#.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            double holdrate = storiesBean.getHoldrate();
            // A holdrate of zero or below skips the formatter and is printed raw, so 0.0 shows as
            // "0.0%".
            holder.setText(R.id.tv_supportRate, "支持率: " + ((holdrate > 0.0) ? decimalFormat.format(100 * holdrate) + "%" : holdrate + "%"));
            //3.投票事件
            final int isVote = storiesBean.getIsVote();
            final TextView mBtVote = holder.getView(R.id.bt_vote);
            if (Constant.YesOrNo.bool(isVote)) {
                mBtVote.setText("您已投票");
                // Holders are recycled, so the listener from a card that was earlier unvoted must
                // be removed here. Otherwise an already-voted card would stay clickable.
                mBtVote.setOnClickListener(null);
                ShapeBuilder.create().type(0).radius(5.0F).solid(ContextCompat.getColor(mContext, R.color.TextColor31)).build(mBtVote);
            } else {
                mBtVote.setText("投TA一票");
                ShapeBuilder.create().type(0).radius(5.0F).solid(ContextCompat.getColor(mContext, R.color.TextColor26)).build(mBtVote);
                mBtVote.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button and the story id are handed to the shared vote request, and
                        // the button's text and colour are not changed here.
                        CommonReqUtils.vote(mContext, mBtVote, storiesBean.getStoryid(), 1);
                    }
                });
            }
            if(!isGroupStage){
                //显示冠军
                if(position == 0){
                    CornerLabelView cornerLabelView = holder.getView(R.id.cornerLabel_View);
                    // The label is set in both branches because a recycled holder may still show
                    // it from the first position.
                    cornerLabelView.setVisibility(View.VISIBLE);
                } else {
                    CornerLabelView cornerLabelView = holder.getView(R.id.cornerLabel_View);
                    cornerLabelView.setVisibility(View.GONE);
                }
                // The group-stage path never restores this visibility or the label, which works
                // only because isGroupStage cannot change for a given adapter.
                mBtVote.setVisibility(View.GONE);//隐藏投票
            }
        }
    }
}
