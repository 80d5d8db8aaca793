package com.elrivia.windflower_doctor.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.download.DownloadService;
import com.elrivia.windflower_doctor.entity.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** J3: voice and pictures in the chat: recorded or taken, uploaded by HTTP, then sent through the socket. */
@RunWith(RobolectricTestRunner.class)
public class J3ChatMediaTest extends QuestionsBase {

    static Map<?, ?> lastRow(String q) {
        // The most recent stored message of the question; the chat must not be empty.
        List<Object> chat = StandIns.chatOf(q);
        return (Map<?, ?>) chat.get(chat.size() - 1);
    }

    static void touch(View v, int action, float y) {
        // A one-pointer event at x 10; moving y from 50 to 200 is what the tests use to slide off
        // the button and cancel.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    /** What the microphone would have written: Robolectric's MediaRecorder writes nothing. */
    static void microphoneWrites() throws Exception {
        // filePath is a static field, hence get(null) below.
        java.lang.reflect.Field f = Class.forName("com.elrivia.windflower_doctor.util.AudioRecorder").getDeclaredField("filePath");
        f.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) f.get(null))) {
            // A 6-byte AMR header plus 3200 zero bytes gives a 3206-byte file, the size checked
            // after download.
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[3200]);
        }
    }

    @Test
    public void heldVoiceIsRecordedUploadedAndSent() throws Exception {
        // Storage must be mounted for recording to start; it is removed again for the last case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        java.lang.reflect.Field manager = DownloadService.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        manager.set(null, null);   // this run's download manager, on this run's database (an earlier test's may be left)
        String q = myNewQuestion("孕26周糖耐量检查要空腹吗？");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "孕26周糖耐量检查要空腹吗？");
        // Switches the input bar to voice mode, where voice_layout holds the hold button.
        chat.findViewById(R.id.voice_input_img).performClick();
        View hold = chat.findViewById(R.id.voice_layout).findViewById(R.id.voice_img);   // chat rows have their own voice_img

        // too short: not sent
        int rows = StandIns.chatOf(q).size();
        touch(hold, MotionEvent.ACTION_DOWN, 50);
        Screens.settle(500);
        touch(hold, MotionEvent.ACTION_UP, 50);
        Screens.settle(1000);
        assertEquals(rows, StandIns.chatOf(q).size());

        // slid away to cancel: long enough, but not sent
        touch(hold, MotionEvent.ACTION_DOWN, 50);
        // Written while the button is held, so the release finds a recording with data to upload.
        microphoneWrites();
        Screens.settle(2500);
        // Sliding down to y 200 before release cancels an attempt that is otherwise long enough.
        touch(hold, MotionEvent.ACTION_MOVE, 200);
        touch(hold, MotionEvent.ACTION_UP, 200);
        Screens.settle(1500);
        assertEquals(rows, StandIns.chatOf(q).size());

        touch(hold, MotionEvent.ACTION_DOWN, 50);
        microphoneWrites();
        Screens.settle(3000);
        touch(hold, MotionEvent.ACTION_UP, 50);
        // Polls for up to 8 seconds for the upload and socket send to add a message.
        until(() -> StandIns.chatOf(q).size() > rows, 8000);
        Map<?, ?> sent = lastRow(q);
        String audio = String.valueOf(sent.get("audio"));
        // The stored audio address has no extension; the app appends ".amr" to download it.
        assertTrue(sent.toString(), audio.matches("http://audio\\.mobile\\.example/files/[^.]+"));
        // After a 3-second hold the message's size field, a string, is at least 2.
        assertTrue(sent.toString(), Integer.parseInt((String) sent.get("size")) >= 2);
        assertEquals(rows + 1, StandIns.chatOf(q).size());

        // the shown voice row fetches the file by the address the app makes of it, into the record a tap plays from
        until(() -> {
            layout(shownList(chat));   // binds the rows the socket has delivered so far
            try {
                // The download record is matched by the address with ".amr" appended.
                List<DownloadInfo> saved = DbUtils.create(chat).findAll(Selector.from(DownloadInfo.class).where("downloadUrl", "=", audio + ".amr"));
                // Done once the saved file holds all 3206 bytes written earlier.
                return saved != null && !saved.isEmpty() && new File(saved.get(0).getFileSavePath()).length() == 3206;
            } catch (DbException e) {
                // A database error fails the test instead of being retried.
                throw new AssertionError(e);
            }
        }, 8000);

        // slid away to cancel, then the system cancels the gesture: the recorder is released
        touch(hold, MotionEvent.ACTION_DOWN, 50);
        touch(hold, MotionEvent.ACTION_MOVE, 200);
        touch(hold, MotionEvent.ACTION_CANCEL, 200);
        // The activity's doctorCallback holds the AudioRecorder whose recorder field is read
        // below.
        java.lang.reflect.Field callback = QuestionOnLineActivity.class.getDeclaredField("doctorCallback");
        callback.setAccessible(true);
        java.lang.reflect.Field recorder = Class.forName("com.elrivia.windflower_doctor.util.AudioRecorder").getDeclaredField("recorder");
        recorder.setAccessible(true);
        android.media.MediaRecorder cancelled = (android.media.MediaRecorder) recorder.get(callback.get(chat));
        assertEquals(org.robolectric.shadows.ShadowMediaRecorder.STATE_RELEASED, shadowOf(cancelled).getState());

        // the microphone cannot start: held long enough, but nothing is sent and the failure is shown
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // Toasts so far; exactly one more must follow, the start failure.
        int toasts = ShadowToast.shownToastCount();
        touch(hold, MotionEvent.ACTION_DOWN, 50);
        Screens.settle(3000);
        touch(hold, MotionEvent.ACTION_UP, 50);
        Screens.settle(1500);
        assertEquals(rows + 1, StandIns.chatOf(q).size());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The single toast is not the upload failure, because nothing was recorded.
        assertFalse(ShadowToast.showedToast("语音上传失败"));   // no upload of a recording that never started
    }

    @Test
    public void photoTakenIsUploadedAndSent() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String q = myNewQuestion("这是我的B超单，帮忙看看");
        QuestionOnLineActivity chat = openChat(R.id.left_layout, "这是我的B超单，帮忙看看");
        // The photo button opens a chooser whose first item starts the camera.
        chat.findViewById(R.id.take_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The file the app asked the camera to write; the test writes it itself.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 64x48 bitmap saved as JPEG at quality 90 stands for the photo taken.
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        int rows = StandIns.chatOf(q).size();
        // RESULT_OK with no data intent, so the app must read the file it named in EXTRA_OUTPUT.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        until(() -> StandIns.chatOf(q).size() > rows, 8000);
        Map<?, ?> sent = lastRow(q);
        assertNotNull(sent.toString(), sent.get("image"));
        // The sent message carries the upload service's address for the image.
        assertTrue(String.valueOf(sent.get("image")).startsWith("http://img.upload.example/files/"));
    }
}
