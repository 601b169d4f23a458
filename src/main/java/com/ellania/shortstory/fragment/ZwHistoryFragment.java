/*
 * Shows the latest past stages across channels in a ListView. loadData requests them through the
 * caching Retrofit service; on a non-empty result it stores the list and sets an adapter over it.
 * Tapping a row opens CommonWebViewActivity on the review page for that stage, and the 更多 view
 * opens ReviewActivity. The datas field is shared by the load callback and the row click handler.
 * Rows exist only after a load has filled it, because the list has no adapter until then.
 */
package com.ellania.shortstory.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.ReviewBean;
import com.ellania.shortstory.activity.ReviewActivity;
import com.ellania.shortstory.adapter.ZwReviewListAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 往期回顾: the latest past stages of all channels; "更多" opens ReviewActivity with one tab per
 * channel.
 */
public class ZwHistoryFragment extends BaseFragment {

    /**
     * Stages shown here; channel 0 asks for all channels.
     */
    private static final int PAGE_SIZE = 10;

    private ListView mZwHistoryListView;
    /**
     * The same list the adapter shows, so a row position indexes it directly.
     */
    private List<ReviewBean.DatasBean> datas;

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_zwhistory;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        mZwHistoryListView = (ListView) viewById(R.id.zwHistory_listview);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // The request runs on the io scheduler and its callbacks on the main thread, where the
        // ListView may be touched.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).review(PAGE_SIZE, 0)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ReviewBean>() {
                    @Override
                    public void _onSuccess(ReviewBean reviewBean) {
                        // A null or empty result sets no adapter, so the screen keeps whatever it
                        // showed before.
                        if (reviewBean != null && CollectionUtils.isNotEmpty(reviewBean.getDatas())) {
                            datas = reviewBean.getDatas();
                            mZwHistoryListView.setAdapter(new ZwReviewListAdapter(getContext(), datas));
                        }
                    }

                    // A failed request leaves the screen as it is, with no message.
                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void initListener() {
        viewById(R.id.zwHistory_more).setOnClickListener(this);
        // Uses mZwHistoryListView, so findView must have run first.
        mZwHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, Serializable> params = new HashMap<>();
                // Appends the stage id to the detail address as a query without encoding, e.g. id
                // 12 gives REVIEW_INFO + "?stageid=12".
                params.put("url", XhhServiceApi.webUrl.REVIEW_INFO + "?stageid=" + datas.get(position).getStageid());
                params.put("title", "");
                SkipActivityManager.switchTo(getContext(), CommonWebViewActivity.class, params);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Clicks on views other than 更多 are ignored here.
        if (v.getId() == R.id.zwHistory_more) {
            SkipActivityManager.switchTo(getContext(), ReviewActivity.class);
        }
    }
}
