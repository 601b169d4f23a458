/*
 * Fills a plain list view with short-story rows. Each row shows a cover, title, outline and
 * author, a tag cloud of the story's labels plus a word-count tag, and a button that opens
 * ShortReadActivity for that story. The backing list is held by reference; addDatas can extend it
 * and clear can empty it, and both refresh the view. getCount reports zero while no list is set,
 * so rows are only requested once a list exists. Each getView call inflates and fills a fresh row
 * and builds a new tag adapter for it.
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
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.searchmodel.ShortStoryListVO;
import com.ellania.shortstory.activity.ShortReadActivity;

import java.util.ArrayList;
import java.util.List;

public class ShortClassifyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and never copied: the constructor and addDatas keep the caller's own list,
     * so clear and later appends change that list too.
     */
    private List<ShortStoryListVO> mListVOs;

    public ShortClassifyAdapter( Context context,List<ShortStoryListVO> data) {
        mContext = context;
        mListVOs = data;
    }

    /**
     * When there is no list yet, the given list becomes the backing list. Otherwise the items are
     * appended. Either way the view is refreshed.
     */
    public void addDatas(List<ShortStoryListVO> datas) {
        if (mListVOs == null) {
            mListVOs = datas;
            notifyDataSetChanged();
        } else {
            mListVOs.addAll(datas);
            notifyDataSetChanged();
        }
    }
    public void clear() {
        if (mListVOs != null) {
            // Empties the shared list rather than dropping it, so a later addDatas appends into
            // the same list object.
            mListVOs.clear();
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        return mListVOs != null ? mListVOs.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mListVOs != null ? mListVOs.get(i) : 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
       // convertView is not reused, so every call inflates a new row and builds a new holder. The
       // holder here only groups the looked-up views for this one call.
       View mView = LayoutInflater.from(mContext).inflate(R.layout.book_item, null);
       ViewHolder holder = new ViewHolder();
        holder.shortstory_title = (TextView) mView.findViewById(R.id.bookname);
        holder.shortstory_intro = (TextView) mView.findViewById(R.id.longstory_intro);
        holder.shortstory_author = (TextView) mView.findViewById(R.id.longstory_author);
        holder.shortstory_biaoqian = (TagCloudLayout) mView.findViewById(R.id.longstory_biaoqian);
        holder.shortstory_fullTextRead=(ImageView) mView.findViewById(R.id.longstory_fullTextRead);
        holder.iv_bookcover=(ImageView) mView.findViewById(R.id.iv_bookcover_bg);
        // The listener captures only the position and reads the story id from the list when it is
        // clicked, not when the row is bound.
        holder.shortstory_fullTextRead.setOnClickListener(shortFullTextReadClickListener(position));
        ShortStoryListVO mListVO = mListVOs.get(position);
        List<String> strings = mListVO.getLabels();
        // Labels are changed in place on the item itself, so the added tag stays with the data
        // across redraws.
        if (strings ==null){
            strings = new ArrayList<>();
            mListVO.setLabels(strings);
        }
        String format = CommonUtils.formatNumber(mListVO.getWords()) + "字";
        // getView runs again each time the row is redrawn. This check keeps the word-count tag,
        // which is formatNumber's text for the word count followed by 字, from being appended once
        // per draw.
        if (!strings.contains(format)){
            strings.add(CommonUtils.formatNumber(mListVO.getWords()) + "字");
        }
        // getLabels now returns the same list that just received the word-count tag, so the cloud
        // shows it after the story's own labels.
        TagBookBiaoqianAdapter tagBookBiaoqianAdapter = new TagBookBiaoqianAdapter(mContext,mListVOs.get(position).getLabels());
        holder.shortstory_biaoqian.setAdapter(tagBookBiaoqianAdapter);
        String cover = mListVOs.get(position).getCover();
        CommonReqUtils.reqCover(mContext, cover, holder.iv_bookcover);
        holder.shortstory_title.setText(mListVOs.get(position).getName());
        holder.shortstory_intro.setText(mListVOs.get(position).getOutline());
        holder.shortstory_author.setText(mListVOs.get(position).getAuthorname());
        return  mView;
    }

     static class ViewHolder{
        private TextView shortstory_title;
        private TextView shortstory_intro;
        private TextView shortstory_author;
        private TagCloudLayout shortstory_biaoqian;
        private ImageView shortstory_fullTextRead;
         private ImageView iv_bookcover;
    }
    private View.OnClickListener shortFullTextReadClickListener(final int position){
        return new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String storyid = mListVOs.get(position).getStoryid();
                SkipActivityManager.switchTo(mContext, ShortReadActivity.class, "storyid",storyid);
            }
        };
    }
}
