/*
 * Backs an AdapterView of recommended books. Each row shows the cover, title, intro, author, a tag
 * cloud of labels and a word count shortened with the 万 unit, plus a full-text button that opens
 * ReaderActivity for that story. Rows come from the list given to the constructor. addDatas grows
 * that list, and clear empties it in place, both followed by a refresh.
 */
package com.ellania.longstory.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.reader.activity.ReaderActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class RecommendMoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<RecommendGroupBean.RecommendsBean> mListVOs;
    private Activity mActivity;

    /**
     * The list is held by reference, so addDatas and clear change the caller's list as well.
     */
    public RecommendMoreAdapter(Context context, List<RecommendGroupBean.RecommendsBean> datas, Activity mActivity) {
        this.mContext = context;
        this.mListVOs = datas;
        this.mActivity = mActivity;
    }

    /**
     * With no list yet, the given list is kept as it is (not copied). Otherwise the new items are
     * appended to the current list. Either way the view refreshes.
     */
    public void addDatas(List<RecommendGroupBean.RecommendsBean> datas) {
        if (mListVOs == null){
            mListVOs = datas;
            notifyDataSetChanged();
        }else {
            mListVOs.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing a null list does nothing and sends no refresh.
     */
    public void clear() {
        if (mListVOs != null){
            mListVOs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing.
        return mListVOs != null ? mListVOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new book_item row and looks up all of its views before binding.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.book_item,null);
        ViewHolder vh = new ViewHolder();
        vh.longstory_state = (TextView)convertView.findViewById(R.id.longstory_state);
        vh.longstory_wordnum = (TextView)convertView.findViewById(R.id.longstory_wordnum);
        vh.longstory_author = (TextView)convertView.findViewById(R.id.longstory_author);
        vh.longstory_intro = (TextView)convertView.findViewById(R.id.longstory_intro);
        vh.longstory_title = (TextView)convertView.findViewById(R.id.bookname);
        vh.iv_bookcover = (ImageView)convertView.findViewById(R.id.iv_bookcover_bg);
        vh.longstory_biaoqian = (TagCloudLayout)convertView.findViewById(R.id.longstory_biaoqian);
        vh.longstory_fullTextRead = (ImageView)convertView.findViewById(R.id.longstory_fullTextRead);
        //全文阅读
        vh.longstory_fullTextRead.setOnClickListener(longFullTextReadClickListener(mListVOs.get(position).getStoryid()));

        //设置标签
        TagBookBiaoqianAdapter tagBiaoqianAdapter = new TagBookBiaoqianAdapter(mContext,
                mListVOs.get(position).getLabels());
        vh.longstory_biaoqian.setAdapter(tagBiaoqianAdapter);
        String cover = mListVOs.get(position).getCover();
        //加载图片
        CommonReqUtils.reqCover(mContext, cover, vh.iv_bookcover);
        vh.longstory_title.setText(mListVOs.get(position).getStoryname());
        vh.longstory_intro.setText(mListVOs.get(position).getIntro());
        vh.longstory_author.setText(mListVOs.get(position).getAuthorname());
        Integer words = mListVOs.get(position).getWords();
        //设置字数
        if(words>=10000 ){
            if((words/1000)%10==0){
                vh.longstory_wordnum.setText(words/10000+"万字");
            }else{
                // US symbols keep the decimal separator a dot, so Double.valueOf can parse the
                // formatted text in any device locale.
                DecimalFormat df=new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                double wordsnum = words/10000.0;
                // Formatting and parsing back rounds to one decimal. For example, 125000 becomes
                // 12.5 and shows "12.5万字", and 123456 becomes 12.3456, which rounds to 12.3.
                double wordsres = Double.valueOf(df.format(wordsnum));
                vh.longstory_wordnum.setText(wordsres+"万字");
            }
        }else{
            vh.longstory_wordnum.setText(mListVOs.get(position).getWords()+"字");
        }
        // The state label is hidden on every row of this list.
        vh.longstory_state.setVisibility(View.GONE);
        return convertView;
    }

    private View.OnClickListener longFullTextReadClickListener(final String storyid) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaderActivity.toReader(mContext, storyid);
            }
        };
    }


    /**
     * Holds the looked-up views of one row while getView binds it.
     */
    static class ViewHolder {
        private ImageView iv_bookcover;
        private TextView longstory_intro;
        private TextView longstory_state, longstory_wordnum, longstory_author;
        private TagCloudLayout longstory_biaoqian;
        private TextView longstory_title;
        private ImageView longstory_fullTextRead;
    }
}
