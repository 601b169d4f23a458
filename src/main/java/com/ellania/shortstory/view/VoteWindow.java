/*
 * Shows a voting popup for one story and sends the vote. show inflates the layout, fills the
 * prompt and result-reveal time, and asks for the account balance; that response's callback labels
 * the confirm button and attaches the vote listener. A balance below 200 sends the user to
 * payment; otherwise dataRequestVote runs, guarded by isVoting. On success code 1 the story is
 * added to the bookrack, the popup closes, an animated dialog plays for three seconds before
 * mHandler dismisses it, and the reading screen reloads. Other codes show the server message,
 * except 70, which opens payment.
 */
package com.ellania.shortstory.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.PopWindows;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.shortstory.fragment.MegagameFragment;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VoteWindow {
    private PopWindows popWindows;
    private Context context;
    private String storyid;
    private int channel;
    private String dateText;

    private AnimationDrawable rocketAnimation;
    private Dialog dialog;
    private Activity activity;
    /**
     * Set when a vote request starts and cleared in both the success and failure callbacks, so
     * repeated taps on confirm send at most one request at a time.
     */
    private boolean isVoting;
    /**
     * Message id posted by showDialog to end the success animation.
     */
    static final int REFRESH_COMPLETE = 0X1112;



    /**
     * Ends the success animation. It stops and dismisses what showDialog created; showDialog sets
     * rocketAnimation and dialog before it posts the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:
                    rocketAnimation.stop();
                    dialog.dismiss();
                    break;
            }
        }

        ;
    };

    /**
     * storyid and channel are sent with the vote request; data is shown as is after the
     * result-reveal label.
     */
    public VoteWindow(String storyid, int channel, String data) {
        this.storyid = storyid;
        this.channel = channel;
        this.dateText = data;
    }



    /**
     * Must run before any other method here, since it sets context, activity and popWindows, which
     * close, the callbacks and dataRequestVote all read. The confirm button gets no click listener
     * here; that waits for the balance response.
     */
    public VoteWindow show(View view, Activity activity) {
        context = view.getContext();
        this.activity = activity;
        View popWindow = LayoutInflater.from(context).inflate(R.layout.sa_vote_layout, null);
        final TextView confirm = popWindow.findViewById(R.id.confirm);

        // 请求当前账户相关数据
        CommonReqUtils.loadCurrentAccountData(getCurrentAccountSuccess(popWindow, confirm));

        TextView flowerNum = popWindow.findViewById(R.id.toupiao_flower_num);
        CommonUtils.setTextColor(flowerNum, "喜欢本作品？那就奖励作者", "200", "朵小红花吧，", context, CheckUtils.getResources().getColor(R.color.status_bar_bg));

        TextView awardTime = popWindow.findViewById(R.id.kaijiang_awardtime);
        awardTime.setText("本轮比赛结果揭晓时间为：" + dateText);

        // 跳转到竞赛规则页面
        popWindow.findViewById(R.id.zw_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<>();
                map.put("url", "https://app.example//help/getContentByHelpid.i?helpid=h5");
                map.put("title", "帮助");
                SkipActivityManager.switchTo(context, CommonWebViewActivity.class, map);
            }
        });

        popWindow.findViewById(R.id.toupiao_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindows.closePopWindows();
            }
        });
        // The cancel listener above reads popWindows only when tapped, by which time this
        // assignment has run.
        popWindows = new PopWindows();
        popWindows.initPopWindows(view, popWindow, activity);
        return this;
    }

    /**
     * Builds the observer for the balance request. A non-null balance is shown and decides the
     * confirm label and listener. A null balance, a failure or another status code leaves the
     * button without a listener, so tapping it does nothing.
     */
    public Observer<? super BodyResponse<Integer>> getCurrentAccountSuccess(final View popWindow, final TextView confirm) {
        return new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer bean) {
                if (bean != null) {
                    TextView account = popWindow.findViewById(R.id.toupiao_account);
                    CommonUtils.setTextColor(account, "您目前的账户里拥有", "" + bean, "", context, CheckUtils.getResources().getColor(R.color.status_bar_bg));
                    // 200 matches the cost in the prompt and the check in voteOnClickListener. For
                    // example, a balance of 150 shows the top-up label, and 200 or more shows the
                    // plain confirm label.
                    if (bean < 200) {
                        confirm.setText("余额不足，充值并支持");
                    } else {
                        confirm.setText("确定支持");
                    }

                    // The listener captures this balance value; it is not re-read after a vote
                    // succeeds.
                    confirm.setOnClickListener(voteOnClickListener(bean));
                }
            }

            @Override
            public void _onFail(Throwable e) {

            }

            @Override
            public void _elseStateCode(int errorCode, String errorMsg) {
            }

        };
    }

    /**
     * Depends on show having created popWindows.
     */
    public void close() {
        popWindows.closePopWindows();
    }

    /**
     * Shows the success dialog with a frame animation. It then posts REFRESH_COMPLETE to mHandler
     * with a 3000 ms delay, so the dialog closes itself three seconds later unless the user
     * dismisses it first.
     */
    private void showDialog(Context context) {

        dialog = createDialog(context);
        View ad_view = LayoutInflater.from(context).inflate(R.layout.toupiao_succeed_tankuang, null);
        dialog.setContentView(ad_view);
        dialog.show();
        ImageView iv_adim = ad_view.findViewById(R.id.iv_adim);
        // The drawable resource must be an AnimationDrawable for the cast on the next line.
        iv_adim.setBackgroundResource(R.drawable.animation1);
        rocketAnimation = (AnimationDrawable) iv_adim.getBackground();
        rocketAnimation.start();

        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 3000);

    }

    /**
     * Builds a centered, title-less dialog of 300 by 401 dp that dims what lies behind it to 0.6.
     * requestFeature must run before content is set, which showDialog does only after this
     * returns.
     */
    protected Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ad_dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = DisplayUtils.dp2px(context, 401);
        lp.width = DisplayUtils.dp2px(context, 300);
        lp.dimAmount = 0.6f;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Sends the vote for storyid and channel using RxUtils' default schedulers. Both callbacks
     * clear isVoting, so the user can tap again after any result.
     */
    public void dataRequestVote() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .vote(storyid, channel)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        isVoting = false;
                        if (responseCodeBean != null) {
                            int code = responseCodeBean.getCode();
                            String msg = responseCodeBean.getMessage();
                            // Code 1 means the vote was accepted: add to bookrack, close the
                            // popup, play the animation, reload the reading screen and flag the
                            // hot list for reload.
                            if (code == 1) {
                                CommonReqUtils.ReqAddBookRack(context, storyid, 1, null);
                                popWindows.closePopWindows();
                                showDialog(context);
                                // 刷新界面
                                ((ShortReadActivity) activity).reqData();
                                // 刷新界面
                                MegagameFragment.isLoadHotZw = true;
                            } else if (code == 0) {
                                ToastUtils.show(context, msg);
                            } else if (code == 2) {
                                ToastUtils.show(context, msg);
                            } else if (code == 70) {
                                // Code 70 opens the payment screen instead of showing the message.
                                SkipActivityManager.switchTo(activity, PayActivity.class);
                            } else {
                                ToastUtils.show(context, msg);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable error) {
                        isVoting = false;
                        ToastUtils.show(context, context.getResources().getString(R.string.netWorkErrorString));
                    }
                });
    }


    /**
     * 支持之后的操作
     */
    public View.OnClickListener voteOnClickListener(final Integer account) {
        // A balance under 200 opens payment. Otherwise a vote is sent unless one is already in
        // flight. For example, with a balance of 300 a quick double tap sends one request, because
        // isVoting is set before the first reply returns.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account < 200) {
                    SkipActivityManager.switchTo(context, PayActivity.class);
                } else if (!isVoting) {
                    isVoting = true;
                    dataRequestVote();
                }
            }
        };
    }

}
