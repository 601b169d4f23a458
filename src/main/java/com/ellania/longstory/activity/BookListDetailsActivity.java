/*
 * Shows one book list, with its cover, name, description and stories, above a two-column grid of
 * up to four other book lists. loadData zips the detail request and the other-lists request into
 * one ZipResult, so both sections are filled in a single success callback, and an error from
 * either request ends in _onFail. A tap on a story opens its info screen with the list's type. A
 * tap on a grid item opens another instance of this activity for that list, and the "more" link
 * opens BookListActivity.
 */
package com.ellania.longstory.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.longstory.adapter.BookListAdapter;
import com.ellania.longstory.adapter.BookListDeatilAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.BookListBean;
import com.ellania.model.bean.BookListDetailBean;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BookListDetailsActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.bookListDetailHead_img)
    ImageView mBookListDetailHeadImg;
    @BindView(R.id.bookListName)
    TextView mBookListName;
    @BindView(R.id.bookListInfo)
    TextView mBookListInfo;
    @BindView(R.id.recyclerView_books)
    RecyclerView mRecyclerViewBooks;
    @BindView(R.id.tv_bookListMore)
    TextView mTvBookListMore;
    @BindView(R.id.bookList_recyclerView)
    RecyclerView bookListRecyclerView;
    /**
     * Written inside the zip function. The subscriber works on its own parameter, which is the
     * same object.
     */
    private ZipResult zipResult;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_special_topic_details;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("书单")
                .builder();
    }

    @Override
    protected void initView() {
        bookListRecyclerView.setFocusable(false);
    }

    @Override
    public void loadData() {
        // The id comes from BookListActivity or from a grid tap in this activity.
        String booklistid = getIntent().getStringExtra("booklistid");
        Map<String, Object> bookListDetailMap = new HashMap<>();
        // Caps the other-lists request at four entries. The current list's id is sent with it.
        bookListDetailMap.put("limit", 4);
        bookListDetailMap.put("booklistid", booklistid);
        XhhServiceApi bookListApi = ServiceFactory.getInstance().createService(XhhServiceApi.class);

        // zip emits only after both requests have answered, pairing the first response of each.
        Observable.zip(bookListApi.bookListDetail(booklistid), //书单详情
                bookListApi.allBookList(bookListDetailMap),//更多书单
                new BiFunction<BodyResponse<BookListDetailBean>, BodyResponse<List<BookListBean>>, ZipResult>() {
                    @Override
                    public ZipResult apply(BodyResponse<BookListDetailBean> bookListDetailBeanBodyResponse, BodyResponse<List<BookListBean>> bookListBeanBodyResponse) {
                        zipResult = new ZipResult();
                        // getData can return whatever the response carries. loadDetailData
                        // dereferences this bean without a null check, so the subscriber skips a
                        // null one.
                        zipResult.mBookListDetailBean = bookListDetailBeanBodyResponse.getData();
                        // This list may be null or empty. loadBookListData returns without
                        // touching the grid in that case.
                        zipResult.mBookListBeans = bookListBeanBodyResponse.getData();
                        return zipResult;
                    }
                }).compose(RxUtils.<ZipResult>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ZipResult>() {

                    @Override
                    public void _onSuccess(ZipResult zipResult) {
                        if (zipResult.mBookListDetailBean != null) {
                            loadDetailData(zipResult.mBookListDetailBean);
                        }
                        // Runs even when the detail bean was null, so the grid can still appear
                        // without the header.
                        loadBookListData(zipResult.mBookListBeans);
                    }

                    // Errors are not shown, and both sections stay empty.
                    @Override
                    public void _onFail(Throwable throwable) {

                    }

                });

    }

    @Override
    public void setListener() {


    }

    @Override
    public void widgetClick(View view) {

    }

    private void loadDetailData(BookListDetailBean mBookListDetailBean) {
        ImageLoaderUtil.getInstance().loadImage(this, new ImageLoaderParam(mBookListDetailBean.getSmallimage(), mBookListDetailHeadImg));
        mBookListName.setText(mBookListDetailBean.getBooklistname());
        mBookListInfo.setText(mBookListDetailBean.getContent());
        mRecyclerViewBooks.setNestedScrollingEnabled(false);
        // The story list is laid out vertically and does its own nested scrolling no more.
        mRecyclerViewBooks.setLayoutManager(new LinearLayoutManager(BookListDetailsActivity.this));
        List<BookListDetailBean.StoryiesBean> storyies = null;
        // Type 1 takes the short stories and type 2 the long ones. Any other type leaves storyies
        // null, and that null is what the adapter receives.
        final int type = mBookListDetailBean.getType();
        if (1 == type) {
            storyies = mBookListDetailBean.getShortStories();
        } else if (2 == type)
            storyies = mBookListDetailBean.getStoryies();
        BookListDeatilAdapter bookListDeatilAdapter = new BookListDeatilAdapter(this, storyies, R.layout.booklistdetail_item, type);
        mRecyclerViewBooks.setAdapter(bookListDeatilAdapter);
       // The anonymous listener needs a final reference to the list chosen above.
       final List<BookListDetailBean.StoryiesBean> finalStoryies = storyies;
        bookListDeatilAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same list that was given to the adapter.
                BookListDetailBean.StoryiesBean storyiesBean = finalStoryies.get(position);
                String Storyid = storyiesBean.getStoryid();
                String coveUrl = storyiesBean.getCover();
                // The list's type is passed on so the info screen treats the story as long or
                // short to match.
                SkipActivityManager.skipToStoryInfoActivity(BookListDetailsActivity.this, Storyid, coveUrl, type);
            }
        });
    }

    private void loadBookListData(final List<BookListBean> mBookListBeans) {
        if (CollectionUtils.isNotEmpty(mBookListBeans)) {
            bookListRecyclerView.setNestedScrollingEnabled(false);
            int spanCount = 2;
            // Two columns with 20dp spacing each way. For example, four lists fill two rows.
            bookListRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
            bookListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(this, 20), DisplayUtils.dp2px(this, 20), false));
            BookListAdapter bookListAdapter = new BookListAdapter(this, mBookListBeans, R.layout.booklist_item);

            bookListRecyclerView.setAdapter(bookListAdapter);

            bookListAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                        BookListBean bookListBean = mBookListBeans.get(position);
                        if (bookListBean != null) {
                            String bookListId = bookListBean.getBooklistid();
                            if (StringUtils.isNotEmpty(bookListId)) {
                                // Starts a new instance of this activity for the tapped list, and
                                // the current one stays on the back stack.
                                SkipActivityManager.switchTo(BookListDetailsActivity.this, BookListDetailsActivity.class, "booklistid", bookListId);
                            }
                        }


                }
            });
        }


    }

    /**
     * Carries the data of both responses out of the zip function. Either field can be null when
     * its response had no data.
     */
    private class ZipResult {
        public BookListDetailBean mBookListDetailBean;
        public List<BookListBean> mBookListBeans;
    }


    @OnClick({R.id.tv_bookListMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bookListMore:
                SkipActivityManager.switchTo(this, BookListActivity.class);
                break;
        }
    }
}
