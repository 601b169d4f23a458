/*
 * Binds reward types into a grid of selectable items, each showing an icon and a name taken by
 * position from two fixed arrays, plus a count from the bean's coincount. Binding the checked
 * position gives that item the highlight background, records its typecode, plays a pop-in
 * animation on its icon and remembers the icon view. setCheckItem moves the checked position and
 * rebinds the grid. measureView reports the remembered icon's screen position, so the checked item
 * must have been bound before it is called.
 */
package com.ellania.longstory.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.model.bean.RewardTypeBean;

import java.util.List;

public class GridShangAdapter extends CommonRecyclerAdapter<RewardTypeBean.RewardTypesBean> {
    private static final String TAG="GridShangAdapter";
    /**
     * Icons and names are read by position, so the data list can hold at most eight entries.
     */
    public int[] itemBgArray={R.mipmap.ds_popup_icon_1,R.mipmap.ds_popup_icon_2,R.mipmap.ds_popup_icon_3,
            R.mipmap.ds_popup_icon_4,R.mipmap.ds_popup_icon_5,R.mipmap.ds_popup_icon_6,R.mipmap.ds_popup_icon_7
    ,R.mipmap.ds_popup_icon_8};
    public String[] itemNameArray={"催更刀片","灵感药剂","营养胡萝卜","加速鼠标","延时咖啡","大保健","生发灵","加油哦"};
    private String checkTypecode;
    private int checkItemPosition=0;//默认选中第一项
    private View clickItemView;

    public String getCheckTypecode() {
        return checkTypecode;
    }

    public void setCheckItem(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    public GridShangAdapter(Context context, List<RewardTypeBean.RewardTypesBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void bindData(ViewHolder holder, RewardTypeBean.RewardTypesBean msg, int position) {
        ImageView itemIv=(ImageView) holder.getView(R.id.item_iv);
        LinearLayout itemBg=(LinearLayout) holder.getView(R.id.item);
        TextView flower_num=(TextView) holder.getView(R.id.flower_num);
        TextView itemName=(TextView) holder.getView(R.id.item_name);
        itemName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        itemName.setText(itemNameArray[position]);
        itemIv.setBackgroundResource(itemBgArray[position]);
        // Counts of 10000 or more are shown with integer division by 10000 and a ten-thousand
        // suffix, so 25000 shows as "2万小红花" and the remainder is dropped; 9999 shows in full.
        Integer coincount = Integer.valueOf(msg.getCoincount());
        if (coincount >=10000) {
            flower_num.setText(coincount/10000+"万小红花");
        }else {
            flower_num.setText(coincount+"小红花");
        }

            if (checkItemPosition==position){
                itemBg.setBackgroundResource(R.drawable.bg_book_detail);
                // checkTypecode changes only when the checked item is bound, so it holds the
                // typecode of the item most recently bound as checked.
                checkTypecode = msg.getTypecode();
                startAnimat(itemIv);
                clickItemView=itemIv;
            }else {
                itemBg.setBackground(null);
            }
    }
    /**
     * Over 500 ms both scales run 0.7 → 1.05 → 0.95 → 1.0 for a pop-in bounce, while the alpha
     * animator stays at 1.
     */
    public void startAnimat(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1, 1, 1,1),
                ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1.05f,0.95f, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1.05f, 0.95f,1.0f)
        );
        animatorSet.start();
    }
    public void measureView(OnLocationListener listener) {
        int[] location=new int[2];
        // The two-element array receives the view's x and y on screen.
        clickItemView.getLocationOnScreen(location);
        int x=location[0];
        int y=location[1];
        LoggerUtils.d(TAG,"x=="+x+"y=="+y);
        // With a null listener the position is only logged.
        if (listener!=null) {
            listener.locationListener(x,y);
        }
    }

    public interface OnLocationListener{
        void locationListener(int x, int y);
    }

}
