/*
 * Shows a daily sign-in screen. It loads an ad quote, a summary of past rewards and a strip of
 * seven day cards from the server, and lets the user sign in today through a card-draw dialog.
 * loadData starts the ad request and reqSignCardData. reqSignCardData fetches the reward totals
 * and, once the card container has a measured width, the recent sign-in records that creatCard
 * lays out as a grid of four cards over three. Tapping today's unsigned card opens a dialog whose
 * grid cards each trigger a draw request; the result flips every card with RotateAnimation,
 * reports progress through interpolatedTime and, after a delay, shows the won prize. Closing the
 * dialog reloads the card data unless the user left for another screen, and sign-in status is
 * posted on the event bus.
 */
package com.ellania.common.signin.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.common.signin.adapter.AwardListAdapter;
import com.ellania.common.signin.adapter.ObtainListAdapter;
import com.ellania.common.signin.view.MoveLinearLayout;
import com.ellania.common.signin.view.RotateAnimation;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.DefaultPaddingTextView;
import com.ellania.common.view.FontTextView;
import com.ellania.common.view.IndicateImageView;
import com.ellania.common.view.OverwriteListview;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.QuerySignDayDataBean;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.SignAwardQueryBean;
import com.ellania.model.bean.SignClickReturnBean;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.eventbus.EventBusUtil;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the InterpolatedTimeListener of every flip animation that setAnim starts, so
 * interpolatedTime sees each card's progress and works through the shared fields below.
 */
public class SignInActivity extends WhiteStatusBaseActivity implements RotateAnimation.InterpolatedTimeListener {
    @BindView(R.id.tv_signin_quotes)
    FontTextView mTvSigninQuotes;
    @BindView(R.id.tv_sign_signature)
    FontTextView mTvSignSignature;
    /**
     * Set when the prize button navigates away; the dialog's dismiss listener then skips reloading
     * the card data.
     */
    private boolean isSkipCloseDialog;
    /**
     * Grid of draw cards inside the dialog; null until the sign button is first clicked, and
     * hidden by interpolatedTime after the flips end.
     */
    private RecyclerView cardList;
    @BindView(R.id.signAward_listView)
    OverwriteListview mSignAwardListView;
    @BindView(R.id.emptyView)
    TextView mEmptyView;
    @BindView(R.id.award_statistics_view)
    LinearLayout mAwardStatisticsView;
    @BindView(R.id.awardParentLayout)
    RelativeLayout mAwardParentLayout;

    /**
     * Armed by each setAnim call and cleared by interpolatedTime once an animation passes its
     * halfway point, so the halfway step runs once per arming.
     */
    private boolean enableRefresh;

    /**
     * Index of the card the user tapped in the draw grid; interpolatedTime compares it with index.
     */
    private int clickPostion;
    /**
     * Card layouts of the draw grid, taken from the adapter on a successful draw so
     * interpolatedTime can change their backgrounds.
     */
    private RelativeLayout[] mCardViews;
    /**
     * Latest draw dialog, kept so onDestroy can dismiss it.
     */
    private Dialog dialog;
    /**
     * Card whose flip was started most recently; -1 until the first setAnim call.
     */
    private int index = -1;
    /**
     * Width of the card container in pixels, read in the global layout callback; creatCard divides
     * it by four, so it must be set before any card is built.
     */
    private int awardParentLayoutWidth;

    @Override
    protected void onDestroy() {
        // Dismisses a draw dialog that is still open, since a dialog showing when its activity is
        // destroyed leaks its window.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).
                setTitle("今日签到").
                builder();

    }

    @Override
    protected void initView() {

    }

    @Override
    public void loadData() {
        // Requests the sign-page ad for slot 8. Its intro text holds a quote and a signature split
        // by a dash, and the whole bean drives the ad click.
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .signAd(8)
                .compose(RxUtils.<ReceiveMessageBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ReceiveMessageBean>() {
                    @Override
                    public void _onSuccess(final ReceiveMessageBean receiveMessageBean) {
                        if (receiveMessageBean != null) {
                            String intro = receiveMessageBean.getIntro();
                            if (StringUtils.isNotEmpty(intro)) {

                                // Example: for "Read more——Author" the first dash is at index 9,
                                // so the quote is "Read more" and the signature starts two
                                // characters later at index 11, which skips the doubled dash.
                                int separatorIndex = intro.indexOf("—");//破折号分隔语录与署名
                                String splitStr = intro.substring(0, separatorIndex);
                                intro = intro.substring(separatorIndex + 2);

                                mTvSigninQuotes.setText(splitStr);
                                mTvSignSignature.setText(intro);
                            }
                            // The listener captures the bean itself, so a click uses its current
                            // url; an empty url is filled in from the ad id before
                            // TargetEvent.doEvent handles the bean.
                            findViewById(R.id.sign_ad).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = receiveMessageBean.getUrl();
                                    if (StringUtils.isEmpty(url)) {
                                        receiveMessageBean
                                                .setUrl("https://app.reader.example//ad/getContentByAdid.i?adid=" + receiveMessageBean.getAdid());
                                    }
                                    TargetEvent.doEvent(SignInActivity.this, receiveMessageBean);
                                }
                            });
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        LoggerUtils.e("SignInActivity", "----->>>" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        ToastUtils.show(SignInActivity.this, msg);
                    }
                });
        // Started right after the ad request is subscribed, not after it completes, so the two
        // loads run independently.
        reqSignCardData();

    }

    /**
     * Loads the reward totals and the week's day cards. It is called from loadData and again each
     * time the draw dialog closes, so every step here must cope with running repeatedly.
     */
    private void reqSignCardData() {
        ServiceFactory.getInstance()
                .createService(XhhServiceApi.class)
                .getCountCheckinDraw()
                .compose(RxUtils.<SignAwardQueryBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<SignAwardQueryBean>() {
                    @Override
                    public void _onSuccess(SignAwardQueryBean signAwardQueryBean) {
                        if (signAwardQueryBean != null) {
                            // Builds up to three summary rows, one per reward kind present: xhhSum
                            // and dataSum only when above zero, param only when non-empty.
                            // Example: xhhSum 5, dataSum 0 and an empty param give one row whose
                            // value is "5" plus its unit.
                            List<SignAwardQueryBean> signDataBeans = new ArrayList<>();
                            if (signAwardQueryBean.getXhhSum() > 0) {
                                signDataBeans.add(new SignAwardQueryBean("小红花", String.valueOf(signAwardQueryBean.getXhhSum()) + "朵"));
                            }
                            if (signAwardQueryBean.getDataSum() > 0) {
                                signDataBeans.add(new SignAwardQueryBean("流量", String.valueOf(signAwardQueryBean.getDataSum()) + "M"));
                            }
                            if (StringUtils.isNotEmpty(signAwardQueryBean.getParam())) {
                                signDataBeans.add(new SignAwardQueryBean("实体书", signAwardQueryBean.getParam()));
                            }
                            // With no rows, the summary list is hidden and the empty view is shown
                            // instead; a failed request ends in the same state.
                            if (CollectionUtils.isNotEmpty(signDataBeans)) {
                                mAwardStatisticsView.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.GONE);
                                mSignAwardListView.setAdapter(new AwardListAdapter(SignInActivity.this, signDataBeans));
                            }else {
                                mAwardStatisticsView.setVisibility(View.GONE);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mAwardStatisticsView.setVisibility(View.GONE);
                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {
                        ToastUtils.show(SignInActivity.this, msg);
                    }
                });

        // Card positions come from the container width, which is zero before layout, so the
        // check-in query waits for the first global layout pass.
        ViewTreeObserver vto = mAwardParentLayout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removing the listener first makes the query run once per reqSignCardData call
                // rather than on every later layout pass.
                mAwardParentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                awardParentLayoutWidth = mAwardParentLayout.getWidth();  //获取卡片父控件宽度
                ServiceFactory.getInstance()
                        .createService(XhhServiceApi.class)
                        .getNumOfContCheckin()
                        .compose(RxUtils.<QuerySignDayDataBean>defaultSchedulers_observable())
                        .subscribe(new HttpObserverNew<QuerySignDayDataBean>() {
                            @Override
                            public void _onSuccess(QuerySignDayDataBean querySignDayDataBean) {
                                if (querySignDayDataBean != null) {
                                    sendEventisSignin(querySignDayDataBean.isHasToday());//是否今日签到后，然后更新首页书架界面
                                    List<QuerySignDayDataBean.CheckinDrawBean> checkinDrawBeans = querySignDayDataBean.getCheckinDraw();
                                    if (checkinDrawBeans != null) {
                                        int size = checkinDrawBeans.size();
                                        // The strip always holds seven cards: real records first,
                                        // then placeholder days.
                                        int loopCount = 7;
                                        Date currentTime = querySignDayDataBean.getCurrentTime();
                                        Calendar todayCal = Calendar.getInstance();
                                        todayCal.setTime(currentTime);
                                        Calendar iTime = null;
                                        // Clears the cards of any earlier load so a refresh does
                                        // not stack a second set on top.
                                        mAwardParentLayout.removeAllViews();
                                        for (int i = 0; i < loopCount; ++i) {
                                            QuerySignDayDataBean.CheckinDrawBean model;
                                            if (i < size) {

                                                // Records are read from the end of the list
                                                // backward, so the list's last entry becomes card 0;
                                                // with more than seven records only the last seven
                                                // entries are shown.
                                                model = checkinDrawBeans.get((size - 1) - i);
                                                iTime = Calendar.getInstance();
                                                iTime.setTime(model.getCreatetime());
                                                // A card counts as today when its time falls on the
                                                // same calendar day as the server's current time.
                                                model.setToday(isSameDay(todayCal, iTime));
                                                creatCard(model, i);
                                            } else {
                                                // With no records at all, placeholders start from
                                                // the server's current time. Otherwise they continue
                                                // from the day after the last real card, because
                                                // iTime keeps its value across iterations.
                                                if (iTime == null) {
                                                    iTime = Calendar.getInstance();
                                                    iTime.setTime(currentTime);
                                                }

                                                model = new QuerySignDayDataBean.CheckinDrawBean();
                                                model.setCreatetime(iTime.getTime());
                                                model.setToday(isSameDay(todayCal, iTime));
                                                creatCard(model, i);
                                            }
                                            // Advances one day after every card. Example: with
                                            // three records, if the one used at i = 2 is dated the
                                            // 10th, the placeholders at i = 3 to 6 get the 11th,
                                            // 12th, 13th and 14th.
                                            iTime.add(Calendar.DATE, 1);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void _onFail(Throwable e) {
                                ToastUtils.show(SignInActivity.this, getString(R.string.netWorkErrorString));
                            }

                            @Override
                            public void _elseStateCode(int code, String msg) {
                                ToastUtils.show(SignInActivity.this, msg);
                            }
                        });
            }
        });
    }

    /**
     * Builds one day card at grid slot postion and adds it to the container. Slots 0 to 3 form the
     * first row and 4 to 6 the second, with slot 6 double width. What it shows depends on whether
     * the record has a user id, meaning already signed, and whether it falls on today.
     */
    public void creatCard(QuerySignDayDataBean.CheckinDrawBean model, int postion) {
        final View signawardView = LayoutInflater.from(this).inflate(R.layout.signawardshow_item, null);
        RelativeLayout item = (RelativeLayout) signawardView.findViewById(R.id.item);
        // Measuring with unspecified specs (0, 0) gives the card's natural height before it is
        // attached, and that height becomes the row height.
        signawardView.measure(0, 0);

        int rlAwardWidth = awardParentLayoutWidth;
        // Example: a 1080 px container gives cardWidth 270. Slot 5 sits at x 270 in the second row
        // (y is one card height), and slot 6 at x 540 with width 540 fills the rest of that row.
        int cardWidth = rlAwardWidth / 4;
        int cardHeight = signawardView.getMeasuredHeight();
        signawardView.setX(postion % 4 * cardWidth);
        signawardView.setY(postion / 4 * cardHeight);

        final TextView signin_dates = (TextView) signawardView.findViewById(R.id.signin_dates);
        final DefaultPaddingTextView signin_week = (DefaultPaddingTextView) signawardView.findViewById(R.id.signin_week);
        final IndicateImageView sign_tu = (IndicateImageView) signawardView.findViewById(R.id.sign_tu);
        final TextView tv_days = (TextView) signawardView.findViewById(R.id.tv_days);
        final TextView sign_state = (TextView) signawardView.findViewById(R.id.sign_state);
        sign_state.setOnClickListener(null);

        ImageView signGiftBox = (ImageView) signawardView.findViewById(R.id.sign_Giftbox);
        // The last slot gets double width, a wider status button and a visible gift box.
        if (postion == 6) {
            setWidgetWidth(item, cardWidth * 2);
            setWidgetWidth(sign_state, DisplayUtils.dp2px(this, 138));
            signGiftBox.setVisibility(View.VISIBLE);
        } else {
            setWidgetWidth(item, cardWidth);
        }
        mAwardParentLayout.addView(signawardView);

        // Set on every card, so the container is always two card rows tall.
        setWidgetHeight(mAwardParentLayout, cardHeight * 2);

        Calendar calendar = Calendar.getInstance();
        Date createtime = model.getCreatetime();
        calendar.setTime(createtime);
        // Calendar.MONTH is zero-based, which matches numSwitch's table: month 2 yields the third
        // entry.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // An unsigned card shows only the month here; its day number goes into tv_days below.
        signin_dates.setText(numSwitch(month) + "月");
        signin_week.setText(TimeUtils.dateToWeek(createtime));

        boolean isTtoday = model.isToday();

        // A non-null user id marks a day already signed. Such a card shows the prize image and the
        // full date instead of the day number.
        if (model.getUserid() != null) {

            sign_tu.setVisibility(View.VISIBLE);
            tv_days.setVisibility(View.GONE);

            int num = model.getNum();
            // The indicator is set only for counts above one.
            if (num > 1) {
                sign_tu.setIndicate(num);
            }
            signin_dates.setText(numSwitch(month) + "月" + day + "日");
            setShowCardImg(model.getPrizetype(), model.getImage(), sign_tu);

            sign_state.setText("已签到");
            // Today's signed card gets a transparent pill with a colored outline and colored text;
            // a past signed card gets a filled grey pill with white text.
            if (isTtoday) {
                ShapeBuilder.create()
                        .type(GradientDrawable.RECTANGLE)
                        .stroke(2, ContextCompat.getColor(this, R.color.status_bar_bg))
                        .radius(100)
                        .solid(ContextCompat.getColor(this, R.color.transparent))
                        .build(sign_state);
            } else {
                setViewState(sign_state, ContextCompat.getColor(this, R.color.TextColor6));
            }
            sign_state.setTextColor(isTtoday ? ContextCompat.getColor(this, R.color.status_bar_bg) : ContextCompat.getColor(this, R.color.white));

        } else {
            sign_tu.setVisibility(View.GONE);
            tv_days.setVisibility(View.VISIBLE);
            tv_days.setText(day + "");

            // Only today's unsigned card gets a listener, which opens the draw dialog; future days
            // get a grey label and no listener.
            if (isTtoday) {
                sign_state.setText("立即签到");
                setViewState(sign_state, ContextCompat.getColor(this, R.color.status_bar_bg));
                sign_state.setOnClickListener(signButtonClick());
            } else {
                sign_state.setText("尚未开始");
                setViewState(sign_state, ContextCompat.getColor(this, R.color.TextColor6));
            }
        }
    }

    /**
     * 圆角纯色背景
     */
    private void setViewState(View v, int solidColor) {
        // Builds a rounded rectangle with a solid fill and no stroke; both the day cards and the
        // dialog's prize button use it.
        ShapeBuilder.create()
                .type(GradientDrawable.RECTANGLE)
                .radius(100)
                .solid(solidColor)
                .build(v);
    }


    @Override
    public void setListener() {
        // Opens the sign-in rules page in the shared web view activity, passing its url and title
        // in the extras map.
        findViewById(R.id.sign_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("url", "https://reader.example/qd.html");
                map.put("title", "签到规则");
                SkipActivityManager.switchTo(SignInActivity.this, CommonWebViewActivity.class, map);
            }
        });
    }


    @Override
    public void widgetClick(View v) {

    }

    /**
     * Starts a 1600 ms flip of card postion and records it as index. Both center values are the
     * screen width divided by 12, so a 1080 px screen gives 90. Arming enableRefresh lets
     * interpolatedTime run its halfway step for this animation.
     */
    private void setAnim(RelativeLayout[] mRelativeLayouts, int postion) {
        enableRefresh = true;

        float cX = DisplayUtils.getScreenWidth(SignInActivity.this) / 12.0f;
        float cY = DisplayUtils.getScreenWidth(SignInActivity.this) / 12.0f;
        RotateAnimation rotateAnim = new RotateAnimation(cX, cY, true);
        rotateAnim.setDuration(1600);
        if (rotateAnim != null) {
            rotateAnim.setInterpolatedTimeListener(this);
            // Fill-after keeps the card at its final rotation instead of snapping back.
            rotateAnim.setFillAfter(true);
            mRelativeLayouts[postion].startAnimation(rotateAnim);
            index = postion;
        }
    }

    /**
     * Builds the centered draw dialog, 300 by 401 dp, dimmed behind at half strength and closable
     * by back or by an outside touch. It has no content yet. The no-title feature is requested
     * here because it must come before setContentView, which the caller calls next.
     */
    private Dialog createDialog() {
        Dialog mDialog = new Dialog(this, R.style.ad_dialog);
        mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = DisplayUtils.dp2px(this, 401);
        lp.width = DisplayUtils.dp2px(this, 300);
        lp.dimAmount = 0.5F;
        lp.windowAnimations = R.style.xhh_bottom_dialog_anim1;
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        return mDialog;
    }

    /**
     * Receives each animation's progress from 0 to 1. Past the halfway point, it sets the plain
     * card background only when the tapped card is the most recently started one, then disarms.
     * When another card's flip reaches 1, the draw grid is hidden three seconds later.
     */
    @Override
    public void interpolatedTime(float interpolatedTime) {
        if (enableRefresh && interpolatedTime > 0.5f) {
            if (clickPostion == index) {
                mCardViews[index].setBackgroundResource(R.mipmap.signcard);
            }
            enableRefresh = false;
        }

        // True only while index points at a card other than the tapped one, which is after the 800
        // ms delayed flips have started.
        if (clickPostion != index) {
            if (interpolatedTime == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cardList.setVisibility(View.GONE);
                    }
                }, 3000);
            }
        }
    }


    /**
     * Prefers a remote image when a url is given. Otherwise types 2 and 3 get built-in icons, and
     * any other type leaves the view's image unchanged.
     */
    private void setShowCardImg(int Prizetype, String image, ImageView img) {

        if (StringUtils.isNotEmpty(image)) {
            ImageLoaderUtil.getInstance().loadImage(this, new ImageLoaderParam(image, img));
        } else {
            if (Prizetype == 2) {
                img.setImageResource(R.mipmap.qd_jp_xhh);
            } else if (Prizetype == 3) {
                img.setImageResource(R.mipmap.qd_jp_ll);
            }
        }
    }

    /**
     * Maps a zero-based month index to its written numeral; idx must be 0 to 11, as Calendar.MONTH
     * supplies.
     */
    private String numSwitch(int idx) {
        String stringNum;
        String[] stringArray = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
        stringNum = stringArray[idx];
        return stringNum;
    }

    /**
     * Compares both year and day of year, so 5 March of two different years shares a day of year
     * but still counts as different.
     */
    private boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Requires the view to already have layout params; the card's inner item and the container
     * both get them from inflation.
     */
    private void setWidgetWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    private void setWidgetHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the listener for today's sign button. Each click builds a new dialog with a
     * three-column grid of draw cards. Choosing a card requests a draw for that position, then
     * flips and reveals every card and finally shows the won prize.
     */
    private View.OnClickListener signButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field so onDestroy can dismiss it.
                dialog = createDialog();
                View signPopView = LayoutInflater.from(SignInActivity.this).inflate(R.layout.signinpop_layout, null);
                dialog.setContentView(signPopView);
                dialog.show();
                // The views below are captured by the delayed reveal runnables, so they must come
                // from this dialog's content.
                cardList = (RecyclerView) signPopView.findViewById(R.id.card_list);
                final MoveLinearLayout moveLinearLayout = (MoveLinearLayout) signPopView.findViewById(R.id.tv_NoShOW_LL);
                final RelativeLayout rlInfo = (RelativeLayout) signPopView.findViewById(R.id.rl_info);
                final ImageView popTitle = (ImageView) signPopView.findViewById(R.id.title);
                final ImageView imgPrize = (ImageView) signPopView.findViewById(R.id.image_img);
                final RelativeLayout cardItemView = (RelativeLayout) signPopView.findViewById(R.id.cardItem);

                final TextView awardNum = (TextView) signPopView.findViewById(R.id.award_num);
                final TextView awardName = (TextView) signPopView.findViewById(R.id.awardName);

                final TextView btSplurge = (TextView) signPopView.findViewById(R.id.bt_splurge);
                setViewState(btSplurge, ContextCompat.getColor(SignInActivity.this, R.color.status_bar_bg));
                ObtainListAdapter mServiceListAdapter;
                GridLayoutManager layoutManager = new GridLayoutManager(SignInActivity.this, 3);
                cardList.setLayoutManager(layoutManager);
                mServiceListAdapter = new ObtainListAdapter(SignInActivity.this);
                cardList.addItemDecoration(new ObtainListAdapter.SpaceItemDecoration(2));
                cardList.setAdapter(mServiceListAdapter);

                // The adapter hands back its image, layout and text arrays so results can be drawn
                // onto every card, not only the tapped one.
                mServiceListAdapter.seOnItemtListener(new ObtainListAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View v, final ImageView[] mImageViews, final RelativeLayout[] mRelativeLayouts, final TextView[] mTextViews, final int postion) {
                        // Draw request for the tapped position; the first argument is 1 on every
                        // call.
                        ServiceFactory.getInstance()
                                .createService(XhhServiceApi.class)
                                .checkinDraw(1, postion)
                                .compose(RxUtils.<SignClickReturnBean>defaultSchedulers_observable())
                                .subscribe(new HttpObserverNew<SignClickReturnBean>() {
                                    @Override
                                    public void _onSuccess(SignClickReturnBean signClickReturnBeans) {
                                        if (signClickReturnBeans != null) {
                                            // A refused draw only shows the server's message;
                                            // nothing is flipped and no event is sent.
                                            if (!signClickReturnBeans.isSuccess()) {
                                                ToastUtils.show(SignInActivity.this, signClickReturnBeans.getMessage() + "");
                                                return;
                                            }
                                            sendEventisSignin(true);
                                            final List<SignClickReturnBean.PrizeOptionsBean> prizeOptions = signClickReturnBeans.getPrizeOptions();
                                            if (CollectionUtils.isNotEmpty(prizeOptions)) {
                                                // Saved for interpolatedTime, which compares
                                                // clickPostion with the card currently animating.
                                                mCardViews = mRelativeLayouts;
                                                clickPostion = postion;

                                                // Expects prizeOptions to hold an entry for every
                                                // card index, since each is read with get(j) for the
                                                // matching layout.
                                                for (int j = 0; j < mRelativeLayouts.length; j++) {


                                                    // Timing: the tapped card flips at once and its face
                                                    // is filled at 800 ms, the midpoint of its 1600 ms
                                                    // flip. Every other card starts at 800 ms and is
                                                    // filled at 1600 ms, its own midpoint, so faces
                                                    // change while cards are edge-on.
                                                    if (postion != j) {
                                                        final int finalJ = j;
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                setAnim(mRelativeLayouts, finalJ);
                                                            }
                                                        }, 800);


                                                        final SignClickReturnBean.PrizeOptionsBean prizeOptionsBean = prizeOptions.get(j);
                                                        if (prizeOptionsBean != null) {
                                                            final int type = prizeOptionsBean.getType();
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mRelativeLayouts[finalJ].setBackgroundResource(R.mipmap.signcard1);
                                                                    setShowCardImg(type, prizeOptionsBean.getImage(), mImageViews[finalJ]);
                                                                    String num = prizeOptionsBean.getNum();
                                                                    String unit = prizeOptionsBean.getUnit();
                                                                    String name = prizeOptionsBean.getName();

                                                                    // The text joins num, unit and name; type 1 then
                                                                    // overwrites it with a fixed no-prize label, even
                                                                    // when num is set.
                                                                    if (StringUtils.isNotEmpty(num)) {
                                                                        mTextViews[finalJ].setText(num + unit + name);
                                                                    }
                                                                    if (prizeOptionsBean.getType() == 1) {
                                                                        mTextViews[finalJ].setText("谢谢惠顾");
                                                                    }

                                                                }
                                                            }, 1600);
                                                        }
                                                    } else {
                                                        setAnim(mRelativeLayouts, j);
                                                        final SignClickReturnBean.PrizeOptionsBean prizeOptionsBean = prizeOptions.get(j);
                                                        if (prizeOptionsBean != null) {
                                                            final int type = prizeOptionsBean.getType();
                                                            final int finalJ = j;
                                                            new Handler().postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mRelativeLayouts[finalJ].setBackgroundResource(R.mipmap.signcard1);
                                                                    setShowCardImg(type, prizeOptionsBean.getImage(), mImageViews[finalJ]);
                                                                    String num = prizeOptionsBean.getNum();
                                                                    String unit = prizeOptionsBean.getUnit();
                                                                    String name = prizeOptionsBean.getName();

                                                                    if (StringUtils.isNotEmpty(num)) {
                                                                        mTextViews[finalJ].setText(num + unit + name);
                                                                    }
                                                                    if (prizeOptionsBean.getType() == 1) {
                                                                        mTextViews[finalJ].setText("谢谢惠顾");
                                                                    }

                                                                }
                                                            }, 800);
                                                        }

                                                    }


                                                }

                                                // After 5000 ms, when every flip has finished, the
                                                // dialog switches to its result view: info panel, a
                                                // title row moved 80 dp down, and the tapped card's
                                                // prize.
                                                new Handler().postDelayed(new Runnable() {
                                                    public void run() {
                                                        rlInfo.setVisibility(View.VISIBLE);
                                                        cardItemView.setBackgroundResource(R.mipmap.signcard1);
                                                        moveLinearLayout.setVisibility(View.VISIBLE);
                                                        popTitle.setBackgroundResource(R.mipmap.signin_zhongjiangl);
                                                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                        lp.setMargins(0, DisplayUtils.dp2px(SignInActivity.this, 80), 0, 0);
                                                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                                        moveLinearLayout.setLayoutParams(lp);

                                                        // Reads the prize at clickPostion, the card the user
                                                        // tapped.
                                                        final SignClickReturnBean.PrizeOptionsBean prizeOptionsBean = prizeOptions.get(clickPostion);
                                                        if (prizeOptionsBean != null) {
                                                            String num = prizeOptionsBean.getNum();
                                                            final int type = prizeOptionsBean.getType();
                                                            // When num is set, type 1 reports that nothing was
                                                            // won and other types report amount, unit and name.
                                                            // An empty num gives an encouragement line
                                                            // regardless of type.
                                                            if (StringUtils.isNotEmpty(num)) {

                                                                if (type == 1) {
                                                                    awardNum.setText("未获得任何奖品");
                                                                } else {
                                                                    awardNum.setText("今日获得" + num + prizeOptionsBean.getUnit() + prizeOptionsBean.getName() + "，明天再来哟");
                                                                }
                                                            } else {
                                                                awardNum.setText("不要灰心，明天再来哟！");
                                                            }
                                                            String image = prizeOptionsBean.getImage();
                                                            setShowCardImg(type, image, imgPrize);
                                                            String unit = prizeOptionsBean.getUnit();
                                                            String name = prizeOptionsBean.getName();
                                                            if (StringUtils.isNotEmpty(num)) {
                                                                awardName.setText(num + unit + name);
                                                            }

                                                            if (prizeOptionsBean.getType() == 1) {
                                                                awardName.setText("谢谢惠顾");

                                                            }
                                                            // The button label follows prize types 1 to 4; any
                                                            // other type keeps the layout's label.
                                                            if (type == 1) {
                                                                btSplurge.setText("去书库逛逛>>");
                                                            } else if (type == 2) {
                                                                btSplurge.setText("去挥霍小红花>>");
                                                            } else if (type == 3) {
                                                                btSplurge.setText("去挥霍流量>>");
                                                            } else if (type == 4) {
                                                                btSplurge.setText("联系QQ:123456789");
                                                            }

                                                        }
                                                        btSplurge.setOnClickListener(new View.OnClickListener() {

                                                            @Override
                                                            public void onClick(View v) {
                                                                // prizeOptionsBean is captured from the enclosing
                                                                // runnable. Type 4 opens a chat link through a
                                                                // custom-scheme intent and shows a toast if no app
                                                                // can handle it; other types go to the main screen's
                                                                // library module.
                                                                if (prizeOptionsBean.getType() == 4) {
                                                                    try {
                                                                        String str = "mqqwpa://im/chat?chat_type=wpa&uin=123456789";
                                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                        ToastUtils.show(SignInActivity.this, "请检查是否安装QQ");
                                                                    }
                                                                } else {
                                                                    // Set before leaving so the dismiss listener does
                                                                    // not reload this screen's cards.
                                                                    isSkipCloseDialog = true;
                                                                    SkipActivityManager.switchTo(SignInActivity.this, MainActivity.class, "showModuleId", Integer.valueOf(R.id.main_book_library));

                                                                }
                                                            }
                                                        });
                                                    }
                                                }, 5000);


                                            }


                                        }
                                    }

                                    @Override
                                    public void _onFail(Throwable e) {
                                        ToastUtils.show(SignInActivity.this, getString(R.string.netWorkErrorString));
                                    }

                                    @Override
                                    public void _elseStateCode(int code, String msg) {
                                        ToastUtils.show(SignInActivity.this, msg);
                                    }
                                });


                    }
                });


                // Closing the dialog reloads the card data, so the signed card and the reward
                // totals update.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!isSkipCloseDialog) {
                            reqSignCardData();
                        }
                    }
                });
            }
        };
    }

    /**
     * Posts the signed-in flag on the event bus under a fixed event id. It is called with the
     * server's hasToday value after each card load and with true after a successful draw.
     */
    private void sendEventisSignin(boolean isSignIn) {
        //书架通知，当天签到后删除签到按钮，并刷新书架数据
        //是否当天签到的标记,2236962
        Event<Boolean> event = new Event<>(2236962, Boolean.valueOf(isSignIn));
        EventBusUtil.sendEvent(event);
    }
}
