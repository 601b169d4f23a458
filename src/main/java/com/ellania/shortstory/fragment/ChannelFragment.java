/*
 * Shows one channel's reviews as a list grouped under year and month headers. The channel number
 * is read back from the arguments in onCreate. loadData requests reviews for that channel and
 * walks the returned entries in order. It inserts a StageTop header whenever an entry's year or
 * month differs from the last header's, then adds the entry itself. The mixed list goes to a new
 * ChannelListAdapter. A null or empty result, or a failed request, leaves the ListView as it was.
 */
package com.ellania.shortstory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.model.bean.ReviewBean;
import com.ellania.shortstory.adapter.ChannelListAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The suppression is needed because the channel is passed through a non-default constructor. It
 * goes into the arguments, which the system keeps when it recreates the fragment through the empty
 * constructor; onCreate reads it back.
 */
@SuppressLint("ValidFragment")
public class ChannelFragment extends BaseFragment{

    private int channel;
    /**
     * curr_year and curr_month hold the period of the last header written. They start at 0, so the
     * first entry gets a header unless both its year and month are 0. Because they are fields, a
     * later loadData call starts from the previous call's last period.
     */
    private int curr_year = 0;
    private int curr_month = 0;

    ListView mChannelListview;
    public ChannelFragment(){

    }
    public ChannelFragment(int channel) {
        Bundle args = new Bundle();
        args.putInt("channel", channel);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must exist, as the one-argument constructor sets them; if the channel key
        // is missing, getInt returns 0.
        channel = getArguments().getInt("channel");
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mChannelListview = (ListView) viewById(R.id.channel_listview);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // The request runs on the schedulers chosen by RxUtils.defaultSchedulers_observable, and
        // the list view is touched only in _onSuccess.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).review(100000,channel)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ReviewBean>(){
                    @Override
                    public void _onSuccess(ReviewBean reviewBean) {
                        if(null != reviewBean){
                            List<ReviewBean.StageTop> datasNew = new ArrayList<>();
                            List<ReviewBean.DatasBean> datas = reviewBean.getDatas();
                            if(CollectionUtils.isNotEmpty(datas)){
                                for(ReviewBean.DatasBean itemData : datas){
                                    // Headers follow only changes between consecutive entries, so
                                    // the server's order decides the grouping. Example: periods A,
                                    // A, B, A give header A, entry, entry, header B, entry, header
                                    // A, entry.
                                    if(itemData.getYear() != curr_year || itemData.getMonth() != curr_month){
                                        datasNew.add(new ReviewBean.StageTop(itemData.getYear(),itemData.getMonth()));
                                        curr_year = itemData.getYear();
                                        curr_month = itemData.getMonth();
                                    }
                                    datasNew.add(itemData);
                                }
                                // Each successful load replaces any previous adapter with a new
                                // one.
                                mChannelListview.setAdapter(new ChannelListAdapter(getContext(),datasNew));
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
