/*
 * Backs a list of review stages in which each entry is either an image card or a month header,
 * depending on its runtime class. Entries that are DatasBean show a background image. Tapping that
 * image opens a web page for the entry's stage id. Every other entry shows only its year and
 * month. Each row gets its views through a ViewHolder that ButterKnife fills in.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.ReviewBean;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChannelListAdapter extends BaseAdapter {

    private List<ReviewBean.StageTop> datas;
    private Context mContext;

    public ChannelListAdapter(Context context, List<ReviewBean.StageTop> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows. getItem and getView read the list directly, so they rely
        // on never being called when it is null.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing from an
        // earlier row carries over into this one. Inflating with a null parent means the root's
        // layout params from the layout file are not applied.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.channellist_item, null);
        ViewHolder mViewHolder = new ViewHolder(rootView);
        // The list is declared as StageTop, but DatasBean entries are told apart at runtime and
        // drawn as image cards.
        if(datas.get(position) instanceof ReviewBean.DatasBean){
            mViewHolder.mTvReviewMoreTime.setVisibility(View.GONE);
            mViewHolder.mIvReviewMoreBg.setVisibility(View.VISIBLE);
            mViewHolder.mCardView.setVisibility(View.VISIBLE);
            ImageLoaderUtil.getInstance().loadImage(mContext,
                    new ImageLoaderParam(((ReviewBean.DatasBean)datas.get(position)).getImage(),
                            mViewHolder.mIvReviewMoreBg).loadding(R.mipmap.placeholder_ad).errorImg(R.mipmap.placeholder_ad));
            mViewHolder.mIvReviewMoreBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stage id is read from the list at click time by the captured position,
                    // not when the row was built.
                    String stageid = ((ReviewBean.DatasBean)datas.get(position)).getStageid();
                    // A null or empty stage id makes the tap do nothing.
                    if(StringUtils.isNotEmpty(stageid)){
                        //跳转
                        Map<String, Serializable> params = new HashMap<>();
                        // The stage id is appended as the query value of the page address. The
                        // title is left empty for the web view activity.
                        params.put("url", "https://app.shortread.example//shortstory/getStageContentById.i?stageid="+stageid);
                        params.put("title", "");
                        SkipActivityManager.switchTo(mContext, CommonWebViewActivity.class, params);
                    }
                }
            });
        }else{
            mViewHolder.mTvReviewMoreTime.setVisibility(View.VISIBLE);
            // The header is the entry's year and month, each followed by its Chinese unit
            // character.
            mViewHolder.mTvReviewMoreTime.setText(datas.get(position).getYear()+"年"+datas.get(position).getMonth()+"月");
            mViewHolder.mIvReviewMoreBg.setVisibility(View.GONE);
            mViewHolder.mCardView.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Holds one row's three views. The constructor has ButterKnife fill the annotated fields from
     * the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_reviewMore_time)
        TextView mTvReviewMoreTime;
        @BindView(R.id.iv_reviewMore_bg)
        ImageView mIvReviewMoreBg;
        @BindView(R.id.cd_reviewMore_card)
        CardView mCardView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
