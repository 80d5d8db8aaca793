/*
 * Exercises the checks made when a video is opened through RecommendFragment.loadVideo from a
 * course column screen. A free video starts VideoDetailActivity at once, a members-only video
 * shows a dialog until the account has a VIP end date, and a points video asks to spend points
 * before it plays. The purchase and cancel tests rely on the doctor starting at 200 points. load
 * opens a fresh column screen, keeps it in the static screen field and waits for the reply, so the
 * dialog, started-activity and toast checks after it all refer to that screen.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.activity.VideosListActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.fragment.RecommendFragment;
import com.elrivia.windflower_doctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Screens;
import standin.StandIns;

/** Opening a video: RecommendFragment.loadVideo and VideoChargeHelper's access check (free, VIP, points). */
@RunWith(RobolectricTestRunner.class)
public class VideoAccessTest extends LearnBase {

    /**
     * Packs a WomanHosptailBeen into the been extra and opens VideosListActivity with it.
     */
    static VideosListActivity column(String id, String typeCode, String showType) {
        WomanHosptailBeen been = new WomanHosptailBeen();
        been.id = id;
        been.typeCode = typeCode;
        been.showType = showType;
        been.title = "名医讲堂";
        return open(VideosListActivity.class, new Intent(app(), VideosListActivity.class).putExtra("been", been));
    }

    /**
     * Static so the helpers can reach the screen that load opened last; each load call replaces
     * it.
     */
    private static VideosListActivity screen;

    private static void load(String videoId) {
        screen = column("m1", "MZYK", "LIST");
        // Any dialog or started activity belongs to this screen, which is why next and
        // getNextStartedActivity are checked against it.
        RecommendFragment.loadVideo(videoId, screen);
        Screens.settle(800);
    }

    private static AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Fails with a clear message when nothing was shown, instead of a NullPointerException
        // later.
        assertNotNull("no dialog", d);
        assertTrue(d.isShowing());
        return d;
    }

    private static String message(AlertDialog d) {
        // Reads the AlertDialog's standard message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aFreeVideoTappedInAListPlays() {
        VideosListActivity list = column("m1", "MZYK", "LIST");
        ListView rows = (ListView) list.findViewById(R.id.listView).findViewById(android.R.id.list);
        // The position skips the header rows so the click lands on the first video.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Screens.settle(800);
        Intent play = next(list, VideoDetailActivity.class);
        assertEquals("妊娠期高血压的管理", ((VideoBeen) play.getSerializableExtra("VideoBeen")).video.title);
    }

    @Test
    public void aVipVideoAsksForVipUntilTheAccountIsVip() {
        load("v5");
        AlertDialog d = dialog();
        assertEquals("该视频为会员专享，开通视频会员后即可观看", message(d));
        // No activity starts while the members-only dialog is open.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        // Confirming the dialog opens the exchange page in WebActivity with the doctor's id as
        // userId.
        assertEquals("http://dr.points.example/jfzq/?userId=" + DOCTOR, next(screen, WebActivity.class).getStringExtra("url"));

        // An end date far in the future makes the account a member, so loading the same video
        // again goes straight to VideoDetailActivity.
        StandIns.setVip(DOCTOR, "2099-12-31");
        load("v5");
        next(screen, VideoDetailActivity.class);
    }

    @Test
    public void tooFewPointsLeadsToThePointsZone() {
        // With only 10 points the account cannot afford v3, so the dialog offers the points zone
        // instead of a purchase.
        StandIns.setPoints(DOCTOR, 10);
        load("v3");
        AlertDialog d = dialog();
        assertEquals("您的积分不足，去积分专区赚取积分吧", message(d));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(100);
        next(screen, IntegralZoneActivity.class);
    }

    @Test
    public void aPointsVideoIsBoughtOnConfirmAndThenPlays() {
        load("v4");
        AlertDialog d = dialog();
        // The dialog states the price, 30 points, and asks to confirm.
        assertEquals("观看该视频需要30积分，确定兑换吗？", message(d));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(800);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // 200 less the 30-point price leaves 170.
        assertEquals(170, ((Number) doctor().get("points")).intValue());
        // Once bought, loading v4 again starts VideoDetailActivity with no dialog.
        RecommendFragment.loadVideo("v4", screen);
        Screens.settle(800);
        next(screen, VideoDetailActivity.class);
    }

    @Test
    public void aPurchaseTheServerRefusesIsNotReportedAsDone() {
        load("v4");
        StandIns.setPoints(DOCTOR, 10);   // spent elsewhere while the dialog was open
        // The points are cut after the dialog is shown, so the server's answer at confirm time
        // decides the outcome.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(800);
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        // The refusal is toasted and the balance stays at 10 instead of dropping by 30.
        assertEquals(10, ((Number) doctor().get("points")).intValue());
        RecommendFragment.loadVideo("v4", screen);
        Screens.settle(800);
        // Loading again shows the low-points dialog, so the refused purchase did not unlock the
        // video.
        assertEquals("您的积分不足，去积分专区赚取积分吧", message(dialog()));
    }

    @Test
    public void cancellingThePurchaseSpendsNothing() {
        load("v4");
        // Size of the request log before the cancel, so the sublist below holds only requests sent
        // after it.
        int served = StandIns.requests().size();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.settle(300);
        // Cancelling leaves the 200 points as they were, sends no usePoint request and starts no
        // screen.
        assertEquals(200, ((Number) doctor().get("points")).intValue());
        assertFalse(StandIns.requests().subList(served, StandIns.requests().size()).contains("POST /server/common/post/usePoint.json"));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anUnknownVideoToastsTheServersMessage() {
        // An id with no video gets an error reply whose message is toasted, and no screen starts.
        load("nope");
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
