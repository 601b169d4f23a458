/*
 * Binds the stories of a book list into a RecyclerView: author, outline, name and cover. A tag
 * cloud is built from the story's labels plus a word-count tag and, when type is 2, a finished or
 * unfinished tag. The extra tags are written into the bean's own label list, so they persist
 * across rebinds.
 */
package com.ellania.longstory.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.BookListDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BookListDeatilAdapter extends CommonRecyclerAdapter<BookListDetailBean.StoryiesBean> {

    private List<BookListDetailBean.StoryiesBean> mList;
    private Context mContext;
    /**
     * A value of 2 adds the completion tag; any other value shows only the labels and the word
     * count.
     */
    private int type;

    public BookListDeatilAdapter(Context context, List<BookListDetailBean.StoryiesBean> list, int layoutId, int type) {
        super(context, list, layoutId);
        this.mList = list;
        mContext = context;
        this.type = type;
    }

    @Override
    protected void bindData(ViewHolder holder, BookListDetailBean.StoryiesBean data, int position) {
        ((TextView)holder.getView(R.id.longstory_author)).setText(data.getAuthorname());
        ((TextView) holder.getView(R.id.longstory_intro)).setText(data.getOutline());
        ((TextView)holder.getView(R.id.bookname)).setText(data.getName());
        String cover = data.getCover();
        holder.setImagePath(R.id.iv_bookcover_bg, new ViewHolder.HolderImageLoader(cover) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext,path,imageView);
            }
        });

        TagCloudLayout biaoqian = ((TagCloudLayout) holder.getView(R.id.longstory_biaoqian));
        List<String> labels = data.getLabels();
        // A missing label list is replaced by a new one that is stored back on the bean, so the
        // tags added below are kept with the data.
        if (labels == null) {
            List<String> beanList = new ArrayList<>();
            data.setLabels(beanList);
            labels = beanList;
        }
        // For example, a count formatted as "12万" gives the tag "12万字". The contains check stops a
        // row that is bound again on scrolling from collecting duplicate tags.
        String words = CommonUtils.formatNumber(data.getWords())+"字";
        if (!labels.contains(words)) {
            labels.add(words);
        }
        if (type == 2) {
            String s ;
            // Constant.YesOrNo.bool turns the isfinish value into true for "已完结" and false for
            // "未完结".
            if (Constant.YesOrNo.bool(data.getIsfinish())) {
                s = "已完结";
            } else {
                s = "未完结";
            }
            if (!labels.contains(s)) {
                labels.add(s);
            }
        }
        // A new tag adapter is built on each bind from the updated label list.
        TagBookBiaoqianAdapter zuijinBiaoQianAdapter = new TagBookBiaoqianAdapter(mContext,labels);
        biaoqian.setAdapter(zuijinBiaoQianAdapter);
    }

}
