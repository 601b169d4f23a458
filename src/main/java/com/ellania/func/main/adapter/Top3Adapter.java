/*
 * Builds the three top-recommendation views for a BookstackTop3Layout: getView inflates a layout
 * chosen by position, fills the title with the item's intro plus the book name and cover, and
 * tints the title with a per-position color.
 */
package com.ellania.func.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.imageloader.ImageLoader;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.view.bookstack.BookstackTop3Layout;

import java.util.List;

public class Top3Adapter extends BookstackTop3Layout.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<RecommendGroupBean.RecommendsBean>mList;
    public Top3Adapter(Context context, List<RecommendGroupBean.RecommendsBean> list) {
        mContext =context;
        mInflater=LayoutInflater.from(context);
        mList=list;
    }
    @Override
    protected View getView(int position, ViewGroup parent) {
        // View starts null so positions other than 0, 1 and 2 fall through both switches and
        // return null.
        View view = null;
        RecommendGroupBean.RecommendsBean item =mList.get(position);
        // 第一项用单独布局，第二、三项共用同一布局
        switch(position)
        {
            case 0:
                view = mInflater.inflate(R.layout.bookstack_top3_1, parent, false);
                break;
            case 1:
                view = mInflater.inflate(R.layout.bookstack_top3_2, parent, false);
                break;
            case 2:
                view = mInflater.inflate(R.layout.bookstack_top3_2, parent, false);
                break;
        }
        // Lookups run only when a layout was inflated; both layouts must contain tv_title,
        // tv_bookname and iv_book.
        if(view!=null)
        {
            TextView tvTitle=(TextView)view.findViewById(R.id.tv_title);
            TextView tvBookname=(TextView)view.findViewById(R.id.tv_bookname);
            ImageView ivBook=(ImageView) view.findViewById(R.id.iv_book);

            tvTitle.setText(item.getIntro());
            tvBookname.setText(item.getStoryname());
            ImageLoader.loadBookCover(mContext,item.getCover(),ivBook);

            // Black is only the fallback; each of the three handled positions overrides it with
            // its own color.
            int color=Color.BLACK;
            switch(position)
            {
                case 0:
                    color= Color.parseColor("#FA5B55");
                    break;
                case 1:
                    color= Color.parseColor("#FF8A09");
                    break;
                case 2:
                    color= Color.parseColor("#2F83FE");
                    break;
            }
            tvTitle.setTextColor(color);
        }
        return view;
    }

    @Override
    protected int getCount() {
        // Counts every item in the list, not just three, and gives 0 when the list is null.
        return mList==null?0:mList.size();
    }
}
