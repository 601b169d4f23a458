/*
 * Drives the "mine" screen: each time it resumes, it fetches the user's info and fills the header,
 * counters, sign-in label and balance, or switches to a logged-out layout when the request fails
 * or reports no login. Clicks on the screen's entries open other activities, many of them through
 * SingleCall with a LoginValid check in front. The fields isAuthor and userInfoModel carry what
 * the last fetch reported, and they decide what the expand button and the "my works" entry do. A
 * touch on the scrolling root outside the expand button collapses it, but only for authors.
 */
package com.ellania.mine.fragment;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.bookshelf.activity.HistoryActivity;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.signin.activity.SignInActivity;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.main.activity.AccountActivity;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.main.activity.HelpFeedbackActivity;
import com.ellania.main.activity.MyScoreActivity;
import com.ellania.main.activity.SystemSettingActivity;
import com.ellania.main.activity.UserInfoActivity;
import com.ellania.mine.activity.InviteActivity;
import com.ellania.mine.activity.LongContributionActivity;
import com.ellania.mine.activity.MessageCenterActivity;
import com.ellania.mine.activity.RelevantMessageActivity;
import com.ellania.mine.view.ExpandButtonLayout;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * “我的”模块的主界面
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.user_headPhoto)
    CircleImageView mUserHeadPhoto;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_signature)
    TextView mUserSignature;
    @BindView(R.id.user_sex)
    ImageView mUserSex;
    @BindView(R.id.message_num)
    TextView mMessageNum;
    @BindView(R.id.signIn_tag)
    TextView mSignInTag;
    @BindView(R.id.tv_replyAndFavourNum)
    TextView mTvReplyAndFavourNum;
    @BindView(R.id.pursue_booksNum)
    TextView mPursueBooksNum;
    @BindView(R.id.my_production)
    TextView mMyProduction;
    @BindView(R.id.expandedButton)
    ExpandButtonLayout mExpandedButton;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.author_tag)
    TextView mAuthorTag;
    @BindView(R.id.lay_root)
    ScrollView mLayRoot;
    /**
     * Null until the first successful fetch returns data; the "my works" entry does nothing for an
     * author while it is still null.
     */
    private UserInfoBean userInfoModel;
    /**
     * Taken from the fetched bean in setUserinfo and also overwritten by the event handler.
     */
    private boolean hasToday;
    /**
     * Zero until a fetch arrives. It is then set from the bean, or set to 2 by notLogInUiShow;
     * widgetClick treats 2 as "do nothing when expanded", and closeExpandedButton only acts on 1.
     */
    private int isAuthor;

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here means the screen shows fresh counts and login state after returning from
        // any activity opened from it, such as login or settings.
        loadData();
    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        // Shows the default "not signed in today" label before any data arrives. It passes a
        // prefix, the highlighted phrase, an empty suffix and the status_bar_bg color.
        CommonUtils.setTextColor(mSignInTag, "连续签到7天抽大奖，今日", "尚未签到", "", getCurrentActivity(), ContextCompat.getColor(getCurrentActivity(), R.color.status_bar_bg));
    }

    @Override
    public void loadData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .userInfo("V1.0.0", "1")
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<BodyResponse<UserInfoBean>>() {
                    @Override
                    public void _onSuccess(BodyResponse<UserInfoBean> userInfoBeanBodyResponse) {
                        // The balance is requested on every successful response, whatever the
                        // status code, as a separate asynchronous call.
                        refreshAccount(mTvBalance);
                        // Code 1 with non-null data fills the UI. Codes 3 and 401, and any network
                        // failure, switch to the logged-out layout. Any other code leaves the UI
                        // as it was, apart from the balance.
                        if (1 == userInfoBeanBodyResponse.getCode()) {
                            UserInfoBean mUserInfoBean = userInfoBeanBodyResponse.getData();
                            if (mUserInfoBean != null) {
                                setUserinfo(mUserInfoBean);
                                // Stored only after the views are filled, so the "my works" entry
                                // only sees a model that has been shown.
                                userInfoModel = mUserInfoBean;
                            }
                        }
                        if (3 == userInfoBeanBodyResponse.getCode()) {
                            notLogInUiShow();
                        } else if (401 == userInfoBeanBodyResponse.getCode()) {
                            notLogInUiShow();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        notLogInUiShow();
                    }
                });

    }


    @Override
    public void initListener() {
        // The activity or fragment itself handles both events: onTouch collapses the button, and
        // widgetClick handles clicks.
        mLayRoot.setOnTouchListener(this);
        mExpandedButton.setOnClickListener(this);
    }


    @Override
    public void widgetClick(final View v) {
        // The action runs through SingleCall with a LoginValid check. Once it runs, an expanded
        // button with isAuthor not equal to 2 requests the author state and then collapses. A
        // collapsed button is opened. An expanded button with isAuthor equal to 2 is left as it
        // is.
        SingleCall.getInstance()
                .addAction(new Action() {
                    @Override
                    public void call() {
                        boolean isExpand = mExpandedButton.isExpand();
                        if (isExpand) {
                            if (isAuthor != 2) {
                                CommonReqUtils.reqAuthorState(getContext(), Constant.YesOrNo.bool(isAuthor));
                                mExpandedButton.close();
                            }
                        } else {
                            mExpandedButton.open();
                        }
                    }
                })
                .addValid(new LoginValid(getCurrentActivity()))
                .doCall();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Only events with this code are handled. Their data must be a Boolean, or the cast and
        // the unboxing fail. Only the field changes; the label is rewritten on the next
        // setUserinfo.
        if (event.getCode() == 2236962) {
            hasToday = (Boolean) event.getData();
        }
    }

    @OnClick({R.id.user_headPhoto, R.id.pursue_booksNum, R.id.my_production, R.id.my_account, R.id.my_task, R.id.replyAndFavour, R.id.messageCenter, R.id.invite, R.id.help_reflect, R.id.systemSetup, R.id.contact_way, R.id.user_name, R.id.bt_pursueBooks, R.id.bt_myProduction})
    public void onViewClicked(View view) {
        // Any click on a listed view collapses an expanded author button first. Ids
        // pursue_booksNum and my_production have no case below, so clicking them does only this.
        closeExpandedButton();
        switch (view.getId()) {
            case R.id.user_headPhoto:
                // The avatar checks the stored login flag directly instead of using LoginValid:
                // logged-in users open their profile, and others are sent to login.
                boolean login = SettingManager.getInstance().isLogin();
                if (login) {
                    SkipActivityManager.switchTo(getCurrentActivity(), UserInfoActivity.class);
                } else {
                    SkipActivityManager.skipLogin(getCurrentActivity());
                }
                break;
            case R.id.contact_way://联系我们
                Map<String, Serializable> map = new HashMap<>();
                map.put("url", "https://app.reader.example//help/getContentByHelpid.i?helpid=8aada6395ea248e7015ea8f93c500360");
                map.put("title", "联系我们");
                // The url and title go to the web view activity as Serializable extras under the
                // keys "url" and "title".
                SkipActivityManager.switchTo(getCurrentActivity(), CommonWebViewActivity.class, map);
                break;
            case R.id.bt_pursueBooks://我追的书
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(getCurrentActivity(), HistoryActivity.class);
                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();
                break;
            case R.id.user_name:
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(getCurrentActivity(), MyScoreActivity.class);
                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();


                break;
            case R.id.bt_myProduction://我的作品
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                // For an author, the contribution list opens with the user's id
                                // under the key "authorid". A non-author gets the author-state
                                // request instead, with the same call widgetClick makes.
                                if (Constant.YesOrNo.bool(isAuthor)) {
                                    if (userInfoModel != null) {
                                        Map<String, Serializable> longstoryMap = new HashMap<>();
                                        longstoryMap.put("authorid", userInfoModel.getUserid());
                                        SkipActivityManager.switchTo(getContext(), LongContributionActivity.class, longstoryMap);
                                    }
                                } else {
                                    CommonReqUtils.reqAuthorState(getCurrentActivity(), Constant.YesOrNo.bool(isAuthor));
                                }

                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();
                break;
            case R.id.my_account:
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(getCurrentActivity(), AccountActivity.class);
                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();
                break;
            case R.id.my_task:
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(getCurrentActivity(), SignInActivity.class);
                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();
                break;
            case R.id.replyAndFavour://我的回复
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                SkipActivityManager.switchTo(getCurrentActivity(), RelevantMessageActivity.class);
                            }
                        })
                        .addValid(new LoginValid(getCurrentActivity()))
                        .doCall();
                break;
            case R.id.messageCenter://消息中心
                // Message center, invite, help and settings open without the LoginValid check,
                // unlike the entries above.
                SkipActivityManager.switchTo(getCurrentActivity(), MessageCenterActivity.class);
                break;
            case R.id.invite://邀请好友
                SkipActivityManager.switchTo(getCurrentActivity(), InviteActivity.class);
                break;
            case R.id.help_reflect://帮助反馈
                SkipActivityManager.switchTo(getCurrentActivity(), HelpFeedbackActivity.class);
                break;
            case R.id.systemSetup://系统设置
                SkipActivityManager.switchTo(getCurrentActivity(), SystemSettingActivity.class);
                break;
        }
    }

    /**
     * Also used for the works count. It clears any logged-out icon and appends "本", so 3 shows as
     * "3本".
     */
    private void setPursueBooksNum(TextView textView, int haveReadBooks) {
        switchoverUi(true, textView, 0);
        textView.setText(haveReadBooks + "本");
    }


    /**
     * Clears the logged-out icon first. A count above 99 shows "99+", 0 shows nothing, and any
     * other count shows as is, so 150 gives "99+" and 42 gives "42". A null count leaves the old
     * text in place.
     */
    private void setMessageNum(TextView textView, Integer integer) {
        switchoverUi(true, textView, 0);
        if (integer != null) {
            if (integer > 99) {
                textView.setText("99+");
            } else if (integer == 0) {
                textView.setText("");
            } else {
                textView.setText(integer + "");
            }
        }
    }

    /**
     * 设置用户信息
     */
    private void setUserinfo(UserInfoBean mUserInfoBean) {
        String photoUrl = mUserInfoBean.getPhoto();
        List<String> rolecodes = mUserInfoBean.getRolecodes();
        // The role codes go along with the photo url to the head loader, which draws into the
        // avatar view.
        CommonReqUtils.reqHead(getCurrentActivity(), photoUrl, mUserHeadPhoto, null, rolecodes);
        String name = mUserInfoBean.getName();
        String signature = mUserInfoBean.getSignature();
        if (StringUtils.isNotEmpty(name)) {
            mUserName.setText(name);
        } else {
            // An empty name shows the "login now" prompt instead.
            mUserName.setText("立即登录");
        }
        if (StringUtils.isNotEmpty(signature)) {
            mUserSignature.setText(signature);
        } else {
            mUserSignature.setText(R.string.tv_noSignature);
        }
        int sex = mUserInfoBean.getSex();
        // 1 and 0 pick the two icons. Any other value leaves the previous background in place.
        if (1 == sex) {
            mUserSex.setBackgroundResource(R.mipmap.gr_main_img_head_man);
        } else if (sex == 0) {
            mUserSex.setBackgroundResource(R.mipmap.gr_main_img_head_women);
        }
        isAuthor = mUserInfoBean.getIsauthor();
        // Authors see the tag with a rounded rectangle (radius 30) in the status_bar_bg color, and
        // the button reads "开始写作". Non-authors lose the tag and get the button opened with "成为作者";
        // closeExpandedButton never collapses it, because it acts only on isAuthor 1.
        if (Constant.YesOrNo.bool(isAuthor)) {
            mAuthorTag.setVisibility(View.VISIBLE);
            ShapeBuilder.create()
                    .type(GradientDrawable.RECTANGLE)
                    .radius(30)
                    .solid(ContextCompat.getColor(getCurrentActivity(), R.color.status_bar_bg))
                    .build(mAuthorTag);
            mExpandedButton.setText("开始写作");
        } else {
            mAuthorTag.setVisibility(View.GONE);
            mExpandedButton.open();
            mExpandedButton.setText("成为作者");
        }
        // The fetched flag replaces whatever the event handler last stored, then picks between the
        // plain "signed" text and the colored default.
        hasToday = mUserInfoBean.isHasToday();
        if (hasToday) {
            mSignInTag.setText("连续签到7天抽大奖，今日已签到");
        } else {
            CommonUtils.setTextColor(mSignInTag, "连续签到7天抽大奖，今日", "尚未签到", "", getCurrentActivity(), ContextCompat.getColor(getCurrentActivity(), R.color.status_bar_bg));
        }
        setPursueBooksNum(mPursueBooksNum, mUserInfoBean.getReadingnums());
        setPursueBooksNum(mMyProduction, mUserInfoBean.getStorynums());
        setMessageNum(mTvReplyAndFavourNum, mUserInfoBean.getRfnums());
        setMessageNum(mMessageNum, mUserInfoBean.getMessagenums());
    }


    /**
     * The balance comes back asynchronously. A value of 25 shows "25小红花", while a null value or a
     * failure shows "0小红花". Other status codes are ignored and leave the text as it was.
     */
    private void refreshAccount(final TextView accmoreFlowerNum) {
        CommonReqUtils.loadCurrentAccountData(new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer remainSum) {
                if (remainSum != null) {
                    accmoreFlowerNum.setText(remainSum + "小红花");
                } else {
                    accmoreFlowerNum.setText("0小红花");
                }
            }

            @Override
            public void _onFail(Throwable e) {
                accmoreFlowerNum.setText("0小红花");

            }

            @Override
            public void _elseStateCode(int code, String msg) {
            }
        });
    }

    /**
     * Resets every piece of user-dependent UI. Setting isAuthor to 2 makes an expanded button
     * ignore clicks in widgetClick, and it also stops closeExpandedButton from collapsing the open
     * "成为作者" button.
     */
    public void notLogInUiShow() {
        mExpandedButton.open();
        mExpandedButton.setText("成为作者");
        mUserSex.setBackground(null);
        isAuthor = 2;
        // The four counters lose their text and get an icon instead; the first two use a closed
        // icon and the last two a "more" arrow.
        switchoverUi(false, mPursueBooksNum, R.mipmap.gr_unlogin_close);
        switchoverUi(false, mMyProduction, R.mipmap.gr_unlogin_close);
        switchoverUi(false, mTvReplyAndFavourNum, R.mipmap.cp_cpinfo_icon_more);
        switchoverUi(false, mMessageNum, R.mipmap.cp_cpinfo_icon_more);
        mAuthorTag.setVisibility(View.GONE);
        mUserName.setText("尚未登录");
        mTvBalance.setText("0小红花");
        mUserSignature.setText("亲，您不登录好多功能不能用哦！");
        // The avatar gets whatever drawable CommonUtils.getRandom returns, so it can differ from
        // one visit to the next.
        mUserHeadPhoto.setImageResource(CommonUtils.getRandom());
    }

    /**
     * When logged out, the text is cleared and the drawable goes on the left. Its bounds must be
     * set to its minimum size, because setCompoundDrawables does not set bounds and the icon would
     * not show without them. When logged in, the drawables are removed and id is ignored, which is
     * why callers pass 0.
     */
    public void switchoverUi(boolean isLogin, TextView textView, @DrawableRes int id) {
        if (!isLogin) {
            textView.setText("");
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Builds the view's rectangle in screen coordinates. A view at screen point (100, 400) that is
     * 200 wide and 80 high gives left 100, top 400, right 300 and bottom 480.
     */
    public static RectF calcViewScreenLocation(View view) {
        int[] location = new int[2];
        // 获取组件当前位置，以屏幕左上角为原点
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0]
                + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw coordinates are used because they are in screen space, the same space as the
        // rectangle. The view-relative coordinates belong to the scroll view.
        RectF rectF = MyFragment.calcViewScreenLocation(mExpandedButton);
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //按下位置在展开按钮之外时收起按钮
                if (!rectF.contains(x, y)) {
                    closeExpandedButton();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false lets the scroll view still handle the touch, so scrolling and clicks
        // work as normal.
        return false;
    }

    public void closeExpandedButton() {
        boolean expand = mExpandedButton.isExpand();
        // Only authors (isAuthor 1) have the button collapsed. A non-author or logged-out user
        // keeps the open "成为作者" button.
        if (isAuthor == 1 && expand) {
            mExpandedButton.close();
        }
    }
}
