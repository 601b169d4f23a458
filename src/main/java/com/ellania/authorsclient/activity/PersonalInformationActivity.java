/*
 * Collects an author applicant's pen name, real name, sex, ID document, phone, email and QQ,
 * validates them on submit and sends them to the server through XhhServiceApi.saveOrUpdate.
 * initView binds the views and, when the launching intent carries an application with status -1
 * (rejected), fills the form from it and locks the pen name. setListener turns spinner choices
 * into codes on the shared AutorInfoCondition. On submit, widgetClick runs the field checks in a
 * fixed order, checkPennameAndSubmit asks the server whether the pen name is taken (skipped for
 * rejected applicants), submitRequest copies the text fields into the condition, and saveUserInfo
 * posts it, opening VerifyInfoActivity and finishing on success.
 */
package com.ellania.authorsclient.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.authorsclient.view.FixedEditText;
import com.ellania.authorsclient.view.spinner.MaterialSpinner;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.common.view.UnderlineTextView;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.ShowAutorInfoBean;
import com.ellania.model.condition.AutorInfoCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import org.apache.commons.lang3.StringUtils;

public class PersonalInformationActivity extends WhiteStatusBaseActivity
        implements View.OnFocusChangeListener {

    protected FixedEditText autor_pseudonym,// 笔名
            autor_lastName,         // 姓
            autor_name,             // 名
            autor_pseudonym_num,    // 证件号码
            autor_phonenum,         // 手机号码
            autor_emailnum,         // 邮箱
            autor_qqnum;            // QQ

    protected MaterialSpinner autor_sex,    // 性别
            autor_papers;   // 证件类型
    protected CheckBox autor_selection;     // 同意签约协议
    protected UnderlineTextView agree_clause;

    private static final String[] AUTOR_SEX = new String[]{"男", "女"};
    private static final String[] AUTOR_VERSIONS = new String[]{"身份证", "护照", "军官证"};

    private TextView autorInfo_submit;

    /**
     * Request state built up across the screen: initView sets writerid and the prefilled sex and
     * card type, the spinner listeners overwrite sex and card type, and submitRequest fills in the
     * text fields just before saveUserInfo reads it. Sex and card type stay null until one of
     * these sets them.
     */
    private AutorInfoCondition autorInfoCondition = new AutorInfoCondition();

    /**
     * Set only in initView, when the incoming application has status -1; checkPennameAndSubmit
     * reads it to skip the duplicate pen-name lookup, since the pen name field is locked in that
     * state.
     */
    private boolean isReject;                // 是否是被驳回状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate so the base activity has already done its own setup before
        // the activity is wrapped.
        HideIMEUtil.wrap(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_authorinfo;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("填写信息")
                .builder();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void initView() {
        agree_clause = (UnderlineTextView) findViewById(R.id.agree_clause);
        agree_clause.setText("我已同意示例书城开通作者端相关条款", 1);
        autor_pseudonym = (FixedEditText) findViewById(R.id.autor_pseudonym);
        autor_lastName = (FixedEditText) findViewById(R.id.autor_lastName);
        autor_name = (FixedEditText) findViewById(R.id.autor_name);
        autor_pseudonym_num = (FixedEditText) findViewById(R.id.autor_pseudonym_num);
        autor_phonenum = (FixedEditText) findViewById(R.id.autor_phonenum);
        autor_emailnum = (FixedEditText) findViewById(R.id.autor_emailnum);
        autor_qqnum = (FixedEditText) findViewById(R.id.autor_qqnum);

        autor_pseudonym.setFixedText("笔名", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_lastName.setFixedText("姓", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_name.setFixedText("名", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_pseudonym_num.setFixedText("证件号码", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_phonenum.setFixedText("手机号码", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_emailnum.setFixedText("邮箱", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_qqnum.setFixedText("QQ", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));

        autor_sex = (MaterialSpinner) findViewById(R.id.autor_sex);
        autor_papers = (MaterialSpinner) findViewById(R.id.autor_papers);
        autor_sex.setFixedText("性别", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_papers.setFixedText("证件类型", Color.parseColor("#353535"), DisplayUtils.sp2px(PersonalInformationActivity.this, 14));
        autor_selection = (CheckBox) findViewById(R.id.autor_selection);

        RelativeLayout verify_failed = (RelativeLayout) findViewById(R.id.verify_failed);// 审核失败状态布局
        TextView verifyfailed_info = (TextView) findViewById(R.id.verifyfailed_info);// 审核失败信息
        autorInfo_submit = (TextView) findViewById(R.id.autorInfo_submit);
        // The extra is optional: without it the form starts empty, no writerid is set on the
        // condition, and the failure layout keeps its layout-defined visibility.
        ShowAutorInfoBean showAutorInfoBean = (ShowAutorInfoBean) getIntent().getSerializableExtra("showAutorInfoBean");
        if (showAutorInfoBean != null) {
            String writerid = showAutorInfoBean.getWriterid();
            autorInfoCondition.setWriterid(writerid);

            String memo = showAutorInfoBean.getMemo();//审核失败的信息详情
            // Status -1 marks a rejected application: the rejection memo is shown and every saved
            // field is restored so the applicant only corrects what was refused.
            if (showAutorInfoBean.getApplystatus() == -1) {
                this.isReject = true;
                autor_pseudonym.setEnabled(false);// 防止用户更改笔名
                verify_failed.setVisibility(View.VISIBLE);// 接口拿到审核失败状态则显示信息
                verifyfailed_info.setText(memo);
                autor_pseudonym.setText(showAutorInfoBean.getPenname());
                autor_lastName.setText(showAutorInfoBean.getSurname());
                autor_name.setText(showAutorInfoBean.getGivenname());
                autor_pseudonym_num.setText(showAutorInfoBean.getCardid());
                autor_phonenum.setText(showAutorInfoBean.getPhone());
                autor_emailnum.setText(showAutorInfoBean.getEmail());
                autor_qqnum.setText(showAutorInfoBean.getQq());
                // Card type codes 1, 2 and 3 map to spinner indexes 0, 1 and 2, the same order as
                // AUTOR_VERSIONS; any other code leaves both spinner and condition untouched, so
                // submitRequest later defaults it to 1.
                int cardtype = showAutorInfoBean.getCardtype();
                if (cardtype == 1) {
                    autor_papers.setSelectedIndex(0);
                    autorInfoCondition.setCardtype(1);
                } else if (cardtype == 2) {
                    autor_papers.setSelectedIndex(1);
                    autorInfoCondition.setCardtype(2);
                } else if (cardtype == 3) {
                    autor_papers.setSelectedIndex(2);
                    autorInfoCondition.setCardtype(3);
                }

                // Sex code 1 selects index 0 and code 0 selects index 1, matching AUTOR_SEX; other
                // codes leave the condition null, which submitRequest turns into 1.
                int sex = showAutorInfoBean.getSex();
                if (sex == 1) {
                    autor_sex.setSelectedIndex(0);// 选中男
                    autorInfoCondition.setSex(1);
                } else if (sex == 0) {
                    autor_sex.setSelectedIndex(1);
                    autorInfoCondition.setSex(0);
                }
            } else {
                autor_pseudonym.setEnabled(true);
                verify_failed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void loadData() {
        // The item arrays here fix the index order that initView relies on when it calls
        // setSelectedIndex.
        autor_sex.setItems(AUTOR_SEX);
        autor_papers.setItems(AUTOR_VERSIONS);
        // Registers this activity as the click listener; widgetClick handles the clause link by
        // its view id.
        agree_clause.setOnClickListener(this);
    }

    @Override
    public void setListener() {
        // Each text field reports focus changes to onFocusChange, which takes no action.
        autor_pseudonym.setOnFocusChangeListener(this);
        autor_lastName.setOnFocusChangeListener(this);
        autor_name.setOnFocusChangeListener(this);
        autor_pseudonym_num.setOnFocusChangeListener(this);
        autor_phonenum.setOnFocusChangeListener(this);
        autor_emailnum.setOnFocusChangeListener(this);
        autor_qqnum.setOnFocusChangeListener(this);

        // Submit clicks reach widgetClick under R.id.autorInfo_submit, which starts the validation
        // chain.
        autorInfo_submit.setOnClickListener(this);

        autor_sex.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Codes written here must agree with the mapping in initView: "男" becomes 1 and
                // "女" becomes 0.
                if (item.equals("男")) {
                    autorInfoCondition.setSex(1);
                } else if (item.equals("女")) {
                    autorInfoCondition.setSex(0);
                }
            }
        });
        autor_sex.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
            }
        });

        autor_papers.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Maps the displayed document name to card type 1, 2 or 3, the codes initView
                // reads back and the validation in widgetClick branches on.
                if (item.equals("身份证")) {
                    autorInfoCondition.setCardtype(1);
                } else if (item.equals("护照")) {
                    autorInfoCondition.setCardtype(2);
                } else if (item.equals("军官证")) {
                    autorInfoCondition.setCardtype(3);
                }
            }
        });
        autor_papers.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.agree_clause:
                Map<String, Serializable> map = new HashMap<>();
                // Opens the signing agreement in CommonWebViewActivity, passing the page address
                // and title through the map of serializable extras.
                map.put("url", "https://app.reader.example//agreement_writer.html");
                map.put("title", "签约协议");
                SkipActivityManager.switchTo(PersonalInformationActivity.this, CommonWebViewActivity.class, map);
                break;

            case R.id.autorInfo_submit:
                // Checks run in a fixed order and stop at the first failure with a toast: pen name
                // present, pen name rule, pen name length, surname, given name, document number,
                // phone, email, agreement box. Only when all pass is the server contacted.
                String penname = autor_pseudonym.getText().toString().trim();
                if (StringUtils.isNotEmpty(penname)) {
                    boolean pennameRight = CheckUtils.isPenname(penname);
                    if (!pennameRight) {
                        ToastUtils.show(PersonalInformationActivity.this, "该笔名不符合规则！");
                        return;
                    }
                    // Each CJK ideograph is replaced with two characters so it counts double. For
                    // example "江南ab" becomes "aaaaab", length 6, and passes; seven ideographs give
                    // 14 and fail the 12 limit.
                    int penameLength = penname.replaceAll("[\u4e00-\u9fa5]", "aa").length();//  笔名字符长度
                    if (penameLength <= 12 && penname.length() > 0) {
                        if (StringUtils.isNotEmpty(autor_lastName.getText().toString().trim())) {
                            if (StringUtils.isNotEmpty(autor_name.getText().toString().trim())) {
                                Integer cardtype = autorInfoCondition.getCardtype();
                                // The null test comes first so an unset Integer is never unboxed;
                                // an unset card type is validated as an ID card, the same default
                                // submitRequest applies.
                                if (cardtype == null || cardtype == 1) {// 身份证（未选择时默认）
                                    String pseudonymNum = autor_pseudonym_num.getText().toString().trim();// 身份证号码 18位
                                    // ID cards get the strict 18-character check; the other
                                    // document types below only need a non-empty number.
                                    boolean idCard18 = CheckUtils.isIDCard18(pseudonymNum);
                                    if (idCard18) {
                                        String phoneNum = autor_phonenum.getText().toString().trim();
                                        // 电话
                                        boolean mobile = CheckUtils.validateMobile(phoneNum);
                                        // 手机
                                        boolean mobileNO = CheckUtils.isMobileNO(phoneNum);
                                        // A number is accepted if either validator accepts it, so
                                        // passing one of the two checks is enough.
                                        if (mobile || mobileNO) {
                                            String emailNum = autor_emailnum.getText().toString().trim();
                                            boolean isEmail = CheckUtils.isEmail(emailNum);
                                            if (isEmail) {
                                                // The agreement box is checked last, after every
                                                // field, so an applicant sees field errors before
                                                // the agreement reminder.
                                                if (autor_selection.isChecked()) {
                                                    checkPennameAndSubmit(penname);
                                                } else {
                                                    ToastUtils.show(PersonalInformationActivity.this, "请勾选协议");
                                                }
                                            } else {
                                                ToastUtils.show(PersonalInformationActivity.this, "请填写有效的邮箱地址");
                                            }
                                        } else {
                                            ToastUtils.show(PersonalInformationActivity.this, "请填写有效的手机号码");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalInformationActivity.this, "请填写有效的身份证号码");
                                    }
                                } else {// 护照 或者 军官证
                                    // Here the card number only has to be non-empty. The form
                                    // goes through the same pen-name lookup as the ID-card
                                    // branch.
                                    String pseudonymNum = autor_pseudonym_num.getText().toString().trim();
                                    // 证件号码
                                    if (!StringUtils.isEmpty(pseudonymNum)) {
                                        String phoneNum = autor_phonenum.getText().toString().trim();
                                        boolean mobile = CheckUtils.validateMobile(phoneNum);
                                        // 电话
                                        boolean mobileNO = CheckUtils.isMobileNO(phoneNum);
                                        // 手机
                                        if (mobile || mobileNO) {
                                            String emailNum = autor_emailnum.getText().toString().trim();
                                            boolean isEmail = CheckUtils.isEmail(emailNum);
                                            if (isEmail) {
                                                if (autor_selection.isChecked()) {
                                                    checkPennameAndSubmit(penname);
                                                } else {
                                                    ToastUtils.show(PersonalInformationActivity.this, "请勾选协议");
                                                }
                                            } else {
                                                ToastUtils.show(PersonalInformationActivity.this, "请填写有效的邮箱地址");
                                            }
                                        } else {
                                            ToastUtils.show(PersonalInformationActivity.this, "请填写有效的手机号码");
                                        }
                                    } else {
                                        ToastUtils.show(PersonalInformationActivity.this, "请填写有效的证件号码");
                                    }
                                }
                            } else {
                                ToastUtils.show(PersonalInformationActivity.this, "名不能为空");
                            }
                        } else {
                            ToastUtils.show(PersonalInformationActivity.this, "姓不能为空");
                        }
                    } else {
                        ToastUtils.show(PersonalInformationActivity.this, "输入的笔名过长！");
                    }
                } else {
                    ToastUtils.show(PersonalInformationActivity.this, "笔名不能为空");
                }
                // The pen-name format failure above returns early instead of reaching this break;
                // both end the click handling.
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    /**
     * Submits the form, after the pen-name count lookup for applicants who are not rejected.
     */
    private void checkPennameAndSubmit(String penname) {
        // The lookup returns how many pen names match; any count above zero blocks submission. On
        // failure or another state code the handlers do nothing, so no toast appears and the form
        // stays open.
        if (!isReject) {  // 非被驳回的用户才需要去验证笔名
            ServiceFactory.getInstance()
                    .createService(XhhServiceApi.class)
                    .countPenname(penname)
                    .compose(RxUtils.defaultSchedulers_observable())
                    .subscribe(new HttpObserverNew<Integer>() {
                        @Override
                        public void _onSuccess(Integer integer) {
                            if (integer > 0) {
                                ToastUtils.show(PersonalInformationActivity.this, "该笔名已经存在");
                            } else {
                                submitRequest();
                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {

                        }

                        @Override
                        public void _elseStateCode(int state, String state_msg) {

                        }
                    });
        } else {
            // Rejected applicants cannot edit the pen name, so their existing one is submitted
            // without the lookup.
            submitRequest();
        }
    }

    /**
     * Reads every text field again at submit time, so edits made after validation started are the
     * values sent.
     */
    public void submitRequest() {
        autorInfoCondition.setPenname(autor_pseudonym.getText().toString().trim());
        autorInfoCondition.setSurname(autor_lastName.getText().toString().trim());
        autorInfoCondition.setGivenname(autor_name.getText().toString().trim());
        // Defaults match the first spinner entries, "男" (1) and "身份证" (1), covering a form where
        // the spinners were never touched and nothing was prefilled.
        if (autorInfoCondition.getSex() == null) {
            autorInfoCondition.setSex(1);
        }
        if (autorInfoCondition.getCardtype() == null) {
            autorInfoCondition.setCardtype(1);
        }
        autorInfoCondition.setCardid(autor_pseudonym_num.getText().toString().trim());
        autorInfoCondition.setPhone(autor_phonenum.getText().toString().trim());
        autorInfoCondition.setEmail(autor_emailnum.getText().toString().trim());
        autorInfoCondition.setQq(autor_qqnum.getText().toString().trim());
        saveUserInfo();
    }

    //保存用户信息
    private void saveUserInfo() {
        // A non-null part selects the multipart overload of saveOrUpdate; otherwise only the
        // request parameters from newRequestParams are sent.
        MultipartBody.Part part = autorInfoCondition.getPart();
        Observable<ResponseCodeBean> observable;
        if (autorInfoCondition.getPart() != null) {
            observable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .saveOrUpdate(autorInfoCondition.newRequestParams(), part);
        } else {
            observable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .saveOrUpdate(autorInfoCondition.newRequestParams());
        }
        // The chosen observable is subscribed with the shared scheduler transformer, and its
        // result is handled by the observer from saveOrUpdateDataSuccess.
        observable.compose(RxUtils.defaultSchedulers_observable())
                .subscribe(saveOrUpdateDataSuccess());
    }

    /**
     * Builds the result handler: a null body is ignored, a code accepted by Constant.YesOrNo.bool
     * moves on to VerifyInfoActivity, and any other code shows the server message or a generic
     * save-failed toast.
     */
    private Observer<? super ResponseCodeBean> saveOrUpdateDataSuccess() {
        return new HttpObserver<ResponseCodeBean>() {
            @Override
            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                if (responseCodeBean == null) {
                    return;
                }
                int code = responseCodeBean.getCode();
                if (Constant.YesOrNo.bool(code)) {
                    SkipActivityManager.switchTo(PersonalInformationActivity.this, VerifyInfoActivity.class);
                    // Finishing after the switch removes this form from the back stack, so
                    // returning from the verify screen does not show the submitted form again.
                    finish();
                } else {
                    String message = responseCodeBean.getMessage();
                    if (StringUtils.isNotEmpty(message)) {
                        ToastUtils.show(PersonalInformationActivity.this, message);
                    } else {
                        ToastUtils.show(PersonalInformationActivity.this, "保存失败");
                    }
                }

            }

            // Network failures show nothing here, leaving the form as it was so the user can
            // submit again.
            @Override
            public void _onFail(Throwable e) {

            }
        };
    }
}
