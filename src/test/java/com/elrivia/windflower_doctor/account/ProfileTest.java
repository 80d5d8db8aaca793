/*
 * Drives the doctor profile detail screen directly by intent after a login, passing the stored
 * image URL as the imgurl extra the screen reads. Every test builds the screen through profile(),
 * so the login and the prefs it fills always come first. Tests that edit the StandIns doctor
 * record do so before profile(), so the screen loads the changed values. The checks cover the
 * account and verification labels, the three entries that start other screens, and an avatar photo
 * whose upload URL ends up both in the doctor record and in prefs.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.PslDetailActivity;
import com.elrivia.windflower_doctor.activity.QrCodeActiviy;
import com.elrivia.windflower_doctor.activity.RenZhengInfo;
import com.elrivia.windflower_doctor.activity.SeverSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** Job 9: the profile detail screen (nothing in the app opens it: started by intent with the extras it reads). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountBase {

    static PslDetailActivity profile() {
        // Logs in first so that prefs hold the session and the image URL that the imgurl extra
        // copies on the next line.
        logIn(PHONE, PASSWORD);
        return start(new Intent(app(), PslDetailActivity.class).putExtra("imgurl", prefs().getImageUrl()));
    }

    @Test
    public void showsAccountAndVerificationAndOpensEntries() {
        PslDetailActivity p = profile();
        assertEquals(PHONE, ((TextView) p.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("已认证", ((TextView) p.findViewById(R.id.tv_verifyState)).getText().toString());
        click(p, R.id.rl_erweima, 0);
        Intent qr = assertStarted(p, QrCodeActiviy.class);
        // The QR screen gets the doctor record's qrcode value as its img extra, so the profile
        // screen must have loaded it from the server data.
        assertEquals(StandIns.doctor(DOCTOR).get("qrcode"), qr.getStringExtra("img"));
        click(p, R.id.rl_severSet, 0);
        Intent clinic = assertStarted(p, SeverSetActivity.class);
        // The default of true makes the assertion fail if the extra is missing, so this proves
        // stopService was put explicitly as false.
        assertFalse(clinic.getExtras().getBoolean("stopService", true));
        click(p, R.id.rl_verify, 0);
        assertStarted(p, RenZhengInfo.class);
    }

    @Test
    public void unverifiedDoctorIsShownSo() {
        // Changed before profile() so the screen's own load sees verify set to 0.
        StandIns.doctor(DOCTOR).put("verify", 0);
        PslDetailActivity p = profile();
        assertEquals("未认证", ((TextView) p.findViewById(R.id.tv_verifyState)).getText().toString());
    }

    @Test
    public void avatarChangeIsUploadedAndSaved() throws Exception {
        PslDetailActivity p = profile();
        click(p, R.id.iv_user, 0);
        takePhoto(p);
        String url = (String) StandIns.doctor(DOCTOR).get("imgUrl");
        // Passing url as the message shows the actual value if the prefix check fails.
        assertTrue(url, url.startsWith("http://img.upload.example/files/"));
        // The same URL must also reach prefs, so the screen both uploads the photo and saves the
        // result locally.
        assertEquals(url, prefs().getImageUrl());
    }
}
