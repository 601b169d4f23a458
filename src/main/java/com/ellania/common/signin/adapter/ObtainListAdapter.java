/*
 * Shows six fixed sign-in cards in a RecyclerView and forwards card clicks to a listener. Each
 * bind stores the holder's image, card and text views into six-slot arrays at the bound position.
 * A click then hands all three arrays plus the clicked position to the listener, so it can update
 * any card, not just the clicked one. SpaceItemDecoration spaces the cards, leaving no left gap at
 * positions divisible by three.
 */
package com.ellania.common.signin.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.LoggerUtils;

public class ObtainListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private MyItemClickListener mListener;
   /**
    * The six slots match getItemCount; each holds the views last bound at that position and is
    * null until that position is bound. Raising the count without growing these arrays makes
    * binding throw.
    */
   private ImageView[] mImageViews = new ImageView[6];
    private RelativeLayout[] mRelativeLayouts = new RelativeLayout[6];
    private TextView[] mTextViews = new TextView[6];
    public ObtainListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemCardView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.signinpopitem_layout,parent,false);
        return new ServiceListViewHolder(itemCardView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ServiceListViewHolder serviceListViewHolder = (ServiceListViewHolder) holder;
        ImageView image_img = ((ServiceListViewHolder) holder).image_img;
        // A recycled holder that is rebound overwrites the slot, so the slot tracks the latest
        // view bound at that position.
        mImageViews[position] = image_img;
        RelativeLayout cardItem = ((ServiceListViewHolder) holder).cardItem;
        mRelativeLayouts[position] = cardItem;
        TextView awardName = ((ServiceListViewHolder) holder).awardName;
        mTextViews[position] = awardName;
        ((ServiceListViewHolder) holder).cardItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set through seOnItemtListener, clicks are ignored.
                if (mListener != null) {
                    LoggerUtils.e("item点击","=========="+System.currentTimeMillis());
                    mListener.onItemClick(v,mImageViews,mRelativeLayouts,mTextViews,position);
                }

            }
        });
    }



    @Override
    public int getItemCount() {
        return 6;
    }
    class ServiceListViewHolder extends RecyclerView.ViewHolder {

        ImageView image_img;
        View mItemView;
        RelativeLayout cardItem ;
        TextView awardName;
        public ServiceListViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            image_img = (ImageView) itemView.findViewById(R.id.image_img);
            cardItem = (RelativeLayout) itemView.findViewById(R.id.cardItem);
            awardName = (TextView) itemView.findViewById(R.id.awardName);
        }
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置左边的间隔
            outRect.left = space;
            //设置底部的间隔
            outRect.bottom = space;
            // The top gap is a fixed 30 pixels regardless of space.
            outRect.top = 30;

            // Positions 0 and 3 get no left gap. With space 10, position 4 gets left 10, bottom 10
            // and top 30, while position 3 gets left 0.
            if(parent.getChildLayoutPosition(view)%3 == 0){
                //每行第一个 item 左边不留间隔
                outRect.left = 0;
            }

        }

    }
    public interface MyItemClickListener {

        public void onItemClick(View v,ImageView[] mImgeViews, RelativeLayout[] mRelativeLayouts,TextView[] mTextViews, int position);
    }


    public void seOnItemtListener(MyItemClickListener listener) {
        this.mListener = listener;
    }



}
