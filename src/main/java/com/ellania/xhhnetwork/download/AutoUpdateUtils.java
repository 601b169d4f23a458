/*
 * Runs the app update flow. check sends the installed version code to the server, and a returned
 * bean means a newer version exists, which opens a dialog. Accepting checks storage permission.
 * setOutDownload then queues the package with DownloadManager and registers a receiver; when that
 * download's completion broadcast arrives, the receiver calls startInstallApk to open the system
 * installer. mUpdateBean and mDownloadId carry state between these steps, so setOutDownload needs
 * a successful check first and startInstallApk needs a queued download.
 */
package com.ellania.xhhnetwork.download;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.bean.AppUpdateBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新：检查新版本、提示、用系统下载管理器下载安装包并安装。
 * 调用的Activity在onRequestPermissionsResult中处理请求码2（存储权限，授权后setOutDownload）
 * 和3（安装权限，授权后startInstallApk），并在onDestroy中调用unRegisterReceiver。
 */
public class AutoUpdateUtils {

    public static final int REQUEST_STORAGE = 2;
    public static final int REQUEST_INSTALL = 3;
    /**
     * A fixed file name, so each download goes to the same path in Downloads.
     */
    private static final String APK_NAME = "ellania-update.apk";

    private Activity mActivity;
    private AppUpdateBean mUpdateBean;
    private ForceExitCallBack mForceExitCallBack;
    /**
     * Stays -1 until a download is queued; the receiver compares broadcast ids against it.
     */
    private long mDownloadId = -1;
    /**
     * At most one receiver is kept; setOutDownload drops the old one before registering a new one.
     */
    private BroadcastReceiver mReceiver;

    public AutoUpdateUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 检查更新
     *
     * @param channel Constant.appUpdateChannel：HOME_HMI（首页，已是最新时不提示）或SETTING_HMI（设置页，提示结果）
     */
    public AutoUpdateUtils check(final int channel, ForceExitCallBack forceExitCallBack) {
        // Kept for the dialog's negative button, which may run long after this call returns.
        mForceExitCallBack = forceExitCallBack;
        Map<String, String> map = new HashMap<>();
        map.put("platform", "1");
        map.put("versioncode", String.valueOf(XhhServiceApi.versioncode));
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .appUpdate(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<AppUpdateBean>() {
                    @Override
                    public void _onSuccess(AppUpdateBean appUpdateBean) {
                        // 有返回数据即有新版本
                        if (appUpdateBean != null && !mActivity.isFinishing()) {
                            // Kept for the dialog and for setOutDownload, which reads the download
                            // address from it. The isFinishing check above keeps the dialog off an
                            // Activity that is closing.
                            mUpdateBean = appUpdateBean;
                            showUpdateDialog();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Network errors are reported only from the settings screen; from the home
                        // screen the check fails silently.
                        if (channel == Constant.appUpdateChannel.SETTING_HMI) {
                            ToastUtils.show(mActivity, R.string.netWorkErrorString);
                        }
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // CODE_NODATA means there is no newer version, and only the settings
                        // screen tells the user.
                        if (code == Constant.HttpResponseCode.CODE_NODATA && channel == Constant.appUpdateChannel.SETTING_HMI) {
                            ToastUtils.show(mActivity, "当前是最新版本");
                        }
                    }
                });
        // Returning this lets the caller keep the instance for the permission results and for
        // unRegisterReceiver.
        return this;
    }

    private void showUpdateDialog() {
        // Only the value 1 forces the update; any other value lets the user postpone it.
        final boolean force = mUpdateBean.getIsforceupdate() == 1;
        // A forced update can't be dismissed by back or an outside tap, and its negative button
        // reads 退出 instead of 以后再说.
        new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mUpdateBean.getVersionname())
                .setMessage(mUpdateBean.getUpdatelog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Without storage permission, the request goes out with REQUEST_STORAGE
                        // and the download waits for the Activity's result handler. With the
                        // permission, the download starts at once.
                        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
                        } else {
                            setOutDownload();
                        }
                    }
                })
                .setNegativeButton(force ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 强制更新时取消即退出应用
                        if (force && mForceExitCallBack != null) {
                            mForceExitCallBack.exit();
                        }
                    }
                })
                .show();
    }

    /**
     * 下载安装包到外部存储的下载目录，完成后安装
     */
    public void setOutDownload() {
        // Needs mUpdateBean from a successful check; the server's download address is used as
        // given.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mUpdateBean.getDownloadurl()));
        request.setTitle(mActivity.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Writes to the public Downloads folder, which is why storage permission is requested
        // first.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that the completion broadcast for this download will carry.
        mDownloadId = downloadManager.enqueue(request);

        // Drops a receiver left from an earlier download before registering the new one.
        unRegisterReceiver();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion action is broadcast for other DownloadManager downloads too, so
                // only a matching id starts the install.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) == mDownloadId) {
                    startInstallApk();
                }
            }
        };
        // Registered on the Activity, so the Activity must call unRegisterReceiver before it is
        // destroyed.
        mActivity.registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 安装下载好的安装包（Android 8.0起先取得安装未知来源应用的权限）
     */
    public void startInstallApk() {
        // From Android 8.0, installing needs the unknown-sources grant. Without it, the request
        // goes out with REQUEST_INSTALL and this method returns, to be called again once the grant
        // arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && !mActivity.getPackageManager().canRequestPackageInstalls()) {
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, REQUEST_INSTALL);
            return;
        }
        DownloadManager downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The DownloadManager gives null when the finished file is not available, and then nothing
        // is installed.
        Uri apkUri = downloadManager.getUriForDownloadedFile(mDownloadId);
        if (apkUri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // NEW_TASK starts the installer in its own task, and the read grant lets it open the file
        // through the content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivity(intent);
    }

    public void unRegisterReceiver() {
        // Does nothing when no receiver is registered, so repeated calls are harmless.
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
