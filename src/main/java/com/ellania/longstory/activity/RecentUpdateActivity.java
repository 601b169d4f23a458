/*
 * Shows a list of recently updated stories and opens a story's info screen when a row is tapped.
 * initView finds the list and starts the update request at once; on success the response is kept
 * in models and, when it is not empty, wrapped in an AllLastUpdateAdapter. The click listener set
 * in setListener reads the same models field, so a tap before the response arrives, or after an
 * empty one, does nothing. A network failure shows a toast, and other status codes are ignored.
 */
package com.ellania.longstory.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.adapter.AllLastUpdateAdapter;
import com.ellania.model.bean.LastUpdateBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class RecentUpdateActivity extends WhiteStatusBaseActivity {
    ListView mLvRecentUpdateListview;
    private List<LastUpdateBean> models;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_recentupdate;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("最近更新")
                .builder();
    }

    @Override
    protected void initView() {
        mLvRecentUpdateListview = (ListView) findViewById(R.id.lv_recentUpdate_listview);
        // The request starts here rather than in loadData, which is empty; the argument is passed
        // to getLastUpdate as it stands.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getLastUpdate(1000000)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<LastUpdateBean>>() {
                    @Override
                    public void _onSuccess(List<LastUpdateBean> lastUpdateBeans) {
                        // Stored even when null or empty, so the isNotEmpty check in the click
                        // listener is what guards later lookups.
                        models = lastUpdateBeans;
                        if(CollectionUtils.isNotEmpty(models)){
                            // When the list comes back empty no adapter is set, and the list view
                            // stays blank.
                            mLvRecentUpdateListview.setAdapter(new AllLastUpdateAdapter(RecentUpdateActivity.this,models));
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        ToastUtils.show(RecentUpdateActivity.this, getString(R.string.netWorkErrorString));
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {

                    }
                });
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mLvRecentUpdateListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(CollectionUtils.isNotEmpty(models)){
                    // position indexes models directly, which lines up with the rows because the
                    // adapter was built from this same list.
                    LastUpdateBean lastUpdateBean = models.get(position);
                    if(lastUpdateBean!=null){
                        final String storyid = lastUpdateBean.getStoryid();
                        final String coverUrl = lastUpdateBean.getCover();
                        // The last argument is always 2 here, while the other story lists pass a
                        // story type taken from the item or the screen.
                        SkipActivityManager.skipToStoryInfoActivity(RecentUpdateActivity.this,storyid,coverUrl,2);
                    }
                }
            }
        });
    }
}
