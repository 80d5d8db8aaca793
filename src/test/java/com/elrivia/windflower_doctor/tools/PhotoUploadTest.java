/*
 * A Robolectric test of changing the avatar on PslDetailActivity with a photo from the gallery. It
 * answers the avatar dialog, returns a content URI from the registered Gallery provider, whose
 * only row points at a real JPEG, waits for the upload, and then reads the new imgUrl from the
 * doctor record held by StandIns. It fetches that URL to see that the file is served. The doctor
 * record is saved as JSON before each test and written back afterwards, so the avatar change does
 * not reach other tests.
 */
package com.elrivia.windflower_doctor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.PslDetailActivity;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/**
 * Job G: take or choose a photo and upload it (BasePhotoActivity, PhotoUploader, UploadTask), from the personal
 * details screen's avatar (修改头像), whose callback sends the uploaded file's URL on as the new avatar.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoUploadTest {

    /**
     * Set as the logged-in doctor and used to read the record the upload callback changes.
     */
    private static final String DOCTOR = "d1001";
    /**
     * The doctor record as JSON before the test; restoreDoctor puts it back.
     */
    private String saved;

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    @Before
    public void keepDoctor() {
        // Serialised to a string, so the later changes to the record do not alter the snapshot.
        saved = JSON.toJSONString(StandIns.doctor(DOCTOR));
    }

    @After
    public void restoreDoctor() throws ReflectiveOperationException {
        Map<String, Object> d = StandIns.doctor(DOCTOR);
        // parsed by the server's own fastjson, whose class loader may be another sandbox's
        Class<?> json = Class.forName("com.alibaba.fastjson.JSON", true, d.getClass().getClassLoader());
        @SuppressWarnings("unchecked")
        Map<String, Object> back = (Map<String, Object>) json.getMethod("parseObject", String.class).invoke(null, saved);
        // The same map object is cleared and refilled rather than replaced, so anything holding it
        // sees the restored values, and any keys the test added are gone.
        d.clear();
        d.putAll(back);
    }

    /** The personal details screen of the logged-in doctor, its avatar tapped and the choice answered. */
    private static PslDetailActivity tapAvatarAndChoose(int item) {
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the activity is built, so the logged-in id is in place when the screen
        // starts.
        AppPreferences.getInstance(app).setDoctorId(DOCTOR);
        PslDetailActivity screen = Robolectric.buildActivity(PslDetailActivity.class,
                new Intent(app, PslDetailActivity.class).putExtra("imgurl", "")).setup().get();
        screen.findViewById(R.id.iv_user).performClick();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改头像", shadowOf(choose).getTitle().toString());
        // Item 0 and item 1 are the dialog's choices; the caller passes the index.
        shadowOf(choose).clickOnItem(item);
        return screen;
    }

    @Test
    public void photoChosenFromTheGalleryIsUploadedAndItsUrlHandedOn() throws Exception {
        PslDetailActivity screen = tapAvatarAndChoose(1);   // 从相册选择
        // The gallery pick is the next started activity; the same intent is handed back with the
        // result.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File photo = new File(screen.getCacheDir(), "DCIM/IMG_0001.jpg");   // what the gallery holds
        // A real 300×200 JPEG is written so that the upload has bytes to send.
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Gallery.query returns this path, so it has to be set before the result is delivered.
        Gallery.path = photo.getPath();
        // The authority matches the URI delivered just below.
        Robolectric.setupContentProvider(Gallery.class, "gallery.t6");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.t6/images/1")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());   // uploading
        // Waits for the upload and the callback that stores the URL as the avatar.
        Screens.settle(3000);

        String url = (String) StandIns.doctor(DOCTOR).get("imgUrl");
        assertTrue(url, url.startsWith("http://img.upload.example/files/"));
        assertTrue(url.endsWith(".jpg"));
        assertTrue(fetch(url).length > 0);   // the stand-in keeps the uploaded file under that URL
        // The upload dialog is dismissed once the work ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Reads the whole response body at the URL and asserts status 200.
     */
    private static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            assertEquals(200, c.getResponseCode());
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /** The gallery's media provider: one picture, its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only reads are served; every write throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
