/*
 * Fills the "more book lists" ListView. Each row shows a book list's small image, with square
 * corners through ImageLoaderUtil, then its name and its content text. A null or empty list yields
 * no rows.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.model.bean.BookListBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能：书单更多界面，适配器
 */

public class BookListMoreAdapter extends BaseAdapter{
    private Context mContext;
    private List<BookListBean> mList;

    public BookListMoreAdapter(Context context, List<BookListBean>mList) {
        mContext = context;
        this.mList = mList;
    }
    @Override
    public int getCount() {
        return CollectionUtils.isNotEmpty(mList)?mList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated for every position, with no convertView reuse.
        View view = LayoutInflater.from(mContext).inflate(R.layout.booklistmore_layout,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_reviewMore_bg);
        TextView title0 = (TextView)view.findViewById(R.id.title_0);
        TextView title1 = (TextView)view.findViewById(R.id.title_1);

        String imageUrl = mList.get(position).getSmallimage();
        // A null or empty URL skips loading, so the image view keeps what the newly inflated
        // layout gives it.
        if(StringUtils.isNotEmpty(imageUrl)){
            ImageLoaderUtil.getInstance().loadImage(mContext,new ImageLoaderParam(imageUrl,
                    imageView).transFormation(new RoundedCornersTransformation(0,0, RoundedCornersTransformation.CornerType.ALL)));
        }

        // The title and body come from the same bean, fetched by position.
        title0.setText(mList.get(position).getBooklistname());

        title1.setText(mList.get(position).getContent());
        return view;
    }
}
