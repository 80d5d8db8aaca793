/*
 * Tests three screens. The first is the patient card opened from a chat, with the patient's
 * histories and her questions to this doctor. The second lists the patient's questions taken by
 * other doctors, leaving out this doctor's. The third is the first-question page in its WebView.
 * The list rows are clicked on fresh row views from row(), whose click listeners are the app's
 * own. The test then checks the intent each click started.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;
import com.elrivia.windflower_doctor.activity.OnceAskActivity;
import com.elrivia.windflower_doctor.activity.QuestionAskForOtherActivity;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.StandIns;

/** J6: the patient card and the patient's questions; questions to other doctors; the first-question page. */
@RunWith(RobolectricTestRunner.class)
public class J6PatientQuestionsTest extends QuestionsBase {

    @Test
    public void cardFromTheChatShowsThePatientAndHerQuestionsToMe() {
        // This test creates no question, so it relies on a question with this text already on the
        // center_layout list.
        QuestionOnLineActivity chat = openChat(R.id.center_layout, "空腹血糖5.6，需要控制饮食吗？");
        chat.findViewById(R.id.card).performClick();
        HistoryAskingActivity card = next(chat);
        // The card is opened for the id of that question's patient.
        assertEquals("0123456789abcdef01234567", card.getIntent().getStringExtra("userId"));
        // Building the expected line with getString and the same format resource checks only the
        // value filled in, not the wording around it.
        assertTrue(shownTexts(card).toString(), shownTexts(card).contains(card.getString(R.string.sick_persion_his, "妊娠期糖尿病")));
        assertTrue(shownTexts(card).contains(card.getString(R.string.sick_family_his, "无")));
        ListView list = shownList(card);
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList("空腹血糖5.6，需要控制饮食吗？", "NT检查什么时候做？")));
        // The row's own click listener opens that question's chat.
        row(list, "NT检查什么时候做？").performClick();
        Intent open = shadowOf(card).getNextStartedActivity();
        assertEquals(QuestionOnLineActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("q1004", open.getStringExtra("questionId"));
        // The card opens its questions with replyStatus 3.
        assertEquals(3, open.getIntExtra("replyStatus", -1));
    }

    @Test
    public void questionsToOtherDoctorsLeaveOutMine() {
        String mine = myNewQuestion("孕中期能坐飞机吗？");
        // A second question by the same patient, reassigned in the data to another doctor. So
        // there is one question for each side of the filter.
        String others = StandIns.patientAsks(PATIENT, "c1", "0", "孕中期能游泳吗？");
        StandIns.question(others).put("doctorId", "d2002");   // taken by another doctor on the server
        loginToMain();
        Intent intent = new Intent(app(), QuestionAskForOtherActivity.class);
        intent.putExtra("userId", PATIENT);
        QuestionAskForOtherActivity screen = start(intent);
        assertTrue(shownTexts(screen).contains("提问他人的问题"));
        ListView list = shownList(screen);
        assertTrue(rows(list).toString(), rows(list).contains("孕中期能游泳吗？"));
        // The question DOCTOR took must be left out.
        assertTrue(!rows(list).contains("孕中期能坐飞机吗？"));
        row(list, "孕中期能游泳吗？").performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(others, open.getStringExtra("questionId"));
        assertEquals(3, open.getIntExtra("replyStatus", -1));
    }

    @Test
    public void firstQuestionPageLoadsInItsWebView() {
        // No log-in is needed; the page is started on its own.
        OnceAskActivity page = start(new Intent(app(), OnceAskActivity.class));
        assertTrue(shownTexts(page).contains("本月首问"));
        WebView web = (WebView) page.findViewById(R.id.wv_onceAsk);
        // The WebView is expected to have loaded the page's fixed address.
        assertEquals("http://www.doctorapp.example/news/5775ed8df6c695634830dfce", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
