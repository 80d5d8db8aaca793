/*
 * Opens the bundled city database. The first open copies the raw resource into the databases
 * folder, and later opens reuse that file. open leaves the database null if the copy fails, and
 * close is safe to call more than once.
 */
package com.elrivia.windflower_doctor.myuser.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elrivia.windflower_doctor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The city database "china_city_name.db": copied from the raw resource china_city_name into the
 * app's databases folder on first open.
 */
public class CityDbHelper {

	private static final String DB_NAME = "china_city_name.db";
	/**
	 * Folder that holds the city database; set from the context of the first helper.
	 */
	public static String DB_PATH;

	private final Context context;
	private SQLiteDatabase database;

	public CityDbHelper(Context context) {
		this.context = context;
		// Every constructor writes this static field, so the last helper created decides its
		// value.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent();
	}

	public void open() {
		File dbFile = new File(DB_PATH, DB_NAME);
		if (!dbFile.exists()) {
			// The copy runs only when the file is missing, so an existing file is never refreshed
			// from the resource.
			copyFromRaw(dbFile);
			if (!dbFile.exists()) {
				// If the copy failed, its partial file was deleted, so open returns with no
				// database and the next open tries again.
				return;
			}
		}
		database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}

	public void close() {
		if (database != null) {
			database.close();
			// Setting the field to null lets a second close do nothing.
			database = null;
		}
	}

	private void copyFromRaw(File dbFile) {
		dbFile.getParentFile().mkdirs();
		InputStream in = null;
		FileOutputStream out = null;
		try {
			in = context.getResources().openRawResource(R.raw.china_city_name);
			out = new FileOutputStream(dbFile);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// The partial file is removed so it is not mistaken for a complete database later.
			dbFile.delete();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
