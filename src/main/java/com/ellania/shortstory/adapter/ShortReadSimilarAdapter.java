/*
 * Fills each grid cell from the story at its position: the cover image is loaded through
 * CommonReqUtils.reqCover, then the name and author text are set. The base adapter receives the
 * same list and the layout id. setData reads from the list reference kept here, which is the same
 * object the base adapter was given.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.adapter.ViewHolder;
import com.ellania.common.adapter.XhhBaseAdapter;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.model.bean.searchmodel.LongStoryListVO;

import java.util.List;

/**
 * Similar stories under a short story: cover, name and author in a grid cell.
 */
public class ShortReadSimilarAdapter extends XhhBaseAdapter<LongStoryListVO> {
    private Context mContext;
    /**
     * This is the same list object passed to super, so the items setData reads match what the base
     * adapter counts.
     */
    private List<LongStoryListVO> mList;

    public ShortReadSimilarAdapter(Context context, List<LongStoryListVO> list) {
        super(context, list, R.layout.shortread_similar_item);
        mContext = context;
        mList = list;
    }

    @Override
    public void setData(ViewHolder viewHolder, int position) {
        LongStoryListVO story = mList.get(position);
        ImageView cover = viewHolder.findViewById(R.id.iv_similar_cover);
        // Image loading is left to CommonReqUtils, which receives the context, the cover value and
        // the target view.
        CommonReqUtils.reqCover(mContext, story.getCover(), cover);
        TextView name = viewHolder.findViewById(R.id.tv_similar_name);
        name.setText(story.getName());
        TextView author = viewHolder.findViewById(R.id.tv_similar_author);
        author.setText(story.getAuthorname());
    }
}
