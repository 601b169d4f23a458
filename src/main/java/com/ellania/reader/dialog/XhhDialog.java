/*
 * Shows a bottom-sheet purchase dialog for a paid chapter and sends the buy request. A caller gets
 * an instance from newInstance, whose callback fetches the bought chapter again by id and hands it
 * to the ChapterLoader, then calls showDialog with the chapter to display. showDialog fills in
 * name, synopsis, word count and price, then asks for the account balance. The balance observer
 * decides whether the confirm button buys or opens PayActivity. A successful purchase shows a
 * toast, refreshes the bookshelf, dismisses the dialog and fires the BuyCallBacks success
 * callback.
 */
package com.ellania.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class XhhDialog {
    /**
     * The dialog, its inflated view and the checkbox are set up by showDialog and reused by later
     * calls; the purchase click handlers read agree_buy and dismiss dialog through these fields.
     */
    private Context mContext;
    private View view;
    private Dialog dialog;
    private CheckBox agree_buy;
    /**
     * Flipped on each tap of the warning area and used to decide which state the checkbox is set
     * to.
     */
    private boolean isChecked;
    /**
     * Invoked after a successful purchase; newInstance supplies one that reloads the chapter, and
     * setBuyCallBacks can replace it.
     */
    private BuyCallBacks mBuyCallBacks;
    /**
     * Receives the chapter fetched again after a purchase so the caller can display it.
     */
    public interface ChapterLoader{
        void loadChpter(ChapterBean chapter);
    }

    /**
     * 回调接口
     */
    public interface BuyCallBacks{
        void success();
    }

    /**
     * The chapterid captured here, not the id of the ChapterBean later passed to showDialog, is
     * what the success callback fetches, so callers pass the same chapter to both. The fetched
     * ChapterBean goes to loader.loadChpter; failures and other status codes are ignored.
     */
    public static XhhDialog newInstance(Context mContet, String chapterid, final ChapterLoader loader) {
         BuyCallBacks buyCallBacks = new BuyCallBacks() {
            @Override
            public void success() {
                ServiceFactory.getInstance().createService(XhhServiceApi.class).getChapterReadById(chapterid)
                        .compose(RxUtils.<BodyResponse<ChapterBean>>defaultSchedulers_observable())
                        .subscribe(new HttpObserverNew<ChapterBean>() {
                            @Override
                            public void _onSuccess(ChapterBean modelReadData) {
                                        loader.loadChpter(modelReadData);
                            }

                            @Override
                            public void _onFail(Throwable e) {

                            }

                            @Override
                            public void _elseStateCode(int dakMessage, String resultDesc) {

                            }
                        });
            }
        };
        return new XhhDialog(buyCallBacks,mContet);
    }

    /**
     * Only stores its arguments; nothing is built or shown until showDialog.
     */
    private XhhDialog(BuyCallBacks buyCallBacks,Context mContext) {
        this.mBuyCallBacks = buyCallBacks;
        this.mContext = mContext;

    }


    public void showDialog(final ChapterBean model) {

        // Built once per instance: a second showDialog on the same object reuses the window and
        // view and only rewrites the texts and listeners below.
        if (dialog == null) {
            dialog = createDialog();
            view = LayoutInflater.from(mContext).inflate(R.layout.xhh_charge_view, null);
            dialog.setContentView(view);
            //点击叉叉取消
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.show();
        //将数据写入文字内容
        ((TextView) view.findViewById(R.id.chapter_name)).setText(model.getName());
        ((TextView) view.findViewById(R.id.synopsis)).setText(model.getContent());
        int price = model.getPrice();
        Integer words = model.getWords();
        ((TextView) view.findViewById(R.id.words)).setText("字数：" + CommonUtils.formatNumber(words) + "字");
        ((TextView) view.findViewById(R.id.price_num)).setText("价格：" + price);
        // When the isbuysult flag is set, the warning row is hidden and the button reads buy whole
        // book; otherwise the row with the auto-buy checkbox shows and it reads buy chapter. The
        // same flag later decides whether the request carries chapterid and isauto.
        if (Constant.YesOrNo.bool(model.getIsbuysult())) {
            view.findViewById(R.id.warn).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.all_reward_num)).setText("购买全本");
        } else {
            view.findViewById(R.id.warn).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.all_reward_num)).setText("购买章节");
        }

        //自动购买
        agree_buy = (CheckBox) view.findViewById(R.id.agree_buy);
        //预警信息
        view.findViewById(R.id.warn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: isChecked starts false, so the first tap checks the box and sets
                // isChecked to true, and a second tap unchecks it again.
                if (isChecked) {
                    agree_buy.setChecked(false);
                } else {
                    agree_buy.setChecked(true);
                }
                isChecked = !isChecked;
            }
        });

        // The balance arrives asynchronously, so the confirm button gets its label and listener
        // only when the observer returns; on failure disposeData sets them instead.
        CommonReqUtils.loadCurrentAccountData(getCurrentAccountSuccess(mContext, view, model));
    }

    /**
     * Builds the observer for the balance request. With both a balance and a price it compares
     * them: price 30 against balance 50 makes the button send a purchase, while price 80 against
     * balance 50 turns it into a recharge button that opens PayActivity. A null balance or null
     * price leaves the balance text and button untouched.
     */
    public Observer<? super BodyResponse<Integer>> getCurrentAccountSuccess(final Context context, final View view, final ChapterBean modelReadData) {
        return new HttpObserverNew<Integer>() {
            @Override
            public void _onSuccess(Integer remainSum) {
                if (remainSum != null) {
                    ((TextView) view.findViewById(R.id.balance)).setText("余额：" + remainSum);
                    final TextView buy_confirm = (TextView) view.findViewById(R.id.buy_confirm);
                    final Integer price = modelReadData.getPrice();
                    if (price != null) {
                        // Equal amounts count as affordable, so price 50 with balance 50 still
                        // shows the buy button.
                        if (price <= remainSum) {
                            buy_confirm.setText("购买");
                            buy_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The purchase runs as an Action handed to SingleCall together
                                    // with a LoginValid check, and doCall starts it.
                                    SingleCall.getInstance().addAction(new Action() {
                                        @Override
                                        public void call() {
                                            // storyid is always sent; chapterid and isauto are
                                            // added only for a chapter purchase, when isbuysult is
                                            // not set, with isauto read from the checkbox at click
                                            // time rather than when the dialog opened.
                                            Map<String, String> requestParams = new HashMap<>();
                                            requestParams.put("storyid", modelReadData.getStoryid());
                                            if (!Constant.YesOrNo.bool(modelReadData.getIsbuysult())) {
                                                requestParams.put("chapterid", modelReadData.getChapterid());
                                                requestParams.put("isauto", Constant.YesOrNo.strValue(agree_buy.isChecked()));
                                            }
                                            ServiceFactory.getInstance().createService(XhhServiceApi.class).saveStoryBuy(requestParams)
                                                    .compose(RxUtils.<BodyResponse<ResponseCodeBean>>defaultSchedulers_observable())
                                                    .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                        @Override
                                                        public void _onSuccess(ResponseCodeBean model) {
                                                            // A null body is reported as a failed purchase; a
                                                            // body that is not a success shows the server
                                                            // message, and code 70 also opens PayActivity.
                                                            if (model != null) {
                                                                if (model.isSuccess()) {
                                                                    ToastUtils.show(context, model.getMessage());
                                                                    CommonUtils.sendEventRefreshBooKshelf(true);
                                                                    // Dismisses before invoking the callback, whose
                                                                    // chapter reload runs asynchronously.
                                                                    dialog.dismiss();
                                                                    mBuyCallBacks.success();
                                                                } else {
                                                                    if (70 == model.getCode()) {
                                                                        ToastUtils.show(context, model.getMessage());
                                                                        SkipActivityManager.switchTo(context, PayActivity.class);
                                                                    } else {
                                                                        ToastUtils.show(context, model.getMessage());
                                                                    }
                                                                }
                                                            } else {
                                                                ToastUtils.show(context, "购买失败");
                                                            }
                                                        }

                                                        @Override
                                                        public void _onFail(Throwable e) {

                                                        }
                                                    });
                                        }
                                    }).addValid(new LoginValid(mContext)).doCall();
                                }
                            });
                        } else {
                            buy_confirm.setText("充值");
                            buy_confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SkipActivityManager.switchTo(context, PayActivity.class);

                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void _onFail(Throwable e) {
                // A failed balance request still leaves a working buy button through disposeData.
                disposeData(context, modelReadData);
            }

            @Override
            public void _elseStateCode(int dakMessage, String resultDesc) {

            }

        };
    }


    /**
     * 设置样式
     */
    protected android.app.Dialog createDialog() {
        // Uses the AppCompat base theme; the window parameters below pin it to the bottom at the
        // height of its content.
        Dialog dialog = new Dialog(mContext, android.support.v7.appcompat.R.style.Base_Theme_AppCompat);
        Window dialogWindow = dialog.getWindow();
        // Window features must be requested before content is added; showDialog calls
        // setContentView only after this method returns, which keeps that order.
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Takes effect because FLAG_DIM_BEHIND is set above; 0.6 darkens the screen behind the
        // sheet.
        lp.dimAmount = 0.6f;
        lp.windowAnimations = R.style.xhh_bottom_dialog_anim;
        // The back button and taps outside the sheet both dismiss it, the same as the close
        // button.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;

    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public BuyCallBacks getBuyCallBacks() {
        return mBuyCallBacks;
    }

    /**
     * The replacement is what a later successful purchase invokes, in place of the one from
     * newInstance.
     */
    public void setBuyCallBacks(BuyCallBacks buyCallBacks) {
        mBuyCallBacks = buyCallBacks;
    }

    /**
     * 获取余额失败时按余额为0显示，仍可发起购买
     *
     * @param context
     * @param modelReadData
     */
    private void disposeData(final Context context, final ChapterBean modelReadData) {
        ((TextView) view.findViewById(R.id.balance)).setText("余额：0");
        final TextView buy_confirm = (TextView) view.findViewById(R.id.buy_confirm);
        // Same request and result handling as the affordable branch of getCurrentAccountSuccess,
        // but offered with no balance check at all.
        buy_confirm.setText("购买");
        buy_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        Map<String, String> requestParams = new HashMap<>();
                        requestParams.put("storyid", modelReadData.getStoryid());
                        if (!Constant.YesOrNo.bool(modelReadData.getIsbuysult())) {
                            requestParams.put("chapterid", modelReadData.getChapterid());
                            requestParams.put("isauto", Constant.YesOrNo.strValue(agree_buy.isChecked()));
                        }
                        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveStoryBuy(requestParams)
                                .compose(RxUtils.<BodyResponse<ResponseCodeBean>>defaultSchedulers_observable())
                                .subscribe(new HttpObserver<ResponseCodeBean>() {
                                    @Override
                                    public void _onSuccess(ResponseCodeBean model) {
                                        if (model != null) {
                                            if (model.isSuccess()) {
                                                ToastUtils.show(context, model.getMessage());
                                                CommonUtils.sendEventRefreshBooKshelf(true);
                                                dialog.dismiss();
                                                mBuyCallBacks.success();
                                            } else {
                                                if (70 == model.getCode()) {
                                                    ToastUtils.show(context, model.getMessage());
                                                    SkipActivityManager.switchTo(context, PayActivity.class);
                                                } else {
                                                    ToastUtils.show(context, model.getMessage());
                                                }
                                            }
                                        } else {
                                            ToastUtils.show(context, "购买失败");
                                        }

                                    }

                                    @Override
                                    public void _onFail(Throwable e) {

                                    }
                                });
                    }
                }).addValid(new LoginValid(mContext)).doCall();
            }
        });
    }


}
