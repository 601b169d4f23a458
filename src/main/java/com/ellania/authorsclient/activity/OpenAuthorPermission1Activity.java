/*
 * First step of opening author access: it collects pen name, real name, sex and ID card number,
 * and hands the filled AutorInfoCondition to OpenAuthorPermission2Activity. setListener gives each
 * CheckEditText a rule listener. The local checks in isLegitimacy set the per-field flags. The pen
 * name also gets a server query in isOtherCheck, which can clear its flag later. afterTextChanged
 * reads those flags to switch the next-step button between its active and normal looks.
 * onViewClicked checks the same three flags before copying the fields into the condition and
 * starting step two.
 */
package com.ellania.authorsclient.activity;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.authorsclient.view.CheckEditText;
import com.ellania.authorsclient.view.spinner.MaterialSpinner;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.model.condition.AutorInfoCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

public class OpenAuthorPermission1Activity extends WhiteStatusBaseActivity implements CheckEditText.EditTextAfterTextChangedListener {
    @BindView(R.id.bt_nextStep)
    TextView mBtNextStep;
    @BindView(R.id.edit_penName)
    CheckEditText mEditPenName;
    @BindView(R.id.edit_authorName)
    CheckEditText mEditAuthorName;
    @BindView(R.id.author_sex)
    MaterialSpinner mAuthorSex;
    @BindView(R.id.edit_iDCard)
    CheckEditText mEditIDCard;
    /**
     * Spinner items; onItemSelected maps the first to sex 1 and the second to 0, and onViewClicked
     * falls back to 1 when nothing was chosen.
     */
    private static final String[] AUTOR_SEX = {"男", "女"};
    /**
     * Gathers this step's answers: sex is written on each selection, the text fields only when
     * next is clicked.
     */
    private AutorInfoCondition autorInfoCondition = new AutorInfoCondition();
    /**
     * These three flags are written only by the rule listeners in setListener, and both
     * afterTextChanged and onViewClicked require all of them to be true.
     */
    private boolean isPenNameTrue;//笔名
    private boolean isIDCardTrue;//身份证
    private boolean isAuthorNameTrue;//作者名是否符合要求
    /**
     * The button's original text colors, captured the first time it turns active so the normal
     * state can restore them; null until then.
     */
    private ColorStateList mNextStepTextColors;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_author_permission_one;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("开通作者端")
                .builder();
    }

    @Override
    protected void initView() {
        mAuthorSex.setItems(AUTOR_SEX);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        mEditPenName.setOtherLegality(true);
        mEditPenName.setRuleListener(new CheckEditText.RuleListener() {
            @Override
            public boolean isLegitimacy(String string) {
                boolean isTrue = false;
                // The format check via CheckUtils.isPenname runs first; a failure shows the error
                // and clears the flag without reaching the length rule.
                if (!CheckUtils.isPenname(string)) {
                    mEditPenName.setTextEeorMsg("您的笔名格式不正确");
                    isPenNameTrue = false;
                } else if (string.replaceAll("[\u4e00-\u9fa5]", "aa").length() > 12 || string.length() <= 0) {
                    mEditPenName.setTextEeorMsg("您的笔名格式不正确");
                    isPenNameTrue = false;
                } else {
                    isPenNameTrue = true;
                    isTrue = true;
                }
                return isTrue;
            }

            @Override
            public void isOtherCheck(final String string) {
                // Asks the server how many accounts already use this pen name; the reply arrives
                // asynchronously on the schedulers set by RxUtils.defaultSchedulers_observable.
                ServiceFactory.getInstance().
                        createService(XhhServiceApi.class).
                        countPenname(string).
                        compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<Integer>() {
                    @Override
                    public void _onSuccess(Integer integer) {
                        // A reply for text the user has since changed is dropped, so an answer for
                        // an older value cannot overwrite the flag for the current one.
                        if (!string.equals(mEditPenName.getEditText())) {
                            return;
                        }
                        // A null or zero count means the name is free; any positive count marks it
                        // as taken and clears the flag.
                        if (integer != null && integer > 0) {
                            mEditPenName.setTextEeorMsg("您的笔名已经存在");
                            mEditPenName.isDataLegality(false);
                            isPenNameTrue = false;
                        } else {
                            isPenNameTrue = true;
                            mEditPenName.isDataLegality(true);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A request failure is handled the same way as a taken name, so the flag
                        // stays false until a later check succeeds.
                        mEditPenName.setTextEeorMsg("您的笔名已经存在");
                        mEditPenName.isDataLegality(false);
                        isPenNameTrue = false;
                    }

                    @Override
                    public void _elseStateCode(int stateCode, String message) {
                        // A non-success status code also rejects the name, with the same message.
                        mEditPenName.setTextEeorMsg("您的笔名已经存在");
                        mEditPenName.isDataLegality(false);
                        isPenNameTrue = false;
                    }
                });
            }
        });
        mEditAuthorName.setRuleListener(new CheckEditText.RuleListener() {
            @Override
            public boolean isLegitimacy(String string) {
                boolean isTrue = false;
                // The real name is valid exactly when CheckUtils.isAuthorName accepts it, and the
                // flag mirrors that result.
                if (CheckUtils.isAuthorName(string)) {
                    isAuthorNameTrue = true;
                    isTrue = true;
                    return isTrue;
                } else {
                    isAuthorNameTrue = false;
                    return isTrue;
                }
            }

            @Override
            public void isOtherCheck(String string) {
            }
        });
        // The ID card rule, an 18-character check, is attached only when the condition's card type
        // is 1; otherwise nothing in this activity sets isIDCardTrue, and it keeps its default of
        // false.
        if (autorInfoCondition.getCardtype() == 1) {
            mEditIDCard.setRuleListener(new CheckEditText.RuleListener() {
                @Override
                public boolean isLegitimacy(String string) {
                    boolean isTrue = false;
                    if (CheckUtils.isIDCard18(string)) {
                        isIDCardTrue = true;
                        isTrue = true;
                        return isTrue;
                    } else {
                        isIDCardTrue = false;
                        return isTrue;
                    }
                }

                @Override
                public void isOtherCheck(String string) {
                }
            });
        }
        mAuthorSex.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Matches on the item text, so the values stay tied to the AUTOR_SEX entries:
                // first item gives 1, second gives 0.
                if (item.equals("男")) {
                    autorInfoCondition.setSex(1);
                } else if (item.equals("女")) {
                    autorInfoCondition.setSex(0);
                }
            }
        });
        // After every edit in any of the three fields, afterTextChanged reevaluates the button.
        mEditAuthorName.setEditTextAfterTextChangedListener(this);
        mEditPenName.setEditTextAfterTextChangedListener(this);
        mEditIDCard.setEditTextAfterTextChangedListener(this);
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void afterTextChanged(CheckEditText view) {
        // All three fields must be non-empty and all three flags true for the active look; any
        // other combination falls to the normal look.
        if (mEditAuthorName.length() > 0 && mEditPenName.length() > 0 && mEditIDCard.length() > 0 && isPenNameTrue && isAuthorNameTrue && isIDCardTrue) {
            // Saved once, before the first switch to white, so it holds the colors the layout gave
            // the button.
            if (mNextStepTextColors == null) {
                mNextStepTextColors = mBtNextStep.getTextColors();
            }
            mBtNextStep.setBackgroundResource(R.mipmap.gr_ktzzd_btn_next);
            mBtNextStep.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {

            mBtNextStep.setBackgroundResource(R.mipmap.gr_ktzzd_btn_next_normal);
            // If the button was never activated, its colors are still the original ones and are
            // left unchanged.
            if (mNextStepTextColors != null) {
                mBtNextStep.setTextColor(mNextStepTextColors);
            }
        }
    }


    @OnClick(R.id.bt_nextStep)
    public void onViewClicked() {
        // The same three flags gate navigation, so a click while any of them is false does
        // nothing.
        if (isPenNameTrue && isAuthorNameTrue && isIDCardTrue) {
            autorInfoCondition.setPenname(mEditPenName.getEditText());
            autorInfoCondition.setWritername(mEditAuthorName.getEditText());
            // Sex defaults to 1, the first spinner item, when the user never made a choice.
            if (autorInfoCondition.getSex() == null) {
                autorInfoCondition.setSex(1);
            }
            autorInfoCondition.setCardid(mEditIDCard.getEditText());
            // Passes the condition under the key "autorInfoCondition", which
            // OpenAuthorPermission2Activity reads back with getSerializableExtra.
            SkipActivityManager.switchTo(this, OpenAuthorPermission2Activity.class, "autorInfoCondition", autorInfoCondition);
        }
    }

}
