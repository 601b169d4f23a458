/*
 * Shows the featured story list under an ad image header, with four shortcut views: author setup,
 * contributing, the history list and a rules page. findView locates the shortcuts. loadData
 * fetches the featured data, adds the ad header and sets a ChosenListAdapter over the stories.
 * initListener wires the row and shortcut clicks. Row positions depend on the header: position 0
 * is the header, and position i maps to datas at i - 1. The author and contribute shortcuts run
 * their author-state request through SingleCall with a login check.
 */
package com.ellania.shortstory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.ChosenBean;
import com.ellania.model.bean.StoryiesBean;
import com.ellania.shortstory.activity.HistoryListActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.shortstory.adapter.ChosenListAdapter;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

public class ChosenFragment extends BaseFragment{

    @BindView(R.id.chosen_listView)
    ListView mChosenListView;
    /**
     * Stories from the last successful load. The row click listener indexes this list directly,
     * offset by one for the header.
     */
    private List<StoryiesBean> datas;
    private View mSetoutAuthor;
    private View mSetoutContribute;
    private View mSetoutList;
    private View mSetoutRule;

    public ChosenFragment(){

    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_chosen;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mSetoutAuthor = viewById(R.id.setout_author);
        mSetoutContribute = viewById(R.id.setout_contribute);
        mSetoutList = viewById(R.id.setout_list);
        mSetoutRule = viewById(R.id.setout_rule);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void loadData() {
        // Each loadData call inflates its own header with no parent. It is captured by the
        // callback and added to the list only when a response arrives.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.chosenlisthead_layout,null);
        ServiceFactory.getInstance().createService(XhhServiceApi.class).chosen()
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ChosenBean>() {
                    @Override
                    public void _onSuccess(ChosenBean chosenBean) {
                        if(chosenBean != null){
                            ImageView adChosenImager = (ImageView) headerView.findViewById(R.id.iv_chosen_ad);
                            ImageLoaderUtil.getInstance().loadImage(getContext(),new ImageLoaderParam(chosenBean.getImage(),
                                    adChosenImager));
                            // The header is added before setAdapter, so it takes position 0 and
                            // moves every story down by one. It is added even when the story list
                            // is empty.
                            mChosenListView.addHeaderView(headerView);
                            datas = chosenBean.getStoryies();
                            // With no stories, no adapter is set, and datas keeps the null or
                            // empty value from the response.
                            if(CollectionUtils.isNotEmpty(datas)){
                                mChosenListView.setAdapter(new ChosenListAdapter(getContext(),datas));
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
        mChosenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the ad header, and tapping it opens the same history list as the
                // setout_list shortcut. Example: a tap at i = 3 opens the story at datas index 2.
                if(i == 0){
                    SkipActivityManager.switchTo(getContext(),HistoryListActivity.class);
                }else{
                    SkipActivityManager.switchTo(getActivity(), ShortReadActivity.class,"storyid",datas.get(i-1).getStoryid());
                }
            }
        });

        // The author action is queued on SingleCall together with a LoginValid check, and doCall
        // is then invoked. reqAuthorState gets false here.
        mSetoutAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断登陆是否过期
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                //获取作者状态
                                CommonReqUtils.reqAuthorState(getContext(),false);
                            }
                        })
                        .addValid(new LoginValid(getContext()))
                        .doCall();
            }
        });

        // Same flow as the author shortcut, but reqAuthorState gets true.
        mSetoutContribute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断登陆是否过期
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                //获取作者状态
                                CommonReqUtils.reqAuthorState(getContext(),true);
                            }
                        })
                        .addValid(new LoginValid(getContext()))
                        .doCall();

            }
        });

        //精品故事汇
        mSetoutList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipActivityManager.switchTo(getContext(),HistoryListActivity.class);
            }
        });

        //预选区规则
        mSetoutRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page address and its title travel as Serializable values under the keys
                // url and title, which CommonWebViewActivity receives from SkipActivityManager.
                Map<String,Serializable> map = new HashMap<>();
                map.put("url","https://app.storyhub.example//help/getContentByHelpid.i?helpid=8aada6395d7f490f015d8238da570018");
                map.put("title","预选区规则");
                SkipActivityManager.switchTo(getContext(), CommonWebViewActivity.class,map);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
