package com.elrivia.windflower_doctor.util;

import android.os.Environment;

import com.elrivia.windflower_doctor.BuildConfig;

/**
 * Local paths shared by the screens that implement it.
 */
public interface ApiConstants {

	/**
	 * Voice messages downloaded by the chat (ChatAdapter writes to this folder).
	 */
	String AUDIO_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/."
			+ BuildConfig.APPLICATION_ID + "/.audio";

	/**
	 * Disk cache of the xUtils bitmap loader.
	 */
	String imageCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
			+ BuildConfig.APPLICATION_ID + "/imageCache";
}
