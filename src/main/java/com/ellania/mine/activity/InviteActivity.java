/*
 * Shows how many invitations the user has made and lets them share an invite link, with a "规则"
 * action in the navigation bar that opens the rules page in the shared web view. loadData and the
 * invite button both call the same invite() endpoint. The first only displays the count, and the
 * second passes the returned URL to CommonReqUtils.invite. Only the button path sends the user to
 * login on a 401, whether it arrives as an HTTP error or as a status code in the body. Both
 * requests are composed with bindToLifecycle, so they are tied to this activity's lifecycle.
 */
package com.ellania.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.InviteBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

//邀请有礼
public class InviteActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.tv_num)
    TextView mTvNum;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("邀请有礼")
                .setRightText("规则")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The nav-bar listener builds the same url/title extras map used for
                        // CommonWebViewActivity elsewhere, with this activity as the context.
                        Map<String, Serializable> maps = new HashMap<>();
                        maps.put("url", "https://app.books.example//invite-regular.html");
                        maps.put("title", "邀请规则");
                        SkipActivityManager.switchTo(InviteActivity.this, CommonWebViewActivity.class, maps);

                    }
                })
                .builder();
    }

    @Override
    protected void initView() {
        // Binds the @BindView field mTvNum to the view with id tv_num in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void loadData() {
        // This request is only used for the count; the invite button issues the call again, so the
        // share URL comes from a new response on each press.
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .invite()
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<InviteBean>() {
                    @Override
                    public void _onSuccess(InviteBean inviteBean) {

                        // The count is an int and is shown as plain digits, for example 7 becomes
                        // "7".
                        int num = inviteBean.getInvateNums();

                        mTvNum.setText(String.valueOf(num));

                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Load failures are only printed, and the count view keeps its layout
                        // text.
                        e.printStackTrace();

                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        // Unlike the button path, a 401 code here only shows the message and does
                        // not redirect to login.
                        ToastUtils.show(msg);

                    }
                });
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick(R.id.bt_invite)
    public void invite() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .invite()
                .compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<InviteBean>() {
                    @Override
                    public void _onSuccess(InviteBean inviteBean) {
                        // The URL from the fresh response goes straight to CommonReqUtils.invite,
                        // with this activity as the context.
                        CommonReqUtils.invite(InviteActivity.this, inviteBean.getUrl());
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                        // Retrofit's HttpException carries the HTTP status. A 401 opens login via
                        // skipLogin, while other HTTP errors and non-HTTP failures are only
                        // printed.
                        if (e instanceof HttpException) {
                            HttpException he = (HttpException) e;
                            if(he.code()==401){
                                SkipActivityManager.skipLogin(InviteActivity.this);
                            }
                        }

                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        // The server message is shown for every code, and a 401 code in the body
                        // also triggers the login redirect after the toast.
                        ToastUtils.show(msg);
                        if (code==401){
                            SkipActivityManager.skipLogin(InviteActivity.this);
                        }
                    }
                });
    }
}
