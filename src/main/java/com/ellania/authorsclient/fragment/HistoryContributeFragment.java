/*
 * Shows the author's submitted short stories with their review status, fetched from the server
 * each time the fragment resumes. On success, a non-empty result is reversed and bound to a new
 * HistoryListAdapter, and tapping a row opens a web view preview of that story. An empty result or
 * a failed request shows placeholder_tu instead. The list view and the placeholder come from
 * findView, which must run before onResume uses them.
 */
package com.ellania.authorsclient.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.authorsclient.activity.ShortContributionActivity;
import com.ellania.authorsclient.adapter.HistoryListAdapter;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.HistoryManuscriptBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class HistoryContributeFragment extends BaseFragment {


    private ListView lv_historyManuscript;
    private HistoryListAdapter listAdapter;
    private LinearLayout placeholder_tu;

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_historymanuscript;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        lv_historyManuscript = (ListView) viewById(R.id.lv_historyManuscript);
        placeholder_tu = (LinearLayout) viewById(R.id.placeholder_tu);

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {


    }

    @Override
    public void initListener() {


    }

    @Override
    public void widgetClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends a new request, and a successful one replaces the adapter and the click
        // listener with fresh ones.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getMyShortStoryPres(10000, 1)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<HistoryManuscriptBean>() {

                    @Override
                    public void _onSuccess(HistoryManuscriptBean model) {
                        // A null model changes nothing and leaves the placeholder as it was.
                        if (model != null) {

                            final List<HistoryManuscriptBean.DatasBean> datas = model.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                placeholder_tu.setVisibility(View.GONE);
                                // The list is reversed in place before binding, so the adapter and
                                // the click listener share the same order, and position 0 is the
                                // last item the server returned.
                                Collections.reverse(datas);
                                listAdapter = new HistoryListAdapter(datas, getContext());
                                lv_historyManuscript.setAdapter(listAdapter);
                                lv_historyManuscript.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The preview URL is built from the tapped row's storyid;
                                        // because datas is the same reversed list the adapter
                                        // shows, each position maps to the right story.
                                        String url = "https://app.reader.example//shortstorypre/preview.i?storyid=" + datas.get(position).getStoryid();
                                        String title = "预览历史稿件";
                                        Map<String, Serializable> map = new HashMap<>();
                                        map.put("title", title);
                                        map.put("url", url);
                                        // The web view gets the title and url in one map, and
                                        // pager position 1 is set on ShortContributionActivity
                                        // after the launch.
                                        SkipActivityManager.switchTo(getContext(), CommonWebViewActivity.class, map);
                                        ShortContributionActivity.setPagerPosition(1);

                                    }
                                });

                            } else {
                                placeholder_tu.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A failure shows the placeholder but does not clear an adapter set by an
                        // earlier successful load.
                        placeholder_tu.setVisibility(View.VISIBLE);
                    }
                });
    }
}
