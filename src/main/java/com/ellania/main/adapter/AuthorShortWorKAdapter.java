/*
 * Fills one row of an author's short-work list: cover, title and word count, with the finished tag
 * and avatar strip hidden, plus a caption saying how the story placed. The caption comes from the
 * story's list of contest stages, using the last stage for both the month and the winner check.
 */
package com.ellania.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.searchmodel.ShortStoryListVO;
import com.ellania.model.bean.searchmodel.StageVO;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 作者页面 短篇作品adapter
 */
public class AuthorShortWorKAdapter extends CommonRecyclerAdapter<ShortStoryListVO> {
    private Context mContext;

    public AuthorShortWorKAdapter(Context context, List<ShortStoryListVO> data, int layoutItemId) {
        super(context, data, layoutItemId);
        mContext = context;
    }

    @Override
    protected void bindData(ViewHolder holder, ShortStoryListVO data, int position) {
        // Cover request goes through CommonReqUtils.reqCover with the stored context, as in the
        // long-work list.
        holder.setImagePath(R.id.iv_bookcover_bg, new ViewHolder.HolderImageLoader(data.getCover()) {
            @Override
            protected void loadImage(ImageView imageView, String path) {
                CommonReqUtils.reqCover(mContext, path, imageView);
            }
        });
        holder.setText(R.id.book_name, data.getName());
        holder.getView(R.id.isFinish).setVisibility(View.GONE);
        holder.setText(R.id.words_num, "字数：" + CommonUtils.formatNumber(data.getWords()) + "字");
        holder.getView(R.id.head_ll).setVisibility(View.GONE);
        //如果有第二阶段并且已获胜，显示总冠军
        //如果有第二阶段并且未获胜，显示总冠军的小组赛冠军
        //只有一个阶段时，获胜显示小组赛冠军，否则显示入围作品
        TextView titleCaption = (TextView) holder.getView(R.id.title_caption);
        List<StageVO> stageVOs = data.getStages();
        // With a null or empty stage list the caption is not set at all, so a reused row keeps
        // whatever text it already had.
        if (CollectionUtils.isNotEmpty(stageVOs)) {
            // The last stage decides the result; with two or more stages, a story whose id matches
            // that stage's winstoryid gets the overall title, and any other story gets the group
            // title.
            StageVO stageVO = stageVOs.get(stageVOs.size() - 1);
            String storyid = data.getStoryid();
            if (stageVOs.size() > 1) {
                if (storyid.equals(stageVO.getWinstoryid())) {
                    titleCaption.setText(stageVO.getMonth() + "月总冠军");
                } else {
                    titleCaption.setText(stageVO.getMonth() + "月总冠军的小组赛冠军");
                }
            } else {
                // With one stage, get(0) is the same stage as the last one; StringUtils.equals
                // counts two nulls as equal and a single null as unequal.
                if (StringUtils.equals(stageVOs.get(0).getWinstoryid(), storyid)) {
                    titleCaption.setText(stageVO.getMonth() + "小组赛冠军");
                } else {
                    titleCaption.setText(stageVO.getMonth() + "入围作品");
                }
            }
        }
    }

}
