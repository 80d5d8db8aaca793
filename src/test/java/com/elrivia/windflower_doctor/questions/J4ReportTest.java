/*
 * Tests the report form reached from a question's chat. Each test first creates a question that
 * DOCTOR has taken, then opens its chat and the report screen through openReport. It works the
 * form's radio buttons and reason field, checks each toast, and reads what was sent from the last
 * entry of StandIns' "reports" list. The submitted helper must run before lastReport, because only
 * a successful send adds that entry.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.PostReportActivity;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** J4: reporting a question from the chat, with the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class J4ReportTest extends QuestionsBase {

    /**
     * Opens the chat from the left_layout tab, which is where myNewQuestion's questions appear,
     * and taps report. It then starts whatever screen the chat launched. The question text must be
     * on that tab's list, or row fails.
     */
    static PostReportActivity openReport(String questionText) {
        QuestionOnLineActivity chat = openChat(R.id.left_layout, questionText);
        chat.findViewById(R.id.report).performClick();
        return next(chat);
    }

    /**
     * Takes the newest report. An empty list would make get(-1) throw, so call this only after a
     * send.
     */
    static Map<?, ?> lastReport() {
        List<?> reports = (List<?>) StandIns.data("reports");
        return (Map<?, ?>) reports.get(reports.size() - 1);
    }

    static void submitted(PostReportActivity report) {
        report.findViewById(R.id.report_Button).performClick();
        // Gives the network answer time to arrive before the toast is read.
        Screens.settle(1500);
        assertEquals("您的举报提交成功，感谢您的帮助！", ShadowToast.getTextOfLatestToast());
        // After a successful report the app is expected to go on to MainActivity.
        Intent main = shadowOf(report).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void otherReasonIsCheckedThenSentAsTyped() {
        String q = myNewQuestion("加微信详细聊吧？");
        PostReportActivity report = openReport("加微信详细聊吧？");
        // With no radio button checked, the form refuses to send.
        report.findViewById(R.id.report_Button).performClick();
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());

        EditText other = (EditText) report.findViewById(R.id.report_EditText);
        // The reason field starts disabled.
        assertFalse(other.isEnabled());
        ((RadioButton) report.findViewById(R.id.b5)).setChecked(true);
        report.findViewById(R.id.report_Button).performClick();
        // With b5 checked and the field still empty, the length check rejects the send.
        assertEquals("请输入0-50字之间的举报原因，谢谢合作!", ShadowToast.getTextOfLatestToast());
        // new char[51] holds 51 NUL characters, and replace turns each into one visible character.
        // That gives 51 characters, one more than the 50 the toast allows.
        other.setText(new String(new char[51]).replace('\0', '广'));
        report.findViewById(R.id.report_Button).performClick();
        assertEquals("请输入0-50字之间的举报原因，谢谢合作!", ShadowToast.getTextOfLatestToast());

        other.setText("患者留联系方式拉私单");
        submitted(report);
        // The report is tied to the id myNewQuestion returned, and its content is exactly the
        // typed text.
        assertEquals(q, lastReport().get("questionId"));
        assertEquals("患者留联系方式拉私单", lastReport().get("content"));
    }

    @Test
    public void presetReasonIsSentByItsLabel() {
        String q = myNewQuestion("代购保健品，需要的联系我");
        PostReportActivity report = openReport("代购保健品，需要的联系我");
        ((RadioButton) report.findViewById(R.id.b5)).setChecked(true);
        ((EditText) report.findViewById(R.id.report_EditText)).setText("先写的原因");
        ((RadioButton) report.findViewById(R.id.b1)).setChecked(true);
        // Checking b1 after typing must uncheck b5 and empty the field, so the earlier text is not
        // sent.
        assertFalse(((RadioButton) report.findViewById(R.id.b5)).isChecked());
        assertEquals("", ((EditText) report.findViewById(R.id.report_EditText)).getText().toString());
        submitted(report);
        assertEquals(q, lastReport().get("questionId"));
        // The content sent is the checked button's own label, not the text typed before.
        assertEquals("广告", lastReport().get("content"));
        // The doctor id comes from the log-in, not from the form.
        assertEquals(DOCTOR, lastReport().get("doctorId"));
    }
}
