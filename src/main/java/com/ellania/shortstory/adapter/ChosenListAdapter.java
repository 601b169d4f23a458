/*
 * Feeds a list view of ranked stories. Each getView call inflates a fresh row and binds its six
 * views through the ViewHolder, which uses ButterKnife. It then fills in the name, like count,
 * category, author and outline. The row index also picks a rank badge for the first ten rows. The
 * list is kept exactly as passed in, and a null list counts as empty.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.StoryiesBean;

import java.util.List;

public class ChosenListAdapter extends BaseAdapter {
    private Context mContext;
    private List<StoryiesBean> mList;

    public ChosenListAdapter(Context context, List<StoryiesBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no rows to bind.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // 1、找到适配器对应布局，并创建对象
        view = LayoutInflater.from(mContext).inflate(R.layout.chosenlist_item_layout,null);

        ViewHolder viewHolder = new ViewHolder(view);

        StoryiesBean storyiesBean = mList.get(i);

        viewHolder.mTvChosenListBookName.setText(storyiesBean.getName());

        Integer upholds = storyiesBean.getUpholds();

        // The like count goes through CommonUtils.formatNumber before the 赞 suffix is appended.
        viewHolder.mTvChosenListLikeNum.setText(CommonUtils.formatNumber(upholds) + "赞");

        viewHolder.mTvChosenListBookType.setText(storyiesBean.getCategoryname());

        viewHolder.mTvChosenListAuthorName.setText(storyiesBean.getAuthorname());

        viewHolder.mTvChosenListBookIntro.setText(storyiesBean.getOutline());
        // 排序的名次
        if (i == 0){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_1);
        }if (i == 1){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_2);
        }if (i == 2){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_3);
        }if (i == 3){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_4);
        }if (i == 4){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_5);
        }if (i == 5){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_6);
        }if (i == 6){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_7);
        }if (i == 7){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_8);
        }if (i == 8){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_9);
        }if (i == 9){
            viewHolder.mIvChosenListRank.setBackgroundResource(R.mipmap.ordre_10);
        }

        return view;
    }


    /**
     * Holds one row's views; the constructor fills the annotated fields from the inflated view
     * through ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.tv_chosenList_bookName)
        TextView mTvChosenListBookName;
        @BindView(R.id.tv_chosenList_likeNum)
        TextView mTvChosenListLikeNum;
        @BindView(R.id.tv_chosenList_bookType)
        TextView mTvChosenListBookType;
        @BindView(R.id.tv_chosenList_authorName)
        TextView mTvChosenListAuthorName;
        @BindView(R.id.tv_chosenList_bookIntro)
        TextView mTvChosenListBookIntro;
        @BindView(R.id.iv_chosenList_rank)
        ImageView mIvChosenListRank;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
