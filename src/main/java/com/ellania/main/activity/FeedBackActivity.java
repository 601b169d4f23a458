/*
 * Lets the user type feedback and an email address and submits both, with a device ID, through the
 * service API. Tapping the bar's right-hand submit text sends the trimmed content, or shows a
 * toast and sends nothing when it is empty, and the screen closes only when the server answers
 * with code 1. A text watcher keeps a counter of characters left under a 500-character limit and
 * cuts off typing beyond it.
 */
package com.ellania.main.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.DeviceInfoProvider;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import org.apache.commons.lang3.StringUtils;

public class FeedBackActivity extends WhiteStatusBaseActivity {

    private EditText feedback_content;
    private EditText mFeedbackEmail;
    private TextView text_count;

    /**
     * The limit shown by the counter; the watcher's length check repeats the same 500 as a
     * literal, so both must change together.
     */
    private int text_num = 500;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("反馈")
                .setRightText("提交")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trimming means content made only of whitespace counts as empty and is
                        // rejected.
                        String submitContent = feedback_content.getText().toString().trim();
                        if (StringUtils.isNotEmpty(submitContent)) {
                            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                    .saveFeedback(submitContent, DeviceInfoProvider.getUniquePsuedoID(), mFeedbackEmail.getText().toString())
                                    .compose(RxUtils.defaultSchedulers_observable())
                                    .subscribe(new HttpObserver<ResponseCodeBean>() {
                                        @Override
                                        public void _onSuccess(ResponseCodeBean model) {
                                            int code = model.getCode();
                                            String message = model.getMessage();
                                            // Code 1 shows the server message and closes the
                                            // screen; codes 0 and 2 only show the message, and any
                                            // other code does nothing visible.
                                            if (code == 1) {
                                                ToastUtils.show(FeedBackActivity.this, message);
                                                FeedBackActivity.this.finish();
                                            }
                                            else if (code == 0) {
                                                ToastUtils.show(FeedBackActivity.this, message);
                                            }
                                            else if (code == 2) {
                                                ToastUtils.show(FeedBackActivity.this, message);
                                            }
                                        }

                                        @Override
                                        public void _onFail(Throwable e) {
                                            // Network or parsing failures show the generic network
                                            // error string rather than a server message.
                                            ToastUtils.show(FeedBackActivity.this, getString(R.string.netWorkErrorString));
                                        }
                                    });
                        }else {
                            ToastUtils.show(FeedBackActivity.this, "输入反馈的内容不能为空");

                        }
                    }
                })
                .builder();
    }

    @Override
    protected void initView() {
        HideIMEUtil.wrap(this);
        mFeedbackEmail = (EditText) findViewById(R.id.feedback_email);
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        text_count = (TextView) findViewById(R.id.text_count);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
        // Uses the field found in initView, so initView must have run first.
        feedback_content.addTextChangedListener(contentEditTextWatcher());

    }

    @Override
    public void widgetClick(View v) {

    }

    private TextWatcher contentEditTextWatcher() {
        return new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembered here so afterTextChanged can base the counter and the length check on
                // it.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is the limit minus the remembered length; e.g. 480 characters show
                // 20.
                text_count.setText("" + (text_num - temp.length()));
                int editStart = feedback_content.getSelectionStart();
                int editEnd = feedback_content.getSelectionEnd();
                // Past 500 characters, the character just before the cursor is deleted; editing
                // the text here fires the watcher again, so deletion repeats until the length is
                // back within the limit.
                if (temp.length() > 500) {
                    s.delete(editStart - 1, editEnd);
                }
            }
        };
    }
}
