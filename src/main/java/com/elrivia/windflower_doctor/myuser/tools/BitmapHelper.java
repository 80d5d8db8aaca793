package com.elrivia.windflower_doctor.myuser.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import com.elrivia.windflower_doctor.BuildConfig;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap loading, saving and upload for the photo screens.
 */
public class BitmapHelper {

	/**
	 * Longest side, in pixels, of a photo prepared for upload.
	 */
	private static final int MAX_SIDE = 1280;

	/**
	 * Decodes the photo at path, sampled down so its longest side is at most MAX_SIDE.
	 */
	public static Bitmap loadScaledBitmap(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IOException("not an image: " + path);
		}
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IOException("cannot decode: " + path);
		}
		return bitmap;
	}

	/**
	 * Writes the bitmap as JPEG to path (folders are made); false when there is no bitmap or the
	 * write fails.
	 */
	public static boolean saveBitmap(String path, Bitmap bitmap) {
		if (bitmap == null || path == null) {
			return false;
		}
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Uploads the file and returns the URL the upload server gives it, or null on failure.
	 */
	public static String uploadFile(String uploadUrl, String filePath, Context context, String paraStr) {
		String reply = QuestionOnLineActivity.uploadFile(uploadUrl, filePath, context, paraStr);
		return QuestionOnLineActivity.parseUploadUrl(reply);
	}

	/**
	 * Downloads the image at url into the app's image folder and returns the file.
	 */
	public static File downloadImage(String url) throws IOException {
		String name = url.substring(url.lastIndexOf('/') + 1);
		if (name.length() == 0) {
			name = String.valueOf(System.currentTimeMillis());
		}
		File file = new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_ID + "/image/" + name);
		file.getParentFile().mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			conn.disconnect();
		}
		return file;
	}

	/**
	 * A half-transparent copy of the bitmap, used as a dimmed placeholder.
	 */
	public static Bitmap fadeBitmap(Bitmap bitmap) {
		Bitmap faded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(faded);
		Paint paint = new Paint();
		paint.setAlpha(128);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		return faded;
	}
}
