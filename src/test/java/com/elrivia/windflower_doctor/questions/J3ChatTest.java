/*
 * Tests the consultation chat in QuestionOnLineActivity: history loading, sending text, closing,
 * reopening, refusing, loading an earlier consultation, and ignoring other chats. StandIns plays
 * the patient: patientSays, patientEvaluates and patientCloses push socket events, and
 * Screens.settle lets them reach the screen. Each test opens the chat from one of the question
 * tab's lists with openChat. confirmPopup presses submit on the latest confirmation popup wherever
 * a step asks for one.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.activity.RefuseToAnswerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** J3: the consultation chat over the socket.io stand-in. */
@RunWith(RobolectricTestRunner.class)
public class J3ChatTest extends QuestionsBase {

    @Test
    public void historyLoadsTheDoctorsTextIsSentAndThePatientsReplyArrives() {
        // Opens an in-progress question from the center list, whose history holds a doctor reply.
        QuestionOnLineActivity chat = openChat(R.id.center_layout, "空腹血糖5.6，需要控制饮食吗？");
        ListView list = (ListView) shownList(chat);
        assertTrue(rows(list).toString(), rows(list).contains("需要，建议少食多餐，一周后复查。"));
        // The notice shows 10 replies left before the doctor sends anything.
        assertEquals(chat.getString(R.string.left_count, 10), ((TextView) chat.findViewById(R.id.notice_text)).getText().toString());

        chat.findViewById(R.id.send_btn).performClick();
        // An empty box only toasts; nothing is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) chat.findViewById(R.id.publish_text)).setText("请一周后复查空腹血糖。");
        chat.findViewById(R.id.send_btn).performClick();
        Screens.settle(1500);
        Map<?, ?> last = (Map<?, ?>) StandIns.chatOf("q1003").get(StandIns.chatOf("q1003").size() - 1);
        assertEquals("请一周后复查空腹血糖。", last.get("text"));
        // Each doctor message lowers leftCount by one, stored as a string: 10 becomes "9".
        assertEquals("9", StandIns.question("q1003").get("leftCount"));
        assertTrue(rows(list).contains("请一周后复查空腹血糖。"));
        // The input box is cleared once the message is sent.
        assertEquals("", ((EditText) chat.findViewById(R.id.publish_text)).getText().toString());

        // The patient's reply arrives over the socket and is appended to the open list.
        StandIns.patientSays("q1003", "好的，谢谢医生");
        Screens.settle(1500);
        assertTrue(rows(list).toString(), rows(list).contains("好的，谢谢医生"));
    }

    static void confirmPopup(QuestionOnLineActivity chat) {
        // The popup is tracked on the application's shadow.
        PopupWindow popup = shadowOf(chat.getApplication()).getLatestPopupWindow();
        assertNotNull("no confirmation popup", popup);
        popup.getContentView().findViewById(R.id.submit).performClick();
        // A short tick lets the submit's work finish before callers check the result.
        tick(200);
    }

    @Test
    public void doctorAnswersThenClosesTheQuestionAndIsOfferedFollowUpAdvice() {
        String q = myNewQuestion("孕28周腿抽筋怎么办？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "孕28周腿抽筋怎么办？");
        TextView save = (TextView) chat.findViewById(R.id.tv_save);
        // Before the doctor's first reply the header button reads 拒答; after it, the button closes
        // the question.
        assertEquals("拒答", save.getText().toString());
        ((EditText) chat.findViewById(R.id.publish_text)).setText("可以适当补钙。");
        chat.findViewById(R.id.send_btn).performClick();
        Screens.settle(1500);
        assertEquals(chat.getString(R.string.close_question_ask), save.getText().toString());
        save.performClick();
        confirmPopup(chat);
        // Status 2 marks the question closed.
        assertEquals(2, ((Number) StandIns.question(q).get("status")).intValue());
        // A closed question offers follow-up advice and hides both the input bar and the header
        // button.
        assertTrue(chat.findViewById(R.id.add_advice).isShown());
        assertFalse(chat.findViewById(R.id.bottom_layout).isShown());
        assertFalse(save.isShown());
    }

    @Test
    public void questionThePatientClosedIsReopenedByTheDoctor() {
        String q = myNewQuestion("孕期可以喝咖啡吗？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "孕期可以喝咖啡吗？");
        // The patient closes the question while the chat is open.
        StandIns.patientCloses(q, false);
        Screens.settle(1500);
        TextView hint = (TextView) chat.findViewById(R.id.open_question);
        assertTrue(hint.isShown());
        // The hint's first ClickableSpan is the link that reopens the question.
        ClickableSpan[] spans = ((Spanned) hint.getText()).getSpans(0, hint.getText().length(), ClickableSpan.class);
        spans[0].onClick(hint);
        confirmPopup(chat);
        // Reopening puts status back to 1, adds a notice row, shows the input bar and resets the
        // reply count to 10.
        assertEquals(1, ((Number) StandIns.question(q).get("status")).intValue());
        assertTrue(rows((ListView) shownList(chat)).contains("医生重新打开了问题"));
        assertTrue(chat.findViewById(R.id.bottom_layout).isShown());
        assertEquals(chat.getString(R.string.left_count, 10), ((TextView) chat.findViewById(R.id.notice_text)).getText().toString());
    }

    @Test
    public void patientsEvaluationAndRefusalAreShown() {
        String q = myNewQuestion("宝宝黄疸多久能退？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "宝宝黄疸多久能退？");
        // After the patient's evaluation the input bar is hidden.
        StandIns.patientEvaluates(q, "医生很专业，谢谢");
        Screens.settle(1500);
        assertTrue(rows((ListView) shownList(chat)).contains("医生很专业，谢谢"));
        assertFalse(chat.findViewById(R.id.bottom_layout).isShown());

        // Closing with true shows the refusal layout along with the reopen hint.
        StandIns.patientCloses(q, true);
        Screens.settle(1500);
        assertTrue(chat.findViewById(R.id.user_refuse_layout).isShown());
        assertTrue(chat.findViewById(R.id.open_question).isShown());
    }

    @Test
    public void refusingSendsTheQuestionBackToTheHallAndClosesTheChat() {
        String q = myNewQuestion("备孕期间可以拍X光吗？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "备孕期间可以拍X光吗？");
        // While the button reads 拒答 it starts RefuseToAnswerActivity for a result.
        chat.findViewById(R.id.tv_save).performClick();
        Intent asked = shadowOf(chat).getNextStartedActivityForResult().intent;
        RefuseToAnswerActivity refuse = start(asked);
        assertEquals(q, asked.getStringExtra("questionId"));

        refuse.findViewById(R.id.submit_Button).performClick();
        // Submitting with no reason chosen only toasts.
        assertEquals(refuse.getString(R.string.select_refuse_answer_reason), ShadowToast.getTextOfLatestToast());
        ((RadioButton) refuse.findViewById(R.id.last_rb)).setChecked(true);
        assertTrue(refuse.findViewById(R.id.reason_et).isShown());
        refuse.findViewById(R.id.submit_Button).performClick();
        // That option needs text: submitting it empty toasts again.
        assertEquals(refuse.getString(R.string.refuse_answer_reason_not_be_null), ShadowToast.getTextOfLatestToast());

        ((EditText) refuse.findViewById(R.id.reason_et)).setText("不属于我的专业范围");
        refuse.findViewById(R.id.submit_Button).performClick();
        Screens.settle(1500);
        assertEquals("拒答成功", ShadowToast.getTextOfLatestToast());
        // A refusal clears the doctor, so the question goes back to the hall.
        assertNull(StandIns.question(q).get("doctorId"));
        assertTrue(refuse.isFinishing());
        // The refusal finishes with result code 5, which the chat answers by finishing too.
        assertEquals(5, shadowOf(refuse).getResultCode());
        shadowOf(chat).receiveResult(asked, 5, shadowOf(refuse).getResultIntent());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theEarlierConsultationWithThePatientLoadsFromTheHeader() {
        // A finished question from the right list, which has an earlier consultation with the same
        // patient.
        QuestionOnLineActivity chat = openChat(R.id.right_layout, "NT检查什么时候做？");
        ListView list = (ListView) shownList(chat);
        assertFalse(rows(list).contains("空腹血糖5.6，需要控制饮食吗？"));
        // The only header is the load-earlier row, at adapter position 0.
        assertEquals(1, list.getHeaderViewsCount());
        View header = list.getAdapter().getView(0, null, list);
        header.findViewById(R.id.load_history_layout).performClick();
        Screens.settle(2000);
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.contains("空腹血糖5.6，需要控制饮食吗？"));
        // The earlier consultation is inserted above the current question.
        assertTrue(rows.indexOf("空腹血糖5.6，需要控制饮食吗？") < rows.indexOf("NT检查什么时候做？"));
    }

    @Test
    public void anotherPatientsMessageLeavesThisChatAlone() {
        // Another question assigned to this doctor, so its messages reach the same socket.
        String other = myNewQuestion("月经推迟十天了怎么办？");
        String q = myNewQuestion("顺产后多久可以运动？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "顺产后多久可以运动？");
        // The evaluation hides the input bar, which must stay hidden after the other patient's
        // message.
        StandIns.patientEvaluates(q, "谢谢医生");
        Screens.settle(1500);
        assertFalse(chat.findViewById(R.id.bottom_layout).isShown());
        List<String> before = rows((ListView) shownList(chat));

        StandIns.patientSays(other, "还在吗医生？");
        Screens.settle(1500);
        // The other question's message adds nothing to this chat.
        assertEquals(before, rows((ListView) shownList(chat)));
        assertFalse(chat.findViewById(R.id.bottom_layout).isShown());
    }
}
