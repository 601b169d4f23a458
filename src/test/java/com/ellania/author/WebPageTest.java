/*
 * Opens CommonWebViewActivity with a url and title extra and checks the title, the loaded URL and
 * the session cookie handed to the WebView. It then calls the JavaScript interface registered as
 * native directly, and checks that its targetEvent JSON becomes an intent for the story page.
 */
package com.ellania.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.longstory.activity.StoryInfoActivity;
import com.ellania.main.activity.CommonWebViewActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J45: a web page with its title, the session cookie and the JS bridge to TargetEvent. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void pageCarriesSessionAndOpensTargetsFromScript() {
        Backend.loginAs("13800000001");
        // The page is served by the backend itself, so the session cookie's domain matches.
        String url = Backend.server().url() + "/help.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("url", url).putExtra("title", "帮助");
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.common_webView);

        assertEquals("帮助", ((TextView) page.findViewById(R.id.navigation_title)).getText().toString());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // After loginAs, the WebView cookie store must hold the session id for the page URL.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("JSESSIONID="));

        CommonWebViewActivity.JavaScriptInterface bridge =
                (CommonWebViewActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("native");
        // Script calls pass a JSON string, and a storyid field routes to the story page with that
        // id.
        bridge.targetEvent("{\"storyid\":\"ls101\"}");
        Intent next = Idle.nextIntent(page);
        assertEquals(StoryInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ls101", next.getStringExtra("storyid"));
    }
}
