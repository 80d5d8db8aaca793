/*
 * Checks three shared pieces through the app's own calls. Notifications are saved, counted and
 * deleted by queue id, and the row that is left is read back field by field. A token request is
 * sent for a doctor id taken from preferences, and the answer must end up in those preferences. On
 * the exit dialog, 退出 must finish every screen still open, log the doctor out and start Login. The
 * servers are started once before any test runs.
 */
package com.elrivia.windflower_doctor.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.activity.DialogActivity;
import com.elrivia.windflower_doctor.activity.Login;
import com.elrivia.windflower_doctor.activity.YunZhouCalculatorActivity;
import com.elrivia.windflower_doctor.entity.NotificationBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** The shared classes' rules, through the app's own calls: the notification store (DbUtils), the token request (AppUtils.buildUrl), the activity stack (AppManager). */
@RunWith(RobolectricTestRunner.class)
public class SharedClassesTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a notification with only the queue id, title and content set; every other field keeps
     * its default.
     */
    private static NotificationBeen notice(int queue, String title, String content) {
        NotificationBeen n = new NotificationBeen();
        n.qId = queue;
        n.title = title;
        n.content = content;
        return n;
    }

    @Test
    public void notificationsAreStoredCountedAndDeletedByQueue() throws Exception {
        // The queue-1 and queue-2 saves share one store, so the counts show that counting and
        // deleting filter by queue.
        SystemApplication sa = SystemApplication.getInstance();
        sa.saveNotification(notice(1, "风信子", "有新的提问"));
        sa.saveNotification(notice(1, "风信子", "又有新的提问"));
        sa.saveNotification(notice(2, "风信子", "王雨给您留言"));
        assertEquals(2, sa.countNotifications(1));
        assertEquals(1, sa.countNotifications(2));

        sa.deleteNotifications(1);
        assertEquals(0, sa.countNotifications(1));
        // Reads the table directly through the static dbUtils, so the check does not depend on
        // countNotifications.
        List<NotificationBeen> left = SystemApplication.dbUtils.findAll(Selector.from(NotificationBeen.class));
        assertEquals(1, left.size());   // the other queue keeps its row, every field as stored
        assertEquals(2, left.get(0).qId);
        assertEquals("风信子", left.get(0).title);
        assertEquals("王雨给您留言", left.get(0).content);
    }

    @Test
    public void tokenRequestCarriesTheDoctorsQueryAndStoresTheAnswer() throws Exception {
        // StandIns.doctor gives the live map the servers answer from, so reading its token after
        // the request shows what was handed out.
        Map<String, Object> doctor = StandIns.doctor("d1001");
        // The token held before the test, put back in the finally block so later tests see the
        // doctor unchanged.
        Object before = doctor.get("token");
        try {
            AppPreferences prefs = AppPreferences.getInstance(app());
            // The request reads the doctor id from preferences, so it must be set before the call.
            prefs.setDoctorId("d1001");
            AppUtils.requestMakeToken(app());   // GET getDoctorToken + "?doctorId=...&appsecret=...&timestampValue=..."
            // Waits for the asynchronous request and its answer to finish before anything is read.
            Screens.settle(1500);
            String token = (String) doctor.get("token");
            assertNotNull("the stand-in found the doctor named in the query", token);
            // The token that was handed out must equal the one saved in preferences.
            assertEquals(token, prefs.getToken());
        } finally {
            // Removes the key when there was none before, so a null is never left stored under it.
            if (before == null) doctor.remove("token"); else doctor.put("token", before);
        }
    }

    @Test
    public void exitAfterAForcedLogoutFinishesEveryOpenScreen() {
        // Any calculator screen will do; the bean is just the extra it needs to start.
        YunZhouBean bean = new YunZhouBean();
        bean.lastmenstruationTime = "2026-01-01";
        bean.assignTime = "2026-03-15";
        Intent open = new Intent(app(), YunZhouCalculatorActivity.class).putExtra("yunzhoubean", bean);
        ActivityController<YunZhouCalculatorActivity> closed = Robolectric.buildActivity(YunZhouCalculatorActivity.class, open).setup();
        // This screen goes through pause, stop and destroy without finish(), so it must no longer
        // be reached by the exit.
        closed.pause().stop().destroy();   // left the stack when it was destroyed
        // The screen still open under the dialog.
        YunZhouCalculatorActivity below = Robolectric.buildActivity(YunZhouCalculatorActivity.class, open).setup().get();
        ActivityController<DialogActivity> dialog = Robolectric.buildActivity(DialogActivity.class).setup();
        try {
            dialog.get().findViewById(R.id.cancle).performClick();   // 退出

            assertTrue(below.isFinishing());
            assertTrue(dialog.get().isFinishing());
            // The destroyed screen stays unfinished, so the exit did not touch it.
            assertFalse(closed.get().isFinishing());
            // 退出 also logs out and starts Login from the dialog.
            assertFalse(AppPreferences.getInstance(app()).isLoggedIn());
            assertEquals(Login.class.getName(), shadowOf(dialog.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            dialog.destroy();   // DialogActivity.instance is static
        }
    }
}
