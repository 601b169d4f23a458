package com.ellania.account;


import android.app.Activity;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import com.ellania.testing.Backend;
import com.ellania.testing.Idle;
import com.ellania.testing.ScreenTest;

import org.robolectric.shadows.ShadowToast;

/** Account screens driven as a user would. */
public abstract class AccountTest extends ScreenTest {

    static <T extends Activity> T start(Class<T> cls) {
        return Idle.start(cls, null);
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
