/*
 * Tests for inviting colleagues, the invite explanation page and the doctor's QR card.
 * fromUserCentre switches MainActivity to tab index 3, clicks an entry in that tab's fragment, and
 * opens the screen it started. shared reads the share sheet that a button started. Expected texts
 * and links come from the seeded profile of the signed-in doctor. One test swaps the stored doctor
 * id; LearnBase's sign-in resets the preferences before every test, so the change does not leak.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TabHost;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.InviteDoctorActivity;
import com.elrivia.windflower_doctor.activity.InviteExplain;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.QrCodeActiviy;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;

/** Inviting colleagues (link, copy, share, SMS), the invite explanation page, and my QR card. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndCardTest extends LearnBase {

    /**
     * The expected invite link ends with the signed-in doctor's id.
     */
    private static final String LINK = "http://doctor-share.example/h5/doctor_detail_once?id=" + DOCTOR;

    /** Clicks an entry of the user centre tab and opens the screen it starts. */
    private static <T extends Activity> T fromUserCentre(int entry, Class<T> type) {
        MainActivity main = open(MainActivity.class, null);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Lets the tab switch add the user centre fragment before it is looked up by its tag.
        Screens.settle(500);
        Fragment centre = main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[3]);
        // performClick returns true only when the entry has a click listener, so an entry with no
        // listener fails here.
        assertTrue(centre.getView().findViewById(entry).performClick());
        return open(type, next(main, type));
    }

    /** The share sheet the screen started last: its subject and text. */
    private static Intent shared(Activity a) {
        // Each call consumes the next started intent, so it is called once per share click. The
        // real share intent is the one wrapped inside the chooser's EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theInviteLinkIsShownCopiedSharedAndTexted() {
        InviteDoctorActivity a = fromUserCentre(R.id.invite_colleagues_layout, InviteDoctorActivity.class);
        assertEquals(LINK, text(a, R.id.tv_inviteUrl));

        click(a, R.id.tv_copy);
        assertEquals(LINK, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("邀请链接已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        click(a, R.id.tv_weiChat);
        Intent send = shared(a);
        assertEquals("李明邀请您加入风信子医生", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("风信子医生，随时随地为孕妈妈答疑解惑，快来加入吧！ " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.tv_friendCircle);
        assertEquals("李明邀请您加入风信子医生", shared(a).getStringExtra(Intent.EXTRA_SUBJECT));

        click(a, R.id.tv_message);
        Intent sms = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // "smsto:" with no number leaves the recipient open; the message goes in the sms_body
        // extra.
        assertEquals("smsto:", sms.getDataString());
        assertEquals("李明邀请您加入风信子医生，点击链接下载：" + LINK, sms.getStringExtra("sms_body"));
    }

    @Test
    public void anUnknownAccountGetsNoLinkAndTheServersMessage() {
        // This screen is opened directly with an id the server does not know; the toast shows the
        // server's reply and the link field stays empty.
        AppPreferences.getInstance(app()).setDoctorId("nobody");
        InviteDoctorActivity a = open(InviteDoctorActivity.class, null);
        assertEquals("医生不存在，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tv_inviteUrl));
    }

    @Test
    public void theInviteExplanationLoadsAndCloses() {
        InviteExplain a = open(InviteExplain.class, null);
        WebView web = (WebView) a.findViewById(R.id.wv_explain);
        assertEquals("http://www.health-site.example/news/5775e851f6c695634830df8a", Shadows.shadowOf(web).getLastLoadedUrl());
        // The loading dialog shows while the page loads. Reporting progress 100 through the page's
        // WebChromeClient is what closes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Shadows.shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.back_btn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void myCardShowsTheDoctorAndSharesTheirPage() {
        // In the user centre view, the card entry carries the id back_btn.
        QrCodeActiviy a = fromUserCentre(R.id.back_btn, QrCodeActiviy.class);
        assertEquals("李明 主任医师", text(a, R.id.name_position));
        assertEquals("妇产科 北京协和医院", text(a, R.id.depart_hospital));
        click(a, R.id.tv_weixin);
        Intent send = shared(a);
        assertEquals("李明医生的名片", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("扫一扫二维码，随时向我咨询孕期问题 " + LINK, send.getStringExtra(Intent.EXTRA_TEXT));
        click(a, R.id.tv_friendsCircle);
        assertEquals("李明医生的名片", shared(a).getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
