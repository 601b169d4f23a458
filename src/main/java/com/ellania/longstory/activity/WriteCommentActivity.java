/*
 * Lets the user write a comment on a story, or a reply when type is "3". initView reads the story,
 * type, channel, reply target, user and listener from static fields that a CommentIntentParam
 * constructor filled before the screen opened. The send button checks the text and shows a loading
 * dialog. It then posts the fields through saveComment and passes the server's code to the
 * CommentListener before finishing the screen.
 */
package com.ellania.longstory.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.common.view.LoadingDialog;
import com.ellania.common.view.RatingBar;
import com.ellania.model.bean.IntentParam;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WriteCommentActivity extends WhiteStatusBaseActivity {

    private String storyid;
    private String type;
    private String channel;
    private String recommentid;
    private UserBean mUserBean;
    private LinearLayout mGrade;
    private TextView titleTextView, send;
    private EditText editText;
    private CommentListener commentListener;
    /**
     * Rating sent with a normal comment. It starts from the bar's star step and later holds the
     * rounded value from each rating change.
     */
    private int score;
    private RatingBar mCommentScore;
    private Dialog loadingDialog;
    /**
     * Time of the last accepted send tap in milliseconds. It drives the one-second guard against
     * double submission.
     */
    private long lastTime = 0;//上次点击事件
    @Override
    protected int getContentViewId() {
        return R.layout.activity_write_comment;
    }

    /**
     * 顶部标题
     */
    @Override
    protected void initHead() {
        DefaultNavigationBar bar = new DefaultNavigationBar.Builder(this).builder();
        titleTextView = bar.titleTextView;
    }

    @Override
    protected void initView() {
        HideIMEUtil.wrap(this);

        mGrade = (LinearLayout) findViewById(R.id.comment_grade);
        editText = (EditText) findViewById(R.id.edit_text);
        send = (TextView) findViewById(R.id.btn_publish_comment);
        mCommentScore = (RatingBar) findViewById(R.id.client_comment_score);

        // These are static fields, so they hold whatever the most recent CommentIntentParam
        // constructor wrote. The four-argument constructor does not touch recommentid or
        // sUserBean, which keep their earlier values.
        storyid = CommentIntentParam.storyid;
        type = CommentIntentParam.type;
        channel = CommentIntentParam.channel;
        recommentid =CommentIntentParam.recommentid;
        mUserBean = CommentIntentParam.sUserBean;
        commentListener = CommentIntentParam.commentListener;

        // Reply mode hides the rating row and relabels the button. The title names the replied-to
        // user only when a UserBean was given; otherwise the navigation bar keeps its default
        // title.
        if (StringUtils.equals("3", type)) {
            if (mUserBean != null) {
                titleTextView.setText("回复" + mUserBean.getName());
            }
            mGrade.setVisibility(View.GONE);
            send.setText("回复");
        } else {
            titleTextView.setText("发布评论");
            send.setText("发表");
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void setListener() {
        mCommentScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The bar may report half stars, so the value is rounded to an int: 3.5 becomes 4
                // and 2.4 becomes 2.
                score = Math.round(ratingCount);
            }
        });
        // Seeds score in case the user never touches the bar. The cast truncates, so a step of 0.5
        // gives 0.
        score = (int) mCommentScore.getStarStep();
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long currTime = System.currentTimeMillis();
                // Taps at 0 ms and 600 ms send only once, and a tap at 1200 ms is accepted again.
                // lastTime is updated before the empty-text check, so a rejected empty tap also
                // starts a new window.
                if (currTime - lastTime > 1000) {
                    lastTime = currTime;
                    // Trimming means text made only of whitespace counts as empty: a toast is
                    // shown and no request is made.
                    final String commentContent = editText.getText().toString().trim();
                    if(TextUtils.isEmpty(commentContent)){
                        ToastUtils.show(WriteCommentActivity.this,getString(R.string.comment_emptyContentString));
                        return;
                    }
                    loadingDialog = LoadingDialog.createLoadingDialog(WriteCommentActivity.this, "正在加载中...");
                    loadingDialog.show();
                    final Map<String, String> params = new HashMap<>();
                    params.put("type", type);
                    params.put("storyid", storyid);
                    params.put("content", commentContent);
                    params.put("channel", channel);
                    params.put("channelfrom", Constant.AuthConstants.AuthChannel.ANDROID.toString());
                    // Only a reply that has a non-empty recommentid sends recommentid without a
                    // score. Every other case, including type "3" without a target, sends the
                    // rating.
                    if (StringUtils.equals("3", type) && StringUtils.isNotEmpty(recommentid)) {
                        params.put("recommentid", recommentid);
                    } else {
                        params.put("score", String.valueOf(score));
                    }

                    ServiceFactory.getInstance().createService(XhhServiceApi.class)
                            .saveComment(params)
                            .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                            .subscribe(new HttpObserver<ResponseCodeBean>() {
                                @Override
                                public void _onSuccess(final ResponseCodeBean model) {
                                    // Code 1 means success, 0 failure and 2 a repeated comment;
                                    // any other code calls no callback. The dialog is closed only
                                    // when a listener exists, but closeActivity runs for every
                                    // code.
                                    int code = model.getCode();
                                    String message = model.getMessage();
                                    if (commentListener != null) {
                                        if (code == 1) {
                                            commentListener.onSucceedComment(commentContent, score, message);
                                        } else if (code == 0) {
                                            commentListener.onFailureComment(commentContent, score, message);
                                        } else if (code == 2) {
                                            commentListener.onRepeatComment(commentContent, score, message);
                                        }
                                        closeLoading();
                                    }
                                    closeActivity();
                                }

                                @Override
                                public void _onFail(Throwable e) {
                                    ToastUtils.show(WriteCommentActivity.this,getString(R.string.netWorkErrorString));
                                    closeLoading();
                                }
                            });
                }
            }
            // Nulling the field after dismissing makes a second call do nothing.
            private void closeLoading() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    /**
     * Every callback receives the trimmed text, the integer score widened to float, and the
     * server's message.
     */
    public static interface CommentListener {

        void onSucceedComment(String content, float score, String message);

        void onFailureComment(String content, float score, String message);

        void onRepeatComment(String content, float score, String message);
    }

    /**
     * Carries the launch arguments. Because every field is static, the constructor writes shared
     * state that WriteCommentActivity.initView reads, and a newer instance overwrites an older
     * one.
     */
    public static class CommentIntentParam extends IntentParam {

        private final static long serialVersionUID = 1L;

        private static String storyid;

        private static String type;

        private static String channel;
        private static String recommentid;
        private static UserBean sUserBean;
        private static CommentListener commentListener;

        /**
         * Full form used for replies: it also sets the target comment id and the user named in the
         * title.
         */
        public CommentIntentParam(String storyid, String type, String channel, String recommentid, UserBean userBean, CommentListener listener) {
            this.storyid = storyid;
            this.type = type;
            this.channel = channel;
            this.recommentid = recommentid;
            this.sUserBean = userBean;
            this.commentListener = listener;
        }
        /**
         * Short form for plain comments. It leaves recommentid and sUserBean as set by any earlier
         * call.
         */
        public CommentIntentParam(String storyid, String type, String channel, CommentListener listener) {
            this.storyid = storyid;
            this.type = type;
            this.channel = channel;
            this.commentListener = listener;
        }
    }

    @Override
    public void widgetClick(View v) {

    }
}
