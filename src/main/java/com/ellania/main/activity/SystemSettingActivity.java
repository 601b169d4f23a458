/*
 * Hosts the settings screen. loadData shows the image cache size, and onViewClicked sends each
 * settings row to another screen, the app market, cache clearing, an update check or logout.
 * Password change and logout go through SingleCall with a LoginValid, and their action runs from
 * doCall. The update check stores an AutoUpdateUtils in autoUpdateUtils. The permission callback
 * for request codes 2 and 3, onActivityResult for request code 0, and onDestroy all use that
 * instance. Logout clears cookies, cached user data, the photo file and the login flag only when
 * the server answers with code 1.
 */
package com.ellania.main.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.utils.cameraphoto.SelectPhotoUtils;
import com.ellania.mine.activity.AboutUsActivity;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.download.AutoUpdateUtils;
import com.ellania.xhhnetwork.download.ForceExitCallBack;
import com.ellania.xhhnetwork.download.GlideCacheUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

/**
 * 系统设置
 */

public class SystemSettingActivity extends WhiteStatusBaseActivity {
  /**
   * Shows the size text from GlideCacheUtil. loadData sets it, and clearing the cache sets it to a
   * fixed zero text.
   */
  @BindView(R.id.cache_num) TextView mCacheNum;
  
  /**
   * Created only by the update-check click. It stays null otherwise, and onDestroy and
   * onActivityResult check for that.
   */
  private AutoUpdateUtils autoUpdateUtils;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_mine_setting;
  }

  @Override
  protected void initHead() {
    new DefaultNavigationBar.Builder(this).setTitle("系统设置")
            .builder();
  }

  @Override
  protected void initView() {
    
  }
  @Override
  public void loadData() {
    // Measured again each time loadData runs, so the label shows the cache size at that moment.
    String cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
    mCacheNum.setText(cacheSize);
  }

  @Override
  public void setListener() {
    
  }

  @Override
  public void widgetClick(View v) {
    
  }

  /**
   * ButterKnife registers this method for each of the nine listed view ids, and the switch below
   * has one case for each.
   */
  @OnClick({ R.id.modification_pwd, R.id.good_support, R.id.clear_cache, R.id.update_check,
          R.id.about_us, R.id.user_logOut, R.id.account_notification, R.id.account_about_app, R.id.account_safety })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.modification_pwd:
        // The action and the LoginValid are added first; doCall then starts SingleCall's
        // processing.
        SingleCall.getInstance()
                .addAction(new Action() {
                  @Override
                  public void call() {
                    SkipActivityManager.switchTo(SystemSettingActivity.this, ChangePasswordActivity.class);
                  }
                })
                .addValid(new LoginValid(this))
                .doCall();
        break;
      case R.id.good_support:
        // Opens this app's page in an app store, or on the web as a fallback.
        shareAppShop("com.ellania", "");
        break;
      case R.id.clear_cache:
        // The label is set to a fixed zero text at once instead of measuring the cache again.
        GlideCacheUtil.getInstance().clearImageAllCache(this);
        mCacheNum.setText("0.0Byte");
        break;
      case R.id.update_check:
         // check is given 1 and a ForceExitCallBack. When the updater calls exit, every activity
         // that ActivityManager tracks is finished. The returned updater is kept so the permission
         // and result callbacks can reach it.
         autoUpdateUtils = new AutoUpdateUtils(this).check(1, new ForceExitCallBack() {

          @Override
          public void exit() {
            ActivityManager.getAppManager().finishAllActivity();
          }
        });
        break;
      case R.id.about_us:
          SkipActivityManager.switchTo(SystemSettingActivity.this, AboutUsActivity.class);
        break;
      case R.id.account_notification:
        SkipActivityManager.switchTo(this, NotificationActivity.class);
        break;
      case R.id.account_about_app:
        SkipActivityManager.switchTo(this, AboutFlowerActivity.class);
        break;
      case R.id.account_safety:
        SkipActivityManager.switchTo(this, GrSafetyActivity.class);
        break;
      case R.id.user_logOut:
          SingleCall.getInstance()
                  .addAction(new Action() {
                    @Override
                    public void call() {
                        // Built inside the action, so the confirmation dialog appears only when
                        // SingleCall runs the action.
                        AlertDialog.Builder builder = new AlertDialog.Builder(SystemSettingActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("您确定要退出吗？");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // The logout request uses the no-cache service instance.
                                ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class)
                                        .logout()
                                        .compose(RxUtils.defaultSchedulers_observable())
                                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                                            @Override
                                            public void _onSuccess(ResponseCodeBean model) {
                                                int code = model.getCode();
                                                String message = model.getMessage();
                                                // Only code 1 clears the local session. Codes 0 and
                                                // 2 toast the server message, and any other code
                                                // does nothing.
                                                if (code == 1) {
                                                    new SettingTagToAlias().setTagToAlias(SystemSettingActivity.this);
                                                    ToastUtils.show(SystemSettingActivity.this, getString(R.string.loginOutString));
                                                    CommonUtils.sendEventRefreshBooKshelf(true);//发送eventBus，通知刷新数据
                                                    //删除缓存
                                                    OkHttpProvider.COOKIE_MANAGER.clear();
                                                    XhhDataCacheUtils.get(SystemSettingActivity.this).remove("AutorInfoBean");
                                                    XhhDataCacheUtils.get(SystemSettingActivity.this).remove("UserInfoBean");
                                                    // Screens are closed through ActivityManager; the
                                                    // second call names this settings activity by class.
                                                    ActivityManager.getAppManager().finishActivity();
                                                    ActivityManager.getAppManager().finishActivity(SystemSettingActivity.class);
                                                    // The photo file held in SelectPhotoUtils is deleted
                                                    // only when it exists and is a regular file, and
                                                    // then the static reference is cleared.
                                                    if (SelectPhotoUtils.file != null && SelectPhotoUtils.file.exists() && !SelectPhotoUtils.file.isDirectory()) {
                                                        SelectPhotoUtils.file.delete();
                                                        SelectPhotoUtils.file = null;
                                                    }
                                                    // The saved login flag is turned off as the last
                                                    // step of logout.
                                                    SettingManager.getInstance().saveLogInState(false);
                                                    
                                                } else if (code == 0) {
                                                    ToastUtils.show(SystemSettingActivity.this, message);
                                                } else if (code == 2) {
                                                    ToastUtils.show(SystemSettingActivity.this, message);
                                                }
                                                
                                            }
                                            
                                            @Override
                                            public void _onFail(Throwable e) {
                                                ToastUtils.show(SystemSettingActivity.this, getString(R.string.netWorkErrorString));
                                            }
                                        });
                            }
                        });
                        // The cancel handler is empty; pressing the button dismisses the dialog on
                        // its own.
                        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                            }
                        });
                        builder.create().show();
                    }
                  })
                  .addValid(new LoginValid(this))
                  .doCall();
        break;
      default:
        break;
    }
  }

    /**
     * 分享到应用市场
     * @param APP_PNAME  包名
     */
    public void shareAppShop(String APP_PNAME, String Referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + APP_PNAME));
        if (intent.resolveActivity(getPackageManager()) != null) {
            // 有可用的应用商店
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // 没有应用商店时用浏览器打开网页
            intent.setData(Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=" + APP_PNAME));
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
        // The updater's receiver is unregistered only if an update check created an updater.
        if (autoUpdateUtils != null) {
            autoUpdateUtils.unRegisterReceiver();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // Only the first grant result is checked, and an empty result array counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获取SD卡读写权限
                    autoUpdateUtils.setOutDownload();
                } else {
                    // 没有获取到权限，做处理
                    ToastUtils.show(this, "未获取读取手机存储权限");
                }
                break;
            }
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 获取安装应用权限
                    autoUpdateUtils.startInstallApk();
                } else {
                    // 没有获取到权限，跳转到设置页面开启
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    // Request code 0 sends the return from this settings screen to
                    // onActivityResult, which retries the install.
                    startActivityForResult(intent, 0);
                }
                break;
            }
            default:
                // Any request code other than 2 and 3 is passed to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // The install is attempted whatever resultCode the settings screen returns, as long
                // as this instance still holds the updater.
                if (autoUpdateUtils != null) {
                    autoUpdateUtils.startInstallApk();
                }
                break;
            default:
                break;
        }
    }
}
