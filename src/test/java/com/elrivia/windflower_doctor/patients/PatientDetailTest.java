/*
 * Opens the patient detail screen directly by intent for the fixed patient and checks its fields
 * and the remark-name popup. A saved remark name is checked in two places: on screen, where it
 * shows in parentheses, and in the store's remarks map, keyed by doctor and then by patient.
 * reseedGroups clears that map after each test.
 */
package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.SickDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import standin.StandIns;

/** 患者详情 (SickDetailActivity, opened by intent): the patient's data and the remark name. */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailTest extends PatientsBase {

    /**
     * Reads the text of the TextView with that id. A missing view, or one that is not a TextView,
     * fails the test with an exception.
     */
    static String text(SickDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsThePatientAndSavesARemarkName() {
        SickDetailActivity screen = openForPatient(SickDetailActivity.class);
        assertEquals("王雨", text(screen, R.id.nick_name));
        assertEquals("28岁", text(screen, R.id.age_text));
        assertEquals("孕期随访", text(screen, R.id.type_select));
        assertEquals("妊娠期糖尿病", text(screen, R.id.oneself_sick_history));

        screen.findViewById(R.id.name_remark).performClick();
        typeAndClick(popup().getContentView(), R.id.edit_name, "王雨-糖尿病", R.id.submit);
        // The saved name is shown wrapped in parentheses, and the store holds it without them.
        assertEquals("(王雨-糖尿病)", text(screen, R.id.name));
        assertEquals("王雨-糖尿病", ((Map<?, ?>) ((Map<?, ?>) StandIns.data("remarks")).get(DOCTOR)).get(PATIENT));
    }

    @Test
    public void blankRemarkNameIsRefused() {
        SickDetailActivity screen = openForPatient(SickDetailActivity.class);
        screen.findViewById(R.id.name_remark).performClick();
        typeAndClick(popup().getContentView(), R.id.edit_name, "  ", R.id.submit);
        assertEquals("备注名为空", toast());
        // After the refusal the popup stays open so the name can be corrected.
        assertTrue(popup().isShowing());
    }
}
