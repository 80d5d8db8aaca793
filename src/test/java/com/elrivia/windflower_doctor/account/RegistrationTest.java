/*
 * Walks the registration screen, reached from a freshly built Login, through its chain of steps:
 * phone, picture captcha dialog, SMS code sent by the server, password and submit. The happy path
 * checks the account created in the StandIns data, the session saved to prefs, and the success
 * notice whose button opens doctor verification while prefs stay logged out. Other tests cover a
 * wrong captcha, which keeps the dialog open and sends no SMS, the local input checks in their
 * order, and an already registered phone. For that phone the server's message is toasted and the
 * existing account's password stays unchanged.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Job 3: register a doctor account: picture code, SMS code, submit, automatic log in, then verification. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AccountBase {

    /**
     * Opens Registration through Login's button rather than directly, so the intent Login sends is
     * covered too; start() then builds the activity from that intent.
     */
    private static Registration openFromLogin() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.register, 0);
        return start(assertStarted(login, Registration.class));
    }

    @Test
    public void registerThenLogInThenVerification() {
        String phone = "13911110001";
        Registration reg = openFromLogin();
        type(reg, R.id.telephone, phone);
        // Asking for the SMS code first brings up the captcha dialog; answering with the captcha
        // the server last issued passes it.
        click(reg, R.id.get_code, 1000);
        answerCaptcha(StandIns.lastCaptcha());
        assertEquals("发送验证码成功！", toast());
        assertFalse(latestDialog().isShowing());
        assertFalse(reg.findViewById(R.id.get_code).isClickable());   // the resend count-down runs
        // The server keeps the SMS code per phone; null here would mean no code was sent.
        String code = StandIns.smsCode(phone);
        assertNotNull(code);
        type(reg, R.id.code, code);
        type(reg, R.id.password, "abc123");
        click(reg, R.id.register, 2000);

        Map<String, Object> account = StandIns.doctor(phone);
        assertNotNull("account created", account);
        assertEquals("abc123", account.get("password"));
        // The saved doctor id must equal the accountId the server gave the new account, which ties
        // the automatic log in to it.
        assertEquals(account.get("accountId"), prefs().getDoctorId());
        assertEquals(phone, prefs().getUserName());
        // a new account is not verified yet: the notice leads to the verification screen
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(notice);
        assertEquals(str(R.string.regist_success), shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        assertStarted(reg, DoctorVerifyActivity.class);
        // Verification comes before a full log in, so the logged-in flag stays false even though
        // the id and user name are stored.
        assertFalse(prefs().isLoggedIn());
    }

    @Test
    public void wrongPictureCodeIsRefused() {
        Registration reg = openFromLogin();
        type(reg, R.id.telephone, "13911110002");
        click(reg, R.id.get_code, 1000);
        // Picks whichever of two fixed answers differs from the real captcha, so the answer is
        // wrong whatever the server drew.
        answerCaptcha("0000".equals(StandIns.lastCaptcha()) ? "1111" : "0000");
        assertEquals("图片验证码错误", toast());
        assertTrue(latestDialog().isShowing());
        // No SMS code stored for this phone proves the refused captcha stopped the send.
        assertNull(StandIns.smsCode("13911110002"));
    }

    @Test
    public void inputChecks() {
        Registration reg = openFromLogin();
        // The checks run in order: an empty phone, then a seven-digit phone for the code button;
        // then an empty phone, an empty password, a five-character password (refused, while six
        // characters pass on) and an empty code for submit.
        click(reg, R.id.get_code, 0);
        assertEquals(str(R.string.please_insert_telephone), toast());
        type(reg, R.id.telephone, "1391111");
        click(reg, R.id.get_code, 0);
        assertEquals(str(R.string.please_input_ture_telephone), toast());
        type(reg, R.id.telephone, "");
        click(reg, R.id.register, 0);
        assertEquals(str(R.string.insert_telephone), toast());
        type(reg, R.id.telephone, "13911110003");
        click(reg, R.id.register, 0);
        assertEquals(str(R.string.please_insert_password), toast());
        type(reg, R.id.password, "12345");
        click(reg, R.id.register, 0);
        assertEquals(str(R.string.most_short_length), toast());
        type(reg, R.id.password, "123456");
        click(reg, R.id.register, 0);
        assertEquals(str(R.string.please_insert_code), toast());
        // No account exists after all these refusals, so none of them created one on the server.
        assertNull(StandIns.doctor("13911110003"));
    }

    @Test
    public void registeredPhoneIsRefusedWithTheServersMessage() {
        Registration reg = openFromLogin();
        type(reg, R.id.telephone, PHONE);
        click(reg, R.id.get_code, 1000);
        answerCaptcha(StandIns.lastCaptcha());
        type(reg, R.id.code, StandIns.smsCode(PHONE));
        type(reg, R.id.password, "abc123");
        click(reg, R.id.register, 1500);
        // The toast is the server's own message for a phone that is already taken.
        assertEquals("该手机号已注册", toast());
        // The DOCTOR record keeps PASSWORD, so the refused registration changed nothing.
        assertEquals(PASSWORD, StandIns.doctor(DOCTOR).get("password"));
    }
}
