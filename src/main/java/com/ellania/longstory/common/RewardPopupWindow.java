/*
 * Shows a bottom-anchored reward sheet for a story, listing reward types in a four-column grid
 * beside the user's coin balance. The sheet either opens the payment screen or submits a reward,
 * depending on the button label. showPopupWindow shows the window at once and then requests the
 * reward types. Only a non-empty list reaches shangMonetNumDataSuccess, which wires the grid,
 * loads the balance and sets the button label. A click on that button reads the label text back to
 * choose between payment and reward, so every path that changes the balance or the selection also
 * rewrites the label. A reward response goes to rewardSuccess, which reports to the
 * OnrewardListener and, on success, animates the chosen item's art.
 */
package com.ellania.longstory.common;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.longstory.adapter.GridShangAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.RewardTypeBean;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * These static fields are shared by every popup, so they hold the state of the most recently built
 * one; balance keeps its last value until a new account load completes.
 */
public class RewardPopupWindow {

    /**
     * Assigned only when a reward succeeds. It points at the success overlay that a click
     * dismisses.
     */
    private static RelativeLayout showSucceedView;
    /**
     * Index of the selected reward type. It is reset to 0 on each list load, changed by grid
     * clicks, and read by rewardSuccess to pick the art and name arrays.
     */
    private static int currentPosition;
    /**
     * Balance text view of the most recently built sheet. getCurrentAccountSuccess writes to it,
     * so that observer needs a sheet whose reward types have already loaded.
     */
    private static TextView account;
    /**
     * Coin count that each type's coincount is compared with to choose between the recharge and
     * reward labels.
     */
    private static int balance;


    /**
     * Returns a window that is already visible while its content is still loading. If the request
     * fails, returns another code or yields no types, the sheet stays open with no grid and no
     * author header.
     */
    public static PopupWindow showPopupWindow(final View v, final Activity activity, final Context context, final String storyid, final OnrewardListener onrewardListener) {

        final View view = LayoutInflater.from(activity).inflate(R.layout.reward_hovering_bt, null);
        final PopupWindow popupWindow = new PopupWindow(
                view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Outside-touch dismissal of a PopupWindow relies on a non-null background drawable, so an
        // empty bitmap drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.xhh_bottom_dialog_anim);
        //设置阴影
        CommonUtils.setBackgroundAlpha(activity, 0.5f);
        CommonUtils.setNavigationBarTop(popupWindow);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        CommonUtils.cancelBackgroundAlpha(activity, popupWindow);

        // The request carries the story id and a fixed version string.
        Map<String, String> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("version", "V1.0.0");
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getRewardTypes(map)
                .compose(RxUtils.<RewardTypeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<RewardTypeBean>() {

                    @Override
                    public void _onSuccess(RewardTypeBean rewardTypeBean) {
                        // The grid and the author name and photo are filled only for a non-null
                        // body with at least one type.
                        if (rewardTypeBean != null) {
                            List<RewardTypeBean.RewardTypesBean> rewardTypes = rewardTypeBean.getRewardTypes();
                            if (!CollectionUtils.isEmpty(rewardTypes)) {
                                shangMonetNumDataSuccess(view, activity, context, storyid, popupWindow, onrewardListener, rewardTypes);

                                CircleImageView author_photo = view.findViewById(R.id.author_photo);
                                TextView author_name = view.findViewById(R.id.author_name);

                                author_name.setText(rewardTypeBean.getWritername());
                                String writerphoto = rewardTypeBean.getWriterphoto();
                                CommonReqUtils.reqHead(context, writerphoto, author_photo, null, null);


                            }
                        }
                    }


                    // Failures and other status codes are ignored, leaving the empty sheet on
                    // screen.
                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int errorCode, String msg) {

                    }
                });
        return popupWindow;
    }

    /**
     * Wires one loaded list into the sheet's views. The balance request and the button listener
     * are set up here, so they exist only once types have loaded.
     */
    private static void shangMonetNumDataSuccess(final View view, final Activity activity, final Context context, final String storyid, final PopupWindow popupWindow, final OnrewardListener onrewardListener, final List<RewardTypeBean.RewardTypesBean> models) {

        if (CollectionUtils.isNotEmpty(models)) {
            currentPosition = 0;
            final TextView reward_bt = view.findViewById(R.id.reward_bt);
            final RecyclerView rewardItemRecyclerView = view.findViewById(R.id.reward_item_recyclerView);
            final int spanCount = 4;
            rewardItemRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
            final GridShangAdapter gridShangAdapter = new GridShangAdapter(context, models, R.layout.reward_num_item);

            int width = DisplayUtils.getScreenWidth(context);
            int left = rewardItemRecyclerView.getPaddingLeft();
            int right = rewardItemRecyclerView.getPaddingRight();
            int res = DisplayUtils.dp2px(context, 100);
            // Spreads the width left after four 100dp cells over the 3 gaps between four columns.
            // Example: 1080px wide, no padding, 100dp = 200px gives (1080 − 800) / 3 = 93px, after
            // truncation.
            int column = ((width - left - right) - res * spanCount) / 3;
            rewardItemRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, column, DisplayUtils.dp2px(context, 0), false));

            rewardItemRecyclerView.setAdapter(gridShangAdapter);
            gridShangAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {

                @Override
                public void onItemClick(int position) {

                    // The selection is stored before the label check, so rewardSuccess later shows
                    // the art of the last clicked type.
                    currentPosition = position;
                    gridShangAdapter.setCheckItem(position);
                    // Throws NumberFormatException if coincount is not an integer string. Until
                    // the account load completes, balance is 0 or the previous popup's value.
                    if (Integer.parseInt(models.get(position).getCoincount()) > balance) {

                        reward_bt.setText("充值");
                    } else {
                        reward_bt.setText("打赏");
                    }
                }
            });

            // Each new sheet overwrites this shared reference.
            account = view.findViewById(R.id.account);
            RelativeLayout showSucceed = view.findViewById(R.id.show_succeed);
            showSucceed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // When the balance arrives, the label is set by comparing it with the first type, the
            // position currentPosition was reset to. Example: balance 50 and a first type costing
            // 100 gives "充值".
            CommonReqUtils.loadCurrentAccountData(new HttpObserverNew<Integer>() {

                @Override
                public void _onSuccess(Integer remainSum) {
                    if (remainSum != null) {
                        balance = remainSum;
                        account.setText(balance + "");
                        if (Integer.parseInt(models.get(0).getCoincount()) > balance) {

                            reward_bt.setText("充值");
                        } else {
                            reward_bt.setText("打赏");
                        }
                    } else {
                        account.setText("0");
                        reward_bt.setText("充值");
                    }
                }


                @Override
                public void _onFail(Throwable e) {
                    // Any failure treats the balance as 0, so every type then shows the recharge
                    // label.
                    balance = 0;
                    account.setText("0");
                    reward_bt.setText("充值");
                }

                @Override
                public void _elseStateCode(int errorCode, String msg) {
                    balance = 0;
                    account.setText("0");
                    reward_bt.setText("充值");
                }
            });


            // "充值" opens the payment screen. Otherwise the reward request is sent only from the
            // adapter's measureView callback, using the adapter's checked type code.
            reward_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("充值".equals(reward_bt.getText().toString())) {

                        SkipActivityManager.switchTo(activity, PayActivity.class);
                    } else {

                        gridShangAdapter.measureView(new GridShangAdapter.OnLocationListener() {
                            @Override
                            public void locationListener(int left, int top) {

                                ServiceFactory.getInstance().createService(XhhServiceApi.class).reward(gridShangAdapter.getCheckTypecode(), storyid).compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                                        .subscribe(rewardSuccess(view, onrewardListener, gridShangAdapter, popupWindow));
                            }
                        });


                    }
                }
            });

        }
    }

    /**
     * Builds the observer for one reward request. A non-success code still calls onSuccess and
     * then stops, so no animation runs.
     */
    private static Observer<? super ResponseCodeBean> rewardSuccess(final View view, final OnrewardListener mOnrewardListener, final GridShangAdapter gridShangAdapter, final PopupWindow popupWindow) {
        return new HttpObserver<ResponseCodeBean>() {

            @Override
            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                // The listener gets the raw code of any non-null response; the success view and
                // animation run only when the server reports success.
                if (responseCodeBean != null) {
                    int code = responseCodeBean.getCode();
                    String message = responseCodeBean.getMessage();
                    if (mOnrewardListener != null) {
                        mOnrewardListener.onSuccess(code, message);
                    }
                    if (!responseCodeBean.isSuccess()) {
                        return;
                    }

                    // Height is reset to wrap content so the sheet resizes for the revealed
                    // success view.
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showSucceedView = view.findViewById(R.id.show_succeed);
                    showSucceedView.setVisibility(View.VISIBLE);
                    ImageView moveIv = view.findViewById(R.id.move_iv);
                    // Art and name come from adapter arrays indexed by currentPosition.
                    moveIv.setBackgroundResource(gridShangAdapter.itemBgArray[currentPosition]);
                    TextView moveItemName = view.findViewById(R.id.move_itemName);
                    moveItemName.setText(gridShangAdapter.itemNameArray[currentPosition]);

                    startAnimation(moveIv);
                }
            }

            @Override
            public void _onFail(Throwable e) {
                // Only the exception message reaches the listener.
                if (mOnrewardListener != null) {
                    mOnrewardListener.onFail(e.getMessage());
                }
            }


        };
    }

    /**
     * Observer for refreshing the balance from outside this class. It updates only the text, not
     * balance, so labels set on later grid clicks still compare against the old balance.
     */
    public static Observer<? super BodyResponse<Integer>> getCurrentAccountSuccess() {

        return new HttpObserverNew<Integer>() {

            @Override
            public void _onSuccess(Integer remainSum) {
                if (remainSum != null) {
                    account.setText(remainSum + "");
                } else {
                    account.setText("0");
                }

            }


            @Override
            public void _onFail(Throwable e) {
                account.setText("0");
                LoggerUtils.e("RewardPopupWindow", "--->>" + Log.getStackTraceString(e));
            }

            @Override
            public void _elseStateCode(int errorCode, String msg) {

            }
        };
    }


    /**
     * Runs two animations at once. The first pops the view in over 500ms, scaling from 0.5 to
     * 1.05, then 0.95, then 1. Alpha stays at 1 throughout, which keeps the view opaque. The
     * second spins it about the Y axis; a repeat count of 1 means two 500ms turns, 1000ms in all.
     */
    private static void startAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        animatorSet.setDuration(500);  //设置动画时间

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 1f, 1f, 1f); //透明度
        ObjectAnimator sX = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1f);
        ObjectAnimator sY = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1f);
        animatorSet.playTogether(alpha, sX, sY);// 动画同时进行
        animatorSet.start();// 启动动画

        LinearInterpolator lin = new LinearInterpolator(); //匀速
        ObjectAnimator icon_anim = ObjectAnimator.ofFloat(view, "rotationY", 0f, 359f);// 延Y轴旋转
        icon_anim.setRepeatCount(1);
        icon_anim.setDuration(500);
        icon_anim.setInterpolator(lin); // 设置速率模式
        icon_anim.start();

    }

    /**
     * onSuccess fires for every non-null reward response, with the server's code. Implementations
     * tell outcomes apart by that code, not by which method is called.
     */
    public interface OnrewardListener {

        void onFail(String msg);

        void onSuccess(int code, String msg);
    }
}
