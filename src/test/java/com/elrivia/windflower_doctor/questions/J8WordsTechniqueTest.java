/*
 * Tests picking a speech template from a chat. The chat starts WordsTechniqueActivity for a
 * result, which starts the list screen, which starts the detail screen, each for a result. The
 * test starts each screen itself, then hands the results back innermost first with giveBack. The
 * chain ends with the template added after the text already in the chat's input.
 */
package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.activity.WordsTechniqueActivity;
import com.elrivia.windflower_doctor.activity.WordsTechniqueDetailActivity;
import com.elrivia.windflower_doctor.activity.WordsTechniqueListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.Screens;

/** J8: the doctor's speech templates (话术), by classification, put into the chat's input. */
@RunWith(RobolectricTestRunner.class)
public class J8WordsTechniqueTest extends QuestionsBase {

    /**
     * Finds the first row whose texts include the text, and clicks it with no view, using position
     * and id i.
     */
    static void tapRow(Activity a, String text) {
        ListView list = shownList(a);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** Hands the result of {@code to} back to {@code from}, as Android does when {@code to} finishes. */
    static void giveBack(Activity from, ShadowActivity.IntentForResult asked, Activity to) {
        // A result is only handed back once the screen has finished, which also checks that each
        // screen finishes itself.
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(asked.intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    @Test
    public void aTemplatePickedThroughTheClassificationsGoesIntoTheChatInput() {
        QuestionOnLineActivity chat = openChat(R.id.center_layout, "空腹血糖5.6，需要控制饮食吗？");
        ((EditText) chat.findViewById(R.id.publish_text)).setText("小雨，");
        chat.findViewById(R.id.the_words_technique).performClick();
        Screens.settle(1500);
        ShadowActivity.IntentForResult toWords = shadowOf(chat).getNextStartedActivityForResult();
        // The chat asks for the template screen with request code 4.
        assertEquals(4, toWords.requestCode);
        WordsTechniqueActivity words = start(toWords.intent);
        assertTrue(rows(shownList(words)).contains("常用回复"));

        tapRow(words, "常用回复");
        ShadowActivity.IntentForResult toList = shadowOf(words).getNextStartedActivityForResult();
        WordsTechniqueListActivity list = start(toList.intent);
        tapRow(list, "建议到医院门诊进一步检查。");
        ShadowActivity.IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        WordsTechniqueDetailActivity detail = start(toDetail.intent);
        assertTrue(shownTexts(detail).contains("建议到医院门诊进一步检查。"));
        assertTrue(shownTexts(detail).contains("话术"));   // its title, as on the list screen

        // tv_save on the detail screen sets its result and finishes it.
        detail.findViewById(R.id.tv_save).performClick();
        // The order matters. Each screen finishes only when it receives the result of the screen
        // it started, and the next giveBack checks exactly that.
        giveBack(list, toDetail, detail);
        giveBack(words, toList, list);
        giveBack(chat, toWords, words);
        // The template is added after the text typed earlier, not put in place of it.
        assertEquals("小雨，建议到医院门诊进一步检查。", ((EditText) chat.findViewById(R.id.publish_text)).getText().toString());
    }
}
