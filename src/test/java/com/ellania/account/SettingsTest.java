/*
 * Exercises the settings screen. One test checks the update result, both as a toast and on the
 * about page, and that each row opens its page. The other confirms logout and checks that the
 * login flag and the server's cookies are both cleared.
 */
package com.ellania.account;

import static com.ellania.testing.Idle.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.main.activity.AboutFlowerActivity;
import com.ellania.main.activity.NotificationActivity;
import com.ellania.main.activity.SystemSettingActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.xhhnetwork.reqdatanetwork.http.OkHttpProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import okhttp3.HttpUrl;

/** J28: the settings screen, its update check and about pages, and logout. */
public class SettingsTest extends AccountTest {

    @Test
    public void settingsCheckForUpdatesAndOpenTheirPages() {
        SystemSettingActivity settings = start(SystemSettingActivity.class);
        click(settings, R.id.update_check);
        // No login is needed for the update check, and its answer must be the same on the toast
        // and on the about page.
        assertEquals("当前是最新版本", toast());
        click(settings, R.id.about_us);
        assertEquals("当前是最新版本", text(next(settings), R.id.check_result));
        click(settings, R.id.account_notification);
        assertTrue(next(settings) instanceof NotificationActivity);
        click(settings, R.id.account_about_app);
        assertTrue(next(settings) instanceof AboutFlowerActivity);
    }

    @Test
    public void logoutEndsTheSession() {
        Backend.loginAs("13800000001");
        // The server URL is taken before logout, so the cookie jar can be queried for it
        // afterwards.
        HttpUrl server = HttpUrl.get(Backend.server().url());
        SystemSettingActivity settings = start(SystemSettingActivity.class);
        click(settings, R.id.user_logOut);
        // Logout asks for confirmation first, and only the positive button ends the session.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Idle.until(() -> true);
        assertEquals(settings.getString(R.string.loginOutString), toast());
        assertFalse(SettingManager.getInstance().isLogin());
        // Besides the login flag, the shared OkHttp cookie jar must hold no cookies for the
        // server.
        assertTrue(OkHttpProvider.COOKIE_MANAGER.getCookies(server).isEmpty());
        assertTrue(settings.isFinishing());
    }
}
