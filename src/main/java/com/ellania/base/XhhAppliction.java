/*
 * Application class that sets up shared services once per process. Share-platform keys and the
 * default refresh header are set in a static block when the class loads. attachBaseContext
 * installs MultiDex before onCreate runs. onCreate then stores the instance and starts analytics,
 * push, crash capture, utilities, preferences and the database session. The static getters depend
 * on onCreate having run.
 */
package com.ellania.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.ellania.R;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.CrashHandler;
import com.ellania.common.utils.SharedPreferencesUtil;
import com.ellania.reader.gen.DaoMaster;
import com.ellania.reader.gen.DaoSession;

import java.io.File;

import org.greenrobot.greendao.database.Database;

/**
 * 初始化各种第三方框架
 */
public class XhhAppliction extends Application {

    public static final boolean ENCRYPTED = true;
    private static IWXAPI api;
    private static XhhAppliction mInstance;
    private DaoSession daoSession;

    static {
        // Runs when the class loads, before onCreate, so these share keys and the refresh-header
        // factory are in place before any screen exists.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");

        // The factory is called for each SmartRefreshLayout that has no header of its own, giving
        // each a classic header that moves with the content.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.BroadbandLineColor, R.color.NormaltextColor);
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate, so that classes in secondary dex files
        // can be loaded from the start.
        MultiDex.install(this); // 解决65535的限制
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because getInstance and getIWXAPI return or use it, and both give null
        // results before this runs.
        mInstance = this;

        initUmeng();
        initBaiDu();

        MobclickAgent.setDebugMode(false);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        // Installed before AppUtils, preferences and the database, so failures in those steps are
        // caught by the custom handler.
        CrashHandler.getInstance().init(this); // 自定义捕获

        AppUtils.init(this); // 项目初始化工具类配置

        initPrefs();

        initGreenDao();

    }

    // 百度初始化
    private void initBaiDu() {
        StatService.autoTrace(this, true, false);
        StatService.setDebugOn(false);
    }

    public static XhhAppliction getInstance() {
        return mInstance;
    }

    protected void initPrefs() {
        // Preferences file name is the package name plus "_preference".
        SharedPreferencesUtil.init(getApplicationContext(), getPackageName() + "_preference", MODE_APPEND);
    }

    // 友盟初始化
    private void initUmeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "UMENG_CHANNEL", UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(true);
        Config.isJumptoAppStore = true;
    }

    public static IWXAPI getIWXAPI() {
        // Created on first call from mInstance, so calling it before onCreate passes a null
        // context.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mInstance, "YOUR_WEIXIN_APP_ID", true);// 注意这里的APP_ID是用户自己的应用ID
        }
        return api;
    }

    @Override
    public File getCacheDir() {
        File cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = getExternalCacheDir();
            if (cacheDir != null && (cacheDir.exists() || cacheDir.mkdirs())) {
                return cacheDir; // 获取成功 返回
            }
        }
        cacheDir = super.getCacheDir();
        return cacheDir;
    }

    private void initGreenDao() {
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version rises,
        // so stored data is lost on upgrade.
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(this, "reader-db");
        // Opens the writable database on the main thread during onCreate, creating "reader-db" if
        // needed.
        Database reader = devOpenHelper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(reader);
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null until initGreenDao has run in onCreate.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
