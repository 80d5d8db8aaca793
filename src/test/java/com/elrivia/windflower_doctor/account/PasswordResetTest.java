/*
 * Checks password reset. Login's forgot link opens AccountAuthentication, where the phone is
 * checked with a picture code and an SMS code. FindPassWord then takes the new password twice,
 * saves it to the doctor record and logs in with it. verifiedPhone goes as far as a sent SMS and
 * returns with the code not yet typed, so each test chooses what code to enter. An unverified
 * account ends at VerifyActivity instead of the main screen. The local input checks are run first
 * on AccountAuthentication and then on FindPassWord.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AccountAuthentication;
import com.elrivia.windflower_doctor.activity.DialogActivity;
import com.elrivia.windflower_doctor.activity.FindPassWord;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandIns;

/** Job 4: forgot password: phone verified by SMS, a new password twice, then an automatic log in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest extends AccountBase {

    /** Login's "forgot" link, the picture code and the SMS code for the seeded phone. */
    private static AccountAuthentication verifiedPhone() {
        // Starts from Login so the forgot link's intent is the one under test. start builds the
        // activity from the intent that assertStarted returns.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.forgot_account, 0);
        AccountAuthentication auth = start(assertStarted(login, AccountAuthentication.class));
        type(auth, R.id.telephone, PHONE);
        // Asking for a code first shows a picture code, which answerCaptcha fills with the last
        // one StandIns issued.
        click(auth, R.id.get_code, 1000);
        answerCaptcha(StandIns.lastCaptcha());
        assertEquals("发送验证码成功！", toast());
        return auth;
    }

    @Test
    public void newPasswordThenAutomaticLogIn() {
        AccountAuthentication auth = verifiedPhone();
        // StandIns.smsCode returns the code that was sent to this phone.
        type(auth, R.id.code, StandIns.smsCode(PHONE));
        click(auth, R.id.next, 1500);
        Intent next = assertStarted(auth, FindPassWord.class);
        // The phone number is passed on to FindPassWord as the "telephone" extra.
        assertEquals(PHONE, next.getStringExtra("telephone"));
        FindPassWord find = start(next);
        type(find, R.id.password, "654321");
        type(find, R.id.re_password, "654321");
        // The 2500 ms settle covers both the reset and the automatic login after it.
        click(find, R.id.submit, 2500);
        assertEquals("654321", StandIns.doctor(DOCTOR).get("password"));
        assertStarted(find, MainActivity.class);
        assertTrue(prefs().isLoggedIn());
        assertEquals(DOCTOR, prefs().getDoctorId());

        // A DialogActivity built with no intent logs in again from prefs. Success here shows that
        // the stored password is now the new one.
        prefs().setLoggedIn(false);   // logged out by the server: 重新登录 uses the stored account
        ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class).setup();
        click(dialog.get(), R.id.submit, 1500);
        assertStarted(dialog.get(), MainActivity.class);
        assertTrue(prefs().isLoggedIn());
        // Destroyed by hand, since this test has no @After to do it.
        dialog.destroy();
    }

    @Test
    public void unverifiedAccountIsLedToVerificationAfterTheReset() {
        // verify 0 marks the account as unverified. After the reset it must go to VerifyActivity
        // with a DoctorBeen carrying serviceStatus "1", and prefs stay logged out.
        StandIns.doctor(DOCTOR).put("verify", 0);
        StandIns.doctor(DOCTOR).put("serviceStatus", "1");
        AccountAuthentication auth = verifiedPhone();
        type(auth, R.id.code, StandIns.smsCode(PHONE));
        click(auth, R.id.next, 1500);
        FindPassWord find = next(auth);
        type(find, R.id.password, "654321");
        type(find, R.id.re_password, "654321");
        click(find, R.id.submit, 2500);
        Intent verify = assertStarted(find, com.elrivia.windflower_doctor.activity.VerifyActivity.class);
        assertEquals("1", ((com.elrivia.windflower_doctor.entity.DoctorBeen) verify.getSerializableExtra("DoctorBeen")).serviceStatus);
        assertEquals(false, prefs().isLoggedIn());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        AccountAuthentication auth = verifiedPhone();
        // Chooses a code that is sure to differ from the real one: 111111 if the real one is
        // 000000, otherwise 000000.
        type(auth, R.id.code, "000000".equals(StandIns.smsCode(PHONE)) ? "111111" : "000000");
        click(auth, R.id.next, 1500);
        assertEquals("验证码错误", toast());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void phoneAndCodeChecks() {
        // The checks run in this order: empty phone, a number too short to be valid ("138001"),
        // then a valid phone with an empty code.
        AccountAuthentication auth = Robolectric.buildActivity(AccountAuthentication.class).setup().get();
        click(auth, R.id.next, 0);
        assertEquals(str(R.string.please_insert_the_reserved_telephone), toast());
        type(auth, R.id.telephone, "138001");
        click(auth, R.id.next, 0);
        assertEquals(str(R.string.please_input_ture_telephone), toast());
        type(auth, R.id.telephone, PHONE);
        click(auth, R.id.next, 0);
        assertEquals(str(R.string.please_insert_code), toast());
    }

    @Test
    public void newPasswordChecks() {
        // Started straight with extras, which skips the SMS steps. Every submit below fails a
        // local check, so the code is never sent.
        Intent i = new Intent(app(), FindPassWord.class).putExtra("telephone", PHONE).putExtra("code", "123456");
        FindPassWord find = Robolectric.buildActivity(FindPassWord.class, i).setup().get();
        click(find, R.id.submit, 0);
        assertEquals(str(R.string.please_inset_new_password), toast());
        type(find, R.id.password, "654321");
        click(find, R.id.submit, 0);
        assertEquals(str(R.string.re_sure_pass), toast());
        type(find, R.id.re_password, "654320");
        click(find, R.id.submit, 0);
        assertEquals("新密码必须一致", toast());
        // The two entries match, but 4 characters is too short. So the length is checked only
        // after the two entries are found equal.
        type(find, R.id.password, "6543");
        type(find, R.id.re_password, "6543");
        click(find, R.id.submit, 0);
        assertEquals(str(R.string.most_short_length), toast());
        // No submit reached the server, so the record keeps the seeded password.
        assertEquals(PASSWORD, StandIns.doctor(DOCTOR).get("password"));
    }
}
