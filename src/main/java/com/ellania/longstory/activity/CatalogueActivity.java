/*
 * Shows the chapter list of one story and opens the reader at a chosen chapter. initView reads the
 * story id from the launching intent, loadData fetches every chapter of that story in a single
 * request, and showChapters hands the list to the adapter along with the chapter id from the saved
 * reading record, which onResume refreshes on return. Tapping the sort label reverses the shared
 * datas list in place and flips its text. Clicking a chapter opens it at once when it is free;
 * otherwise the chapter is fetched again by id and is either opened or passed to a dialog that can
 * open it through loadChpter.
 */
package com.ellania.longstory.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.adapter.CatalogueRvAdapter;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.component.reader.dao.BookRecordBean;
import com.ellania.reader.component.reader.persistence.IReaderPersistence;
import com.ellania.reader.dialog.XhhDialog;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class CatalogueActivity extends WhiteStatusBaseActivity implements XhhDialog.ChapterLoader,CatalogueRvAdapter.OnChapterClickListener{

    @BindView(R.id.rv_catalogue)
    RecyclerView mRvCatalogue;
    @BindView(R.id.tv_chapterNum)
    TextView mTvChapterNum;
    @BindView(R.id.tv_chapterSort)
    TextView mTvChapterSort;
    /**
     * Chapter list from the last successful request, and null until one arrives; the adapter
     * receives this same list, so reversing it in place reorders the rows on screen.
     */
    private List<ChapterBean> datas;
    /**
     * Flips on each sort tap, so it is true after an odd number of taps; it picks which label the
     * sort text shows.
     */
    private boolean invertOrder;
    private String storyid;
    private CatalogueRvAdapter mCatalogueRvAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // The adapter exists only after a non-empty chapter list has been shown; the saved record
        // is read again so the marked chapter follows any reading done in the meantime.
        if (mCatalogueRvAdapter != null) {
            mCatalogueRvAdapter.setCurrentCharterId(getCurrentCharterId());
            mCatalogueRvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewId() {
        return  R.layout.activity_long_catalogue;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("目录")
                .builder();
    }

    @Override
    protected void initView() {
        storyid = getIntent().getStringExtra("storyid");
    }

    @Override
    public void loadData() {
        // The layout manager is attached before any adapter, which arrives later from the request
        // callback.
        mRvCatalogue.setLayoutManager(new LinearLayoutManager(this));
        Map<String, String> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("returnCondition", "1");
        // A page size of 100000 asks for the whole list in one page, so no paging is handled here.
        map.put("pageSize","100000");
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .searchChapterList(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ChapterListResult>() {
                    @Override
                    public void _onSuccess(ChapterListResult chapterListResult) {
                        if (chapterListResult != null) {
                            datas = chapterListResult.getDatas();
                            // A null result or an empty list leaves the header and the list
                            // untouched; failures and other status codes below are ignored the
                            // same way.
                            if (!CollectionUtils.isEmpty(datas)){
                                // The finished or unfinished label depends only on the last
                                // chapter's isfinish value, which is parsed to an integer and then
                                // mapped through Constant.YesOrNo.bool.
                                String finishStr = Constant.YesOrNo.bool(Integer.valueOf(datas.get(datas.size()-1).getIsfinish())) ? "已完结" : "未完结";
                                mTvChapterNum.setText(String.format(finishStr+"共%d章",chapterListResult.size()));
                                showChapters(datas);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int statecode, String message) {

                    }
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
    /**
     * One adapter is kept for the activity's lifetime: it is created on the first load and only
     * given the new list on later loads.
     */
    private void showChapters(List<ChapterBean> datas) {
        if (mCatalogueRvAdapter == null) {
            mCatalogueRvAdapter = new CatalogueRvAdapter(this, datas, R.layout.list_item_catalogue, this);
        }else {
            mCatalogueRvAdapter.setChapters(datas);
        }
        // The current chapter id is set before the adapter is attached, so the first layout
        // already marks it.
        mCatalogueRvAdapter.setCurrentCharterId(getCurrentCharterId());
        mRvCatalogue.setAdapter(mCatalogueRvAdapter);
    }
    /**
     * Looks up the saved reading record for this story and returns its chapter id, or an empty
     * string when no record exists.
     */
    private String getCurrentCharterId() {
        BookRecordBean bookRecordBean = IReaderPersistence.queryBookRecord(storyid);
        if (bookRecordBean == null) {
            return "";
        }
        String chapterId = bookRecordBean.getChapterId();
        return chapterId;
    }
    @OnClick(R.id.tv_chapterSort)
    public void sortChapter() {
        // Does nothing before chapters are loaded; a non-empty datas also means showChapters has
        // run, so mCatalogueRvAdapter is not null here.
        if (!CollectionUtils.isEmpty(datas)){
            Collections.reverse(datas);
            invertOrder = !invertOrder;
            if (invertOrder) {
                mTvChapterSort.setText("正序");
            }else{
                mTvChapterSort.setText("倒序");
            }
            mCatalogueRvAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Called directly for free chapters and also used as the dialog's ChapterLoader callback.
     */
    @Override
    public void loadChpter(ChapterBean chapterBean) {
        ReaderActivity.toReader(this, storyid,chapterBean);
    }

    @Override
    public void onChapterClick(final ChapterBean chapterBean, int position) {
        // A chapter marked free in the list (isfree == 1) opens at once; any other value starts a
        // fetch by chapter id, and the fetched bean rather than the list item decides what happens
        // and is what gets opened.
        if (chapterBean.getIsfree() == 1) {
            loadChpter(chapterBean);
        }else{
            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .getChapterReadById(chapterBean.getChapterid())
                    .compose(RxUtils.defaultSchedulers_observable())
                    .subscribe(new HttpObserverNew<ChapterBean>() {
                        @Override
                        public void _onSuccess(ChapterBean cBean) {
                            if (cBean != null) {

                                if (Constant.YesOrNo.bool(Integer.valueOf(cBean.getIsfree()))){
                                    loadChpter(cBean);
                                }else{
                                    // This activity is passed as the ChapterLoader, so the dialog
                                    // can open the chapter through loadChpter.
                                    XhhDialog xhhDialog = XhhDialog.newInstance(CatalogueActivity.this, cBean.getChapterid(), CatalogueActivity.this);
                                    xhhDialog.showDialog(cBean);
                                }

                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {

                        }

                        @Override
                        public void _elseStateCode(int statecode, String message) {

                        }
                    });
        }
    }
}
