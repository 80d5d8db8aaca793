package com.elrivia.windflower_doctor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.download.DownloadManager;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;

/**
 * Offline videos: queues a video in the download manager (its title column carries the video
 * JSON the download lists show) and keeps one VideoBeen row per download in the xUtils database,
 * keyed by the download id, with the remote URL (videoUrl) and the file name (downLoadStr).
 */
public class DbHelper {

	private static DbHelper instance;
	private final DbUtils dbUtils;
	private final DownloadManager downloadManager;

	private DbHelper(Context context) {
		dbUtils = DbUtils.create(context);
		downloadManager = new DownloadManager(context.getContentResolver(), context.getPackageName());
	}

	public static synchronized DbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DbHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The local file ("file:..." uri) of a finished download of this URL, or null.
	 */
	public String getLocalPath(String url) {
		try {
			List<VideoBeen> rows = dbUtils.findAll(Selector.from(VideoBeen.class).where("videoUrl", "=", url));
			if (rows == null) {
				return null;
			}
			for (VideoBeen row : rows) {
				Cursor cursor = downloadManager.query(new DownloadManager.Query()
						.setFilterById(row.downLoadId)
						.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL));
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
					}
				} finally {
					cursor.close();
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Queues the video unless it is already in the download list.
	 */
	public void download(Context context, VideoBeen video) throws DbException {
		List<VideoBeen> rows = dbUtils.findAll(Selector.from(VideoBeen.class).where("videoUrl", "=", video.video.videoUrl));
		if (rows != null && rows.size() > 0) {
			Toast.makeText(context, "该视频已在下载列表中", Toast.LENGTH_SHORT).show();
			return;
		}
		addDownload(context, video);
		Toast.makeText(context, "已加入下载列表", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Queues the video (video.video holds its URL, title and image) and stores its row.
	 */
	public void addDownload(Context context, VideoBeen video) throws DbException {
		String url = video.video.videoUrl;
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		File file = new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/video/" + fileName);
		String json = JSON.toJSONString(video);
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
				.setTitle(json)
				.setDestinationUri(Uri.fromFile(file))
				.setVisibleInDownloadsUi(true);
		long id = downloadManager.enqueue(request);

		VideoBeen row = new VideoBeen();
		row.downLoadId = id;
		row.videoUrl = url;
		row.downLoadStr = fileName;
		row.downLoadIdJson = json;
		row.title = video.video.title;
		row.image = video.video.image;
		row.status = DownloadManager.STATUS_PENDING;
		dbUtils.save(row);
	}

	/**
	 * Forgets the rows of the download saved under this file name.
	 */
	public void deleteVideo(String fileName) {
		try {
			List<VideoBeen> rows = dbUtils.findAll(Selector.from(VideoBeen.class).where("downLoadStr", "=", fileName));
			if (rows != null && rows.size() > 0) {
				dbUtils.deleteAll(rows);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
