/*
 * Loads the reward list of one story and shows it in a ListView, with a StatusViewLayout for empty
 * and error states. The story id travels in the fragment arguments, is read in onCreate and sent
 * by loadData with returnCondition "1". A non-empty result gets a new HitrewardNoticeAdapter, any
 * other reply shows the empty message, and a network failure shows the error view, whose retry
 * calls loadData again.
 */
package com.ellania.longstory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.longstory.adapter.HitrewardNoticeAdapter;
import com.ellania.model.bean.RewardListBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The readers who rewarded a story, most flowers first.
 */
@SuppressLint("ValidFragment")
public class HitRewardInFoFragment extends BaseFragment {
    /**
     * Set from the arguments in onCreate and sent with every request.
     */
    private String storyid;
    private ListView mListView;
    private StatusViewLayout mStatusViewLayout;

    /**
     * Used by the system when it re-creates the fragment; the arguments then come back from saved
     * state.
     */
    public HitRewardInFoFragment() {
    }

    /**
     * The story id goes into the arguments, which the system keeps when it re-creates the
     * fragment; onCreate reads it back.
     */
    public HitRewardInFoFragment(String storyid) {
        Bundle args = new Bundle();
        args.putString("storyid", storyid);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must not be null, which the one-argument constructor ensures.
        storyid = getArguments().getString("storyid");
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_hitreward;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        mListView = viewById(R.id.hitReward_lv);
        mStatusViewLayout = viewById(R.id.status_view);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("storyid", storyid);
        // String.valueOf(1) gives "1", since every value in this map is a string.
        map.put("returnCondition", String.valueOf(1));
        ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                .getShowRewards(map)
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<RewardListBean>() {
                    @Override
                    public void _onSuccess(RewardListBean rewardListBean) {
                        // A null body and an empty list are both treated as no rewards.
                        if (rewardListBean != null && CollectionUtils.isNotEmpty(rewardListBean.getDatas())) {
                            mStatusViewLayout.showContent();
                            // Each successful load sets a new adapter, so the list is replaced,
                            // not appended; there is no paging.
                            mListView.setAdapter(new HitrewardNoticeAdapter(getCurrentActivity(), rewardListBean.getDatas()));
                        } else {
                            mStatusViewLayout.showEmpty("还没有人打赏");
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Any status code other than success shows the same empty message,
                        // whatever the code is.
                        mStatusViewLayout.showEmpty("还没有人打赏");
                    }
                });
    }

    @Override
    public void initListener() {
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry runs the whole request again with the same story id.
                loadData();
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
