/*
 * Shows the app's About page: the installed version name, an underlined registration-agreement
 * link that opens in the shared web view, and a single update check whose outcome is written into
 * mCheckResult. loadData sends the platform and a version code to appUpdate and turns the reply
 * into the label text. A non-null body means a newer build exists, status code 3 means the app is
 * current, and failures are only logged, so the label keeps whatever the layout gave it.
 */
package com.ellania.mine.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.view.UnderlineTextView;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.AppUpdateBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

//关于我们
public class AboutUsActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.version_code)
    TextView mVersionCode;
    @BindView(R.id.check_result)
    TextView mCheckResult;
    @BindView(R.id.tv_registerClause)
    UnderlineTextView mTvRegisterClause;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("关于我们")
                .builder();
    }

    @Override
    protected void initView() {
        // The label shows the version name from AppUtils, not the numeric code that loadData
        // sends.
        mVersionCode.setText("版本：" + AppUtils.getVersionName(this));

        mTvRegisterClause.setText("示例文化传媒集团\n注册协议", 1);
    }

    @Override
    public void loadData() {
        // Query parameters for appUpdate; platform is the fixed value "1", the same value
        // MessageCenterActivity sends to isReadMsg.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "1");
        // The version code sent is XhhServiceApi.versioncode, as in AutoUpdateUtils. It does not
        // follow the name shown in mVersionCode, so the two can disagree.
        map.put("versioncode", String.valueOf(XhhServiceApi.versioncode));//当前版本号
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .appUpdate(map)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<AppUpdateBean>() {
                    @Override
                    public void _onSuccess(AppUpdateBean appUpdateBean) {
                        // Any non-null body counts as "update available"; none of its fields are
                        // read here.
                        if (null != appUpdateBean) {
                            mCheckResult.setText("有新版本更新");
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        LoggerUtils.e("AboutUsActivity", "--->> : " + Log.getStackTraceString(e));
                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        // Only code 3 changes the label; every other non-success code leaves it as
                        // it was and shows nothing to the user.
                        if (code == 3) {

                            mCheckResult.setText("当前是最新版本");
                        }

                    }
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick(R.id.tv_registerClause)
    public void onViewClicked() {
        // Extras go to SkipActivityManager.switchTo as a map with the same "url" and "title" keys
        // the other screens pass to CommonWebViewActivity.
        Map<String, Serializable> maps = new HashMap<>();
        maps.put("url", "https://app.books.example//agreement_regist.html");
        maps.put("title", "用户注册协议");
        SkipActivityManager.switchTo(this, CommonWebViewActivity.class, maps);
    }
}
