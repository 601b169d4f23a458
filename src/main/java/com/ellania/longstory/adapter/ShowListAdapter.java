/*
 * Binds long-story items into a recycler list through CommonRecyclerAdapter, which calls bindData
 * for each row it shows. bindData loads the row's cover through CommonReqUtils and sets the title,
 * outline and author text. It fills the tag cloud from the story's labels with a word-count tag
 * and a finished or unfinished tag appended. It also wires the read button to open ReaderActivity
 * for the story.
 */
package com.ellania.longstory.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.reader.activity.ReaderActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowListAdapter extends CommonRecyclerAdapter<LongStoryListVO> {
    private Context mContext;
    private Activity mActivity;

    public ShowListAdapter(Context context, List<LongStoryListVO> datas, int item_layout) {
        super(context, datas, item_layout);
        mContext = context;
        // The cast requires an Activity as the context; any other Context makes the constructor
        // throw ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    protected void bindData(ViewHolder holder, final LongStoryListVO data, int position) {
        holder.setImagePath(R.id.iv_bookcover_bg, new ViewHolder.HolderImageLoader(data.getCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });

        holder.setText(R.id.bookname, data.getName())
                .setText(R.id.longstory_intro, data.getOutline())
                .setText(R.id.longstory_author, data.getAuthorname());
        TagCloudLayout biaoqian = (TagCloudLayout) holder.getView(R.id.longstory_biaoqian);
        List<String> strings = data.getLabels();
        if (strings == null) {  //极个别情况出现此类数据，所以在此增加判空处理；
            strings = new ArrayList<String>();
            data.setLabels(strings);
        }

        // Both added tags are checked before adding. bindData runs again on every rebind and the
        // labels list belongs to the item, so without the checks the tags would pile up.
        String format = CommonUtils.formatNumber(data.getWords()) + "字";
        if (!strings.contains(format)) {
            strings.add(format);
        }
        // Constant.YesOrNo.bool reads the item's finish flag and decides which of the two status
        // tags is used.
        String isFinish = Constant.YesOrNo.bool(data.getIsfinish()) ? "已完结" : "未完结";
        if (!strings.contains(isFinish)) {
            strings.add(isFinish);
        }
        TagBookBiaoqianAdapter tagBookBiaoqianAdapter = new TagBookBiaoqianAdapter(mContext, strings);
        biaoqian.setAdapter(tagBookBiaoqianAdapter);

        holder.getView(R.id.longstory_fullTextRead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaderActivity.toReader(mContext, data.getStoryid());
            }
        });
    }
}
