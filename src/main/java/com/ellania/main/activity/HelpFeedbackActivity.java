/*
 * Shows a fixed help page in a WebView and keeps every clicked link inside that same WebView,
 * while the back arrow and the back key step through its history before leaving the screen. A
 * button below the page opens FeedBackActivity. Unlike CommonWebViewActivity, it copies no
 * cookies, adds no JavaScript bridge and has no error page.
 */
package com.ellania.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;

public class HelpFeedbackActivity extends WhiteStatusBaseActivity {

    private WebView webView_helpContent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_helpfeedback;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("帮助与反馈")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes back in page history while there is any, and only then closes the
                        // screen.
                        if (webView_helpContent.canGoBack()) {
                            webView_helpContent.goBack();
                        } else {
                            closeActivity();
                        }
                    }
                })
                .builder();
    }

    @Override
    protected void initView() {
        webView_helpContent = (WebView) findViewById(R.id.common_webView);
    }

    @Override
    public void loadData() {
        //  【以下是加载H5页面，需要加载URL】
        webView_helpContent.loadUrl("https://app.reader.example//help/getHelpList.i");
        // JavaScript is enabled for the help pages' scripts.
        webView_helpContent.getSettings().setJavaScriptEnabled(true);
        webView_helpContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        // Every URL, whatever its scheme, is loaded in this WebView and reported as handled by
        // returning true, so no link is handed to another app.
        webView_helpContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });

    }

    @Override
    public void setListener() {
        //意见反馈按钮点击
        findViewById(R.id.idea_feedback_bt).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.idea_feedback_bt:
                // The feedback button leads to the form that submits typed feedback.
                SkipActivityManager.switchTo(this, FeedBackActivity.class);
                break;

        }
    }

    /**
     * 返回WebView
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow: the back key pops WebView history first and falls back to the
        // default handling only when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView_helpContent.canGoBack()) {
            webView_helpContent.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
