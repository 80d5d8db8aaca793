/*
 * Each download gets a DownloadInfo row saved in the loading state, and xUtils HttpUtils then
 * fetches the file. RecordingCallBack copies progress into the row and writes the final state when
 * the download succeeds, fails or is cancelled. handlers and running hold the live downloads by
 * row id. finished and stopAllDownload empty them under this object's lock.
 */
package com.elrivia.windflower_doctor.download;

import android.content.Context;

import com.elrivia.windflower_doctor.entity.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs file downloads (app updates, chat voice files) and records each one as a DownloadInfo row,
 * so a finished file can be found again by its URL.
 */
public class DownloadManager {

	private final DbUtils db;
	private final HttpUtils http = new HttpUtils();
	/**
	 * Keyed by the DownloadInfo id; an entry stays only while its download is live.
	 */
	private final Map<Long, HttpHandler<File>> handlers = new HashMap<Long, HttpHandler<File>>();
	private final Map<Long, DownloadInfo> running = new HashMap<Long, DownloadInfo>();

	DownloadManager(Context context) {
		db = DbUtils.create(context);
	}

	/**
	 * Saves url to target; callback (may be null) hears start, progress and the outcome.
	 */
	public void addNewDownload(String url, String fileName, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callback) throws DbException {
		DownloadInfo info = new DownloadInfo();
		info.setDownloadUrl(url);
		info.setFileName(fileName);
		info.setFileSavePath(target);
		info.setState(DownloadInfo.STATE_LOADING);
		// The row is saved before the download starts, and its id is the key for both maps below.
		db.save(info);
		HttpHandler<File> handler = http.download(url, target, autoResume, autoRename,
				new RecordingCallBack(info, callback));
		synchronized (this) {
			handlers.put(info.getId(), handler);
			running.put(info.getId(), info);
		}
	}

	/**
	 * Cancels every download still running and marks it cancelled.
	 */
	public synchronized void stopAllDownload() throws DbException {
		// Loops over copies, so the loop stays valid even if a cancel runs onCancelled and
		// finished removes entries on this thread.
		Map<Long, HttpHandler<File>> toStop = new HashMap<Long, HttpHandler<File>>(handlers);
		Map<Long, DownloadInfo> infos = new HashMap<Long, DownloadInfo>(running);
		for (Map.Entry<Long, HttpHandler<File>> entry : toStop.entrySet()) {
			entry.getValue().cancel();
			DownloadInfo info = infos.get(entry.getKey());
			info.setState(DownloadInfo.STATE_CANCELLED);
			db.update(info, "state");
		}
		handlers.clear();
		running.clear();
	}

	/**
	 * A failed update is only printed; the in-memory info still gets the new state.
	 */
	private synchronized void finished(DownloadInfo info, int state) {
		handlers.remove(info.getId());
		running.remove(info.getId());
		info.setState(state);
		try {
			db.update(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the row up to date, then hands each event on to the caller's callback.
	 */
	private class RecordingCallBack extends RequestCallBack<File> {
		private final DownloadInfo info;
		private final RequestCallBack<File> callback;

		RecordingCallBack(DownloadInfo info, RequestCallBack<File> callback) {
			this.info = info;
			this.callback = callback;
		}

		@Override
		public void onStart() {
			if (callback != null) {
				callback.onStart();
			}
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// Progress is kept only in memory here; it reaches the database with the final update
			// in finished.
			info.setFileLength(total);
			info.setProgress(current);
			if (callback != null) {
				callback.onLoading(total, current, isUploading);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			// With autoRename the saved name can differ from target, so the path is taken from the
			// result file.
			if (responseInfo.result != null) {
				info.setFileSavePath(responseInfo.result.getAbsolutePath());
			}
			// The row is updated before the caller is told, so a lookup made in the caller's
			// onSuccess already sees the success state.
			finished(info, DownloadInfo.STATE_SUCCESS);
			if (callback != null) {
				callback.onSuccess(responseInfo);
			}
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			finished(info, DownloadInfo.STATE_FAILURE);
			if (callback != null) {
				callback.onFailure(error, msg);
			}
		}

		@Override
		public void onCancelled() {
			finished(info, DownloadInfo.STATE_CANCELLED);
			if (callback != null) {
				callback.onCancelled();
			}
		}
	}
}
