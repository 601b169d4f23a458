/*
 * Shows a web page whose URL and optional title come from the launching Intent, first copying the
 * app's HTTP cookies for that URL into the WebView cookie store so the page shares the app
 * session. initHead builds the navigation bar and keeps its title view, which initView and the
 * title callback later write into, so initHead must run before initView. Pages may call a
 * JavaScript bridge named "native", whose messages are passed to TargetEvent only while the shown
 * page's host matches the start URL's host. Non-http(s) links are handed to other apps through an
 * Intent, and main-frame load errors swap the status view's contents for an error layout.
 */
package com.ellania.main.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellania.Jpush.TargetEvent;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;

import okhttp3.HttpUrl;

import org.apache.commons.lang3.StringUtils;

public class CommonWebViewActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.common_webView)
    WebView mWebView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;

    private String url;
    private String intTitle;
    private TextView titleTextView;
    /**
     * Progress dialog returned by the share helper; it is closed in onResume, so one still open
     * while another app handled the share is dismissed when the user comes back.
     */
    private ProgressDialog shareDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Stays null until the share icon has been tapped at least once.
        if (shareDialog != null) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_webview;
    }

    @Override
    protected void initHead() {
        DefaultNavigationBar defaultNavigationBar = new DefaultNavigationBar.Builder(this)
                .setRightIcon(R.mipmap.icon_share)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow walks WebView history first and finishes the screen only
                        // when there is no page to go back to, matching onKeyDown.
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares shareurl, chosen in initView, under intTitle, which may have been
                        // filled in later from the page's own title.
                        shareDialog=CommonReqUtils.Share(CommonWebViewActivity.this, "", intTitle,"",shareurl,"https://reader.example/images/wap/logo-pink.png");

                    }
                })
                .builder();

        // Kept so the Intent title and the page title can be written into the bar after it is
        // built.
        titleTextView = defaultNavigationBar.titleTextView;

    }
    /**
     * The link that is shared: an ad link when an "adid" extra is present, otherwise the loaded
     * URL.
     */
    private String shareurl;
    @Override
    protected void initView() {
        initErrorPage();
        intTitle = getIntent().getStringExtra("title");
        // An Intent title wins; when it is empty, onReceivedTitle supplies the first page title
        // instead.
        if (StringUtils.isNotEmpty(intTitle))titleTextView.setText(intTitle);
        url = getIntent().getStringExtra("url");
        String adid = getIntent().getStringExtra("adid");
        if (StringUtils.isNotEmpty(adid)){
            // For example, adid "42" gives a share link ending in "ad.jhtml?adid=42".
            shareurl="https://app.reader.example//ad.jhtml?adid="+adid;
        }else {
            shareurl=url;
        }
    }

    @Override
    public void loadData() {
        /** 【以下都是WebView加载URL页面设置菜单】 */
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Copies the cookie string the OkHttp cookie jar holds for this URL, so the page is
        // requested with the same session as the app's API calls.
        cookieManager.setCookie(url, OkHttpProvider.COOKIE_MANAGER.getCookieStr(HttpUrl.parse(url)));
        CookieSyncManager.getInstance().sync();
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the "native" bridge and the page's scripts to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowContentAccess(true);
        mWebView.setVerticalScrollbarOverlay(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);//设置默认缩放大小
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        webSettings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        /** 【以上都是WebView加载URL页面设置菜单】 */

        mWebView.addJavascriptInterface(new JavaScriptInterface(this), "native");
        // The chrome client drives the title text and the loading or content state of the status
        // view.
        mWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // intTitle is empty only until the first title arrives; after that it is set, so
                // titles of pages opened later do not replace it.
                if (StringUtils.isEmpty(intTitle)){
                    intTitle=title;
                    titleTextView.setText(title);
                }

            }

            public void onProgressChanged(WebView view, int newProgress)
            {
                if (mStatusView != null) {
                    // The status view shows loading for any progress below 100, then shows
                    // content.
                    if (newProgress == 100) {
                        mStatusView.showContent();
                    } else {
                        mStatusView.showLoading();
                    }
                }
                LoggerUtils.e("CommonWebViewActivity", "--->>" + mStatusView);
            }

        });

        mWebView.setWebViewClient(new WebViewClient()
        {
            // Returns true for any non-http(s) scheme such as "tel:", after handing it to whatever
            // activity accepts the Intent; if none does, the exception is caught and the link is
            // still swallowed. Returning false for http(s) lets the WebView load those links
            // itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                boolean isLoad = false;
                /** 【以下是判断外部应用程序跳转】 */
                if (!url.startsWith("http:") && !url.startsWith("https:"))
                {
                    try
                    {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    isLoad = true;
                }
                /** 【如上是判断外部应用程序跳转】 */
                return isLoad;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself shows the error page; failed images, scripts
                // and other subresources are ignored.
                if (request.isForMainFrame()) {
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showErrorPage();
            }

        });

        // Loading starts only after both clients are set, so the first page's title, progress and
        // errors reach them.
        mWebView.loadUrl(url);



    }

    @Override
    public void setListener() {

    }


    public class JavaScriptInterface {
        Context context;
        JavaScriptInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void targetEvent(final String jsonString) {
            CommonWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Messages are dropped whenever the page currently shown is on a different
                    // host than the one this screen was opened with.
                    if (!isPageFromStartHost()) {
                        return;
                    }
                    // A JSON string that parses to null is ignored.
                    ReceiveMessageBean receiveMessageBean = JSON.parseObject(jsonString, ReceiveMessageBean.class);
                    if (receiveMessageBean!=null){
                        String url = receiveMessageBean.getUrl();
                        if (StringUtils.isEmpty(url)){
                            // An empty target URL is replaced with the site root before the event
                            // is dispatched.
                            receiveMessageBean.setUrl("https://reader.example/");
                        }
                        TargetEvent.doEvent(CommonWebViewActivity.this,receiveMessageBean);

                    }
                }

            });

        }
    }

    @Override
    public void widgetClick(View v) {

    }

    private boolean isPageFromStartHost() {
        String pageUrl = mWebView.getUrl();
        if (pageUrl == null || url == null) {
            return false;
        }
        String startHost = Uri.parse(url).getHost();
        return startHost != null && startHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    //------------------------------------------------------------------------------WebView设置
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key steps back in WebView history before falling through to the
        // default handling that closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //------------------------------------------------------------------------------错误页面设置
    private View mErrorView;

    private void showErrorPage() {
        // Removes every child of the status view and puts the error layout in their place at full
        // size; mErrorView must already be inflated by initErrorPage, which initView calls first.
        mStatusView.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mStatusView.addView(mErrorView, 0, layoutParams);
    }

    private void initErrorPage() {
        // Inflates the error layout once; later calls reuse the same view.
        if (mErrorView == null) {
            mErrorView = View.inflate(this, R.layout.layout_load_error, null);
        }
    }

    //umeng
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from other apps to the Umeng share SDK so its share callbacks are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
