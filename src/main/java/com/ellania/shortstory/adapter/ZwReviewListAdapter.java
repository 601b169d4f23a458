/*
 * Backs a ListView with review entries, and each row shows only the entry's image. getView
 * inflates a new row on every call, binds its image view through the nested holder, and starts an
 * image load that shows a placeholder while loading and on error.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.model.bean.ReviewBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.util.List;

public class ZwReviewListAdapter extends BaseAdapter{
    private Context mContext;
    private List<ReviewBean.DatasBean> mDatasBeanList;
    public ZwReviewListAdapter(Context context,List<ReviewBean.DatasBean> datasBeanList){
        this.mContext = context;
        this.mDatasBeanList = datasBeanList;
    }

    @Override
    public int getCount() {
        return mDatasBeanList != null ? mDatasBeanList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mDatasBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view passed in is overwritten. Every call therefore inflates and binds a
        // fresh row, and the per-row cost grows with each scroll.
        view = LayoutInflater.from(mContext).inflate(R.layout.zwreview_item_layout,null);
        ViewHolder viewHolder = new ViewHolder(view);
        ImageLoaderUtil.getInstance().loadImage(mContext,new ImageLoaderParam(mDatasBeanList.get(i).getImage()
        ,viewHolder.mTitleImager).loadding(R.mipmap.placeholder_ad).errorImg(R.mipmap.placeholder_ad));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.title_imager)
        ImageView mTitleImager;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
