/*
 * Lays out cover images of up to four books from a group in a 2 by 2 grid. setImageSource copies
 * the given books and builds one ImageView per book, up to maxLength. Each cover is loaded through
 * CommonReqUtils.reqCover, and then a new layout is requested. onMeasure records the size, and
 * onLayout places each child into a grid cell computed from that size and the gap.
 */
package com.ellania.bookshelf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ellania.R;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.common.utils.CommonReqUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName : GroupAvatar
 * Description : 分组图片集合相框
 */
public class GroupAvatar extends ViewGroup {
    private int mWidth;
    private int mHeight;
    private int maxLength = 4; //最多图片数量，可以编辑
    private List<SJItemBook> mImageSource = new ArrayList<>();
    private int mGap; //图片间隔

    public GroupAvatar(Context context) {
        this(context, null);
    }

    public GroupAvatar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GroupAvatar);
        // The gap comes from the first styleable attribute, with a default of 5px.
        mGap = (int) ta.getDimension(0, 5);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // For wrap_content the view uses a fixed 95 by 134 px; otherwise it uses the spec size.
        if (widthSpecMode == MeasureSpec.AT_MOST){//wrap_content
            mWidth = 95;
        } else mWidth = MeasureSpec.getSize(widthMeasureSpec);

        if (heightSpecMode == MeasureSpec.AT_MOST){//wrap_content
            mHeight = 134;
        } else mHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(mWidth,mHeight);
    }

    public void setImageSource(List<SJItemBook> source){
        // The books are copied into this view's own list, so later changes to the caller's list
        // only show after this is called again.
        mImageSource.clear();
        mImageSource.addAll(source);
        initChildViewList();
        requestLayout();
    }

    private void initChildViewList(){
        // Old images are cleared first, so a repeated call replaces the grid rather than adding to
        // it.
        removeAllViews();
        for (int i = 0; i < mImageSource.size(); i++) {
            // Only the first maxLength books, four by default, get a view, which matches the four
            // cells that layoutChild handles.
            if (i >= maxLength) {
                break;
            }
            String url = mImageSource.get(i).getCover();


            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            CommonReqUtils.reqCover(getContext(),url,imageView);

            addView(imageView);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The passed bounds are not used; the cell positions come from the mWidth and mHeight
        // values stored in onMeasure.
        layoutChild();
    }

    private void layoutChild() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        // Three gaps are taken out of each axis: outer left, middle and outer right, and the same
        // vertically. Example: at 95 by 134 with a gap of 5, cells are 40 by 59, placed at
        // (5,5)-(45,64), (50,5)-(90,64), (5,69)-(45,129) and (50,69)-(90,129).
        int childWidth = (mWidth - mGap * 3) / 2;
        int childheight = (mHeight - mGap * 3) / 2;
        for (int i = 0; i < childCount; ++i) {
            View child = getChildAt(i);
            switch (i) {
                case 0:
                    child.layout(mGap, mGap, mGap + childWidth, mGap + childheight);
                    break;
                case 1:
                    // The right and bottom cells end at the edge minus the gap, so they absorb any
                    // pixel lost to integer division. At a width of 96, for example, the right
                    // cell is 41px wide.
                    child.layout(2 * mGap + childWidth, mGap, mWidth - mGap, mGap + childheight);
                    break;
                case 2:
                    child.layout(mGap, 2 * mGap + childheight, mGap + childWidth, mHeight - mGap);
                    break;
                case 3:
                    child.layout(2 * mGap + childWidth, 2 * mGap + childheight, mWidth - mGap, mHeight - mGap);
                    break;
            }
        }
    }

}
