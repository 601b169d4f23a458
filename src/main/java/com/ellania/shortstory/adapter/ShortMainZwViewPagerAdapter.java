/*
 * Pages through a list of story entries, building one card view per page with cover, title, author
 * avatar and name, outline and a vote badge. instantiateItem inflates the card, binds its views
 * through the nested holder, adds the card to the container and returns that same view as the page
 * key. isViewFromObject compares keys by identity, and destroyItem removes them. The list is kept
 * by reference from the constructor, and getCount reads its size on every call.
 */
package com.ellania.shortstory.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.TypefaceUtils;
import com.ellania.model.bean.HotZwBean;
import com.ellania.model.bean.UserBean;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ShortMainZwViewPagerAdapter extends PagerAdapter{
    private List<HotZwBean.StoriesBean> mStoriesBeanList;
    private Context mContext;

    public ShortMainZwViewPagerAdapter (Context context, List<HotZwBean.StoriesBean> storiesBeanList){
        this.mContext = context;
        this.mStoriesBeanList = storiesBeanList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero pages, so instantiateItem, which reads the list without a
        // null check, is not reached for an empty pager.
        return mStoriesBeanList != null ?mStoriesBeanList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page is keyed by its own root view, so identity comparison is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {
        // Inflated with a null parent, so the view is not attached yet; it joins the container
        // only through addView at the end.
        View view = LayoutInflater.from(mContext).inflate(R.layout.shortviewzwitem_layout,null);
        ViewHolder viewHolder = new ViewHolder(view);


        //设置字体
        TypefaceUtils.TYPEFACE.setFounderTypeTypeface(viewHolder.mTvHotzwCardBookName);
        TypefaceUtils.TYPEFACE.setFounderTypeTypeface(viewHolder.mTvHotzwCardBookIntro);

        // Only exact YES or NO values change the badge; any other vote value leaves the visibility
        // the layout declares.
        if(mStoriesBeanList.get(position).getIsVote() == Constant.YesOrNo.YES.intValue()){
            viewHolder.mTvHotzwCardZhang.setVisibility(View.VISIBLE);
        }else if(mStoriesBeanList.get(position).getIsVote() == Constant.YesOrNo.NO.intValue()){
            viewHolder.mTvHotzwCardZhang.setVisibility(View.GONE);
        }

        //加载图片
        ImageLoaderUtil.getInstance().loadImage(mContext,new ImageLoaderParam(mStoriesBeanList.get(position).getCover(),
                viewHolder.mIvHotzwCardBookBg));

        //作者
        UserBean author = mStoriesBeanList.get(position).getAuthor();
        // With an author, the avatar request gets the photo URL, author flag and role codes; with
        // none, a local default image is set so a card without an author still shows an avatar.
        if(author != null){
            String photoUrl = author.getPhoto();
            Integer isauthor = author.getIsauthor();
            List<String> rolecodes = author.getRolecodes();
            CommonReqUtils.reqHead(mContext,photoUrl,viewHolder.mIvHotzwCardAuthorPhoto,isauthor,rolecodes);
        }else{
            viewHolder.mIvHotzwCardAuthorPhoto.setImageResource(R.mipmap.head_default);
        }

        // Concatenating with an empty string turns the name into a String whatever type getName
        // returns.
        viewHolder.mTvHotzwCardBookName.setText(""+mStoriesBeanList.get(position).getName());
        viewHolder.mTvHotzwCardAuthorName.setText(mStoriesBeanList.get(position).getAuthorname());
        viewHolder.mTvHotzwCardBookIntro.setText(mStoriesBeanList.get(position).getOutline());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the card is built, but the list is read again at click
                // time, so the storyid comes from whatever entry sits at that index when the user
                // taps.
                SkipActivityManager.switchTo(mContext, ShortReadActivity.class,"storyid",mStoriesBeanList.get(position).getStoryid());
            }
        });

        // The page must be attached before it is returned, since the pager keeps only the returned
        // key and expects the view to be in the container already.
        container.addView(view);
        return view;
    }

    /**
     * Holds the card's six views, filled by ButterKnife.bind in the constructor through the
     * matching ViewBinding class.
     */
    static class ViewHolder {
        @BindView(R.id.iv_hotzwCard_bookBg)
        ImageView mIvHotzwCardBookBg;
        @BindView(R.id.tv_hotzwCard_bookName)
        TextView mTvHotzwCardBookName;
        @BindView(R.id.iv_hotzwCard_authorPhoto)
        CircleImageView mIvHotzwCardAuthorPhoto;
        @BindView(R.id.tv_hotzwCard_authorName)
        TextView mTvHotzwCardAuthorName;
        @BindView(R.id.tv_hotzwCard_bookIntro)
        TextView mTvHotzwCardBookIntro;
        @BindView(R.id.iv_hotzwCard_zhang)
        ImageView mTvHotzwCardZhang;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
