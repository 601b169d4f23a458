/*
 * Shows the signed-in user's reading history in a ListView and lets the user open, delete or clear
 * entries. loadData requests the records and, on a non-null reply, stores them in datas and builds
 * the adapter from them. Item clicks, long-click deletion and clearing all read or change that
 * same datas field and then refresh the adapter, so they depend on a load having succeeded.
 * Opening an entry picks the short-story reader or the long reader from its story type. Deleting
 * an entry goes through a confirmation dialog and then a server call for that one record.
 */
package com.ellania.bookshelf.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.bookshelf.adapter.ListHistoryAdapter;
import com.ellania.bookshelf.dialog.HistoryDeleteDialog;
import com.ellania.bookshelf.model.BrowseRecordBean;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryActivity extends WhiteStatusBaseActivity {
    /**
     * Null until loadData succeeds; the methods below change this list and then call
     * notifyDataSetChanged on the adapter built from it.
     */
    private List<BrowseRecordBean.DatasBean> datas;
    private ListView ha_listview;
    private ListHistoryAdapter listHistoryAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bookrack_history;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("浏览记录")
                .setRightText("清除")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clear();
                    }
                })
                .builder();
    }

    @Override
    protected void initView() {
      ha_listview = (ListView) findViewById(R.id.ha_listView);
    }

    @Override
    public void loadData() {
        // Failures and unexpected status codes are ignored here, so the list stays empty and datas
        // stays null until a later load succeeds.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getCurrentUserReadHistory(1, 10000)
            .compose(RxUtils.defaultSchedulers_observable())
            .subscribe(new HttpObserverNew<BrowseRecordBean>() {
                @Override
                public void _onSuccess(BrowseRecordBean browseRecordBean) {
                    if(browseRecordBean != null){
                        browseRecordBean.getCondition();
                        datas = browseRecordBean.getDatas();
                        // Each successful load builds a new adapter, replacing any earlier one
                        // together with its state.
                        listHistoryAdapter = new ListHistoryAdapter(HistoryActivity.this, datas);
                        ha_listview.setAdapter(listHistoryAdapter);
                    }
                }
                @Override
                public void _onFail(Throwable e) {

                }

                @Override
                public void _elseStateCode(int statusCode, String statusMessage) {

                }
            });
    }

    @Override
    public void setListener() {
        ha_listview.setOnItemClickListener(listItemClickListener());
        ha_listview.setOnItemLongClickListener(new MyLongClickListener());
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 清空浏览记录
     */
    public void clear() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).clearCurrUserReadHistory()
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        int code = responseCodeBean.getCode();
                        String message = responseCodeBean.getMessage();
                        // Only code 1 empties the local list; codes 0 and 2 just show the server's
                        // message, and any other code shows nothing.
                        if(code == 1){
                            ToastUtils.show(HistoryActivity.this, message);
                            // A clear that completes before any load has succeeded finds datas
                            // null and skips the refresh; listHistoryAdapter is set in the same
                            // step as datas, so it is non-null whenever datas is.
                            if(datas != null){
                                datas.clear();
                                listHistoryAdapter.notifyDataSetChanged();
                            }
                        }else if(code == 0){
                            ToastUtils.show(HistoryActivity.this, message);
                        }else if(code == 2){
                            ToastUtils.show(HistoryActivity.this,message);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                    }
                });

    }

    private AdapterView.OnItemClickListener listItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into datas. Story type 1 opens
                // ShortReadActivity with the id under the key "storyid", type 2 opens
                // ReaderActivity, and any other type does nothing.
                String storyid = datas.get(position).getStoryid();
                Map<String, Serializable> map = new HashMap<>();
                map.put("storyid", storyid);
                if (datas.get(position).getStorytype() == 1) {
                    SkipActivityManager.switchTo(HistoryActivity.this, ShortReadActivity.class, map);
                } else if (datas.get(position).getStorytype() == 2) {
                    ReaderActivity.toReader(HistoryActivity.this, storyid);
                }
            }
        };
    }

    /**
     * The record at position is captured when the request starts and is removed by identity on
     * success.
     */
    private void delete(final int position) {
        // Because the record object is kept rather than its index, positions that shift while the
        // request is pending cannot remove a different record, and a record already gone, for
        // example after a clear, makes remove a no-op.
        final BrowseRecordBean.DatasBean item = datas.get(position);
        ServiceFactory.getInstance().createService(XhhServiceApi.class).deleteReadHistoryById(item.getReadhistoryid())
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        int code = responseCodeBean.getCode();
                        // Any code other than 1, and any failure, leaves the list unchanged with
                        // no message to the user.
                        if(code == 1){
                            datas.remove(item);
                            listHistoryAdapter.setCheckItem(-1);
                            listHistoryAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    private class MyLongClickListener implements AdapterView.OnItemLongClickListener {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
            // The dialog holds the pressed position and passes it back to onDelete, which forwards
            // it to delete.
            new HistoryDeleteDialog(HistoryActivity.this)
                    .setPosition(position)
                    .setListener(new HistoryDeleteDialog.OnHistoryItemDeleteListener() {
                        @Override
                        public void onDelete(int position) {
                            delete(position);
                        }
                    })
                    .show();
            // Returning true consumes the long press, so the item click listener does not also
            // open the story.
            return true;
        }
    }
}
