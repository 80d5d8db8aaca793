package com.elrivia.windflower_doctor.entity;

/**
 * One file download kept by download.DownloadManager in the xUtils database: where it comes
 * from, where it is saved and how far it got.
 */
public class DownloadInfo {

	public static final int STATE_LOADING = 0;
	public static final int STATE_SUCCESS = 1;
	public static final int STATE_FAILURE = 2;
	public static final int STATE_CANCELLED = 3;

	private long id;
	private String downloadUrl;
	private String fileName;
	private String fileSavePath;
	private long progress;
	private long fileLength;
	private int state;

	public long getId() {
		return id;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileSavePath() {
		return fileSavePath;
	}

	public void setFileSavePath(String fileSavePath) {
		this.fileSavePath = fileSavePath;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public void setState(int state) {
		this.state = state;
	}
}
