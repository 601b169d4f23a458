/*
 * Builds a two-row menu for book update messages and system messages, then asks the server how
 * many messages of each type are new. The server is given the timestamp stored under "time"
 * followed by the type. Each reply sets that row's badge count on the adapter. Tapping a row opens
 * InfoMessageActivity with that row's type and title, saves the current time as the type's new
 * timestamp and clears its badge. Rows, typeList and titleList share one index order, so position
 * i in the list always means typeList.get(i). The click handler relies on loadData having filled
 * those lists.
 */
package com.ellania.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.main.adapter.ListMyMessageAdapter;
import com.ellania.model.bean.MyListBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyMessageActivity extends WhiteStatusBaseActivity {

    /**
     * Row data for the ListView; loadData appends to it, and initView must have created it first.
     */
    private List<MyListBean> lvBeen;
    private ListView my_lvmessage;
    /**
     * Message type for each row, in row order; it also forms the timestamp key, as in "time" plus
     * the type value.
     */
    private List<Integer> typeList;
    private ListMyMessageAdapter listMyMessageAdapter;
    /**
     * Titles handed to InfoMessageActivity, indexed like typeList.
     */
    private List<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("我的消息").builder();
    }

    @Override
    protected void initView() {
        // Created empty here; loadData appends the rows instead of replacing the list.
        lvBeen = new ArrayList<>();
        my_lvmessage = (ListView) findViewById(R.id.my_message);

    }


    @Override
    public void loadData() {
        typeList = new ArrayList<>();
        typeList.add(Constant.MessageType.STORY_UPDATE_MESSAGE);
        typeList.add(Constant.MessageType.SYSTEM_MESSAGE);

        titleList = new ArrayList<>();
        titleList.add("书籍更新消息");
        titleList.add("系统消息");

        // ItemName and ImageID are local twins of titleList with icons; the row loop runs over
        // ImageID's size, so both must stay the same length.
        List<String> ItemName = new ArrayList<>();
        List<Integer> ImageID = new ArrayList<>();
        ItemName.add("书籍更新消息");
        ItemName.add("系统消息");

        ImageID.add(R.mipmap.gr_message_icon_sgxx);
        ImageID.add(R.mipmap.gr_message_icon_xtxx);
        for (int i = 0; i < ImageID.size(); i++) {
            MyListBean messageLvBean = new MyListBean();
            messageLvBean.setImageID(ImageID.get(i));
            messageLvBean.setItemName(ItemName.get(i));
            lvBeen.add(messageLvBean);
        }
        listMyMessageAdapter = new ListMyMessageAdapter(this, lvBeen, R.layout.my_message_item);
        my_lvmessage.setAdapter(listMyMessageAdapter);
        // One count request per row; finalI is copied because the anonymous observer can only
        // capture an effectively final value.
        for (int i = 0; i < ImageID.size(); i++) {
            final int finalI = i;
            // The stored last-read timestamp for this type is sent together with the type, so the
            // count covers only messages since that row was last opened.
            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .messageCount(SettingManager.getInstance().getTimestamp("time" + String.valueOf(typeList.get(i))), typeList.get(i))
                    .compose(RxUtils.defaultSchedulers_observable())
                    .subscribe(new HttpObserverNew<Integer>() {
                        @Override
                        public void _onSuccess(Integer integer) {
                            // A null count or missing adapter leaves the badge unchanged.
                            if (null != integer) {
                                if (null != listMyMessageAdapter) {
                                    // The badge is picked by message type rather than by index, so
                                    // each reply lands on the right row whichever arrives first.
                                    if (typeList.get(finalI) == Constant.MessageType.STORY_UPDATE_MESSAGE) {
                                        listMyMessageAdapter.setUpdateMessageCount(integer);
                                    } else if (typeList.get(finalI) == Constant.MessageType.SYSTEM_MESSAGE) {
                                        listMyMessageAdapter.setSysMessageCount(integer);
                                    }
                                    // Each reply refreshes the list on its own; with two types the
                                    // list can redraw twice.
                                    listMyMessageAdapter.notifyDataSetChanged();
                                }

                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {
                            // Failures are only logged; the badge keeps its previous value.
                            LoggerUtils.e("MyMessageActivity", "--->>" + Log.getStackTraceString(e));
                        }

                        @Override
                        public void _elseStateCode(int code, String message) {
                            // Other status codes show the server's message as a toast.
                            ToastUtils.show(MyMessageActivity.this, message);
                        }
                    });

        }
    }


    @Override
    public void setListener() {
        my_lvmessage.setOnItemClickListener(lvmessageItemClickListener());
    }

    @Override
    public void widgetClick(View v) {

    }

    private AdapterView.OnItemClickListener lvmessageItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Extras for InfoMessageActivity: the tapped row's type and its title.
                Map<String, Serializable> map = new HashMap<>();
                map.put("type", typeList.get(position));
                map.put("title", titleList.get(position));
                SkipActivityManager.switchTo(MyMessageActivity.this, InfoMessageActivity.class, map);
                // The current moment is formatted as year-month-day hour-minute-second, which
                // becomes the cutoff the next count request uses.
                String time = TimeUtils.formatDate_YMDHms(new Date());
                // Saved under "time" plus the row's type, the key loadData reads.
                SettingManager.getInstance().saveTimestamp("time" + typeList.get(position), time);

                // Position 0 is the book update row and 1 the system row, because loadData adds
                // the types in that order.
                if (0 == position) {
                    listMyMessageAdapter.setUpdateMessageCount(0);
                } else if (1 == position) {
                    listMyMessageAdapter.setSysMessageCount(0);
                }
                listMyMessageAdapter.notifyDataSetChanged();
            }
        };
    }


}
