/*
 * Section header showing a title and subtitle over a background color, white by default; taps on
 * the subtitle go to the registered listener. The constructor reads the styleable attributes
 * first, then init inflates the layout and fills the text views from those values.
 */
package com.ellania.view.bookstack;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;

public class BookstackSectionView extends RelativeLayout {

    private String mTitle;
    private String mSubTitle;
    private int mBackgroundColor;

    private OnSubTitleClickListener mOnSubTitleClickListener;

    public BookstackSectionView(Context context) {
        this(context, null);
    }

    public BookstackSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookstackSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BookstackSectionView);
        // Title, subtitle and background color are the styleable attributes at index 0, 1 and 2.
        mTitle = array.getString(0);
        mSubTitle = array.getString(1);
        mBackgroundColor = array.getColor(2,
                Color.WHITE);
        array.recycle();
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_bookstack_section, this);
        TextView title = findViewById(R.id.section_title);
        TextView subTitle = findViewById(R.id.section_subtitle);

        title.setText(mTitle);
        subTitle.setText(mSubTitle);

        // The listener field is read at click time, so setOnMoreClickListener may be called after
        // construction.
        subTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSubTitleClickListener != null) {
                    mOnSubTitleClickListener.onSubtitleClick();
                }
            }
        });

        setBackgroundColor(mBackgroundColor);
    }

    /**
     * Only updates the stored field; the title text view was already filled in init.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }


    public void setOnMoreClickListener(OnSubTitleClickListener listener) {
        this.mOnSubTitleClickListener = listener;
    }

    public interface OnSubTitleClickListener {
        void onSubtitleClick();
    }
}
