/*
 * Checks three simple pages. Feedback, reached from settings, is refused when empty and otherwise
 * sent with the account, the doctor id and the app version. The doctor agreement page loads its
 * fixed URL and closes with its back button. WebActivity shows the title and URL from its extras,
 * sets a login cookie for that URL and closes on the back key.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorAgreement;
import com.elrivia.windflower_doctor.activity.FeedBackActivity;
import com.elrivia.windflower_doctor.activity.SetUserActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandIns;

/** Job 13: feedback, the doctor agreement and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends AccountBase {

    @Test
    public void feedbackIsSentWithTheDeviceAndAccount() {
        // Opens the settings screen through the helper in SettingsTest.
        SetUserActivity set = SettingsTest.settings(null);
        click(set, R.id.soft_feedback, 0);
        FeedBackActivity fb = next(set);
        // An empty feedback shows a toast and keeps the page open.
        click(fb, R.id.tv_save, 0);
        assertEquals("反馈内容不能为空", toast());
        assertFalse(fb.isFinishing());
        type(fb, R.id.feedback_edit, "问题列表刷新太慢");
        // The 1500 ms settle covers the upload, after which the page finishes.
        click(fb, R.id.tv_save, 1500);
        assertTrue(fb.isFinishing());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> sent = (List<Map<String, Object>>) StandIns.data("feedbacks");
        Map<String, Object> last = sent.get(sent.size() - 1);
        assertEquals("问题列表刷新太慢", last.get("content"));
        assertEquals(DOCTOR, last.get("doctorId"));
        // The submitter is the phone number used to log in, and the version is sent as "3.2.5".
        assertEquals(PHONE, last.get("submitter"));
        assertEquals("3.2.5", last.get("fxzDoctorVersion"));
    }

    @Test
    public void agreementPageIsLoaded() {
        SetUserActivity set = SettingsTest.settings(null);
        click(set, R.id.clinic_opened_agreement, 0);
        DoctorAgreement a = next(set);
        assertEquals("医生协议", ((TextView) a.findViewById(R.id.textView)).getText().toString());
        WebView web = (WebView) a.findViewById(R.id.wv_docAgreement_content);
        // Checks the exact URL the WebView last loaded.
        assertEquals("http://www.agreement-site.example/news/5775ed2ff6c695634830dfc6", shadowOf(web).getLastLoadedUrl());
        click(a, R.id.back_btn, 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void webPageShowsTitleLoadsUrlWithLoginCookieAndBackCloses() {
        // The cookie value comes from the saved user name, so it is set before the activity
        // starts.
        prefs().setUserName(PHONE);
        String url = "http://api.medapp.example/news/1";
        WebActivity w = start(new Intent(app(), WebActivity.class).putExtra("title", "资讯").putExtra("url", url));
        assertEquals("资讯", ((TextView) w.findViewById(R.id.textView)).getText().toString());
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(url);
        // String.valueOf makes the failure message read "null" when no cookie was set.
        assertTrue(String.valueOf(cookie), cookie != null && cookie.contains("qns__user_login_flag=" + PHONE));
        // The back key finishes the activity; it does not step back through the WebView's history.
        w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(w.isFinishing());
    }
}
