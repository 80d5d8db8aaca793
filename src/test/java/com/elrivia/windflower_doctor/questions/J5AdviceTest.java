/*
 * Tests follow-up advice in two ways. One path closes a question from its chat, then picks a
 * template through MyAdviceActivity and SelectAdviceActivity. The other sends free text through
 * AddAdvicesTextActivity. What was sent is read from the last entry of StandIns' "advices" list.
 * The tap helper finds a row by its text and clicks it the way a finger would.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AddAdvicesTextActivity;
import com.elrivia.windflower_doctor.activity.MyAdviceActivity;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.activity.SelectAdviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** J5: follow-up advice, from templates after closing a question, and as free text. */
@RunWith(RobolectricTestRunner.class)
public class J5AdviceTest extends QuestionsBase {

    /**
     * Newest advice; an empty list throws, so call this only after a send.
     */
    static Map<?, ?> lastAdvice() {
        List<?> all = (List<?>) StandIns.data("advices");
        return (Map<?, ?>) all.get(all.size() - 1);
    }

    /**
     * Builds each row fresh, with no view to reuse, and clicks the first row whose texts include
     * the text. The position and id passed are both i.
     */
    static void tap(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) {
                list.performItemClick(v, i, i);
                return;
            }
        }
        // The failure message lists every row text, so a missing row is easy to see.
        throw new AssertionError(text + " not in " + rows(list));
    }

    @Test
    public void adviceFromATemplateAfterClosingTheQuestion() {
        String q = myNewQuestion("孕32周体重长太快怎么办？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "孕32周体重长太快怎么办？");
        ((EditText) chat.findViewById(R.id.publish_text)).setText("注意控制饮食。");
        // A reply is sent first; the settle lets the send finish before the question is closed.
        chat.findViewById(R.id.send_btn).performClick();
        Screens.settle(1500);
        // tv_save opens a confirmation popup. Its submit button closes the question, and tick runs
        // the delayed work that follows.
        chat.findViewById(R.id.tv_save).performClick();
        PopupWindow popup = shadowOf(chat.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.submit).performClick();
        tick(200);
        chat.findViewById(R.id.add_advice).performClick();
        // add_advice starts MyAdviceActivity with the question's id as askId, and the screen shows
        // the patient's name.
        MyAdviceActivity advice = next(chat);
        assertEquals(q, advice.getIntent().getStringExtra("askId"));
        assertTrue(shownTexts(advice).toString(), shownTexts(advice).contains("刘敏"));

        advice.findViewById(R.id.commit).performClick();
        // Committing with no theme or items chosen is refused.
        assertEquals("最少选一项", ShadowToast.getTextOfLatestToast());

        advice.findViewById(R.id.select_theme).performClick();
        // The theme screen is started for a result with request code 3. The test starts it itself
        // and later hands its result back with receiveResult.
        ShadowActivity.IntentForResult asked = shadowOf(advice).getNextStartedActivityForResult();
        assertEquals(3, asked.requestCode);
        SelectAdviceActivity select = start(asked.intent);
        ListView choices = shownList(select);
        assertTrue(rows(choices).containsAll(Arrays.asList("产科", "妇科")));
        // Tapping a category replaces the list's rows with that category's themes in the same
        // screen. Here that leaves one theme.
        tap(choices, "产科");
        assertEquals(Arrays.asList("孕期饮食"), rows(choices));
        tap(choices, "孕期饮食");
        // Picking a theme finishes the select screen, so its result code and intent can be passed
        // on.
        assertTrue(select.isFinishing());
        shadowOf(advice).receiveResult(asked.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("孕期饮食", ((TextView) advice.findViewById(R.id.select_theme)).getText().toString());

        // The list shown now holds the chosen theme's items.
        ListView items = shownList(advice);
        assertTrue(rows(items).toString(), rows(items).containsAll(Arrays.asList("每日5-6餐，控制主食量。", "餐后散步30分钟。")));
        tap(items, "餐后散步30分钟。");   // all start chosen: this one is dropped
        advice.findViewById(R.id.commit).performClick();
        Screens.settle(1500);
        assertEquals("您的随诊建议已经提交完毕!", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
        // The sent advice holds the question id, the template id, and only the item ids still
        // chosen. Of the two items, only one is left after the tap.
        assertEquals(q, lastAdvice().get("askId"));
        assertEquals("t1", lastAdvice().get("templateId"));
        assertEquals(Arrays.asList("a1"), lastAdvice().get("adviceIds"));
        // The user id is the patient who asked the question.
        assertEquals(PATIENT, lastAdvice().get("userId"));
    }

    @Test
    public void freeTextAdviceIsSent() {
        // The extras are given here directly, as the chat would pass them.
        Intent intent = new Intent(app(), AddAdvicesTextActivity.class);
        intent.putExtra("askId", "q1003");
        intent.putExtra("user_id", "0123456789abcdef01234567");
        intent.putExtra("userName", "王雨");
        // The log-in must come first, because the doctor id sent at the end comes from the
        // logged-in account, not from the intent.
        loginToMain();
        AddAdvicesTextActivity advice = start(intent);
        assertTrue(shownTexts(advice).contains("王雨"));
        ((EditText) advice.findViewById(R.id.theme)).setText("血糖复查");
        ((EditText) advice.findViewById(R.id.text)).setText("一周后空腹复查血糖，控制主食。");
        // tv_save sends the title and text.
        advice.findViewById(R.id.tv_save).performClick();
        Screens.settle(1500);
        assertEquals("您的随诊建议已经提交完毕!", ShadowToast.getTextOfLatestToast());
        assertTrue(advice.isFinishing());
        assertEquals("血糖复查", lastAdvice().get("title"));
        assertEquals("一周后空腹复查血糖，控制主食。", lastAdvice().get("content"));
        assertEquals(DOCTOR, lastAdvice().get("doctorId"));
        // The user id sent is the user_id extra.
        assertEquals("0123456789abcdef01234567", lastAdvice().get("userId"));
    }
}
