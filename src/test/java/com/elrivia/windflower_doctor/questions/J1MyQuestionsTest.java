package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;
import standin.StandIns;

/** J1: my questions by state, from MainActivity's question tab. */
@RunWith(RobolectricTestRunner.class)
public class J1MyQuestionsTest extends QuestionsBase {

    @Test
    public void solvingRowOpensTheChatOnceTheServerAllowsIt() {
        MainActivity main = openQuestionTab();
        // center_layout switches to the in-progress list; the seeded monthly-plan question shows
        // there with its 包月 tag.
        main.findViewById(R.id.center_layout).performClick();
        Screens.settle(1500);
        ListView list = shownList(main);
        View row = row(list, "空腹血糖5.6，需要控制饮食吗？");
        assertTrue(texts(row).contains("包月"));
        // Tapping an in-progress row first asks the server for permission, and the chat starts
        // only after that reply, hence the settle before looking for the intent.
        row.performClick();
        Screens.settle(1500);
        // The request log is the failure message, so a missing isAllowed call shows what was sent
        // instead.
        assertTrue(StandIns.requests().toString(), StandIns.requests().toString().contains("/api/ask/doctor/isAllowed"));
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionOnLineActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q1003", chat.getStringExtra("questionId"));
        // An in-progress question opens with replyStatus 1, against 2 for the finished question at
        // the end of the next test.
        assertEquals(1, chat.getIntExtra("replyStatus", -1));
        assertEquals("王雨", chat.getStringExtra("name"));
    }

    @Test
    public void solvedTabSearchesByKeyword() {
        MainActivity main = openQuestionTab();
        // right_layout shows the finished questions, the list the search box filters.
        main.findViewById(R.id.right_layout).performClick();
        Screens.settle(1500);
        ListView list = shownList(main);
        // The unfiltered count, compared again once the search is cleared.
        int all = list.getAdapter().getCount();
        EditText search = (EditText) main.findViewById(R.id.search_edittext);
        search.requestFocus();
        shadowOf(main).setCurrentFocus(search); // Robolectric keeps the activity's focus apart
        // An empty keyword only toasts and never reaches the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        search.setText("没有这个词");
        // The clear icon appears as soon as the box has text, before any search runs.
        assertTrue(main.findViewById(R.id.delete_search).isShown());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        assertEquals(0, list.getAdapter().getCount());
        // A search with no hits empties the adapter and shows the empty-list text instead.
        assertTrue(shownTexts(main).contains("暂无问题"));

        search.setText("NT");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(1500);
        // rows(list) is the message, so a wrong count prints what matched.
        assertEquals(rows(list).toString(), 1, list.getAdapter().getCount());
        // a finished question opens without asking the server
        row(list, "NT检查什么时候做？").performClick();
        // No settle is needed: a finished question's chat intent is started by the click itself.
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("q1004", chat.getStringExtra("questionId"));
        assertEquals(2, chat.getIntExtra("replyStatus", -1));

        main.findViewById(R.id.delete_search).performClick();
        Screens.settle(1500);
        // Clearing empties the box, hides the icon and reloads the full list, as the three checks
        // below show.
        assertEquals("", search.getText().toString());
        assertFalse(main.findViewById(R.id.delete_search).isShown());
        assertEquals(all, list.getAdapter().getCount());
    }

    /** The seconds a to-answer row's timer shows ("距离回答截止还剩：h:m:s"). */
    static int timerSeconds(ListView list, String text) {
        // Only the laid-out children are scanned, so the row must be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                TextView timer = (TextView) list.getChildAt(i).findViewById(R.id.timer_text);
                assertTrue(timer.getVisibility() == View.VISIBLE);
                String t = timer.getText().toString();
                assertTrue(t, t.matches("距离回答截止还剩：\\d+:\\d+:\\d+"));
                // substring(9) drops the nine-character prefix before "h:m:s"; "0:29:45" gives
                // 0*3600 + 29*60 + 45 = 1785.
                String[] hms = t.substring(9).split(":");
                return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
            }
        }
        // Reached when no visible row holds the text; the visible texts are listed to help.
        throw new AssertionError(text + " not on screen: " + texts(list));
    }

    @Test
    public void grabbedQuestionCountsDownToItsAnswerDeadline() {
        // The question is assigned to this doctor, so it shows in the default to-answer list with
        // a running timer.
        myNewQuestion("孕期牙疼能拔牙吗？");
        MainActivity main = openQuestionTab();
        ListView list = shownList(main);
        Screens.settle(1500);
        int before = timerSeconds(list, "孕期牙疼能拔牙吗？");
        // A fresh question shows just under 30 minutes, so the first reading must fall in
        // 1701..1800 seconds.
        assertTrue(String.valueOf(before), before > 1700 && before <= 1800);
        long start = System.currentTimeMillis();
        Screens.settle(2500);
        int after = timerSeconds(list, "孕期牙疼能拔牙吗？");
        // one second off per second passed (a busy machine passes more than the 2.5 asked for, and a late tick may fall in)
        long seconds = (System.currentTimeMillis() - start) / 1000;
        // The drop must lie between seconds-1 and seconds+2: with before 1790 and 2 seconds
        // measured, after must be 1786..1789.
        assertTrue(before + " -> " + after + " in " + seconds + "s", before - after >= seconds - 1 && before - after <= seconds + 2);
    }

    @Test
    public void finishedQuestionsComeTenAPage() {
        // Eleven finished questions are seeded, one more than a page of ten.
        for (int i = 1; i <= 11; i++) {
            String q = myNewQuestion("第" + i + "次产检要查什么？");
            StandIns.patientCloses(q, false);
        }
        MainActivity main = openQuestionTab();
        main.findViewById(R.id.right_layout).performClick();
        Screens.settle(1500);
        ListView list = shownList(main);
        // The first page holds exactly ten rows, with the newest question among them.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(rows(list).contains("第11次产检要查什么？"));
        int total = ((java.util.List<?>) StandIns.data("questions")).size();
        pullUpAtBottom(list);
        assertTrue(list.getAdapter().getCount() > 10);
        assertTrue(rows(list).contains("第1次产检要查什么？"));
        // Pages until the bottom toast appears; each pull must either add rows or raise that
        // toast, so a stuck list fails the test instead of looping forever.
        while (!"已经到底部了".equals(ShadowToast.getTextOfLatestToast())) {
            int before = list.getAdapter().getCount();
            pullUpAtBottom(list);
            assertTrue("no more pages, and no word of it", list.getAdapter().getCount() > before || "已经到底部了".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(list.getAdapter().getCount() <= total);
        }
    }

    @Test
    public void aQuestionNoLongerMineDoesNotOpen() {
        String q = myNewQuestion("双胎妊娠需要注意什么？");
        // Status 1 puts the question in the in-progress list.
        StandIns.question(q).put("status", 1);
        MainActivity main = openQuestionTab();
        main.findViewById(R.id.center_layout).performClick();
        Screens.settle(1500);
        View row = row(shownList(main), "双胎妊娠需要注意什么？");
        StandIns.question(q).put("doctorId", "d2002");   // handed to another doctor meanwhile
        // isAllowed calls made so far, so the tap below must add exactly one.
        long asked = StandIns.requests().stream().filter(r -> r.endsWith("/isAllowed")).count();
        row.performClick();
        Screens.settle(1500);
        assertEquals(asked + 1, StandIns.requests().stream().filter(r -> r.endsWith("/isAllowed")).count());
        // The server refused, so no chat was started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void listsAreWholeAgainAfterVisitingAnotherMainTab() {
        myNewQuestion("孕晚期腿抽筋怎么办？");
        MainActivity main = openQuestionTab();
        assertTrue(rows(shownList(main)).contains("孕晚期腿抽筋怎么办？"));
        main.findViewById(R.id.center_layout).performClick();
        Screens.settle(1500);
        assertTrue(rows(shownList(main)).contains("空腹血糖5.6，需要控制饮食吗？"));
        android.widget.TabHost tabs = (android.widget.TabHost) main.findViewById(android.R.id.tabhost);
        // Tab 3 is another main tab, and tab 1 brings the question tab back.
        tabs.getTabWidget().getChildAt(3).performClick();
        Screens.settle(1000);
        tabs.getTabWidget().getChildAt(1).performClick();
        Screens.settle(1500);
        // Returning to the tab shows the to-answer list again with its full contents.
        assertTrue(shownTexts(main).toString(), rows(shownList(main)).contains("孕晚期腿抽筋怎么办？"));   // to answer
        main.findViewById(R.id.center_layout).performClick();
        Screens.settle(1500);
        ListView list = shownList(main);
        assertTrue(shownTexts(main).toString(), list != null && rows(list).contains("空腹血糖5.6，需要控制饮食吗？"));

        // the tab's views made again by its host alone, without the tab bar's reload broadcast
        android.support.v4.app.FragmentManager fm = main.getSupportFragmentManager();
        // The question tab's fragment, found by its tab tag; detaching and attaching it rebuilds
        // its views.
        android.support.v4.app.Fragment tab = fm.findFragmentByTag("在线诊室");
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        Screens.settle(1500);
        assertTrue(shownTexts(main).toString(), rows(shownList(main)).contains("孕晚期腿抽筋怎么办？"));
    }
}
