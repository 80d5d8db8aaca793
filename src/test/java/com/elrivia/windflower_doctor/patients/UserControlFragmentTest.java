package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.MothlyUserListActivity;
import com.elrivia.windflower_doctor.fragment.UserControlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Screens;

/**
 * UserControlFragment, the group list as a fragment. Nothing in the app hosts it, so the test gives it a host
 * whose window has the title and edit icon the fragment looks up in its activity (the user_control layout).
 */
@RunWith(RobolectricTestRunner.class)
public class UserControlFragmentTest extends PatientsBase {

    @Test
    public void fragmentListsGroupsAndOpensApplications() {
        userCentre();                                              // logged in as the seeded doctor
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setContentView(R.layout.user_control);
        UserControlFragment fragment = new UserControlFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.foot_view, fragment).commitNow();
        Screens.settle(1500);

        assertEquals("患者管理", ((TextView) host.findViewById(R.id.text_title)).getText().toString());
        ListView list = (ListView) fragment.getView().findViewById(R.id.user_control__listView);
        assertTrue(rowIndex(list, "孕期随访") >= 0);
        TextView month = (TextView) fragment.getView().findViewById(R.id.month_text);
        assertEquals("还有1个包月申请待处理", month.getText().toString());
        month.performClick();
        assertEquals(MothlyUserListActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
