/*
 * Shows one paragraph and lets the user post a comment on it. initView reads the story id,
 * paragraph id, paragraph text and an optional ParagraphInfo from the launching Intent, and
 * postComment sends them with the typed text to the saveComment service. On a success code the
 * paragraph's comment count is raised by one and returned as the activity result before the screen
 * closes. A 401 failure sends the user to login.
 */
package com.ellania.reader.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.bean.ParagraphInfo;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

public class ParagraphCommentActivity extends WhiteStatusBaseActivity {
    @BindView(R.id.tv_paragraph)
    TextView mTvParagraph;
    @BindView(R.id.edt)
    EditText mEditText;

    private String mParagraphContent;
    private String mStoryId;
    private String mParagraphId;

    /**
     * Optional; when the launcher passed none, a successful post still closes the screen but sets
     * no result and shows no toast.
     */
    private ParagraphInfo mParagraphInfo;

    @Override
    protected void initHead() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_paragraph_comment;
    }

    @Override
    protected void initView() {
        mStoryId = getIntent().getStringExtra("storyId");
        mParagraphId = getIntent().getStringExtra("paragraphId");
        mParagraphContent = getIntent().getStringExtra("content");
        mParagraphInfo = (ParagraphInfo) getIntent().getSerializableExtra("paragraphInfo");
        mTvParagraph.setText(mParagraphContent);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }


    private String getCommentContent() {
        return mEditText.getText().toString();
    }

    /**
     * Set before the request and cleared in both handlers, so taps while a post is pending are
     * ignored.
     */
    private boolean isPosting;

    @OnClick(R.id.btn_post)
    public void postComment() {
        // Empty input is not sent; whitespace-only text passes this check because it is not
        // trimmed.
        if (TextUtils.isEmpty(getCommentContent()) || isPosting) {
            return;
        }
        isPosting = true;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "2");
        requestParams.put("storyid", mStoryId);
        requestParams.put("content", getCommentContent());
        requestParams.put("channel", "3");
        requestParams.put("paragraphid", mParagraphId);

        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveComment(requestParams)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        isPosting = false;
                        // Only code 1 counts as success; any other code leaves the screen open
                        // with the typed text intact.
                        if (responseCodeBean.getCode() == 1) {
                            if (mParagraphInfo != null) {
                                ToastUtils.show("评论成功");
                                // Example: a count of 4 becomes 5, and the caller receives the
                                // updated object under the same paragraphInfo key it sent.
                                mParagraphInfo.setCommentCount(mParagraphInfo.getCommentCount() + 1);
                                Intent intent = new Intent();
                                intent.putExtra("paragraphInfo", mParagraphInfo);
                                setResult(RESULT_OK, intent);
                            }
                            finish();
                        }

                    }

                    @Override
                    public void _onFail(Throwable e) {
                        e.printStackTrace();
                        isPosting = false;
                        if (e instanceof HttpException) {
                            // Only HTTP 401 is acted on, by opening the login screen; other
                            // failures just reset the flag.
                            if (((HttpException) e).code() == 401) {
                                SkipActivityManager.skipLogin(ParagraphCommentActivity.this);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }
}
