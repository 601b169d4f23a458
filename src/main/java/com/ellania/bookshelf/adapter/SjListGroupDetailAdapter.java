/*
 * Lists the books inside one group in a ListView, taking the rows from the getItems() list of a
 * single SJItemBook. Each row shows the cover, name and author, plus a status line. For story type
 * 2, that line gives the update state. For any other type, it shows contest-stage results, and
 * setShowText fills the level text, corner label, label color and stage text together.
 */
package com.ellania.bookshelf.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.bookshelf.widget.CornerLabelView;
import com.ellania.common.utils.CommonReqUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 群组详情书架adapter
 */
public class SjListGroupDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * One item whose getItems() list supplies the rows. Each element is cast to SJItemBook when
     * bound.
     */
    private SJItemBook mList;

    public SjListGroupDetailAdapter(Context context, SJItemBook list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty item list gives zero rows. mList itself must not be null.
        return CollectionUtils.isNotEmpty(mList.getItems()) ? mList.getItems().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated fresh on each call, so every drawable and label starts from the layout
        // defaults.
        View view = View.inflate(mContext, R.layout.sj_list_itembook, null);

        //设置书的封面
        ImageView sj_bookcover = (ImageView) view.findViewById(R.id.iv_bookcover_bg);
        SJItemBook item = (SJItemBook) mList.getItems().get(position);
        String cover = item.getCover();
        CommonReqUtils.reqCover(mContext, cover, sj_bookcover);

        TextView sj_bookName = (TextView) view.findViewById(R.id.sj_bookName);
        sj_bookName.setText(item.getName());
        TextView sj_List_Item_author = (TextView) view.findViewById(R.id.sj_List_Item_author);
        sj_List_Item_author.setText(item.getAuthorname());

        TextView sj_List_Item_other = (TextView) view.findViewById(R.id.sj_List_Item_other);
        TextView sj_List_Item_winningLevel = (TextView) view.findViewById(R.id.sj_List_Item_winningLevel);
        // setCompoundDrawables uses the drawable's existing bounds, so the 12x12 bounds must be
        // set or the dot would not be drawn at that size.
        int isnew = item.getIsnew();
        if (isnew == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.circle);
            drawable.setBounds(0, 0, 12, 12);
            sj_List_Item_other.setCompoundDrawables(drawable, null, null, null);
        } else {
            sj_List_Item_other.setCompoundDrawables(null,null,null,null);
        }

        //角标控制
        CornerLabelView list_cornerLabelView = (CornerLabelView) view.findViewById(R.id.list_cornerLabelView);
        // Serial stories: isfinish 0 shows "更新至:" with the latest chapter, or "暂未更新" when the
        // chapter is empty, and isfinish 1 shows "已完结".
        if (item.getStorytype()==2){
            int isfinish = item.getIsfinish();
            if (isfinish == 0) {
                String lastchapter = item.getLastchapter();
                if (StringUtils.isEmpty(lastchapter)) {
                    sj_List_Item_other.setText("更新至:"+"暂未更新");
                }else {
                    sj_List_Item_other.setText("更新至:"+lastchapter);
                }

                int isNew = item.getIsnew();
                if (isNew == 0) {
                    sj_List_Item_other.setCompoundDrawables(null, null, null, null);
                }
            }else if (isfinish == 1){
                sj_List_Item_other.setText("已完结");
            }
        }else {
            // Other story types never show the new-update dot. Their status comes from the stage
            // list, which is skipped entirely when it is null or empty.
            sj_List_Item_other.setCompoundDrawables(null,null,null,null);
            List<SJItemBook.StagesBean> listWinner = item.getStages();
            if (CollectionUtils.isNotEmpty(listWinner)) {
                // The last stage decides the overall-champion case.
                SJItemBook.StagesBean stagesBean = listWinner.get(listWinner.size() - 1);
                String storyid = item.getStoryid();
                // The corner label shows for any non-empty stage list and is hidden again only for
                // a single-stage non-winner.
                list_cornerLabelView.setVisibility(View.VISIBLE);
                // With several stages, a story that won the last stage is the overall champion,
                // shown with the stage month, for example "5期". Otherwise it is labeled a group
                // champion using the first stage, so month 5 and stage number 3 give "5期3组".
                if (listWinner.size() > 1) {
                    if (stagesBean.getWinstoryid().equals(storyid)) {
                        String winningLevel = "总冠军";
                        String labelName = "总冠军";
                        int color = mContext.getResources().getColor(R.color.status_bar_bg);
                        String otherText = stagesBean.getMonth()+"期";
                        setShowText(sj_List_Item_winningLevel, list_cornerLabelView, sj_List_Item_other, winningLevel, labelName, color, otherText);
                    } else {
                        String winningLevel = "小组赛冠军";
                        String labelName = "组冠军";
                        int color = mContext.getResources().getColor(R.color.yellow);
                        String otherText = listWinner.get(0).getMonth()+"期"+listWinner.get(0).getStageno()+"组";
                        setShowText(sj_List_Item_winningLevel, list_cornerLabelView, sj_List_Item_other, winningLevel, labelName, color, otherText);
                    }
                } else {
                    // With one stage, the winner is labeled group champion. Any other story hides
                    // the corner label and is shown as "(入围作品)" with the same month-and-group
                    // text.
                    if (listWinner.get(0).getWinstoryid().equals(storyid)) {
                        String winningLevel = "小组赛冠军";
                        String labelName = "组冠军";
                        int color = mContext.getResources().getColor(R.color.yellow);
                        String otherText = listWinner.get(0).getMonth()+"期"+listWinner.get(0).getStageno()+"组";

                        setShowText(sj_List_Item_winningLevel, list_cornerLabelView, sj_List_Item_other, winningLevel, labelName, color, otherText);
                    } else {
                        list_cornerLabelView.setVisibility(View.GONE);
                        sj_List_Item_winningLevel.setText("(入围作品)");
                        sj_List_Item_other.setText(listWinner.get(0).getMonth()+"期"+listWinner.get(0).getStageno()+"组");
                    }
                }
            }
        }
        return view;
    }
    /**
     * Wraps the level in parentheses, so "总冠军" becomes "(总冠军)", then sets the label text and fill
     * color and the status line.
     */
    private void setShowText(TextView sj_List_Item_winningLevel, CornerLabelView list_cornerLabelView, TextView sj_List_Item_other,String winningLevel,String labelName,int color,String otherText) {
        sj_List_Item_winningLevel.setText("("+winningLevel+")");
        list_cornerLabelView.setText1(labelName);
        list_cornerLabelView.setFillColor(color);
        sj_List_Item_other.setText(otherText);
    }
}
