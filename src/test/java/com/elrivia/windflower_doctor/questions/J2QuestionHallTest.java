package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.MyQuestionHallActivity;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.activity.ReportActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;
import standin.StandIns;

/** J2: the question hall, opened from the question tab; grabbing a question. */
@RunWith(RobolectricTestRunner.class)
public class J2QuestionHallTest extends QuestionsBase {

    static MyQuestionHallActivity openHall(MainActivity main) {
        // The hall link on the question tab starts MyQuestionHallActivity.
        main.findViewById(R.id.text_question_hall).performClick();
        MyQuestionHallActivity hall = next(main);
        // The settle lets the hall's list load before callers read its rows.
        Screens.settle(1000);
        return hall;
    }

    /** Grabs that came over HTTPS. */
    static long secureGrabs() {
        // Only an exact match with the POST line counts, so other endpoints and plain-HTTP calls
        // are ignored.
        return StandIns.secureRequests().stream().filter("POST /api/ask/doctor/answerQuestion"::equals).count();
    }

    @Test
    public void grabbingMovesTheQuestionToMyList() {
        // A new patient question with no doctor yet, so it appears in the hall.
        String asked = StandIns.patientAsks("5a1b2c3d4e5f60718293a4b6", "c2", "0", "怀孕八周出血怎么办？");
        MainActivity main = openQuestionTab();
        MyQuestionHallActivity hall = openHall(main);
        ListView list = shownList(hall);
        assertTrue(rows(list).containsAll(java.util.Arrays.asList("孕20周，血压140/90，需要吃药吗？", "怀孕八周出血怎么办？")));
        long grabs = secureGrabs();
        // tv_rob is the row's grab button; item_layout, used in the next test, opens the detail
        // screen instead.
        row(list, "怀孕八周出血怎么办？").findViewById(R.id.tv_rob).performClick();
        Screens.settle(1500);
        // After the grab the question belongs to this doctor.
        assertEquals(DOCTOR, StandIns.question(asked).get("doctorId"));
        assertEquals(grabs + 1, secureGrabs());
        // A successful grab finishes the hall, which returns the user to the question tab.
        assertTrue(hall.isFinishing());
        // back on the question tab, the to-answer list has the grabbed question
        assertTrue(rows(shownList(main)).contains("怀孕八周出血怎么办？"));
    }

    @Test
    public void detailScreenGrabsAndOpensTheChatThenTheHallRowIsTaken() {
        MainActivity main = openQuestionTab();
        MyQuestionHallActivity hall = openHall(main);
        ListView list = shownList(hall);
        row(list, "产后三个月月经一直不规律，正常吗？").findViewById(R.id.item_layout).performClick();
        // Tapping the row body opens ReportActivity with the question's details.
        ReportActivity detail = next(hall);
        assertTrue(shownTexts(detail).contains("产后三个月月经一直不规律，正常吗？"));
        long grabs = secureGrabs();
        // The detail screen's answer button both grabs the question and opens the chat.
        detail.findViewById(R.id.button_answer).performClick();
        Screens.settle(1500);
        assertEquals(grabs + 1, secureGrabs());
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionOnLineActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("q1002", chat.getStringExtra("questionId"));
        assertEquals(DOCTOR, StandIns.question("q1002").get("doctorId"));

        // the hall still lists it: a second grab is refused with 602 and the "taken" popup shows
        row(list, "产后三个月月经一直不规律，正常吗？").findViewById(R.id.tv_rob).performClick();
        Screens.settle(1500);
        // The popup is tracked on the application's shadow, not the hall's.
        assertNotNull(shadowOf(hall.getApplication()).getLatestPopupWindow());
    }

    /** The cool-down the hall's rows show, in seconds ("hour" holds the minutes, "minute" the seconds). */
    static int secondsLeft(MyQuestionHallActivity hall) {
        View row = row(shownList(hall), "孕20周，血压140/90，需要吃药吗？");
        // With "hour" at 1 and "minute" at 25, the cool-down is 1*60 + 25 = 85 seconds.
        return Integer.parseInt(((TextView) row.findViewById(R.id.hour)).getText().toString()) * 60
                + Integer.parseInt(((TextView) row.findViewById(R.id.minute)).getText().toString());
    }

    @Test
    public void afterAGrabTheHallCountsDownBeforeTheNextOne() {
        // A 90-second cool-down after each grab.
        StandIns.setHallTimeLimit(90);
        try {
            myNewQuestion("孕早期孕酮低要保胎吗？");   // grabbed just now
            MainActivity main = openQuestionTab();
            MyQuestionHallActivity hall = openHall(main);
            View row = row(shownList(hall), "孕20周，血压140/90，需要吃药吗？");
            // During the cool-down the grab button is hidden and the countdown layout shows in its
            // place.
            assertFalse(row.findViewById(R.id.tv_rob).getVisibility() == View.VISIBLE);
            assertTrue(row.findViewById(R.id.relativeLayout2).getVisibility() == View.VISIBLE);
            row.findViewById(R.id.relativeLayout2).performClick();
            assertEquals("请在倒计时后再次抢答", ShadowToast.getTextOfLatestToast());

            // A settle so the countdown has ticked before the first reading.
            Screens.settle(1200);
            int before = secondsLeft(hall);
            assertTrue(before > 0 && before <= 90);
            long start = System.currentTimeMillis();
            Screens.settle(2500);   // the countdown ticks once a second (a busy machine passes more than 2.5)
            int after = secondsLeft(hall);
            long seconds = (System.currentTimeMillis() - start) / 1000;
            // Same tolerance as the to-answer timer: a drop between seconds-1 and seconds+2.
            assertTrue(before + " -> " + after + " in " + seconds + "s", before - after >= seconds - 1 && before - after <= seconds + 2);
        } finally {
            StandIns.setHallTimeLimit(0);
        }
    }

    @Test
    public void theTitleOpensTheClassificationsAndOneFiltersTheHall() {
        // Asked under a different classification from the seeded 产科 question, so the filter below
        // can tell them apart.
        String gyn = StandIns.patientAsks(PATIENT, "c2", "1", "宫颈糜烂需要治疗吗？");
        MainActivity main = openQuestionTab();
        MyQuestionHallActivity hall = openHall(main);
        ListView classes = (ListView) hall.findViewById(R.id.lv_pop);
        // Tapping the title shows the classification list.
        hall.findViewById(R.id.text_title).performClick();
        assertTrue(classes.isShown());
        int at = position(classes, "妇科");
        // The clicked view is built from the adapter, with both position and id set to the row
        // index.
        classes.performItemClick(classes.getAdapter().getView(at, null, classes), at, at);
        Screens.settle(1500);
        assertFalse(classes.isShown());
        List<String> rows = rows(shownList(hall));
        assertTrue(rows.toString(), rows.contains("宫颈糜烂需要治疗吗？"));
        assertFalse(rows.toString(), rows.contains("孕20周，血压140/90，需要吃药吗？"));   // 产科
        // Filtering only lists the question and does not grab it.
        assertTrue(StandIns.question(gyn).get("doctorId") == null);
    }
}
