/*
 * Shows the About screen with the installed version name and four tappable rows. The agreement row
 * opens the shared web-view screen with a url and title, the rating row sends the user to an
 * app-market listing, and the update row starts an AutoUpdateUtils check. The helper from that
 * check is kept in a field. The permission and activity-result callbacks use it to resume download
 * or install once the user grants access, and onDestroy uses it to unregister its receiver.
 */
package com.ellania.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.xhhnetwork.download.AutoUpdateUtils;
import com.ellania.xhhnetwork.download.ForceExitCallBack;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * @FileName： AboutFlowerActivity.java
 */
public class AboutFlowerActivity extends WhiteStatusBaseActivity {
    /**
     * Created only when the update row is tapped, then reused by the permission, activity-result
     * and destroy callbacks.
     */
    private AutoUpdateUtils autoUpdateUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_aboutapp;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("关于小红花").builder();
    }

    @Override
    protected void initView() {
        TextView viewVersionName = (TextView) viewById(R.id.gr_versionName);
        viewVersionName.setText(AppUtils.getVersionName(this));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // All four rows share this activity as their click listener, and widgetClick tells them
        // apart by view id.
        viewById(R.id.gr_aboutFlower_article).setOnClickListener(this);//用户须知
        viewById(R.id.gr_aboutFlower_evaluate).setOnClickListener(this);//软件评分
        viewById(R.id.gr_aboutFlower_updateVersion).setOnClickListener(this);//检查更新
        viewById(R.id.gr_aboutFlower_clearCache).setOnClickListener(this);//清除缓存
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.gr_aboutFlower_article:
                Map<String, Serializable> map = new HashMap<>();
                map.put("url","https://app.reader.example//agreement_regist.html");
                map.put("title", "用户注册协议");
                SkipActivityManager.switchTo(this, CommonWebViewActivity.class, map);
                break;
            case R.id.gr_aboutFlower_evaluate:
                shareAppShop("com.ellania", "");//软件评分
                break;
            case R.id.gr_aboutFlower_updateVersion:
                // The returned helper is stored so onDestroy can unregister its receiver and the
                // permission callbacks can continue its download or install.
                autoUpdateUtils = new AutoUpdateUtils(this).check(1, new ForceExitCallBack() {

                    @Override
                    public void exit() {
                        //APP更新弹窗选择【取消】后强制退出APP的操作
                        ActivityManager.getAppManager().finishAllActivity();
                    }
                });
                break;
            case R.id.gr_aboutFlower_clearCache:
                ToastUtils.show(this, "清除缓存");
                break;
        }
    }

    /**
     * 分享到应用市场
     *
     * @param appPkg    应用pkg名称
     * @param marketPkg 应用商店pkg名称
     */
    public void shareAppShop(String appPkg, String marketPkg) {
        // Tries the market: scheme first; resolveActivity returns null when no installed app can
        // handle it, and starting an unresolved intent would throw ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        intent.setData(uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            // NEW_TASK opens the market in its own task instead of stacking it on this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else { //可以尝试使用其他方式进行跳转
            // Reuses the same intent with an http page for the package, so any browser can open
            // it; if nothing resolves either, only a toast is shown.
            intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=" + appPkg));//这里可尝试用此方法跳转到腾讯应用宝
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtils.show(this, "天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the update check was never started from this screen.
        if (autoUpdateUtils != null) {
            autoUpdateUtils.unRegisterReceiver();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Request code 2: an empty grantResults array means the request was interrupted,
                // so it counts as a denial just like an explicit refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    autoUpdateUtils.setOutDownload();
                } else {
                    ToastUtils.show(this, "未获取读取手机存储权限");
                }
                break;
            }
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    autoUpdateUtils.startInstallApk();
                } else {
                    // Request code 3 denied: opens the system screen for allowing installs from
                    // unknown sources, with request code 0 so onActivityResult retries the install
                    // when the user returns.
                    Intent intentPermission = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intentPermission, 0);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Retries the install on return from that settings screen regardless of resultCode.
            case 0:
                if (autoUpdateUtils != null) {
                    autoUpdateUtils.startInstallApk();
                }
                break;
        }
    }
}
