/*
 * Drives the login screen as a user would, against the test backend. Each test checks the visible
 * result (a toast, the next screen, or whether the screen closes) together with the login state in
 * SettingManager. The registration test also reads back the password the server stored.
 */
package com.ellania.account;

import static com.ellania.testing.Idle.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellania.R;
import com.ellania.common.manager.SettingManager;
import com.ellania.login.activity.LoginActivity;
import com.ellania.main.activity.ChangePasswordActivity;
import com.ellania.main.activity.SystemSettingActivity;
import com.ellania.testing.Backend;

import org.junit.Test;

/** J24: login with phone and password, register with an SMS code, WeChat, and the login gate. */
public class LoginTest extends AccountTest {

    @Test
    public void loginResumesTheActionWaitingForIt() {
        SystemSettingActivity settings = start(SystemSettingActivity.class);
        // Tapping change-password while logged out opens login first; once login succeeds, that
        // screen closes and change-password follows.
        click(settings, R.id.modification_pwd);
        Activity login = next(settings);
        type(login, R.id.gr_login_phoneNumber, "13800000001");
        type(login, R.id.gr_login_Password, "reader2024");
        click(login, R.id.gr_login_btn);
        assertTrue(SettingManager.getInstance().isLogin());
        assertTrue(login.isFinishing());
        assertTrue(next(login) instanceof ChangePasswordActivity);
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.gr_login_phoneNumber, "13800000001");
        // One character off from the password the first test logs in with.
        type(login, R.id.gr_login_Password, "reader2025");
        click(login, R.id.gr_login_btn);
        assertEquals("密码错误！", toast());
        assertFalse(SettingManager.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void registersWithTheSmsCode() {
        String phone = "13900000123";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.gr_SwitchRegister_btn);
        click(login, R.id.gr_get_verificationCode);
        // The code request is refused until a phone number is typed.
        assertEquals("请输入手机号码", toast());

        type(login, R.id.gr_register_phoneNumber, phone);
        click(login, R.id.gr_get_verificationCode);
        // wrongCode shifts the first digit of the sent code, so it always differs from the real
        // one.
        type(login, R.id.gr_register_SecurityCode, wrongCode(phone));
        type(login, R.id.gr_register_Password, "spring2026");
        type(login, R.id.gr_register_OkPassword, "spring2026");
        click(login, R.id.gr_register_btn);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the user logged out, and the form stays filled for the retry.
        assertFalse(SettingManager.getInstance().isLogin());

        // Only the code changes before resubmitting; phone and both password fields are reused.
        type(login, R.id.gr_register_SecurityCode, Backend.smsCode(phone));
        click(login, R.id.gr_register_btn);
        assertTrue(SettingManager.getInstance().isLogin());
        // Reads the stored password back from the server's user store to confirm registration
        // saved it as typed.
        assertEquals("spring2026", password(phone));
    }

    @Test
    public void weChatLoginSaysNoClientIsInstalled() {
        LoginActivity login = start(LoginActivity.class);
        // The test environment has no WeChat client, so the login stops at the install hint.
        click(login, R.id.gr_WeChat_login);
        assertEquals(login.getString(R.string.noInstallWeChat), toast());
    }
}
