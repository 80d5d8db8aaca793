/*
 * Tests the message centre. openMessages logs in, taps the fourth tab (index 3), taps orenge_btn,
 * and starts MessageActivity. The question_message and system_message buttons switch which list is
 * visible, and shownList returns the visible one. The tests check both the screen and StandIns'
 * "notices" list. The notice helper finds an entry there by its _id.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.InfoDetails;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** J7: the message centre, opened from the user-centre tab: question messages and system notices. */
@RunWith(RobolectricTestRunner.class)
public class J7MessageCentreTest extends QuestionsBase {

    /**
     * Both settles let the tab's and the message screen's network loads finish before the lists
     * are read.
     */
    static MessageActivity openMessages() {
        MainActivity main = loginToMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
        Screens.settle(1000);
        main.findViewById(R.id.orenge_btn).performClick();
        MessageActivity messages = next(main);
        Screens.settle(1000);
        return messages;
    }

    /**
     * A linear scan by _id; it returns null when no entry matches.
     */
    static Map<?, ?> notice(String id) {
        for (Object o : (List<?>) StandIns.data("notices")) {
            if (id.equals(((Map<?, ?>) o).get("_id"))) return (Map<?, ?>) o;
        }
        return null;
    }

    @Test
    public void questionMessagesAndNoticesAreListedAndANoticeOpensAndIsMarkedRead() {
        // A patient message on a fresh question, expected among the question messages.
        StandIns.patientSays(myNewQuestion("孕晚期胎动减少正常吗？"), "今天胎动比昨天少了一半");
        MessageActivity messages = openMessages();
        // The question-message list is the one shown when the screen opens.
        assertTrue(rows(shownList(messages)).toString(), rows(shownList(messages)).contains("今天胎动比昨天少了一半"));
        messages.findViewById(R.id.system_message).performClick();
        Screens.settle(1500);
        ListView notices = shownList(messages);
        assertTrue(rows(notices).toString(), rows(notices).contains("刘敏申请了3个月的包月服务"));
        assertTrue(rows(notices).contains("申请包月服务通知"));
        // The row is found by text, and the item click is sent with no view, only its position.
        int at = position(notices, "刘敏申请了3个月的包月服务");
        notices.performItemClick(null, at, at);
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(InfoDetails.class.getName(), open.getComponent().getClassName());
        // The details screen is given the notice's id and type.
        assertEquals("n2", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("type"));
        InfoDetails details = start(open);
        assertTrue(shownTexts(details).contains("申请包月服务通知"));
        // Opening the details marks the notice as read in the stored data.
        assertEquals("1", notice("n2").get("readStatus"));
    }

    @Test
    public void aNoticeIsDeletedThenAllQuestionMessages() {
        StandIns.patientAppliesMonthly(DOCTOR, PATIENT, 36);
        MessageActivity messages = openMessages();
        messages.findViewById(R.id.system_message).performClick();
        Screens.settle(1500);
        ListView notices = shownList(messages);
        // Notices come in pages, so this pulls up at most five times until the 36-month row is
        // loaded.
        for (int page = 0; page < 5 && !rows(notices).contains("小米妈妈申请了36个月的包月服务"); page++) pullUpAtBottom(notices);
        View row = row(notices, "小米妈妈申请了36个月的包月服务");
        row.findViewById(R.id.holder).performClick();   // the "删除" behind the slid row
        Screens.settle(1500);
        // The notice must be gone from the stored data, not just from the screen.
        for (Object o : (List<?>) StandIns.data("notices")) {
            assertFalse(String.valueOf(((Map<?, ?>) o).get("content")).contains("36个月"));
        }
        assertFalse(rows(notices).contains("小米妈妈申请了36个月的包月服务"));

        // Switches to question messages, where tv_save opens a confirmation popup. Its submit
        // clears them, and tick runs the delayed work after it.
        messages.findViewById(R.id.question_message).performClick();
        Screens.settle(500);
        messages.findViewById(R.id.tv_save).performClick();
        PopupWindow popup = shadowOf(messages.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.submit).performClick();
        tick(200);
        for (Object o : (List<?>) StandIns.data("notices")) {
            Map<?, ?> n = (Map<?, ?>) o;
            // No notice of DOCTOR with message "0" may remain.
            assertFalse(n.toString(), DOCTOR.equals(n.get("doctorId")) && "0".equals(n.get("message")));
        }
        // Once cleared, the list may be gone from the screen; a missing list counts as zero rows.
        assertEquals(0, shownList(messages) == null ? 0 : shownList(messages).getAdapter().getCount());
        // The old reference to the notices list still holds the seeded notice, so clearing
        // question messages leaves system notices alone.
        assertTrue(rows(notices).contains("刘敏申请了3个月的包月服务"));
    }

    @Test
    public void noticesComeTenAPageUntilTheBottom() {
        // Adds twelve applications, one for each of 1 to 12 months.
        for (int months = 1; months <= 12; months++) StandIns.patientAppliesMonthly(DOCTOR, PATIENT, months);
        MessageActivity messages = openMessages();
        messages.findViewById(R.id.system_message).performClick();
        Screens.settle(1500);
        ListView notices = shownList(messages);
        // Only the first page of ten is loaded at first.
        assertEquals(10, notices.getAdapter().getCount());
        // Counts every stored notice of DOCTOR with message "1", seeded ones included. For
        // example, 12 added plus 1 seeded gives all = 13.
        int all = 0;
        for (Object o : (List<?>) StandIns.data("notices")) {
            Map<?, ?> n = (Map<?, ?>) o;
            if (DOCTOR.equals(n.get("doctorId")) && "1".equals(n.get("message"))) all++;
        }
        pullUpAtBottom(notices);
        // The second pull brings at most ten more. With all = 13, the count goes from 10 to 13.
        assertEquals(Math.min(20, all), notices.getAdapter().getCount());
        assertTrue(rows(notices).contains("小米妈妈申请了12个月的包月服务"));
        while (notices.getAdapter().getCount() < all) pullUpAtBottom(notices);
        assertEquals(all, notices.getAdapter().getCount());
        // With everything loaded, one more pull only shows the bottom toast and adds nothing.
        pullUpAtBottom(notices);
        assertEquals("已经到底部了", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(all, notices.getAdapter().getCount());
    }
}
