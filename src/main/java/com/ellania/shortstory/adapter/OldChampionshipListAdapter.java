/*
 * Binds past monthly champion stories, one ZwPreviousWinnersBean per RecyclerView row, through the
 * shared CommonRecyclerAdapter. bindData fills in the month, cover, story and author names, the
 * coins earned by supporters and the author photo. Loading the cover and photo is handed to
 * CommonReqUtils.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.ViewHolder;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.model.bean.ZwPreviousWinnersBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Description:	短篇冠军往期列表适配器
 */

public class OldChampionshipListAdapter extends CommonRecyclerAdapter<ZwPreviousWinnersBean> {
    /**
     * This is the same list handed to the superclass. bindData reads rows from it by position and
     * does not use its own data argument.
     */
    private List<ZwPreviousWinnersBean> mSourceData;
    private Context mContext;

    public OldChampionshipListAdapter(Context mContext, List<ZwPreviousWinnersBean> data, int layoutId) {
        super(mContext, data, layoutId);
        mSourceData = data;
        this.mContext = mContext;
    }

    @Override
    protected void bindData(ViewHolder holder, ZwPreviousWinnersBean data, int position) {
        ZwPreviousWinnersBean item = mSourceData.get(position);
        // A null entry returns before any view in the row is touched.
        if (item == null) {
            return;
        }
        // Appending "" turns the month into text for setText.
        holder.setText(R.id.month, item.getMonth() + "");
        ImageView cover = holder.getView(R.id.iv_shortStoryCover);
        String coverUrl = item.getCover();
        CommonReqUtils.reqCover(mContext, coverUrl, cover);
        holder.setText(R.id.tv_shortStoryName, item.getStoryname()).
                setText(R.id.tv_shortStoryAuthorName, item.getAuthorname());
        TextView mStorySupportRate = holder.getView(R.id.tv_shortStorySupportRate);
        // Passes the label, the coin count as text, an empty third string and the color from
        // R.color.status_bar_bg to CommonUtils.setTextColor.
        CommonUtils.setTextColor(mStorySupportRate, "支持者获得：", item.getReturncoins() + "", "", mContext, ContextCompat.getColor(mContext, R.color.status_bar_bg));
        CircleImageView imageView = holder.getView(R.id.iv_shortStoryAuthorPhoto);
        String photoUrl = item.getPhoto();
        CommonReqUtils.reqHead(mContext, photoUrl, imageView, null, null);
    }

}
