/*
 * Checks that DialogueService reaches the chat server, answers a heartbeat and an init request,
 * and connects again after the link drops. Each test first calls listen, so that replies sent
 * while the service starts are already recorded in heard. It then starts the service with
 * runChatService and sets off the heartbeat by hand with fireHeartbeatAlarm. The alarm's saved
 * intent starts PollingService, and the connect reply then arrives as a local broadcast that await
 * polls for. The alarm exists only after the service has connected, so each test settles or waits
 * before it fires the alarm.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.polling.PollingService;
import com.elrivia.windflower_doctor.service.DialogueService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;

/** Job 15: the chat service connects to the socket stand-in, sends its init and heartbeat, and reconnects. */
@RunWith(RobolectricTestRunner.class)
public class ChatServiceTest extends AccountBase {

    private ServiceController<DialogueService> service;
    /**
     * Every intent any receiver from listen has caught, in arrival order. await scans it from the
     * start, so an earlier intent with the same action also satisfies a later wait.
     */
    private final List<Intent> heard = new ArrayList<>();

    @After
    public void stop() {
        if (service != null) service.destroy();
    }

    private void listen(String... actions) {
        IntentFilter f = new IntentFilter();
        for (String a : actions) f.addAction(a);
        // Registered with LocalBroadcastManager, so it records only local broadcasts and not those
        // sent through Context.sendBroadcast.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, f);
    }

    /**
     * Polls up to 60 times and settles 50 ms between polls, which allows about 3000 ms in all (60
     * × 50). It returns the first matching intent, or fails with a list of everything heard so
     * far.
     */
    private Intent await(String action) {
        for (int i = 0; i < 60; i++) {
            for (Intent h : heard) if (action.equals(h.getAction())) return h;
            Screens.settle(50);
        }
        throw new AssertionError("no " + action + " heard; heard " + heard);
    }

    /** The alarm the service set on connecting, run as the system would: PollingService's heartbeat. */
    private void fireHeartbeatAlarm() {
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Takes the next alarm the shadow AlarmManager holds, so it depends on the service having
        // set its alarm already.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        assertNotNull("heartbeat alarm set", alarm);
        // The heartbeat must repeat every 30 000 ms, that is every 30 seconds.
        assertEquals(30_000L, alarm.getIntervalMs());
        // Reads the Intent wrapped in the alarm's PendingIntent, which says which component the
        // system would start.
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), poll.getComponent().getClassName());
        // Creates PollingService with that intent and runs one start command (flags 0, start id
        // 1), as the system does when the alarm goes off.
        Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1);
    }

    @Test
    public void connectsSendsHeartbeatAndInit() {
        loginToMain();
        // Registered before the service starts, so neither the connect reply nor the history reply
        // can be missed.
        listen("doctor_heart_connect_reback", "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity");
        service = runChatService();
        // Gives the connection 300 ms to come up and set its alarm before fireHeartbeatAlarm reads
        // it.
        Screens.settle(300);
        fireHeartbeatAlarm();
        await("doctor_heart_connect_reback");

        DialogueBeen init = new DialogueBeen();
        init.questionId = "q1003";
        // The init request carries a DialogueBeen with a question id. The service must answer with
        // the history broadcast, which has INIT set to true and its own DialogueBeen extra.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(DialogueService.ACTION_INIT).putExtra("DialogueBeen", init));
        Intent history = await("com.elrivia.windflower_doctor.activity.QuestionOnLineActivity");
        assertTrue(history.getBooleanExtra("INIT", false));
        assertNotNull(history.getSerializableExtra("DialogueBeen"));
    }

    @Test
    public void lostConnectionIsMadeAgain() {
        loginToMain();
        listen("doctor_heart_connect_reback");
        service = runChatService();
        // Drops the service's socket from the test side, with no stop request from the app.
        socket(service.get()).disconnect();   // the connection drops
        Screens.settle(500);
        // the service asks to be started again, and the next heartbeat connects again
        Intent again = shadowOf(app()).getNextStartedService();
        assertNotNull(again);
        assertEquals(DialogueService.class.getName(), again.getComponent().getClassName());
        fireHeartbeatAlarm();
        await("doctor_heart_connect_reback");
        // A connect reply alone does not prove the socket is live, so the connection state is also
        // checked.
        assertTrue(connected(service.get()));
    }
}
