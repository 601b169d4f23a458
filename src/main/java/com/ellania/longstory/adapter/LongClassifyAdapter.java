/*
 * Builds book rows for a ListView. Each row shows cover, tags, title, outline and author, with the
 * first match of the search keyword highlighted, and a full-text button that opens a reader. The
 * storytype given at construction controls two things: type 2 adds a finish-status tag, and the
 * click handler uses it to pick the reader, with 5 deferring to each item's own type. setKeyword
 * and addDatas refresh the whole list, as does clear when a list is held.
 */
package com.ellania.longstory.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.longstory.tag.TagCloudLayout;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.ShortReadActivity;

import java.util.ArrayList;
import java.util.List;

public class LongClassifyAdapter extends BaseAdapter {

    private List<LongStoryListVO> mListVOs;
    private Context mContext;
    private int storytype;
    private String mKeyword;
    private Activity mActivity;

    /**
     * listVOs is held by reference; addDatas and clear change it in place.
     */
    public LongClassifyAdapter(Context context, List<LongStoryListVO> listVOs, int storytype, Activity mActivity) {
        this.storytype = storytype;
        mContext = context;
        mListVOs = listVOs;
        this.mActivity = mActivity;

    }

    public void setKeyword(String mKeyword) {
        this.mKeyword = mKeyword;
        notifyDataSetChanged();
    }

    /**
     * When no list is held, the given list is adopted by reference and the view is refreshed.
     * Otherwise it is appended and the view is refreshed.
     */
    public void addDatas(List<LongStoryListVO> listVOs) {
        if (mListVOs == null) {
            mListVOs = listVOs;
            notifyDataSetChanged();
        } else {
            mListVOs.addAll(listVOs);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mListVOs != null) {
            mListVOs.clear();
            notifyDataSetChanged();
        }
    }

    public int getListSize() {
        // Same value as getCount: 0 when no list is held.
        return mListVOs != null ? mListVOs.size() : 0;
    }

    @Override
    public int getCount() {
        return mListVOs != null ? mListVOs.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return mListVOs != null ? mListVOs.get(arg0) : 0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View cv, ViewGroup p) {

        // A new row and ViewHolder are created on every call and cv is not reused, so the holder
        // lives only for this call.
        View book_item = LayoutInflater.from(mContext).inflate(
                R.layout.book_item, null);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.longstory_author = (TextView) book_item.findViewById(R.id.longstory_author);// 作者

        viewHolder.longstory_intro = (TextView) book_item.findViewById(R.id.longstory_intro);// 小说简介

        viewHolder.longstory_title = (TextView) book_item.findViewById(R.id.bookname);// 书籍书名

        viewHolder.ivBookcover = (ImageView) book_item.findViewById(R.id.iv_bookcover_bg);//书籍封面

        viewHolder.longstory_biaoqian = (TagCloudLayout) book_item.findViewById(R.id.longstory_biaoqian);//标签

        viewHolder.longstory_fullTextRead = (ImageView) book_item.findViewById(R.id.longstory_fullTextRead);//全文
        // Captures this row's story id and its own storytype for the click handler.
        viewHolder.longstory_fullTextRead.setOnClickListener(longFullTextReadClickListener(mListVOs.get(position).getStoryid(), mListVOs.get(position).getStorytype()));
        LongStoryListVO lstory = mListVOs.get(position);
        // Labels are written back to the bean. A null list is replaced with a new one and stored,
        // and derived tags are added only if absent. Binding the same row again therefore adds no
        // second word-count tag (formatNumber output plus a suffix character).
        List<String> labels = lstory.getLabels();
        if (labels == null) {
            labels = new ArrayList<String>();
            lstory.setLabels(labels);
        }
        String words = CommonUtils.formatNumber(lstory.getWords()) + "字";
        if (!labels.contains(words)) {
            labels.add(words);
        }

        // Only type-2 lists get a finish-status tag, chosen by Constant.YesOrNo.bool of
        // getIsfinish.
        if (storytype == 2) {
            String statusText;
            if (Constant.YesOrNo.bool(lstory.getIsfinish())) {
                statusText = "已完结";
            } else {
                statusText = "未完结";
            }
            if (!labels.contains(statusText)) {
                labels.add(statusText);
            }
        }
        // A new tag adapter is built per bind over the bean's labels list.
        TagBookBiaoqianAdapter tagBookBiaoqianAdapter = new TagBookBiaoqianAdapter(mContext, labels);
        viewHolder.longstory_biaoqian.setAdapter(tagBookBiaoqianAdapter);//加载书籍标签


        String cover = lstory.getCover();//书籍封面
        CommonReqUtils.reqCover(mContext, cover, viewHolder.ivBookcover);
        String title = lstory.getName();//书籍名称
        String outline = lstory.getOutline();//书籍简介
        String authorname = lstory.getAuthorname();//作者
        // With a keyword set, title, outline and author are each searched with indexOf, so all
        // three must be non-null. Only the first match is coloured colorPrimary. For example,
        // title "Night Sky" with keyword "Sky" gives index 6 and a span from 6 to 9. With no match
        // the plain text is set.
        if (!TextUtils.isEmpty(mKeyword)) {
            int titleIndex = title.indexOf(mKeyword);
            if (titleIndex != -1) {
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match
                // uncoloured.
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), titleIndex, titleIndex + mKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.longstory_title.setText(style);
            } else {
                viewHolder.longstory_title.setText(title);
            }

            int outlineIndex = outline.indexOf(mKeyword);
            if (outlineIndex != -1) {
                SpannableStringBuilder style = new SpannableStringBuilder(outline);
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), outlineIndex, outlineIndex + mKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.longstory_intro.setText(style);
            } else {
                viewHolder.longstory_intro.setText(outline);
            }

            int authornameIndex = authorname.indexOf(mKeyword);
            if (authornameIndex != -1) {
                SpannableStringBuilder style = new SpannableStringBuilder(authorname);
                style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)), authornameIndex, authornameIndex + mKeyword.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.longstory_author.setText(style);
            } else {
                viewHolder.longstory_author.setText(authorname);
            }

        } else {
            viewHolder.longstory_title.setText(title);
            viewHolder.longstory_intro.setText(outline);
            viewHolder.longstory_author.setText(authorname);
        }


        return book_item;
    }

    /**
     * Field holder filled fresh in each getView call.
     */
    static class ViewHolder {
        private TextView longstory_title;
        private TextView longstory_intro;
        private ImageView longstory_fullTextRead;
        private ImageView ivBookcover;
        private TagCloudLayout longstory_biaoqian;
        private TextView longstory_author;
    }

    /**
     * 全文阅读点击事件
     */
    private View.OnClickListener longFullTextReadClickListener(final String storyid, final int type) {
        // The target comes from the list's storytype, except in a type-5 list, where the item's
        // own type is used. 2 opens ReaderActivity, 1 opens ShortReadActivity, and any other value
        // does nothing. For example, a type-5 list with an item of type 1 opens ShortReadActivity
        // with that story id.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 混合列表(5)按条目自身类型跳转
                int currentType = storytype;
                if (currentType == 5) {
                    currentType = type;
                }
                if (currentType == 2) {
                    ReaderActivity.toReader(mContext, storyid);
                } else if (currentType == 1) {
                    SkipActivityManager.switchTo(mContext, ShortReadActivity.class, "storyid", storyid);
                }
            }
        };
    }

}
