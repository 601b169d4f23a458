/*
 * Binds one hot-search row: a rank badge numbered from one, with a rounded background that is red,
 * orange or yellow for the top three positions and grey below them, plus the search key from the
 * list given to the constructor.
 */
package com.ellania.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.model.bean.HotSearchBean;

import java.util.List;

public class HotSearchAdapter extends XhhBaseAdapter {
    private List<HotSearchBean> list;
    private Context context;
    public HotSearchAdapter(Context context, List<HotSearchBean> datas, int resourceid){
        super(context,datas,resourceid);
        this.list = datas;
        this.context=context;
    }


    @Override
    public void setData(ViewHolder viewHolder,int position) {
        TextView mTextView=(TextView)viewHolder.findViewById(R.id.tv_ordonner);
        GradientDrawable tagGd = new GradientDrawable();
        tagGd.setCornerRadius(2.0f);
        // Position 0 shows rank 1, so the coloured badges mark ranks 1 to 3, and position 3 (rank
        // 4) onward falls to grey.
        if(position==0){
            tagGd.setColor(Color.parseColor("#FA5B55"));
        }else if(position==1){
            tagGd.setColor(Color.parseColor("#F38D4F"));
        }else if(position==2){
            tagGd.setColor(Color.parseColor("#F6D94F"));
        }else {
            tagGd.setColor(Color.parseColor("#BFBFBF"));
        }
        mTextView.setBackgroundDrawable(tagGd);
        mTextView.setText((position+1)+"");
        TextView textView = (TextView)viewHolder.findViewById(R.id.search_pastRecords);
        // Reads from the same list handed to the superclass, so the row position indexes it
        // directly.
        textView.setText(list.get(position).getSearchkey());
    }
}
