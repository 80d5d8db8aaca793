/*
 * Simulates XG push deliveries by broadcasting the push-message action with a title, content and a
 * JSON custom_content, then settling so the receiver can handle it. The assertions read back the
 * counts in SystemApplication, the shadowed NotificationManager and the main screen's red dots and
 * badge, so one push is followed through storage, notification and UI. The source number in the
 * JSON decides where a push is counted: here 126 is counted under category 2 and shows on tab 3,
 * and 124 under category 1 and tab 1. With notifications switched off in prefs, a push must leave
 * every count at zero.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;

/** Job 14: a push is stored, shown as a notification and broadcast, and the tabs show the red dot. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AccountBase {

    /**
     * custom_content is built by string concatenation, so content must hold no quotes or
     * backslashes or the JSON would not parse.
     */
    static void push(int source, String content) {
        app().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
                .putExtra("title", "风信子").putExtra("content", content)
                .putExtra("custom_content", "{\"source\":" + source + ",\"content\":\"" + content + "\",\"title\":\"风信子\"}"));
        // Gives the broadcast 300 ms of settling before the caller asserts on its effects.
        Screens.settle(300);
    }

    @Test
    public void pushesAreStoredNotifiedAndShownOnTheTabs() {
        MainActivity main = loginToMain();
        push(126, "王雨给您留言");
        push(124, "有新的提问");
        SystemApplication sa = SystemApplication.getInstance();
        // One push each: source 126 is counted under 2 and source 124 under 1.
        assertEquals(1, sa.countNotifications(2));
        assertEquals(1, sa.countNotifications(1));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Two pushes give two posted notifications.
        assertEquals(2, shadowOf(nm).size());
        assertEquals(View.VISIBLE, MainScreenTest.redDot(main, 3).getVisibility());
        assertEquals(View.VISIBLE, MainScreenTest.redDot(main, 1).getVisibility());
        selectTab(main, 3);   // the user centre shows the count of unread messages
        TextView badge = (TextView) main.findViewById(R.id.message_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        selectTab(main, 1);   // the question tab clears its notices
        // Opening tab 1 brings its count from 1 down to 0.
        assertEquals(0, sa.countNotifications(1));
    }

    @Test
    public void switchedOffNotificationsDropEveryPush() {
        loginToMain();
        // With the switch off, the single push below must be dropped before it is counted or
        // notified.
        prefs().setOffNotify(true);
        push(126, "王雨给您留言");
        assertEquals(0, SystemApplication.getInstance().countNotifications(2));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }
}
