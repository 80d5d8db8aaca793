package com.elrivia.windflower_doctor.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.exception.DbException;

/**
 * Keeps the app's one DownloadManager; the service runs while downloads may be going on and stops
 * them when it is destroyed.
 */
public class DownloadService extends Service {

	private static DownloadManager downloadManager;

	public static synchronized DownloadManager getDownloadManager(Context context) {
		Context appContext = context.getApplicationContext();
		if (downloadManager == null) {
			downloadManager = new DownloadManager(appContext);
			appContext.startService(new Intent(appContext, DownloadService.class));
		}
		return downloadManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (downloadManager != null) {
			try {
				downloadManager.stopAllDownload();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		super.onDestroy();
	}
}
