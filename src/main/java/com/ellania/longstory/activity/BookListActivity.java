/*
 * Lists every book list from a single request and opens a book list's detail screen when its row
 * is tapped. The response is kept in a field as well as handed to the adapter, so a tap's position
 * can be mapped back to its bean.
 */
package com.ellania.longstory.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.longstory.adapter.BookListMoreAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.BookListBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 所有专题
 */

public class BookListActivity extends WhiteStatusBaseActivity {
    /**
     * Assigned by ButterKnife's view binding from the bookList_listview id.
     */
    @BindView(R.id.bookList_listview)
    ListView mBookListListview;
    /**
     * Null until the first successful response. It holds the same list that backs the adapter, so
     * adapter positions index it directly.
     */
    private List<BookListBean> bookListDatas;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_book_list;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle(getString(R.string.sk_special_list))
                .builder();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void loadData() {
        // Requests all book lists, with no limit and no parameters.
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .allBookList()
                .compose(RxUtils.<BodyResponse<List<BookListBean>>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<BookListBean>>() {
                    @Override
                    public void _onSuccess(List<BookListBean> bookListBeans) {
                        // The list is stored before the adapter is set, so any row that can be
                        // tapped already has its bean here.
                        bookListDatas = bookListBeans;
                        mBookListListview.setAdapter(new BookListMoreAdapter(BookListActivity.this, bookListBeans));
                    }

                    @Override
                    public void _onFail(Throwable throwable) {

                    }

                    @Override
                    public void _elseStateCode(int i, String s) {

                    }
                });

    }

    @Override
    public void setListener() {
        mBookListListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              BookListBean bookListBean = bookListDatas.get(position);
                if (bookListBean != null) {
                    String booklistid = bookListBean.getBooklistid();
                    // An empty or null id skips navigation, and the tap does nothing.
                    if (StringUtils.isNotEmpty(booklistid)) {
                        // The key "booklistid" is the extra that BookListDetailsActivity reads in
                        // its loadData.
                        SkipActivityManager.switchTo(BookListActivity.this,BookListDetailsActivity.class,"booklistid",booklistid);
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View view) {

    }
}
