/*
 * Notification settings screen with three toggle switches. All three get the same kind of
 * listener: switching any one on calls JPush resumePush, and switching any one off calls stopPush.
 * So each switch turns all JPush delivery for the app on or off, not one kind of notice. The
 * initial checked states come from the layout, not from the push state.
 */
package com.ellania.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;

public class NotificationActivity extends WhiteStatusBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_push;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).setTitle("通知设置").builder();
    }

    @Override
    protected void initView() {

    }


    @Override
    public void loadData() {

    }


    @Override
    public void setListener() {
        ToggleButton gr_sys_sysNotification_switch = (ToggleButton) findViewById(R.id.gr_sys_sysNotification_switch);
        ToggleButton gr_sys_activeNotification_switch = (ToggleButton) findViewById(R.id.gr_sys_activeNotification_switch);
        ToggleButton gr_sys_updateNotification_swtich = (ToggleButton) findViewById(R.id.gr_sys_updateNotification_switch);
        // Each switch gets its own listener instance, but all three behave identically.
        gr_sys_sysNotification_switch.setOnCheckedChangeListener(notificationCheckedChangeListener());
        gr_sys_activeNotification_switch.setOnCheckedChangeListener(notificationCheckedChangeListener());
        gr_sys_updateNotification_swtich.setOnCheckedChangeListener(notificationCheckedChangeListener());
    }

    @Override
    public void widgetClick(View v) {


    }

    private CompoundButton.OnCheckedChangeListener notificationCheckedChangeListener() {

        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The application context is passed to JPush, so the push calls do not hold on to
                // this activity.
                if (isChecked) {
                      JPushInterface.resumePush(getApplicationContext());
                }else {
                  JPushInterface.stopPush(getApplicationContext());
                }

            }
        };

    }


}
