/*
 * Tests for the offline video downloads, from queuing on the detail screen through to the cached
 * and in-progress lists. Each test acts through the screens and then checks the download store
 * directly: statusOf reads the row for a title, and waitFor polls it until the expected status
 * appears. HeldFile is a local HTTP server that sends part of a file and holds back the rest, so a
 * download stays running long enough to be paused. Tests that point a seeded video at another URL
 * put the old URL back in a finally block, because the videos data is shared between tests.
 */
package com.elrivia.windflower_doctor.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.download.DownloadManager;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.LearnZoneActivity;
import com.elrivia.windflower_doctor.activity.MyDownLoadActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Offline videos: download from the detail screen, the two download lists, retry and delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends LearnBase {

    /**
     * loadVideo needs a screen to start from, so a learning zone is opened first. The detail
     * screen is then opened with the intent that loadVideo started.
     */
    private static VideoDetailActivity detail(String videoId) {
        LearnZoneActivity from = open(LearnZoneActivity.class, null);
        return open(VideoDetailActivity.class, loadVideo(from, videoId));
    }

    /** The learning zone's offline entry, on the given tab. */
    private static MyDownLoadActivity offline(int tab) {
        // The tab argument is the id of the tab button clicked on MyDownLoadActivity. The 300 ms
        // settle lets that tab's list fill from the download store.
        LearnZoneActivity zone = open(LearnZoneActivity.class, null);
        click(zone, R.id.off_line_video);
        MyDownLoadActivity a = open(MyDownLoadActivity.class, next(zone, MyDownLoadActivity.class));
        click(a, tab);
        Screens.settle(300);
        return a;
    }

    /** Row {@code i} of the shown tab's list, as its adapter binds it. */
    private static View row(MyDownLoadActivity a, int i) {
        // If several fragments are visible, the last one's list is used. One visible fragment must
        // hold the list for the count check to run.
        ListView list = null;
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) list = (ListView) f.getView().findViewById(R.id.pulltorefreshlistview);
        }
        assertTrue("the list shows " + list.getAdapter().getCount() + " rows", list.getAdapter().getCount() > i);
        // Passing a null convert view makes the adapter bind a fresh row. Clicks on that row reach
        // whatever listeners the adapter attached to it.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Queries every download, not just those started in this test, and returns the status and the
     * id (narrowed to int) of the first row whose title contains the text, or null if none
     * matches. The cursor is closed on every path.
     */
    private static int[] statusOf(String title) {
        Cursor c = new DownloadManager(app().getContentResolver(), app().getPackageName()).query(new DownloadManager.Query());
        try {
            while (c.moveToNext()) {
                if (c.getString(c.getColumnIndex("title")).contains(title)) {
                    return new int[]{c.getInt(c.getColumnIndex("status")), (int) c.getLong(c.getColumnIndex("_id"))};
                }
            }
            return null;
        } finally {
            c.close();
        }
    }

    /**
     * Polls up to 40 times, advancing 100 ms of looper time between polls, so about 4 seconds in
     * all. On timeout the message carries the last {status, id} pair, or null when no row exists.
     */
    private static void waitFor(String title, int status) {
        for (int i = 0; i < 40; i++) {
            int[] s = statusOf(title);
            if (s != null && s[0] == status) return;
            Screens.settle(100);
        }
        throw new AssertionError(title + " did not reach status " + status + ": " + java.util.Arrays.toString(statusOf(title)));
    }

    @Test
    public void aVideoDownloadedOnWifiIsListedAndPlaysFromTheFile() {
        wifi(true);
        VideoDetailActivity d = detail("v1");
        click(d, R.id.download);
        // On Wi-Fi the download is queued straight away, with no confirmation popup.
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        waitFor("妊娠期高血压的管理", DownloadManager.STATUS_SUCCESSFUL);

        MyDownLoadActivity a = offline(R.id.cached);
        View r = row(a, 0);
        assertEquals("妊娠期高血压的管理", ((TextView) r.findViewById(R.id.title)).getText().toString());
        r.performClick();
        Intent play = next(a, VideoDetailActivity.class);
        VideoBeen v = (VideoBeen) play.getSerializableExtra("VideoBeen");
        assertTrue(v.address, v.address.startsWith("file:"));

        // The first detail screen is still open, so a second click there finds the video already
        // in the store and does not queue it again.
        click(d, R.id.download);
        assertEquals("该视频已在下载列表中", ShadowToast.getTextOfLatestToast());

        wifi(false);   // opened again from a list, off Wi-Fi: the downloaded file plays with no prompt
        VideoDetailActivity again = detail("v1");
        // The Wi-Fi warning stays hidden because this video is already downloaded.
        assertEquals(View.GONE, again.findViewById(R.id.wifi_status_layout).getVisibility());
    }

    @Test
    public void offWifiTheDownloadWaitsForConfirmation() {
        wifi(false);
        VideoDetailActivity d = detail("v2");
        click(d, R.id.download);
        // Off Wi-Fi, the click alone queues nothing: the store has no row until the popup is
        // confirmed.
        assertEquals(null, statusOf("产前诊断要点"));
        popupClick(R.id.submit);
        assertEquals("已加入下载列表", ShadowToast.getTextOfLatestToast());
        waitFor("产前诊断要点", DownloadManager.STATUS_SUCCESSFUL);
    }

    /** A file server that sends the headers and the first bytes, then holds the rest until released. */
    static final class HeldFile implements Runnable {
        /**
         * Port 0 lets the system pick a free port; the socket accepts only loopback connections
         * and queues up to 10 of them.
         */
        final java.net.ServerSocket socket;
        /**
         * The test counts this down once to let the body through. After that, every later await
         * returns at once.
         */
        final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);

        HeldFile() throws java.io.IOException {
            socket = new java.net.ServerSocket(0, 10, java.net.InetAddress.getByName("127.0.0.1"));
            // A daemon thread so the accept loop does not keep the test JVM alive.
            Thread t = new Thread(this, "held-file");
            t.setDaemon(true);
            t.start();
        }

        String url() {
            return "http://localhost:" + socket.getLocalPort() + "/held.mp4";
        }

        @Override
        public void run() {
            // Serves connections one at a time until the socket closes, at which point accept
            // throws and the loop ends. Each response advertises a 64 KiB body of zeros, sends the
            // first 1 KiB, waits for release (at most 20 s), then sends the remaining 63 KiB. Once
            // released, a reconnecting client gets the whole body without waiting.
            while (!socket.isClosed()) {
                try (java.net.Socket c = socket.accept()) {
                    java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(c.getInputStream()));
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // request headers
                    }
                    java.io.OutputStream out = c.getOutputStream();
                    byte[] body = new byte[64 * 1024];
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
                    out.write(body, 0, 1024);
                    out.flush();
                    release.await(20, java.util.concurrent.TimeUnit.SECONDS);
                    out.write(body, 1024, body.length - 1024);
                    out.flush();
                } catch (Exception e) {
                    // closed, or the client went away
                }
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRunningDownloadPausesAndResumesAfterTheOffWifiConfirm() throws Exception {
        wifi(true);
        HeldFile server = new HeldFile();
        Map<String, Object> video = null;
        // Finds the seeded map for v1 so its URL can be swapped in place; the app reads the
        // changed map on its next request.
        for (Object o : (List<Object>) StandIns.data("videos")) if ("v1".equals(((Map<String, Object>) o).get("id"))) video = (Map<String, Object>) o;
        Object url = video.get("videoUrl");
        video.put("videoUrl", server.url());   // the service moved the file to a slow host
        try {
            VideoDetailActivity d = detail("v1");
            click(d, R.id.download);
            // The server holds the body, so the download stays RUNNING long enough for the pause
            // button to be clicked.
            waitFor("妊娠期高血压的管理", DownloadManager.STATUS_RUNNING);
            MyDownLoadActivity a = offline(R.id.in_cache);
            View r = row(a, 0);
            assertEquals("下载中", ((TextView) r.findViewById(R.id.status)).getText().toString());
            r.findViewById(R.id.download_img_btn).performClick();
            // Pausing shows up in the store as soon as the click returns, with no settle needed.
            assertEquals(DownloadManager.STATUS_PAUSED, statusOf("妊娠期高血压的管理")[0]);
            assertTrue(r.findViewById(R.id.download_img_btn).isSelected());
            // Released while the download is paused, so any bytes that now arrive do not move it
            // out of PAUSED.
            server.release.countDown();
            Screens.settle(300);   // the list follows the download store

            // Switching to the mobile network before resuming turns the resume into a confirmation
            // prompt.
            wifi(false);
            r = row(a, 0);
            assertEquals("已暂停", ((TextView) r.findViewById(R.id.status)).getText().toString());
            r.findViewById(R.id.download_img_btn).performClick();
            assertEquals(DownloadManager.STATUS_PAUSED, statusOf("妊娠期高血压的管理")[0]);   // waits for the confirm
            popupClick(R.id.submit);
            waitFor("妊娠期高血压的管理", DownloadManager.STATUS_SUCCESSFUL);
        } finally {
            video.put("videoUrl", url);
            server.release.countDown();
            server.socket.close();
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedDownloadIsRetriedAndACachedOneDeleted() {
        wifi(true);
        VideoDetailActivity d = detail("v2");
        Map<String, Object> video = null;
        for (Object o : (List<Object>) StandIns.data("videos")) if ("v2".equals(((Map<String, Object>) o).get("id"))) video = (Map<String, Object>) o;
        Object url = video.get("videoUrl");
        video.put("videoUrl", "http://img.upload.example/files/moved.mp4");   // the file is gone for now
        try {
            click(d, R.id.download);
            // The changed URL makes this download end in FAILED.
            waitFor("产前诊断要点", DownloadManager.STATUS_FAILED);
        } finally {
            // The URL is restored before the retry, so the retry fetches the real file.
            video.put("videoUrl", url);
        }
        // The failed row's id is kept to show below that the retry creates a new download rather
        // than restarting the same row.
        int failedId = statusOf("产前诊断要点")[1];
        MyDownLoadActivity a = offline(R.id.in_cache);
        View r = row(a, 0);
        assertEquals("下载失败", ((TextView) r.findViewById(R.id.status)).getText().toString());
        r.findViewById(R.id.download_img_btn).performClick();
        waitFor("产前诊断要点", DownloadManager.STATUS_SUCCESSFUL);
        assertNotEquals(failedId, statusOf("产前诊断要点")[1]);

        click(a, R.id.cached);
        Screens.settle(300);
        // A long-click on a cached row asks to delete it. After confirming, the title has no row
        // left in the store.
        row(a, 0).performLongClick();
        popupClick(R.id.submit);
        assertEquals(null, statusOf("产前诊断要点"));
    }
}
