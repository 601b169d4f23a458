/*
 * Drives the two password flows against the backend, each gated by an SMS code. The
 * forgotten-password flow first proves a wrong code is refused with a toast, then types the code
 * the backend holds for the phone and sets a new password on the second screen. The change flow
 * reaches the form through settings and account safety, and both flows are judged by the password
 * stored for the phone and by which screens are finishing.
 */
package com.ellania.account;

import static com.ellania.testing.Idle.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ellania.R;
import com.ellania.login.activity.RetrievePasswordActivity;
import com.ellania.login.activity.RetrievePasswordBActivity;
import com.ellania.main.activity.ChangePasswordActivity;
import com.ellania.main.activity.GrSafetyActivity;
import com.ellania.main.activity.SystemSettingActivity;
import com.ellania.testing.Backend;

import org.junit.Test;

/** J25 forgotten password and J26 change password, each confirmed by an SMS code. */
public class PasswordTest extends AccountTest {

    @Test
    public void forgottenPasswordIsResetAfterTheSmsCheck() {
        String phone = "13800000002";
        RetrievePasswordActivity a = start(RetrievePasswordActivity.class);
        type(a, R.id.phoneNumber, phone);
        click(a, R.id.get_verificationCode);
        // A wrong code must stop the flow on the first screen, so the same activity is reused for
        // the second attempt.
        type(a, R.id.securityCode, wrongCode(phone));
        click(a, R.id.retrieve_password_next);
        assertEquals("验证码错误", toast());

        type(a, R.id.securityCode, Backend.smsCode(phone));
        click(a, R.id.retrieve_password_next);
        Activity b = next(a);
        assertTrue(b instanceof RetrievePasswordBActivity);
        type(b, R.id.password, "autumn2026");
        type(b, R.id.confirm_password, "autumn2026");
        click(b, R.id.confirm);
        assertEquals("autumn2026", password(phone));
        // Both screens of the flow must close once the new password is saved.
        assertTrue(a.isFinishing() && b.isFinishing());
    }

    @Test
    public void passwordIsChangedFromTheSettings() {
        String phone = "13800000001";
        Backend.loginAs(phone);
        SystemSettingActivity settings = start(SystemSettingActivity.class);
        click(settings, R.id.account_safety);
        Activity safety = next(settings);
        assertTrue(safety instanceof GrSafetyActivity);
        // The safety screen masks the middle of the number, so 13800000001 shows as 138, four
        // stars, then 0001.
        assertEquals("138****0001", text(safety, R.id.gr_safety_tvPhone));
        click(safety, R.id.gr_safety_changePassword);
        Activity change = next(safety);
        assertTrue(change instanceof ChangePasswordActivity);

        click(change, R.id.get_verificationCode);
        type(change, R.id.securityCode, Backend.smsCode(phone));
        type(change, R.id.password, "winter2026");
        type(change, R.id.confirm_password, "winter2026");
        click(change, R.id.confirm_change);
        assertEquals("winter2026", password(phone));
        // Saving unwinds all three screens back past settings.
        assertTrue(change.isFinishing() && safety.isFinishing() && settings.isFinishing());
    }
}
