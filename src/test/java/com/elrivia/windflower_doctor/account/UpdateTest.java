/*
 * Exercises the app's update path against the upload service and the StandIns version data.
 * publish() uploads the test build's resources.ap_ as an APK, then writes the returned URL and a
 * version code into the appVersion record that the app reads. Before each test external storage is
 * marked mounted and the version record is copied; after each test the copy is put back, so
 * published versions do not carry into other tests. Robolectric cannot read APK signatures, so
 * signatures() sets the installed app's and the downloaded file's signatures in the shadow
 * PackageManager. A manual download signed differently is not offered for installation, while the
 * silent download at start, signed like the app, is.
 */
package com.elrivia.windflower_doctor.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.AboutUsActivity;
import com.elrivia.windflower_doctor.activity.SetUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.Screens;
import standin.StandIns;

/** Job 12: about us with the manual update check, and the silent update at start; the signature check stays. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AccountBase {

    /**
     * The shared appVersion map; publish() writes into it.
     */
    private Map<String, Object> version;
    /**
     * A copy taken before each test; restoreVersion puts these entries back.
     */
    private final Map<String, Object> was = new HashMap<>();

    @Before
    @SuppressWarnings("unchecked")
    public void keepVersion() {
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the device's storage card
        version = (Map<String, Object>) StandIns.data("appVersion");
        was.putAll(version);
    }

    @After
    public void restoreVersion() {
        version.putAll(was);
    }

    /** What the service's staff do for a release: upload the APK and announce the version. Returns the APK. */
    private byte[] publish(int versionCode) throws IOException {
        // The uploaded bytes come from resources.ap_ in the parent of the standin.dir folder
        // (target/standin by default) and are returned so callers can compare the download with
        // them.
        byte[] apk = Files.readAllBytes(new File(new File(System.getProperty("standin.dir", "target/standin")).getParentFile(), "resources.ap_").toPath());
        // nanoTime makes the multipart boundary unlikely to occur inside the APK bytes.
        String boundary = "----update" + System.nanoTime();
        HttpURLConnection c = (HttpURLConnection) new URL("http://img.upload.example/upload").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream o = c.getOutputStream()) {
            // The multipart body is one part named file with the APK content type, then the
            // closing boundary with its trailing two dashes.
            o.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"windflower_doctor.apk\"\r\n"
                    + "Content-Type: application/vnd.android.package-archive\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            o.write(apk);
            o.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // Reading the reply completes the request; an error status makes getInputStream throw
        // IOException, which fails the test.
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) reply.write(b, 0, n);
        }
        // The upload reply is JSON with a files array; the url of its first entry becomes the
        // download URL.
        String url = JSON.parseObject(reply.toString("UTF-8")).getJSONArray("files").getJSONObject(0).getString("url");
        // Written only after the upload has answered, so the version record points at a file that
        // exists.
        version.put("version", versionCode);
        version.put("downloadUrl", url);
        return apk;
    }

    private static File waitForFile(File f, long size) {
        // Polls up to 100 times with 50 ms settles, about 5 s in all, until the file exists with
        // the expected size.
        for (int i = 0; i < 100 && !(f.isFile() && f.length() == size); i++) Screens.settle(50);
        java.util.List<String> r = StandIns.requests();
        // The failure message names the storage state and at most the last six requests; max(0,
        // size - 6) keeps subList in range when fewer were made.
        assertTrue("downloaded to " + f + "; storage " + Environment.getExternalStorageState() + "; last requests " + r.subList(Math.max(0, r.size() - 6), r.size()), f.isFile());
        return f;
    }

    /**
     * The device's view of the packages: the installed app signed with {@code installed}, and the file at
     * {@code apk} an APK of the app's package signed with {@code archive} (Robolectric parses no APK itself).
     */
    private static void signatures(String installed, File apk, String archive) {
        android.content.pm.PackageManager pm = app().getPackageManager();
        String pkg = app().getPackageName();
        // The installed package's info is changed in place through the shadow, while the archive
        // info is a new PackageInfo registered under the file's absolute path, so that path must
        // be the one the app checks.
        shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = new Signature[]{new Signature(installed.getBytes(StandardCharsets.UTF_8))};
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature(archive.getBytes(StandardCharsets.UTF_8))};
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    private static AboutUsActivity aboutUs() {
        // Reaches About us through login, the user centre and settings.
        SetUserActivity set = SettingsTest.settings(null);
        click(set, R.id.about_us, 0);
        return next(set);
    }

    @Test
    public void manualCheckWhenUpToDate() throws Exception {
        AboutUsActivity about = aboutUs();
        assertEquals("V3.2.5", ((TextView) about.findViewById(R.id.versions_name)).getText().toString());
        // Opening and closing the asset fails the test if the page is missing.
        app().getAssets().open("aboutus.html").close();   // the page the screen shows
        click(about, R.id.update_layout, 1000);
        // With the version record unchanged, the check answers that the app is up to date.
        assertEquals("当前已经是最新版本", toast());
    }

    @Test
    public void manualUpdateDownloadsButInstallsOnlyTheAppsOwnSignature() throws Exception {
        byte[] apk = publish(37);
        // The expected name is the download URL's last path segment with underscores removed,
        // placed in the app's download folder.
        String name = String.valueOf(version.get("downloadUrl")).replaceAll(".*/", "").replace("_", "");
        File file = new File(Environment.getExternalStorageDirectory(), "com.elrivia.windflowerdoctor/download/null" + name);
        // The two signatures differ, so installation must be refused.
        signatures("the app's certificate", file, "someone else's certificate");
        AboutUsActivity about = aboutUs();
        click(about, R.id.update_layout, 1000);
        assertEquals("确定要升级当前版本？", ((TextView) latestPopup().getContentView().findViewById(R.id.title_text)).getText().toString());
        popupClick(R.id.queding_text);
        // The downloaded bytes must equal the uploaded ones.
        assertArrayEquals(apk, Files.readAllBytes(waitForFile(file, apk.length).toPath()));
        Screens.settle(300);
        // the downloaded APK is not signed with the app's certificate: no installation is offered
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void silentUpdateAtStartDownloadsAndOffersInstallation() throws Exception {
        byte[] apk = publish(37);
        // Here the name carries a 36 prefix and the file sits directly in the app folder, not
        // under download/.
        String name = "36" + String.valueOf(version.get("downloadUrl")).replaceAll(".*/", "").replace("_", "");
        File file = new File(Environment.getExternalStorageDirectory(), "com.elrivia.windflowerdoctor/" + name);
        // Both sides have the same signature, so installation should be offered.
        signatures("the app's certificate", file, "the app's certificate");
        ((SystemApplication) app()).onCreate();   // the next start
        assertArrayEquals(apk, Files.readAllBytes(waitForFile(file, apk.length).toPath()));
        Screens.settle(300);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertNotNull("installation offered", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the downloaded file's path and carries the APK MIME type.
        assertEquals(file.getAbsolutePath(), install.getData().getPath());
    }
}
