/*
 * Robolectric tests of DoctorVerifyActivity using helpers inherited from VerifyBase. The full test
 * sets the doctor to never submitted and opens the form from the user centre. It fills name and
 * sex, walks the hospital picker through four lists, picks department and title on wheels and
 * takes the certificate photo, which is uploaded. It opens and dismisses the large preview, then
 * submits. It checks the verifyInfo written to the doctor record, the locally stored
 * serviceStatus, the return to MainActivity and the refreshed status. The other tests check the
 * refusal messages in order and the dialog shown on leaving.
 */
package com.elrivia.windflower_doctor.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.DoctorVerifyActivity;
import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.activity.VerifyHospitalSelectActivity;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;

import standin.Screens;

/** Submitting doctor verification, from the user centre or as a newly registered doctor reaches it. */
@RunWith(RobolectricTestRunner.class)
public class DoctorVerifyTest extends VerifyBase {

    /**
     * A DoctorBeen carrying only the account id opens an empty form.
     */
    private DoctorVerifyActivity openForm() {
        DoctorBeen doctor = new DoctorBeen();
        doctor.accountId = DOCTOR;
        return Robolectric.buildActivity(DoctorVerifyActivity.class, new Intent().putExtra("DoctorBeen", doctor)).setup().get();
    }

    /** Takes the certificate photo with the camera; the form uploads it. */
    static void takeCertificatePhoto(DoctorVerifyActivity form) throws Exception {
        form.findViewById(R.id.document_scanning_img).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);   // 拍照
        // Lets the dialog's choice start the camera before the intent is read.
        Screens.settle(100);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the file named in EXTRA_OUTPUT, so the test writes a 64×48 JPEG
        // there itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {   // what the camera app writes
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data, because the photo is already at the output path.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // Waits for the photo to be uploaded.
        Screens.settle(3000);
    }

    @Test
    public void completedFormIsSubmittedForReview() throws Exception {
        doctor().put("verify", 0);
        // Both fields are set on the doctor record before the user centre reads them.
        doctor().put("serviceStatus", "3");   // never submitted
        MainActivity main = userCentre();
        assertEquals(main.getString(R.string.verify_never), text(main, R.id.current_status));
        main.findViewById(R.id.current_status).performClick();
        DoctorVerifyActivity form = start(assertStarted(main, DoctorVerifyActivity.class));
        ((EditText) form.findViewById(R.id.name_edit)).setText("王芳");
        form.findViewById(R.id.sex_tv).performClick();
        // Wheel row 0 is 男, sent on submit as sexy "1".
        pickOnWheel(0);
        assertEquals("男", text(form, R.id.sex_tv));

        form.findViewById(R.id.select_hospital).performClick();
        // The intent is kept, so the picker's result can be handed back against it.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        VerifyHospitalSelectActivity hospitals = start(pick);
        ListView list = (ListView) hospitals.findViewById(R.id.city_list);
        shadowOf(list).performItemClick(1);   // 上海市
        // Each tap opens the next list level; the waits let it appear, with the longest wait
        // before the hospital rows.
        Screens.settle(200);
        shadowOf(list).performItemClick(0);   // 上海市
        Screens.settle(200);
        shadowOf(list).performItemClick(0);   // 徐汇区
        Screens.settle(1500);
        shadowOf(list).performItemClick(0);   // 复旦大学附属妇产科医院
        // The picker ends with result code 3, not RESULT_OK, and the same code is passed back to
        // the form.
        assertEquals(3, shadowOf(hospitals).getResultCode());
        shadowOf(form).receiveResult(pick, 3, shadowOf(hospitals).getResultIntent());
        assertEquals("复旦大学附属妇产科医院", text(form, R.id.select_hospital));

        form.findViewById(R.id.select_department).performClick();
        Screens.settle(1500);
        // Row 2 is 妇科, sent as depart "3", the same id DepartmentPopupTest gets for 妇科.
        pickOnWheel(2);
        assertEquals("妇科", text(form, R.id.select_department));
        form.findViewById(R.id.select_doctor_position).performClick();
        Screens.settle(1500);
        pickOnWheel(2);
        assertEquals("主治医师", text(form, R.id.select_doctor_position));
        takeCertificatePhoto(form);
        // Once a photo is set, tapping the image opens it in a popup instead of asking for a new
        // one.
        form.findViewById(R.id.document_scanning_img).performClick();   // the certificate, large
        android.widget.PopupWindow big = shadowOf(form.getApplication()).getLatestPopupWindow();
        android.view.View pop = big.getContentView();
        pop.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
        pop.layout(0, 0, 720, 1280);
        assertEquals(1280, pop.findViewById(R.id.big_imageview).getHeight());   // the picture fills the popup
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            // A down and an up at the centre (360, 640) make one tap.
            pop.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 360, 640, 0));   // a tap on the picture
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertFalse(big.isShowing());

        form.findViewById(R.id.submit_verify).performClick();
        Screens.settle(2000);
        // The submitted form is read back from the doctor record.
        Map<?, ?> v = (Map<?, ?>) doctor().get("verifyInfo");
        assertEquals("王芳", v.get("name"));
        assertEquals("1", v.get("sexy"));
        assertEquals("复旦大学附属妇产科医院", v.get("hospital"));
        assertEquals("上海市", v.get("province"));
        assertEquals("徐汇区", v.get("region"));
        assertEquals("3", v.get("depart"));
        assertEquals("主治医师", v.get("level"));
        assertTrue(String.valueOf(v.get("job_verfiy_img")).startsWith("http://img.upload.example/files/"));
        // The local status becomes "1" after submission.
        assertEquals("1", AppPreferences.getInstance(form).getValue("serviceStatus"));

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(done);
        // Confirming the dialog returns to MainActivity and finishes the form.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        assertStarted(form, MainActivity.class);
        assertTrue(form.isFinishing());
        assertEquals(main.getString(R.string.verify_ing), text(main, R.id.current_status));   // refreshed through EventBus
    }

    @Test
    public void incompleteFormIsRefusedWithWhatIsMissing() throws Exception {
        // With nothing filled in, the name is the first field checked.
        DoctorVerifyActivity form = openForm();
        form.findViewById(R.id.submit_verify).performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());

        // A bean with everything but the photo gets past the name check to the photo check.
        DoctorVerifyActivity filled = Robolectric.buildActivity(DoctorVerifyActivity.class,
                new Intent().putExtra("VerifyBean", (java.io.Serializable) verifyBeanWithoutPhoto())).setup().get();
        filled.findViewById(R.id.submit_verify).performClick();
        assertEquals("相关证件不能为空", ShadowToast.getTextOfLatestToast());
        takeCertificatePhoto(filled);
        // The photo check runs before the agreement check, so the photo is taken before the
        // agreement is unticked.
        filled.findViewById(R.id.agreement_img).performClick();   // untick the agreement
        filled.findViewById(R.id.submit_verify).performClick();
        assertEquals("请选择同意协议", ShadowToast.getTextOfLatestToast());
        // A refused submit keeps the form open.
        assertFalse(filled.isFinishing());
    }

    @Test
    public void leavingTheFormAsksFirst() {
        DoctorVerifyActivity form = openForm();
        form.findViewById(R.id.back_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("放弃认证", shadowOf(ask).getTitle().toString());
        // Confirming leaves the form for MainActivity.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        assertStarted(form, MainActivity.class);
    }

    private static com.elrivia.windflower_doctor.entity.VerifyBean verifyBeanWithoutPhoto() {
        com.elrivia.windflower_doctor.entity.VerifyBean b = new com.elrivia.windflower_doctor.entity.VerifyBean();
        b.name = "王芳";
        b.sexy = 0;
        b.hospital = "北京同仁医院";
        // Depart 2 is 产科, the same id DepartmentPopupTest marks for that row.
        b.depart = 2;
        b.depart_str = "产科";
        b.level = "副主任医师";
        return b;
    }
}
