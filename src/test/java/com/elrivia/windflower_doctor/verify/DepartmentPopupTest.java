/*
 * Robolectric tests of DepartmentPopup on an Audit activity. show() records each listener callback
 * in told as a tagged string, in order, then shows the popup and waits for its list to load. Type
 * 1 lists departments and marks the row with the given id; a tap reports the id, then the name,
 * and closes the popup. Type 2 lists job titles.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.Audit;
import com.elrivia.windflower_doctor.duedate.DepartmentPopup;
import com.elrivia.windflower_doctor.listener.StringCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.Screens;

/** The department / job title popup: loads its list from the server and reports the chosen row. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentPopupTest extends VerifyBase {

    /**
     * Records the callbacks in the order they arrive, for example "[id:3, text:妇科]".
     */
    private final List<String> told = new ArrayList<String>();

    private DepartmentPopup show(String selectedId, int type) {
        Audit host = Robolectric.buildActivity(Audit.class).setup().get();
        // Id "2" is the department in row 1 (产科), so that row shows the select mark.
        DepartmentPopup popup = new DepartmentPopup(host, selectedId, "选择", type);
        popup.setListener(new StringCallback() {
            @Override public void onText(String s) { told.add("text:" + s); }
            @Override public void onFlag(boolean b) { told.add("flag:" + b); }
            // The chosen id arrives through onError, so it is logged with the "id:" tag.
            @Override public void onError(String s) { told.add("id:" + s); }
        });
        popup.show();
        // Waits for the list to load after the popup is shown.
        Screens.settle(1500);
        return popup;
    }

    /**
     * Builds a row from the adapter rather than from the laid-out list.
     */
    private static View row(DepartmentPopup popup, int i) {
        ListView list = (ListView) popup.getContentView().findViewById(R.id.type_list);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void chosenDepartmentIsReportedByIdAndName() {
        DepartmentPopup popup = show("2", 1);
        ListView list = (ListView) popup.getContentView().findViewById(R.id.type_list);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("产科", ((TextView) row(popup, 1).findViewById(R.id.text_type)).getText().toString());
        assertEquals(View.VISIBLE, row(popup, 1).findViewById(R.id.select_img).getVisibility());   // the current one
        assertEquals(View.GONE, row(popup, 0).findViewById(R.id.select_img).getVisibility());
        // Row 2 is 妇科 with id 3, reported as the id first and then the name.
        shadowOf(list).performItemClick(2);
        assertEquals("[id:3, text:妇科]", told.toString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void jobPopupListsJobTitles() {
        // No current selection; the popup only has to show and fill its list.
        DepartmentPopup popup = show(null, 2);
        assertTrue(popup.isShowing());
        assertEquals("副主任医师", ((TextView) row(popup, 1).findViewById(R.id.text_type)).getText().toString());
    }
}
