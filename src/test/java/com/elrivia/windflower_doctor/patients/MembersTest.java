/*
 * Tests the member list of a single group. The member screen is reached by tapping the first row
 * of the groups screen. Tests select rows in edit mode, move them through a dialog listing the
 * other groups, and check the result both on screen and in the store's groups data.
 * membersWithSecondGroup can create a second group first, since a move needs a target, and
 * membersOf reads one group's users list by name. The last test moves the same patient through the
 * group picker on the patient-info screen instead.
 */
package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;
import com.elrivia.windflower_doctor.activity.TenantService;
import com.elrivia.windflower_doctor.activity.UserControlGroupsActivity;
import com.elrivia.windflower_doctor.view.PullToCustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** A group's members (TenantService): list, move selected members, and the one-patient group picker. */
@RunWith(RobolectricTestRunner.class)
public class MembersTest extends PatientsBase {

    /** Creates a second group, then opens the first one's members. */
    static TenantService membersWithSecondGroup(String second) {
        // When second is null no group is added, so the first group stays the only one; the
        // refusal test relies on this.
        UserControlGroupsActivity groups = groups();
        if (second != null) {
            groups.findViewById(R.id.foot_view).performClick();
            typeAndClick(dialogView(), R.id.new_editText, second, R.id.makesure_button);
        }
        ListView list = (ListView) groups.findViewById(R.id.user_control__listView);
        // Row 0 is the first group, 孕期随访, whose users list reseedGroups resets to the one patient.
        rows(list).get(0).performClick();
        return start(groups, TenantService.class);
    }

    static ListView members(TenantService screen) {
        // The member list sits inside a PullToCustomListView. Its rows belong to the inner
        // ListView, which may also carry header and footer views.
        return ((PullToCustomListView) screen.findViewById(R.id.listView1)).getRefreshableView();
    }

    @Test
    public void selectedMembersMoveToAnotherGroup() {
        TenantService screen = membersWithSecondGroup("高危随访");
        assertEquals("孕期随访", ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        ListView list = members(screen);
        // The row is matched by the nickname it shows, not by position. If the name is missing,
        // the failure message lists the visible texts.
        int row = rowIndex(list, "小雨");
        assertTrue(Screens.visibleTexts(screen).toString(), row >= 0);

        // orenge_btn turns on selection, so the next row click selects the member instead of
        // opening it. With one member selected the button reads 移动(1).
        screen.findViewById(R.id.orenge_btn).performClick();
        rows(list).get(row).performClick();
        Button move = (Button) screen.findViewById(R.id.move_button);
        assertEquals("移动(1)", move.getText().toString());
        move.performClick();
        // Choosing the second group in the dialog sends the move. Afterwards the row is gone, the
        // button's count resets to 移动, and the store shows the patient only in 高危随访.
        clickItem((ListView) dialogView().findViewById(R.id.dialogue_listView), "高危随访");

        assertEquals(-1, rowIndex(list, "小雨"));
        assertEquals("移动", move.getText().toString());
        assertTrue(membersOf("高危随访").contains(PATIENT));
        assertTrue(membersOf("孕期随访").isEmpty());
    }

    @Test
    public void emptyGroupShowsTheEmptyView() {
        UserControlGroupsActivity groups = groups();
        groups.findViewById(R.id.foot_view).performClick();
        typeAndClick(dialogView(), R.id.new_editText, "空分组", R.id.makesure_button);
        ListView list = (ListView) groups.findViewById(R.id.user_control__listView);
        rows(list).get(rowIndex(list, "空分组")).performClick();
        TenantService screen = start(groups, TenantService.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        // Adapter count minus header and footer views gives the number of data rows. Zero means
        // the list itself is empty, not just hidden behind the empty view.
        assertEquals(0, members(screen).getAdapter().getCount() - members(screen).getHeaderViewsCount() - members(screen).getFooterViewsCount());
    }

    @Test
    public void moveWithoutAnotherGroupOrSelectionIsRefused() {
        TenantService screen = membersWithSecondGroup(null);
        ListView list = members(screen);
        screen.findViewById(R.id.orenge_btn).performClick();
        int row = rowIndex(list, "小雨");
        rows(list).get(row).performClick();
        screen.findViewById(R.id.move_button).performClick();
        // With no second group there is no target, so the move is refused with a toast and the
        // patient stays in 孕期随访.
        assertEquals("您没有其他分组", toast());
        assertTrue(membersOf("孕期随访").contains(PATIENT));
    }

    @Test
    public void moveWithNothingSelectedSendsNothing() {
        TenantService screen = membersWithSecondGroup("高危随访");
        ListView list = members(screen);
        screen.findViewById(R.id.orenge_btn).performClick();
        int row = rowIndex(list, "小雨");
        rows(list).get(row).performClick();
        rows(list).get(row).performClick();                   // selected, then unselected
        // The group dialog still opens with nothing selected; the refusal comes only after a
        // target group is chosen.
        screen.findViewById(R.id.move_button).performClick();
        clickItem((ListView) dialogView().findViewById(R.id.dialogue_listView), "高危随访");
        assertEquals("请选择要移动的用户", toast());
        assertTrue(membersOf("孕期随访").contains(PATIENT));
    }

    @Test
    public void groupPickerMovesThePatientShownInPatientInfo() {
        TenantService screen = membersWithSecondGroup("高危随访");
        ListView list = members(screen);
        // A plain row click, outside selection mode, opens patient info for that member.
        rows(list).get(rowIndex(list, "小雨")).performClick();
        HistoryAskingActivity info = start(screen, HistoryAskingActivity.class);
        assertTrue(Screens.visibleTexts(info).toString(), Screens.visibleTexts(info).contains("孕期随访"));
        TextView groupView = null;
        // The group label is searched for among touchable views only, and the last TextView
        // showing 孕期随访 wins. This skips any non-clickable text with the same words.
        for (View v : info.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "孕期随访".equals(((TextView) v).getText().toString())) groupView = (TextView) v;
        }
        groupView.performClick();
        assertTrue(popup().isShowing());
        // Choosing from the popup's type_list changes the label in place and moves the patient in
        // the store.
        clickItem((ListView) popup().getContentView().findViewById(R.id.type_list), "高危随访");
        assertEquals("高危随访", groupView.getText().toString());
        assertTrue(membersOf("高危随访").contains(PATIENT));
    }

    @SuppressWarnings("unchecked")
    static List<Object> membersOf(String groupName) {
        for (Object g : (List<Object>) StandIns.data("groups")) {
            Map<String, Object> m = (Map<String, Object>) g;
            if (groupName.equals(m.get("groupName"))) return (List<Object>) m.get("users");
        }
        throw new AssertionError("no group " + groupName);
    }
}
