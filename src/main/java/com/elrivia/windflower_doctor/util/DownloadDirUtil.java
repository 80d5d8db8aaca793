package com.elrivia.windflower_doctor.util;

import android.content.Context;

/**
 * Folder of the app's downloads, relative to external storage (AppUpdater puts it under there).
 */
public class DownloadDirUtil {

	public static String getDownloadDir(Context context) {
		return context.getPackageName() + "/download";
	}
}
