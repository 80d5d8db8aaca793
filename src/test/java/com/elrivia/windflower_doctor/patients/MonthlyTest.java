/*
 * Covers the bound-patients screen, which has two fragment tabs, and the monthly-application
 * screen reached from the groups screen. listOf finds the list inside whichever fragment of the
 * requested type the activity's fragment manager holds. answer taps one row's button and then the
 * positive or negative button of the AlertDialog that opens. Applications are created with
 * StandIns.patientAppliesMonthly and afterwards checked in the store's monthlyApplications and
 * monthlyUsers data by order number and doctor id.
 */
package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.HistoryAskingActivity;
import com.elrivia.windflower_doctor.activity.MothlyUserListActivity;
import com.elrivia.windflower_doctor.activity.PatientManagementActivity;
import com.elrivia.windflower_doctor.activity.SickerBindingActivity;
import com.elrivia.windflower_doctor.activity.UserControlGroupsActivity;
import com.elrivia.windflower_doctor.fragment.MonthlyFragment;
import com.elrivia.windflower_doctor.fragment.SickerBindingFragment;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** 关注与包月: bound and monthly-package patients; 包月申请: agree or refuse. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTest extends PatientsBase {

    static SickerBindingActivity bound() {
        PatientManagementActivity pm = patientManagement();
        pm.findViewById(R.id.focus_on_and_monthly).performClick();
        return start(pm, SickerBindingActivity.class);
    }

    static ListView listOf(SickerBindingActivity screen, Class<? extends Fragment> type) {
        // Scans every fragment the manager holds and takes the first one of the wanted type, so it
        // works for either tab. If none of that type is present, the test fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.sicker_binding_list)).getRefreshableView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    @Test
    public void boundPatientsListOpensPatientInfo() {
        SickerBindingActivity screen = bound();
        ListView list = listOf(screen, SickerBindingFragment.class);
        // Two data rows remain once header and footer views are subtracted. 28岁 must appear as a
        // text of its own in some row.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(rowIndex(list, "王雨") >= 0);
        assertTrue(rowIndex(list, "张晴") >= 0);
        assertTrue(rowIndex(list, "28岁") >= 0);
        rows(list).get(rowIndex(list, "张晴")).performClick();
        HistoryAskingActivity info = start(screen, HistoryAskingActivity.class);
        // The opened screen receives the patient's id under the userId extra, the same key
        // openForPatient uses.
        assertEquals("5a1b2c3d4e5f60718293a4b5", info.getIntent().getStringExtra("userId"));
        assertTrue(Screens.visibleTexts(info).toString(), Screens.visibleTexts(info).toString().contains("张晴 31岁"));   // no questions: the card still shows
    }

    @Test
    public void monthlyTabListsPackagePatients() {
        SickerBindingActivity screen = bound();
        screen.findViewById(R.id.monthly).performClick();
        // The monthly tab gets a settle after its click so its fragment can load before its list
        // is searched.
        Screens.settle(1500);
        assertTrue(screen.findViewById(R.id.monthly).isSelected());
        ListView list = listOf(screen, MonthlyFragment.class);
        assertTrue(rowIndex(list, "张晴") >= 0);
        // 王雨 is among the bound patients but not in the monthly list, so this tab shows a
        // different set.
        assertEquals(-1, rowIndex(list, "王雨"));
    }

    static MothlyUserListActivity applications() {
        UserControlGroupsActivity groups = groups();
        groups.findViewById(R.id.month_text).performClick();
        return start(groups, MothlyUserListActivity.class);
    }

    static void answer(MothlyUserListActivity screen, String nick, int button, boolean sure) {
        ListView list = ((PullToCustomListView) screen.findViewById(R.id.custom_list)).getRefreshableView();
        // The button is looked up inside the row showing nick, so sure_tv and refused_tv act on
        // that one application. The dialog taken is the latest AlertDialog, the one the tap
        // opened.
        rows(list).get(rowIndex(list, nick)).findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // sure picks the positive button, otherwise the negative one, which the refusal test uses
        // as cancel.
        dialog.getButton(sure ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle(1500);
    }

    @Test
    public void agreeingAnApplicationMakesAPackagePatient() {
        String order = StandIns.patientAppliesMonthly(DOCTOR, PATIENT, 2);
        MothlyUserListActivity screen = applications();
        ListView list = ((PullToCustomListView) screen.findViewById(R.id.custom_list)).getRefreshableView();
        assertTrue(rowIndex(list, "小雨") >= 0);
        answer(screen, "小雨", R.id.sure_tv, true);
        assertEquals(-1, rowIndex(list, "小雨"));
        // Another row, 小米妈妈, must remain, because agreeing removes only the answered application.
        assertTrue(rowIndex(list, "小米妈妈") >= 0);
        assertEquals(null, application(order));
        // Agreeing adds the patient to the doctor's monthlyUsers list. The next line removes it
        // again, since reseedGroups in the @After touches only groups and remarks.
        assertTrue(((List<?>) ((Map<?, ?>) StandIns.data("monthlyUsers")).get(DOCTOR)).contains(PATIENT));
        ((List<?>) ((Map<?, ?>) StandIns.data("monthlyUsers")).get(DOCTOR)).remove(PATIENT);
    }

    @Test
    public void refusingOrCancellingAnApplication() {
        String order = StandIns.patientAppliesMonthly(DOCTOR, "5a1b2c3d4e5f60718293a4b5", 1);
        MothlyUserListActivity screen = applications();
        ListView list = ((PullToCustomListView) screen.findViewById(R.id.custom_list)).getRefreshableView();
        // Cancelling leaves the row in place; the second answer then confirms the refusal.
        answer(screen, "晴天", R.id.refused_tv, false);            // 取消: nothing is sent
        assertTrue(rowIndex(list, "晴天") >= 0);
        answer(screen, "晴天", R.id.refused_tv, true);
        assertEquals(-1, rowIndex(list, "晴天"));
        assertEquals(null, application(order));
        // After the refusal, the doctor's monthlyUsers list holds exactly one entry.
        assertEquals(1, ((List<?>) ((Map<?, ?>) StandIns.data("monthlyUsers")).get(DOCTOR)).size());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> application(String order) {
        for (Object a : (List<Object>) StandIns.data("monthlyApplications")) {
            if (order.equals(((Map<String, Object>) a).get("orderNum"))) return (Map<String, Object>) a;
        }
        return null;
    }
}
