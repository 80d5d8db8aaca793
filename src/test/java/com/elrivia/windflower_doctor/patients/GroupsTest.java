/*
 * Drives the patient-groups screen through Robolectric, reaching it by the login and user-centre
 * path in PatientsBase, and checks both what the screen shows and the groups data returned by
 * StandIns.data. Each test opens a fresh groups screen with groups(), acts through clicks and
 * dialogs, and then compares adapter counts and groupNames() against that data. The @After reseed
 * in PatientsBase puts the groups back, so one test's additions are not seen by the next. The gate
 * test changes the doctor's verification and restores it in a finally block, so a failed assertion
 * cannot leave later tests stuck at the gate.
 */
package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.UserControlGroupsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** 患者分组 (UserControlGroupsActivity): list, create, rename, delete, and their input checks. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest extends PatientsBase {

    @Test
    public void groupsListShowsCountsAndPendingApplications() {
        // The expected texts come from data that exists before any test acts: the group 孕期随访, a
        // "1" that matches the single member reseedGroups leaves in g1, and a line about one
        // pending monthly application.
        UserControlGroupsActivity groups = groups();
        List<String> texts = Screens.visibleTexts(groups);
        assertTrue(texts.toString(), texts.contains("孕期随访"));
        assertTrue(texts.toString(), texts.contains("1"));
        assertTrue(texts.toString(), texts.contains("还有1个包月申请待处理"));
    }

    @Test
    public void unverifiedDoctorIsStoppedAtTheGate() {
        // The doctor is marked unverified before logging in. The finally block restores
        // verification even when an assertion fails, because every later test shares the same
        // data.
        StandIns.reviewVerification(DOCTOR, false, "资料不全");
        try {
            MainActivity main = userCentre();
            main.findViewById(R.id.sick_manage_layout).performClick();
            Screens.settle(500);
            // No activity may start; the click must stop at a dialog titled with the im_sorry
            // string instead of opening patient management.
            assertNull(shadowOf(main).getNextStartedActivity());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(main.getString(R.string.im_sorry), shadowOf(dialog).getTitle().toString());
        } finally {
            StandIns.reviewVerification(DOCTOR, true, null);
        }
    }

    @Test
    public void createRenameAndDeleteAGroup() {
        UserControlGroupsActivity groups = groups();
        ListView list = (ListView) groups.findViewById(R.id.user_control__listView);
        // The count is taken before the add, so the create step can be checked as before + 1 and
        // the delete step as a return to before.
        int before = list.getAdapter().getCount();

        View foot = groups.findViewById(R.id.foot_view);   // a row with its word, not an empty strip
        // Measuring at exactly 720 px wide with unbounded height gives the footer its natural
        // height, so a height above zero proves it lays out as a real row.
        foot.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(foot.getMeasuredHeight() > 0);
        foot.performClick();
        // The name is typed with spaces on both sides, and the store is expected to hold it
        // trimmed, so this step checks trimming as well as adding.
        typeAndClick(dialogView(), R.id.new_editText, " 产后随访 ", R.id.makesure_button);
        assertEquals(before + 1, list.getAdapter().getCount());
        assertTrue(groupNames().contains("产后随访"));

        groups.findViewById(R.id.screen).performClick();      // 编辑
        // The new group is expected as the last row, at index before, because before rows existed
        // ahead of it.
        View row = rows(list).get(before);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rename_button).getVisibility());
        row.findViewById(R.id.rename_button).performClick();
        typeAndClick(dialogView(), R.id.replace_editText, "产后复查", R.id.replace_sure_button);
        assertEquals("产后复查", ((TextView) rows(list).get(before).findViewById(R.id.groupname_textView)).getText().toString());
        assertTrue(groupNames().contains("产后复查"));

        groups.findViewById(R.id.screen).performClick();      // 完成: the rename left the rows' edit mode, not the button's word
        groups.findViewById(R.id.screen).performClick();      // 编辑 again
        View remove = rows(list).get(before).findViewById(R.id.remove_button);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The delete dialog names the group followed by " ?". The settle after confirming gives
        // the request time to complete before the count is read back.
        assertEquals("产后复查 ?", ((TextView) dialogView().findViewById(R.id.groupname_textView)).getText().toString());
        dialogView().findViewById(R.id.make_sure_button).performClick();
        Screens.settle(1200);
        assertEquals(before, list.getAdapter().getCount());
        assertFalse(groupNames().contains("产后复查"));
    }

    @Test
    public void blankOrRepeatedNamesAreRefused() {
        UserControlGroupsActivity groups = groups();
        ListView list = (ListView) groups.findViewById(R.id.user_control__listView);
        // Neither refusal may change the count: a name of only spaces and a name equal to an
        // existing group each produce a toast and add nothing.
        int before = list.getAdapter().getCount();
        groups.findViewById(R.id.foot_view).performClick();
        typeAndClick(dialogView(), R.id.new_editText, "   ", R.id.makesure_button);
        assertEquals("请填写新建分组名称", toast());
        // dialogView() is looked up again here, so the second attempt assumes the create dialog is
        // still the latest one after the blank-name refusal.
        typeAndClick(dialogView(), R.id.new_editText, "孕期随访", R.id.makesure_button);
        assertEquals("用户分组不能重复命名", toast());
        assertEquals(before, list.getAdapter().getCount());
    }

    @Test
    public void firstGroupCannotBeRenamedAndBlankRenameIsRefused() {
        UserControlGroupsActivity groups = groups();
        // A group is created first so that a row other than row 0 exists for the rename attempts.
        groups.findViewById(R.id.foot_view).performClick();
        typeAndClick(dialogView(), R.id.new_editText, "待分组", R.id.makesure_button);
        ListView list = (ListView) groups.findViewById(R.id.user_control__listView);
        groups.findViewById(R.id.screen).performClick();
        List<View> rows = rows(list);
        // Row 0, the first group, keeps its rename button INVISIBLE even in edit mode. The last
        // row, the group just made, is the one renamed.
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.rename_button).getVisibility());
        rows.get(rows.size() - 1).findViewById(R.id.rename_button).performClick();
        // A rename to a single space is refused with a toast, and the store keeps the old name.
        typeAndClick(dialogView(), R.id.replace_editText, " ", R.id.replace_sure_button);
        assertEquals("请填写重命名", toast());
        assertTrue(groupNames().contains("待分组"));
    }

    @SuppressWarnings("unchecked")
    static List<String> groupNames() {
        List<String> names = new java.util.ArrayList<>();
        for (Object g : (List<Object>) StandIns.data("groups")) names.add(String.valueOf(((Map<String, Object>) g).get("groupName")));
        return names;
    }
}
