/*
 * Shows the stories of one stage, picked by the "stageid" intent extra. loadData requests that
 * stage's chosen content. On a non-null response it loads the response image into an inflated
 * header, adds the header to the list, and sets a ChosenListAdapter when the story list is
 * non-empty. The header takes list position 0, so the click listener sends position 0 to
 * HistoryListActivity and shifts every other position down by one to index the stories. The datas
 * field links the network callback to the click handler.
 */
package com.ellania.shortstory.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.model.bean.ChosenBean;
import com.ellania.model.bean.StoryiesBean;
import com.ellania.shortstory.adapter.ChosenListAdapter;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class AaActivity extends WhiteStatusBaseActivity {
    @BindView(R.id.chosen_listView)
    ListView mChosenListView;
    /**
     * Set only in the success callback and read by the click handler, so it stays null until a
     * response arrives.
     */
    private List<StoryiesBean> datas;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_chosen;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("往期回顾").builder();
    }

    @Override
    protected void initView() {
        findViewById(R.id.menu).setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        // Inflated before the request so the success callback can fill it and attach it.
        final View headerView = LayoutInflater.from(this).inflate(R.layout.chosenlisthead_layout, null);
        ServiceFactory.getInstance().createService(XhhServiceApi.class).chosen(getIntent().getStringExtra("stageid"))
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ChosenBean>() {
                    @Override
                    public void _onSuccess(ChosenBean chosenBean) {
                        if (null != chosenBean) {
                            ImageView ad_chosen = (ImageView) headerView.findViewById(R.id.iv_chosen_ad);
                            ImageLoaderUtil.getInstance().loadImage(AaActivity.this, new ImageLoaderParam(chosenBean.getImage(), ad_chosen));
                            // Added before setAdapter even when the story list is empty, so the
                            // header is position 0 and story i appears at position i+1.
                            mChosenListView.addHeaderView(headerView);
                            datas = chosenBean.getStoryies();
                            if (CollectionUtils.isNotEmpty(datas))
                                mChosenListView.setAdapter(new ChosenListAdapter(AaActivity.this, datas));
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void setListener() {
        mChosenListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. For example, a tap at position 3 opens datas.get(2).
                if (position == 0) {
                    SkipActivityManager.switchTo(AaActivity.this, HistoryListActivity.class);
                    closeActivity();
                } else {
                    SkipActivityManager.switchTo(AaActivity.this, ShortReadActivity.class, "storyid", datas.get(position - 1).getStoryid());
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }
}
