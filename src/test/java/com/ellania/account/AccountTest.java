package com.ellania.account;


import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Account screens driven as a user would. The app's io work runs on the calling thread, so a
 * screen has its server answers once the main looper idles.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTest {

    @Rule
    public Backend backend = new Backend();

    @Before
    public void syncRequests() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Replaces the field's text in place, as a keyboard does. */
    static void type(Activity a, int id, String text) {
        Editable field = ((EditText) a.findViewById(id)).getText();
        field.replace(0, field.length(), text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs what the click posted. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Idle.until(() -> true);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The user's password as the server now holds it. */
    static String password(String phone) {
        return Backend.server().store().find("users", "loginid", phone).getString("password");
    }

    /** Another code than the one the server sent. */
    static String wrongCode(String phone) {
        char[] c = Backend.smsCode(phone).toCharArray();
        c[0] = (char) ('0' + (c[0] - '0' + 1) % 10);
        return new String(c);
    }
}
