/*
 * Drives the hospital picker through Robolectric, down province, city and region to a level of
 * hospital rows, and back up again with the back button. openPicker gives a DoctorBeen the DOCTOR
 * account id and opens the verification form with it. It then clicks the form's hospital field and
 * launches the intent that the form started for a result. It keeps the form and that intent in
 * fields so that a test can pass the picker's result back to the form. tap, row and footer all
 * work on city_list, the one list that shows each level in turn. The last test repeats the walk on
 * the older HospitalSelectActivity, which is opened on its own.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.HospitalSelectActivity;
import com.elrivia.windflower_doctor.activity.VerifyHospitalSelectActivity;
import com.elrivia.windflower_doctor.entity.DoctorBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;

/** Picking the hospital for verification: by province, city and region, or by typing its name. */
@RunWith(RobolectricTestRunner.class)
public class HospitalPickTest extends VerifyBase {

    /**
     * Set by openPicker; the typed-name test hands the picker's result back to this form.
     */
    private DoctorVerifyActivity form;
    /**
     * The intent the form started for a result; receiveResult is given this same intent so that
     * the result reaches the form as a reply to it.
     */
    private Intent pick;

    /** Opens the hospital picker from the verification form. */
    private VerifyHospitalSelectActivity openPicker() {
        DoctorBeen doctor = new DoctorBeen();
        doctor.accountId = DOCTOR;
        form = Robolectric.buildActivity(DoctorVerifyActivity.class, new Intent().putExtra("DoctorBeen", doctor)).setup().get();
        form.findViewById(R.id.select_hospital).performClick();
        pick = shadowOf(form).getNextStartedActivityForResult().intent;
        return start(pick);
    }

    /**
     * Clicks through the list's shadow so that the list's item-click handling runs, then settles
     * for the given time; the region taps that lead to hospital rows wait 1500, and the other taps
     * in the newer picker wait 200.
     */
    private static void tap(Activity a, int row, long settle) {
        shadowOf((ListView) a.findViewById(R.id.city_list)).performItemClick(row);
        Screens.settle(settle);
    }

    /**
     * Has the adapter build the row afresh, with no view to reuse, rather than reading a child
     * view of the list; the row's name is the text of its cityName view.
     */
    private static String row(Activity a, int row) {
        ListView list = (ListView) a.findViewById(R.id.city_list);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.cityName)).getText().toString();
    }

    /** The footer the list shows under the hospitals (typed name and save). */
    private static View footer(Activity a) {
        ListView list = (ListView) a.findViewById(R.id.city_list);
        ListAdapter adapter = list.getAdapter();
        // The footer is the adapter's last item, at getCount() - 1; at the hospital level it holds
        // hospital_edit and save_btn.
        return adapter.getView(adapter.getCount() - 1, null, list);
    }

    @Test
    public void typedHospitalNameIsReturnedWithItsArea() {
        VerifyHospitalSelectActivity picker = openPicker();
        // The first tap picks the province row and the second picks the one city row inside it,
        // which has the same name; row 1 of that city's regions is then tapped.
        tap(picker, 0, 200);     // 北京市
        tap(picker, 0, 200);     // 北京市
        tap(picker, 1, 1500);    // 西城区
        assertEquals("北京大学第一医院", row(picker, 0));
        View footer = footer(picker);
        // Saving before a hospital is chosen or a name is typed shows this toast.
        footer.findViewById(R.id.save_btn).performClick();
        assertEquals("请选择或输入您所在的医院", ShadowToast.getTextOfLatestToast());
        ((EditText) footer.findViewById(R.id.hospital_edit)).setText("西城妇幼保健院");
        footer.findViewById(R.id.save_btn).performClick();
        // A typed name comes back with result code 3; the form gets that code and the result
        // intent through receiveResult, and puts the name on its select_hospital field.
        assertEquals(3, shadowOf(picker).getResultCode());
        shadowOf(form).receiveResult(pick, 3, shadowOf(picker).getResultIntent());
        assertEquals("西城妇幼保健院", text(form, R.id.select_hospital));
        // Besides the name, the result carries the province and region that were walked down to.
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("北京市", result.getStringExtra("province"));
        assertEquals("西城区", result.getStringExtra("region"));
    }

    @Test
    public void backStepsUpOneLevelThenLeaves() {
        VerifyHospitalSelectActivity picker = openPicker();
        // Row 1 of the province level is Shanghai, and its single city row shares the name, so the
        // third level shows that city's regions.
        tap(picker, 1, 200);     // 上海市
        tap(picker, 0, 200);     // 上海市
        assertEquals("徐汇区", row(picker, 0));
        // Each back press moves up one level: from regions to the city row, then to the provinces,
        // where row 0 is Beijing again.
        picker.findViewById(R.id.back_btn).performClick();
        assertEquals("上海市", row(picker, 0));
        picker.findViewById(R.id.back_btn).performClick();
        assertEquals("北京市", row(picker, 0));
        // The picker stays open until back is pressed at the province level.
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.back_btn).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void olderPickerStepsDownThenBackUpOneLevelAtATime() {
        HospitalSelectActivity old = Robolectric.buildActivity(HospitalSelectActivity.class).setup().get();
        // The older picker is read only after a wait once setup is done, and each tap in it waits
        // 1500 too.
        Screens.settle(1500);
        // Kept so that the row count of the city level can be checked after two back presses.
        ListView list = (ListView) old.findViewById(R.id.city_list);
        tap(old, 0, 1500);     // 北京市: its one city
        tap(old, 0, 1500);     // 北京市: its regions
        tap(old, 1, 1500);     // 西城区: its hospitals
        assertEquals("北京大学第一医院", row(old, 0));
        old.findViewById(R.id.back_btn).performClick();
        // One back press returns to the region level, where the tapped region is still row 1.
        assertEquals("西城区", row(old, 1));
        old.findViewById(R.id.back_btn).performClick();
        // Beijing's city level has a single row.
        assertEquals(1, list.getAdapter().getCount());
        old.findViewById(R.id.back_btn).performClick();
        assertEquals("上海市", row(old, 1));
        old.findViewById(R.id.back_btn).performClick();   // the top level: back leaves
        assertTrue(old.isFinishing());
    }
}
