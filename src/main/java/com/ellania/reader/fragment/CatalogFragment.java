/*
 * Lists every chapter of one story in the reader's catalogue and opens the chapter the user picks.
 * initView reads the story id and attaches an empty adapter. When the network is available,
 * loadData fetches the chapter list, writes the completion status and count into the header, and
 * hands the list to the adapter in the current order. Clicking a chapter closes the drawers, then
 * either loads a free chapter straight into ReaderActivity or fetches its details and, if it is
 * still paid, opens an XhhDialog with this fragment as loader so a purchase ends with the chapter
 * loaded. loadData and sortChapter share the invertOrder flag and the loaded chapters.
 */
package com.ellania.reader.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.constant.Constant;
import com.ellania.common.utils.NetUtils;
import com.ellania.model.BodyResponse;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.adapter.CatalogueRvAdapter;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.dialog.XhhDialog;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class CatalogFragment extends BaseFragment implements
        XhhDialog.ChapterLoader,
        CatalogueRvAdapter.OnChapterClickListener{
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.tv_chapterNum) TextView mTvChapterNum;
    @BindView(R.id.tv_chapterSort) TextView mTvChapterSort;
    /**
     * Set only when attached to ReaderActivity, which is cast to this listener; otherwise it stays
     * null and the download button does nothing.
     */
    private OnCatalogDownloadListener mDownloadListener;
    private CatalogueRvAdapter mCatalogueRvAdapter;
    /**
     * True when the list is shown reversed; loadData reapplies it to each fresh list so a refresh
     * keeps the chosen order.
     */
    private boolean invertOrder;
    /**
     * Null until the first successful load; sortChapter and onChapterClick skip their work before
     * then.
     */
    private ChapterListResult chapters;
    private String storyid;

    /**
     * The story id travels in the arguments bundle under PARAM_STORY_ID and is read back in
     * initView.
     */
    public static CatalogFragment newInstance(String storyid) {
        CatalogFragment catalogFragment = new CatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_STORY_ID", storyid);
        catalogFragment.setArguments(bundle);
        return catalogFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReaderActivity){
            mDownloadListener = (OnCatalogDownloadListener) context;
        }
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        storyid = getArguments().getString("PARAM_STORY_ID");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no chapters; the list arrives later from loadData.
        mCatalogueRvAdapter = new CatalogueRvAdapter(getContext(), null,
                R.layout.list_item_catalogue, this);
        mRecyclerView.setAdapter(mCatalogueRvAdapter);

        boolean networkAvalible = NetUtils.isNetworkAvalible(getContext());

        // Without a network nothing is requested here, and the list stays empty until refresh is
        // called.
        if (networkAvalible){
            loadData();
        }
    }

    @Override
    public void loadData() {
        Map<String,String> map = new HashMap<>();
        map.put("storyid",storyid);
        map.put("returnCondition","1");
        // With a page size of 100000, any story up to that many chapters comes back in a single
        // page.
        map.put("pageSize","100000");
        //查询章节列表
        ServiceFactory.getInstance().createService(XhhServiceApi.class).searchChapterList(map)
                .compose(RxUtils.<BodyResponse<ChapterListResult>>defaultSchedulers_observable())
                .compose(bindToLifecycle())
                .subscribe(new HttpObserverNew<ChapterListResult>() {
                    @Override
                    public void _onSuccess(ChapterListResult chapterListResult) {
                        // A null result leaves everything as it was; a non-null result with an
                        // empty list still replaces chapters but leaves header and adapter
                        // unchanged.
                        if (chapterListResult!=null){
                            chapters = chapterListResult;
                            List<ChapterBean> datas = chapterListResult.getDatas();
                            if (!CollectionUtils.isEmpty(datas)){
                                // Completion is read from the last chapter in server order, before
                                // any reversal; for example, a finished story where
                                // chapters.size() gives 120 shows 已完结共120章.
                                String s = Constant.YesOrNo.bool(datas.get(datas.size() - 1).getIsfinish()) ? "已完结" : "未完结";
                                mTvChapterNum.setText(String.format(s + "共%d章",chapters.size()));
                                if (invertOrder){
                                    Collections.reverse(datas);
                                }
                                mCatalogueRvAdapter.setChapters(datas);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void _elseStateCode(int dakMessage, String resultDesc) {

                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * Called directly for free chapters and by XhhDialog after a purchase; needs the fragment to
     * be attached to a ReaderActivity.
     */
    @Override
    public void loadChpter(ChapterBean chapterBean) {
        ((ReaderActivity) getActivity()).loadChpter(chapterBean);
    }

    @OnClick(R.id.tv_chapterSort)
    public void sortChapter(){
        if (null != chapters){
            List<ChapterBean> chapterBeanList = chapters.getDatas();
            if (!CollectionUtils.isEmpty(chapterBeanList)){
                // Reverses the stored list in place and only redraws, so no request is made; the
                // label then names the order that the next tap would switch to.
                Collections.reverse(chapterBeanList);
                invertOrder = !invertOrder;
                if (invertOrder){
                    mTvChapterSort.setText("正序");
                }else {
                    mTvChapterSort.setText("倒序");
                }
                mCatalogueRvAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onChapterClick(final ChapterBean chapter, int position) {
        ((ReaderActivity) getActivity()).closeDrawers();
        // Clicks before the first successful load only close the drawers.
        if (null != chapters){
            // The list item's isfree must be exactly 1 to skip the request; any other value is
            // checked again against the fetched details, which may turn out to be free after all.
            if (chapter.getIsfree() == 1){
                loadChpter(chapter);
            }else {
                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                        .getChapterReadById(chapter.getChapterid())
                        .compose(RxUtils.<BodyResponse<ChapterBean>>defaultSchedulers_observable())
                        .compose(bindToLifecycle())
                        .subscribe(new HttpObserver<BodyResponse<ChapterBean>>() {
                            @Override
                            public void _onSuccess(BodyResponse<ChapterBean> chapterBeanBodyResponse) {
                                if (null != chapterBeanBodyResponse && null != chapterBeanBodyResponse.getData()){
                                    ChapterBean model = chapterBeanBodyResponse.getData();
                                    if (Constant.YesOrNo.bool(model.getIsfree())){
                                        loadChpter(model);

                                    }else {
                                        // A new XhhDialog is built for each paid click; it
                                        // displays the fetched model and uses its chapterid for
                                        // the reload after purchase.
                                        XhhDialog.newInstance(getContext(),model.getChapterid(),
                                                CatalogFragment.this).showDialog(model);
                                    }
                                }
                            }

                            @Override
                            public void _onFail(Throwable e) {
                                e.printStackTrace();
                            }
                        });
            }
        }

    }

    @OnClick(R.id.tv_download)
    public void downLoad(){
        if (null != mDownloadListener){
            mDownloadListener.onCatalogDownload();
        }
    }

    public void setCurrentChapterId(String currentChapterId) {
        // Calls that arrive before initView creates the adapter are dropped.
        if (null != mCatalogueRvAdapter){
            mCatalogueRvAdapter.setCurrentCharterId(currentChapterId);
        }
    }

    public void refresh() {
        loadData();
    }

    public interface OnCatalogDownloadListener{
        void onCatalogDownload();
    }
}
