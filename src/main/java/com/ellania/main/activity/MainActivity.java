/*
 * Hosts the app's five main tabs in a non-swipeable SViewPager. Checking a radio button in mGroup
 * calls showFragment, which sets mCurrentPosition, switches the page and decides whether the
 * sign-in button shows. Each onResume asks the server whether today's sign-in is done and how many
 * messages are unread; onPause hides the button again, so the next response decides anew. initView
 * also starts the update check, whose object autoUpdateUtils is needed later by the permission and
 * activity results that continue the download and install. A first-run ad dialog is held in a
 * static field so closeDialog can be called without an instance.
 */
package com.ellania.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.Jpush.SettingTagToAlias;
import com.ellania.R;
import com.ellania.bookshelf.BookShelfFragment;
import com.ellania.bookshelf.listener.IBookshelfAddListener;
import com.ellania.common.base.AbsBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.signin.activity.SignInActivity;
import com.ellania.common.statusbar.StatusBarUtil;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.func.main.fragment.BookStackFragment;
import com.ellania.login.activity.LoginActivity;
import com.ellania.longstory.fragment.ClassIfyLabelsFragment;
import com.ellania.main.view.badgeradiobutton.BadgeRadioButton;
import com.ellania.mine.fragment.MyFragment;
import com.ellania.model.bean.QuerySignDayDataBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.shortstory.fragment.ShortStoryFragment;
import com.ellania.view.viewpager.SViewPager;
import com.ellania.xhhnetwork.download.AutoUpdateUtils;
import com.ellania.xhhnetwork.download.ForceExitCallBack;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AbsBaseActivity implements IBookshelfAddListener {

    @BindView(R.id.group)
    RadioGroup mGroup;
    @BindView(R.id.viewpager)
    SViewPager mSViewPager;
    /**
     * Index into mFragments of the page shown by showFragment. It decides whether the sign-in
     * response may show the button and whether back first goes to the bookshelf.
     */
    private int mCurrentPosition;
    private List<Fragment> mFragments;
    /**
     * Static flag that is true between onResume and onPause of this activity.
     */
    public static boolean isForeground = false;
    @BindView(R.id.bt_signin)
    RelativeLayout mBtSignIn;
    @BindView(R.id.signin2)
    ImageView mSignIn2;
    /**
     * Static so that the static closeDialog can reach it; onDestroy clears it.
     */
    private static Dialog dialog;
    /**
     * Server answer to whether today's sign-in is done; showFragment copies it for tabs 0 and 1.
     */
    private boolean hasToday;
    private BookShelfFragment bookShelfFragment;
    private AutoUpdateUtils autoUpdateUtils;
    @BindView(R.id.main_footbar_user)
    BadgeRadioButton mainFootbarUser;

    private BookStackFragment bookstackFragment;

    private ClassIfyLabelsFragment classIfyLabelsFragment;

    private MyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 改变状态栏颜色
        StatusBarUtil.setStatusBarMode(this, true, R.color.transparent);
        // 让布局顶部显示在状态栏的下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives -1 and so, like any value up to 0, selects the library tab.
        // Otherwise the value is used as the view id of the radio button to check.
        int showModuleId = intent.getIntExtra("showModuleId", -1);
        if (showModuleId <= 0){
            RadioButton radioButton = (RadioButton) findViewById(R.id.main_book_library);
            // Checking the button fires mGroup's listener, which calls showFragment to move the
            // pager.
            radioButton.setChecked(true);
        }else{
            RadioButton radioButton = (RadioButton) findViewById(showModuleId);
            radioButton.setChecked(true);
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume so the flag is already true while the base class resumes.
        isForeground = true;
        super.onResume();

        // 获取签到信息，判断是否签到的路由，是显示签到按钮
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .getNumOfContCheckin()
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<QuerySignDayDataBean>() {
                    @Override
                    public void _onSuccess(QuerySignDayDataBean querySignDayDataBean) {
                        if (null != querySignDayDataBean) {
                            hasToday = querySignDayDataBean.isHasToday();
                            // Only the bookshelf (0) and bookstack (1) tabs may show the button,
                            // and only while today's sign-in is not done; on other tabs it stays
                            // hidden.
                            if (mCurrentPosition == 0 || mCurrentPosition == 1) {
                                if (hasToday) {
                                    mBtSignIn.setVisibility(View.GONE);
                                } else {
                                    mBtSignIn.setVisibility(View.VISIBLE);

                                    startSignBtAnimation();
                                }
                            } else {
                                mBtSignIn.setVisibility(View.GONE);
                            }
                        }
                    }

                    // A failed request leaves the button as onPause left it, which is hidden.
                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int code, String message) {

                    }
                });

        // 获取消息未读数量
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .getUserMsgNum("1")
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<Integer>() {
                    @Override
                    public void _onSuccess(Integer integer) {
                        if (null != integer){
                            mainFootbarUser.setBadgeNumber(integer);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A failure clears the badge, so no stale count remains.
                        mainFootbarUser.setBadgeNumber(0);
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Code 401 clears the badge; other non-success codes leave the last count
                        // shown.
                        if (code == 401){
                            mainFootbarUser.setBadgeNumber(0);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        isForeground = false;
        super.onPause();

        // Stops the endless wobble and hides the button; onResume's request shows it again if
        // needed.
        mSignIn2.clearAnimation();
        mBtSignIn.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initHead() {
    }

    @Override
    protected void initView() {
        // 1:检查app 更新
        checkVersionUpdate();

        // 2: 设置jpush
        new SettingTagToAlias().setTagToAlias(this);

        // 3:广告弹窗
        boolean firstPopup = SettingManager.getInstance().getFirstPopup();
        // The flag is set to false inside showDialog, so the dialog appears only while the saved
        // value is still true.
        if (firstPopup) {
            showDialog();
        }

        // Tabs can only be changed through the radio group, which keeps mCurrentPosition and the
        // visible page in step.
        mSViewPager.setCanScroll(false);
        // With 5 pages, a limit of 4 (at least count - 1) keeps every fragment alive instead of
        // recreating it.
        mSViewPager.setOffscreenPageLimit(4);
        // All_Fragments
        mFragments = new ArrayList<>();
        bookShelfFragment = new BookShelfFragment();
        bookstackFragment = new BookStackFragment();
        classIfyLabelsFragment = new ClassIfyLabelsFragment();
        myFragment = new MyFragment();
        // List order must match the positions set in showFragment: 0 bookshelf, 1 bookstack, 2
        // classify, 3 my, 4 short stories.
        mFragments.add(bookShelfFragment);   // 书架
        mFragments.add(bookstackFragment);

        mFragments.add(classIfyLabelsFragment);
        mFragments.add(myFragment);
        mFragments.add(new ShortStoryFragment());

        // getItem returns the already-built instances instead of new ones, so each tab keeps its
        // own fragment.
        mSViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // Starts on index 1, the bookstack page.
        mSViewPager.setCurrentItem(1);

    }

    @Override
    public void loadData() {
        // 登录状态验证
        CommonReqUtils.loadUserLoginData(new HttpObserver<ResponseCodeBean>() {
            @Override
            public void _onSuccess(ResponseCodeBean data) {
                // The login state is saved as true only when the response is non-null and its
                // code, parsed with Integer.valueOf, passes Constant.YesOrNo.bool. Every other
                // response saves false.
                if (null != data && Constant.YesOrNo.bool(Integer.valueOf(data.getCode()))) {
                    SettingManager.getInstance().saveLogInState(true);
                } else {
                    SettingManager.getInstance().saveLogInState(false);
                }
            }

            @Override
            public void _onFail(Throwable e) {
                // A failed request only logs, so the saved login state stays as before.
                LoggerUtils.e("MainActivity", "--->> :" + Log.getStackTraceString(e));
            }
        });
    }

    @Override
    public void setListener() {
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both the user's taps and the setChecked calls in onNewIntent and onBookshelfAdd
                // arrive here.
                showFragment(checkedId);
            }
        });
    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 根据按钮ID显示Fragment
     *
     * @param checkedId
     */
    private void showFragment(int checkedId) {
        // true hides the sign-in button in isShowSignInButton. Tabs 0/1 hide it once today's
        // sign-in is done; tabs 2 to 4 always hide it. An unmatched id keeps the current page and
        // shows the button.
        boolean isShowSign = false;
        switch (checkedId) {
            case R.id.main_book_rack:
                mCurrentPosition = 0;
                isShowSign = hasToday;
                break;
            case R.id.main_book_library:
                mCurrentPosition = 1;
                isShowSign = hasToday;
                break;
            case R.id.main_book_classify:
                mCurrentPosition = 2;
                isShowSign = true;
                break;
            case R.id.main_footbar_user:
                mCurrentPosition = 3;
                isShowSign = true;
                break;
            case R.id.main_short_story:
                mCurrentPosition = 4;
                isShowSign = true;
                break;
        }

        isShowSignInButton(isShowSign);

        // For an unmatched id, mCurrentPosition is unchanged, so this keeps the current page.
        mSViewPager.setCurrentItem(mCurrentPosition);
    }

    /**
     * 签到按钮是否显示
     *
     * @param hasToday
     */
    private void isShowSignInButton(boolean hasToday) {
        if (hasToday) {
            mBtSignIn.setVisibility(View.GONE);
        } else {
            mBtSignIn.setVisibility(View.VISIBLE);

            startSignBtAnimation();
        }
    }

    private void showDialog() {
        // The new dialog replaces the static reference; an earlier dialog still showing is not
        // dismissed here.
        dialog = createDialog();
        View view = LayoutInflater.from(this).inflate(R.layout.ad_view, null);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<>();
                // Opens LoginActivity with a "tag" extra of "sign".
                map.put("tag", "sign");

                SkipActivityManager.switchTo(MainActivity.this, LoginActivity.class, map);
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Saved only after the dialog has been shown, so a later launch skips it.
        SettingManager.getInstance().saveFirstPopup(false);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public static void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(this, R.style.ad_dialog);
        // requestFeature must come before content is set on the dialog; showDialog calls
        // setContentView only after this returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //设置显示的位置
        params.gravity = Gravity.CENTER;
        // A fixed 300 x 401 dp box, converted to pixels for this screen, centred with the
        // background dimmed to half.
        params.height = DisplayUtils.dp2px(this, 401);
        params.width = DisplayUtils.dp2px(this, 300);
        params.dimAmount = 0.5f;
        //设置动画
        params.windowAnimations = R.style.xhh_bottom_dialog_anim;
        // Back closes the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onBackPressed() {
        // On the bookshelf tab, back first asks the fragment to leave edit mode; a true result
        // consumes the press.
        if(mCurrentPosition == 0 && bookShelfFragment != null && bookShelfFragment.cancelEdit()){
            return;
        }

        // When CommonUtils.isDoubleClick(2000) returns true, only a press-again toast is shown;
        // otherwise the normal back handling finishes the activity.
        if (CommonUtils.isDoubleClick(2000)) {
            ToastUtils.show(this, "再按一次退出「小红花阅读」");
        } else {
            super.onBackPressed();
        }
    }

    private void checkVersionUpdate() {
        // Checks with 0 as the first argument. The exit callback closes every activity known to
        // ActivityManager.
        autoUpdateUtils = new AutoUpdateUtils(this).check(0, new ForceExitCallBack() {
            @Override
            public void exit() {
                ActivityManager.getAppManager().finishAllActivity();
            }
        });
    }

    private void startSignBtAnimation() {
        // Swings the image between -5 and 5 degrees about its centre, 100 ms each way, reversing
        // forever until clearAnimation in onPause.
        Animation animation = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(100);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        mSignIn2.startAnimation(animation);
    }

    @Override
    @OnClick({R.id.bt_signin})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_signin:
                // Opens SignInActivity through SingleCall with a LoginValid check added, so the
                // action is tied to the login check.
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(MainActivity.this, SignInActivity.class);
                            }
                        }).addValid(new LoginValid(this))
                        .doCall();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the activity is destroyed before initView has run.
        if (autoUpdateUtils != null) {
            autoUpdateUtils.unRegisterReceiver();
        }

        closeDialog();
        // Drops the static reference so it does not keep this activity's dialog after destruction.
        dialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 2: a grant continues the download through setOutDownload; a denial only
            // shows a toast.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    autoUpdateUtils.setOutDownload();
                } else {
                    ToastUtils.show(this, "未获取读取手机存储权限");
                }
                break;

            // Request code 3: a grant installs directly. A denial opens the unknown-sources
            // settings screen with request code 0, which onActivityResult answers.
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    autoUpdateUtils.startInstallApk();
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, 0);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Installation is tried again whatever resultCode the settings screen returns.
                autoUpdateUtils.startInstallApk();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBookshelfAdd() {
        // Checking the library button switches to the bookstack page through mGroup's listener and
        // showFragment.
        RadioButton radioButton = (RadioButton) findViewById(R.id.main_book_library);
        radioButton.setChecked(true);
    }

}
