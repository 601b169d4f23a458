/*
 * Shows the notice page after the author side has been opened. initView renders an HTML notice and
 * swaps its link for a click handler that opens a help page in CommonWebViewActivity. The welfare
 * button opens the same page, and the OK button closes the screen. The three view fields are
 * filled by the generated binding class before they are used.
 */
package com.ellania.authorsclient.activity;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.main.activity.CommonWebViewActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 开通作者端 成功后的提示页面
 */
public class OpenAuthorSucceedActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.tv_notification)
    TextView mTvNotification;
    @BindView(R.id.bt_welfare)
    ImageView mBtWelfare;
    @BindView(R.id.bt_ok)
    TextView mBtOk;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_author_succeed;
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("恭喜你成为作者").builder();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void initView() {

        // Leading &nbsp; entities indent the first line, since HTML collapses ordinary spaces.
        String content = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;恭喜你成功开通作者端，加入了青禾书苑的作者队伍。你可以在PC端登录：（<a style='text-decoration:none;'" +
                "href='tag'><font color='#fa5b55'>www.qinghe-books.example</font></a>）进入作者中心开始写作。一旦你的作品成功签约，将会获得丰厚的福利，详情请点击下方。";
        // fromHtml turns the anchor into a URLSpan whose href is only a placeholder; the loop
        // below replaces that target.
        Spanned spanned = Html.fromHtml(content);
        mTvNotification.setText(spanned);
        // The movement method must be set so taps on a ClickableSpan reach its onClick. It also
        // makes the TextView keep its text as a Spannable, which the cast on the next line depends
        // on.
        mTvNotification.setMovementMethod(LinkMovementMethod.getInstance());

        Spannable spannable = (Spannable) mTvNotification.getText();

        SpannableStringBuilder style = new SpannableStringBuilder(spanned);
        // The link positions are read from the displayed text and applied to the builder. Both
        // hold the same characters, so the offsets match.
        URLSpan[] spans = spannable.getSpans(0, spanned.length(), URLSpan.class);

        style.clearSpans();// should clear old spans

        // Replace each link from the HTML with a span that opens the help page
        for (URLSpan url : spans) {
            int spanStart = spannable.getSpanStart(url);
            int spanEnd=   spannable.getSpanEnd(url);
            int flags=spannable.getSpanFlags(url);
            url.getURL();

            ClickableSpan clickableSpan=new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    Map<String, Serializable> params = new HashMap<>();
                    params.put("url", "https://app.qinghe-books.example/" + "/ad/getContentByAdid.i?adid=8aada6395ea248e7015ed19c3ef80500");
                    params.put("title", "帮助");
                    SkipActivityManager.switchTo(OpenAuthorSucceedActivity.this
                            , CommonWebViewActivity.class, params
                    );
                }
            };
            // The original span flags are reused, so the new span covers exactly the text the link
            // covered.
            style.setSpan(clickableSpan,spanStart,spanEnd,flags);
        }


        // Setting the text again shows the builder that now carries the clickable spans. The
        // movement method set earlier stays in place.
        mTvNotification.setText(style);
        // setMovementMethod turned focus, click and long click on for the view, and these lines
        // turn them off again for the view as a whole.
        mTvNotification.setFocusable(false);
        mTvNotification.setClickable(false);
        mTvNotification.setLongClickable(false);
    }

    /**
     * ButterKnife routes both buttons here. The welfare case uses the same URL and title as the
     * inline link, so the two entry points open the same page.
     */
    @OnClick({R.id.bt_welfare, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_welfare:
                Map<String, Serializable> params = new HashMap<>();
                params.put("url", "https://app.qinghe-books.example/" + "/ad/getContentByAdid.i?adid=8aada6395ea248e7015ed19c3ef80500");
                params.put("title", "帮助");
                SkipActivityManager.switchTo(OpenAuthorSucceedActivity.this
                        , CommonWebViewActivity.class, params
                );
                break;
            case R.id.bt_ok:
                closeActivity();
                break;
            default:
                break;
        }
    }
}
