/*
 * Tests the condition-remark list and its add/view screen, reaching the list from the detail
 * screen opened by intent. The add test saves a remark with a photo and reads the record back from
 * the store by its text to check the image count and username. It then finds that text in a
 * freshly opened list and deletes it through the row's delete label and a confirm popup. Popup
 * buttons are pressed through tapPopup because of the delay noted there. photo() writes a real PNG
 * to the cache directory, so the picker result points at a file that exists. The test deletes its
 * own remark, since reseedGroups does not reset conditions.
 */
package com.elrivia.windflower_doctor.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.AddSickRemarkActivity;
import com.elrivia.windflower_doctor.activity.SickDetailActivity;
import com.elrivia.windflower_doctor.activity.SickRemarkActivity;
import com.elrivia.windflower_doctor.view.PullToCustomListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** 病情备注: list, add with a photo, view, delete (SickRemarkActivity, AddSickRemarkActivity). */
@RunWith(RobolectricTestRunner.class)
public class RemarksTest extends PatientsBase {

    static SickRemarkActivity remarks() {
        SickDetailActivity detail = openForPatient(SickDetailActivity.class);
        detail.findViewById(R.id.rl_sick_remark).performClick();
        return start(detail, SickRemarkActivity.class);
    }

    static ListView list(SickRemarkActivity screen) {
        return ((PullToCustomListView) screen.findViewById(R.id.custom_list)).getRefreshableView();
    }

    @Test
    public void listShowsRemarksAndARowOpensItReadOnly() {
        SickRemarkActivity screen = remarks();
        ListView list = list(screen);
        // Clicking the existing remark opens the add screen in read-only form: the text is not
        // focusable and the save button is not shown.
        assertTrue(rowIndex(list, "妊娠期糖尿病，饮食控制中。") >= 0);
        clickItem(list, "妊娠期糖尿病，饮食控制中。");
        AddSickRemarkActivity view = start(screen, AddSickRemarkActivity.class);
        EditText text = (EditText) view.findViewById(R.id.et_sick_content);
        assertEquals("妊娠期糖尿病，饮食控制中。", text.getText().toString());
        assertFalse(text.isFocusable());
        assertFalse(view.findViewById(R.id.save).isShown());
    }

    @Test
    public void addWithAPhotoThenDelete() throws Exception {
        SickRemarkActivity screen = remarks();
        screen.findViewById(R.id.add_mark).performClick();
        AddSickRemarkActivity add = start(screen, AddSickRemarkActivity.class);

        GridView grid = (GridView) add.findViewById(R.id.noScrollgridview);
        // Position 0 with no view is the "+" cell. With no photos yet, it opens the photo-source
        // popup.
        grid.performItemClick(null, 0, 0);                      // the "+" cell
        assertTrue(shows(popup().getContentView(), "从相册中选择"));
        clickText(popup().getContentView(), "从相册中选择");
        // The choice must start an ACTION_GET_CONTENT request for a result. receiveResult then
        // hands back the PNG's file Uri as the picked item.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(add))));
        assertEquals(2, grid.getAdapter().getCount());          // one photo and the "+" cell

        ((EditText) add.findViewById(R.id.et_sick_content)).setText("空腹血糖偏高，复查。");
        assertEquals("保存", ((android.widget.TextView) add.findViewById(R.id.save)).getText().toString());
        // The longer settle gives the save time to complete. Success shows a toast and finishes
        // the screen.
        add.findViewById(R.id.save).performClick();
        Screens.settle(2500);
        assertEquals("病情备注修改成功", toast());
        assertTrue(add.isFinishing());
        // The stored record must carry exactly one image and the patient's nickname as its
        // username.
        Map<String, Object> stored = remark("空腹血糖偏高，复查。");
        assertNotNull(stored);
        assertEquals(1, ((List<?>) stored.get("images")).size());
        assertEquals("王雨", stored.get("username"));

        // A new list screen is opened so the list is loaded again and includes the new remark.
        SickRemarkActivity again = remarks();
        ListView list = list(again);
        int row = rowIndex(list, "空腹血糖偏高，复查。");
        android.widget.TextView delete = (android.widget.TextView) rows(list).get(row).findViewById(R.id.delete);
        assertEquals("删除", delete.getText().toString());                // SlideView's red button
        ((View) delete.getParent()).performClick();
        assertTrue(shows(popup().getContentView(), "确定删除当前备注信息？"));
        tapPopup(popup().getContentView().findViewById(R.id.submit));
        // After confirming, both the row and the stored record are gone.
        assertEquals(-1, rowIndex(list, "空腹血糖偏高，复查。"));
        assertEquals(null, remark("空腹血糖偏高，复查。"));
    }

    @Test
    public void blankRemarkIsRefused() {
        SickRemarkActivity screen = remarks();
        screen.findViewById(R.id.add_mark).performClick();
        AddSickRemarkActivity add = start(screen, AddSickRemarkActivity.class);
        ((EditText) add.findViewById(R.id.et_sick_content)).setText("   ");
        add.findViewById(R.id.save).performClick();
        assertEquals("诊断内容不能为空", toast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void leavingWithUnsavedTextAsksFirst() {
        SickRemarkActivity screen = remarks();
        screen.findViewById(R.id.add_mark).performClick();
        AddSickRemarkActivity add = start(screen, AddSickRemarkActivity.class);
        ((EditText) add.findViewById(R.id.et_sick_content)).setText("待补充");
        // Going back with unsaved text asks first. Cancel keeps the screen open; on the second
        // try, submit closes it and the text is not stored.
        add.findViewById(R.id.back_btn).performClick();
        assertTrue(shows(popup().getContentView(), "病历备注尚未保存，是否保存？"));
        tapPopup(popup().getContentView().findViewById(R.id.cancle));
        assertFalse(add.isFinishing());
        add.findViewById(R.id.back_btn).performClick();
        tapPopup(popup().getContentView().findViewById(R.id.submit));
        assertTrue(add.isFinishing());
        assertEquals(null, remark("待补充"));
    }

    static void clickText(android.view.View root, String text) {
        // Clicks every TextView under root whose text matches, recursing through ViewGroups. A
        // match ends only its own branch, so each duplicate is clicked too.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) clickText(g.getChildAt(i), text);
        }
    }

    static File photo(Activity a) throws Exception {
        // A 40 by 30 ARGB bitmap is compressed to PNG at quality 100 in the cache directory.
        // Try-with-resources closes the stream, so the file is complete before its Uri is used.
        File f = new File(a.getCacheDir(), "checkup.png");
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> remark(String text) {
        for (Object c : (List<Object>) StandIns.data("conditions")) {
            if (text.equals(((Map<String, Object>) c).get("text"))) return (Map<String, Object>) c;
        }
        return null;
    }
}
