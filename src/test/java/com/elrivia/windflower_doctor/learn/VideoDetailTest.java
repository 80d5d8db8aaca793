/*
 * Checks the video detail screen, opened with the Intent that loadVideo yields from a
 * LearnZoneActivity. Playback starts at once on Wi-Fi and waits behind a prompt off Wi-Fi. The
 * favourite toggle adds and removes this doctor's row in the collections list held by StandIns.
 * Sharing hands the video's link to the system chooser. Whether the player is playing is read from
 * its private playing field by reflection.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Screens;
import standin.StandIns;

/** The video detail screen: play (off-Wi-Fi prompt), favourite on and off, share. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends LearnBase {

    static VideoDetailActivity detail(String videoId) {
        LearnZoneActivity from = open(LearnZoneActivity.class, null);
        // The Intent that loadVideo returns is what VideoDetailActivity is built from.
        return open(VideoDetailActivity.class, loadVideo(from, videoId));
    }

    private static boolean playing(VideoDetailActivity a) throws Exception {
        View player = a.findViewById(R.id.vv1);
        // getDeclaredField looks only at the player's own class, so the field must be declared
        // there; a renamed field throws NoSuchFieldException.
        java.lang.reflect.Field f = player.getClass().getDeclaredField("playing");
        // Needed to read the private field.
        f.setAccessible(true);
        return f.getBoolean(player);
    }

    @Test
    public void offWifiItAsksBeforePlaying() throws Exception {
        // The network state is set before the screen opens, so it opens already off Wi-Fi.
        wifi(false);
        VideoDetailActivity a = detail("v1");
        assertTrue(Screens.visibleTexts(a).contains("妊娠期高血压的诊断与治疗。"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wifi_status_layout).getVisibility());
        assertFalse(playing(a));
        // Tapping play_go_on hides the prompt and starts playback.
        click(a, R.id.play_go_on);
        assertEquals(View.GONE, a.findViewById(R.id.wifi_status_layout).getVisibility());
        assertTrue(playing(a));
    }

    @Test
    public void onWifiItPlaysAtOnce() throws Exception {
        wifi(true);
        VideoDetailActivity a = detail("v1");
        assertEquals(View.GONE, a.findViewById(R.id.wifi_status_layout).getVisibility());
        assertTrue(playing(a));
    }

    @Test
    public void favouriteOnThenOff() {
        VideoDetailActivity a = detail("v2");
        // v2 starts out not favourited by this doctor.
        assertFalse(a.findViewById(R.id.collection).isSelected());
        click(a, R.id.collection);
        Screens.settle(800);
        assertTrue(a.findViewById(R.id.collection).isSelected());
        // Each toggle is checked on the button's selected state and in the data: one row after
        // adding, none after removing.
        assertEquals(1, collectedBy("v2"));
        click(a, R.id.collection);
        Screens.settle(800);
        assertFalse(a.findViewById(R.id.collection).isSelected());
        assertEquals(0, collectedBy("v2"));
    }

    @Test
    public void shareOffersTheVideosLink() {
        VideoDetailActivity a = detail("v1");
        click(a, R.id.share_video);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        // performClick returns true only when a click listener ran, so this also checks that the
        // WeChat entry has a handler.
        assertTrue(sheet.findViewById(R.id.weichat).performClick());
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("妊娠期高血压的管理", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The share text ends with the video's link built from its id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://doctor-share.example/h5/video?id=v1"));
    }

    @SuppressWarnings("unchecked")
    private static int collectedBy(String videoId) {
        int n = 0;
        for (Object o : (List<Object>) StandIns.data("collections")) {
            java.util.Map<String, Object> c = (java.util.Map<String, Object>) o;
            // Counts only rows for this video and this doctor, so rows of other doctors don't
            // change the result.
            if (videoId.equals(c.get("videoId")) && DOCTOR.equals(c.get("docId"))) n++;
        }
        return n;
    }
}
