/*
 * Checks the server for a newer app build, downloads it and starts the package installer.
 * checkUpdate sends the installed version code to the update endpoint; UpdateCheckCallback reads
 * the reply and calls downloadApk; DownloadManager fetches the file and ApkDownloadCallback passes
 * it to installApk. installApk opens the installer only when the archive carries this app's
 * package name and signatures. All static methods use the application stored by getInstance, so
 * getInstance must be called first.
 */
package com.elrivia.windflower_doctor.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.download.DownloadManager;
import com.elrivia.windflower_doctor.download.DownloadService;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdater {
    private static AppUpdater instance;
    /**
     * Static and replaced on every getInstance call, even after the singleton exists.
     */
    static SystemApplication application;
    private PackageManager packageManager;
    PackageInfo packageInfo = null;
    ParsedResponseCallback<DoctorAction> updateCallback = new UpdateCheckCallback(this, new FastJsonParser(), DoctorAction.class);
    String downloadUrl;
    String versionName;
    String currentVersion;

    /**
     * Reads the version code of the installed package once; currentVersion stays null if the
     * package lookup fails.
     */
    private AppUpdater() {
        try {
            packageManager = application.getPackageManager();
            packageInfo = packageManager.getPackageInfo(application.getPackageName(), 0);
            currentVersion = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking creates the singleton once, inside the class lock.
     */
    public static AppUpdater getInstance(SystemApplication app) {
        application = app;
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }


    /**
     * 安装apk
     */
    protected static void installApk(File file) {
        // A null file, or one failing the package name and signature check, gives up silently.
        if (file == null || !isSignedAsInstalledApp(file)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

        // The activity is started from the application context rather than an Activity, so it
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }

    /**
     * Returns true only if the archive's package name equals this app's and its signature set
     * equals the installed package's signature set.
     */
    private static boolean isSignedAsInstalledApp(File file) {
        PackageManager pm = application.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A missing archive, unsigned archive or different package name ends the check before the
        // installed package is looked up.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !application.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Set comparison ignores order and repeats: archive signatures {A,B} match installed
            // {B,A}, while {A} does not match {A,B}.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 下载安装包
     */
    public static void downloadApk(String downloadUrl, String name, String packageName, boolean forceUpdateMode) {

        String savePath;
        //check储存卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Underscores are removed from both parts, so package "com.a_b" gives the folder
            // "com.ab".
            packageName = packageName.replace("_", "");
            name = name.replace("_", "");

            savePath = Environment.getExternalStorageDirectory() + File.separator + packageName + File.separator + name;
            // When an earlier file exists or the update is forced, the whole package folder is
            // deleted before the new download is queued.
            if (new File(savePath).exists() || forceUpdateMode) {//如果有apk,先清空此目录
                deleteRecursive(new File(Environment.getExternalStorageDirectory() + File.separator + packageName));
            }


            DownloadManager downloadManager = DownloadService.getDownloadManager(application);
            try {
                downloadManager.addNewDownload(
                        downloadUrl,
                        name,
                        savePath,
                        true,
                        false,
                        new ApkDownloadCallback()
                );

            } catch (DbException e) {
                // A database error when queueing is only printed, so the caller is not told that
                // the download did not start.
                e.printStackTrace();
            }

        }
    }

    /**
     * 清空目录下的所有文件
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Depth-first: files are deleted at once, while a directory is emptied first, because
        // File.delete cannot remove a non-empty directory.
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isFile()) {//如果是文件删除
                fileOrDirectory.delete();
            } else {                        //如果是目录递归判断如果是文件删除,反之再递归
                File child[] = fileOrDirectory.listFiles();
                for (int i = 0; i < child.length; i++)
                    deleteRecursive(child[i]);
                fileOrDirectory.delete();
            }
        }
    }

    public void checkUpdate() {
        Log.i("tag", "更新了--->");

        // With no network the check is skipped without any notice.
        if (NetworkUtils.isNetworkAvailable(application)) {
            // versionName becomes the version code as text; UpdateCheckCallback puts it in front
            // of the downloaded file's name.
            versionName = packageInfo.versionCode + "";

            HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
            String url = "http://api2.ask.service.example/api/doctor/versions/update?appsecret=APP_SECRET&appType=0&appKey=0&appVersion=" + currentVersion;
            // The reply is handled asynchronously by updateCallback, which reads currentVersion
            // and packageInfo from this instance.
            RequestBuilder request = new RequestBuilder(method, url, updateCallback);
            RequestHelper.send(request);

        }


    }
}
