/*
 * Presents shelf books as swipeable pages in a bottom dialog. Each page shows the cover, name,
 * author, latest chapter and, when known, the chapter read so far, plus a detail action that opens
 * the story info screen. onCreate inflates the layout, positions the window, creates the adapter
 * and attaches a page listener. The adapter builds one page view per book up front. The indicator
 * reads the list size each time it is set, while the pages are built only once, when the adapter
 * is created.
 */
package com.ellania.bookshelf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;

import java.util.ArrayList;
import java.util.List;

public class BookShelfDetailDialog extends Dialog {

    private FragmentActivity activity;

    private ViewPager mViewPager;
    private TextView mIndicator;

    /**
     * Replaced by the list the constructor receives; the same list object is kept, not copied.
     */
    private List<SJItemBook> mVpDataSource = new ArrayList<>();

    public BookShelfDetailDialog(FragmentActivity activity, List<SJItemBook> source) {
        super(activity, R.style.BookShelfBottomDialog);
        this.activity = activity;
        mVpDataSource = source;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bookshelf_bottom_details);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mIndicator = (TextView) findViewById(R.id.tv_pager_indicator);

        setViewLocation();
        setCanceledOnTouchOutside(true);

        mViewPager.setAdapter(new DetailPagerAdapter());
        setViewPagerListener();

        // Sets the indicator for page 0, the page shown first after the adapter is set.
        setIndicatorText(0);
    }

    // 设置dialog的位置
    private void setViewLocation() {
        //获取到当前设备屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        //获取对应Window的属性，并设置
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Uses the full screen height in pixels as the vertical offset.
        lp.y = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度为和设置屏幕一样的宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.onWindowAttributesChanged(lp);
    }

    private void setViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndicatorText(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setIndicatorText(int position) {
        StringBuffer buffer = new StringBuffer();
        // Converts the zero-based position to a one-based count over the list size, so position 0
        // of three books reads 1/3.
        buffer.append(position + 1).append("/").append(mVpDataSource.size());
        mIndicator.setText(buffer);
    }

    /**
     * Holds one prebuilt view per book in list order, so a page index equals that book's index in
     * the source list.
     */
    private class DetailPagerAdapter extends PagerAdapter {

        private List<View> viewLists = new ArrayList<>();

        public DetailPagerAdapter() {
            initViews();
        }

        private void initViews() {
            for (final SJItemBook book : mVpDataSource) {
                // Inflated with no parent; the view is attached to the pager only in
                // instantiateItem.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bookshelf_detail, null);

                ImageView mIvBook = (ImageView) view.findViewById(R.id.iv_book);
                TextView mTvBookName = (TextView) view.findViewById(R.id.tv_bookName);
                TextView mTvAuthorName = (TextView) view.findViewById(R.id.tv_authorName);
                TextView mTvLastChapter = (TextView) view.findViewById(R.id.tv_lastchapter);
                TextView mTvReadChapterName = (TextView) view.findViewById(R.id.tv_readChapterName);
                TextView mTvDetail = (TextView) view.findViewById(R.id.tv_detail);

                // 图书信息请求并设置
                CommonReqUtils.reqCover(getContext(), book.getCover(), mIvBook);
                mTvBookName.setText(book.getName());
                mTvAuthorName.setText(book.getAuthorname());
                mTvLastChapter.setText(new StringBuffer().append("更新到：").append(book.getLastchapter()));
                // 已读章节存在则显示
                if (!TextUtils.isEmpty(book.getReadChapterName())) {
                    // When the read chapter name is null or empty, this view keeps its inflated
                    // content.
                    mTvReadChapterName.setText(new StringBuffer().append("已读到：").append(book.getReadChapterName()));
                }

                mTvDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Story types 1 and 2 are passed through unchanged; for any other type the
                        // tap does nothing.
                        String storyid = book.getStoryid();
                        if (book.getStorytype() == 1) {
                            SkipActivityManager.skipToStoryInfoActivity(getContext(), storyid, book.getCover(), 1);
                        } else if (book.getStorytype() == 2) {
                            SkipActivityManager.skipToStoryInfoActivity(getContext(), storyid, book.getCover(), 2);
                        }
                    }
                });

                viewLists.add(view);
            }
        }

        @Override
        public int getCount() {
            // Counts the views built at construction, not the current list size.
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position));
            // For any position below the count, this is the same view that was just added.
            return viewLists.get(position % viewLists.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the view only; it stays in viewLists and is added again when the page is
            // recreated.
            container.removeView((View) object);
        }
    }

}
