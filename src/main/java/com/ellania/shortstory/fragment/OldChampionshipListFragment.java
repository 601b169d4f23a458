/*
 * Shows one list of previous winners, selected by a group-or-final code and a channel. The two
 * values travel through the fragment arguments: the constructor stores them, onCreate reads them
 * into fields, and loadData sends them as the map of a single request. On a successful response
 * the list gets its layout, row spacing and an adapter holding the returned winners; on failure it
 * stays empty.
 */
package com.ellania.shortstory.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.model.bean.ZwPreviousWinnersBean;
import com.ellania.shortstory.adapter.OldChampionshipListAdapter;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 往届冠军榜
 */

@SuppressLint("ValidFragment")
public class OldChampionshipListFragment extends BaseFragment {

    /**
     * Set in onCreate from the arguments; MegagameFragment passes G with channel 1, 2 or 3, or F
     * with an empty channel.
     */
    private String groupOrFinal,channel;

    private RecyclerView mChampionshipList;

    /**
     * The system re-creates fragments through this public constructor that takes no arguments.
     */
    public OldChampionshipListFragment(){
    }

    /**
     * The values go into the arguments, which the system keeps when it re-creates the fragment;
     * onCreate reads them back.
     */
    public OldChampionshipListFragment(String groupOrFinal, String channel){
        Bundle args = new Bundle();
        args.putString("groupOrFinal", groupOrFinal);
        args.putString("channel", channel);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; both fields must hold their values before loadData builds its
        // request map from them.
        groupOrFinal = getArguments().getString("groupOrFinal");
        channel = getArguments().getString("channel");
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_old_championship;
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        mChampionshipList = (RecyclerView) viewById(R.id.old_championshipList);

    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // The request map uses the same two keys as the arguments.
        Map<String, String> map = new HashMap<>();
        map.put("groupOrFinal", groupOrFinal);
        map.put("channel", channel);
        XhhServiceApi xhhServiceApi = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        xhhServiceApi.searchPreviousWinnersNew(map).compose(RxUtils.<List<ZwPreviousWinnersBean>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<ZwPreviousWinnersBean>>() {
                    @Override
                    public void _onSuccess(List<ZwPreviousWinnersBean> zwPreviousWinnersBeans) {
                        // The list is set up only once data arrives, so until then it has no
                        // layout manager or adapter and shows nothing.
                        mChampionshipList.setNestedScrollingEnabled(false);
                        mChampionshipList.setLayoutManager(new LinearLayoutManager(getContext()));
                        mChampionshipList.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                // Every row except the first gets a 90 pixel gap above it:
                                // position 0 keeps a zero top offset, and position 1 and later get
                                // 90.
                                int position = parent.getChildAdapterPosition(view);
                                if (position!=0) outRect.top = 90;
                            }
                        });
                        mChampionshipList.setAdapter(new OldChampionshipListAdapter(getContext(), zwPreviousWinnersBeans, R.layout.old_championship_item));
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int stateCode, String message) {

                    }
                });
    }

    @Override
    public void widgetClick(View v) {

    }
}
