/*
 * Full-screen popup that asks whether to upgrade the app and offers two download paths. A confirm
 * click hands the URL to AppUpdater, with a file name built from savePrefix and the URL's last
 * segment. startDownload instead queues the download in DownloadManager to a fixed
 * external-storage path, with a ProgressDialog and an UpdateDownloadCallback. ProgressHandler
 * applies progress messages to that dialog, and installApk opens a downloaded file with the
 * package installer.
 */
package com.elrivia.windflower_doctor.duedate;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.download.DownloadManager;
import com.elrivia.windflower_doctor.download.DownloadService;
import com.elrivia.windflower_doctor.util.AppUpdater;
import com.elrivia.windflower_doctor.util.DownloadDirUtil;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

public class UpdatePopup extends BasePopup {
	private LinearLayout container;
	private TextView titleView;
	private TextView confirmButton;
	private TextView cancelButton;
	ProgressDialog progressDialog;
	@SuppressLint("HandlerLeak")
	Handler handler = new ProgressHandler(this);
	private String titleOverride;
	private String savePrefix;
	private String downloadUrl;

	public UpdatePopup(BaseActivity activity, String downloadUrl) {
		this(activity, downloadUrl, null);
	}

	public UpdatePopup(BaseActivity activity, String downloadUrl,
			String titleOverride) {
		super(activity, -1, -1);
		this.titleOverride = titleOverride;
		this.downloadUrl = downloadUrl;
	}

	@Override
	protected void onViewCreated(View view,PopupWindow popupWindow ) {
		switch (view.getId()) {
		case R.id.quxiao_text:
			popupWindow.dismiss();
			break;
		case R.id.queding_text:
			// savePrefix must be set through setSavePrefix first; a null prefix is concatenated as
			// the text null.
			String fileName = savePrefix + StringUtils.getLastSegment(downloadUrl);
			AppUpdater.downloadApk(downloadUrl, fileName, DownloadDirUtil.getDownloadDir(activity), true);
			break;
		default:
			break;
		}
	}
	protected void installApk(File apkfile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Giving the file Uri the APK MIME type makes the system offer to install the package.
		intent.setDataAndType(Uri.fromFile(apkfile),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public void setSavePrefix(String savePrefix){
		this.savePrefix = savePrefix;
	}
	@Override
	protected void initData() {

	}

	@Override
	protected void bindListeners() {
		container.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void findViews() {
		container = (LinearLayout) findViewById(R.id.delete_pop_layout);
		titleView = (TextView) findViewById(R.id.title_text);
		confirmButton = (TextView) findViewById(R.id.queding_text);
		cancelButton = (TextView) findViewById(R.id.quxiao_text);
		// Default title set at construction; beforeShow sets the title again on each show.
		titleView.setText("\u786e\u5b9a\u8981\u5347\u7ea7\u5f53\u524d\u7248\u672c\uff1f");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.delete_queren_pop;
	}

	@Override
	protected void beforeShow() {
		// A non-empty override replaces the default title; a null or empty one restores it.
		if (titleOverride != null && !TextUtils.isEmpty(titleOverride)) {
			titleView.setText(titleOverride);
		} else {
			titleView.setText("\u786e\u5b9a\u8981\u5347\u7ea7\u5f53\u524d\u7248\u672c\uff1f");
		}

		super.beforeShow();
	}

	// 下载安装包到外部存储
	public void startDownload() {
		// Proceeds only when external storage is mounted; otherwise a toast is shown and nothing
		// is queued.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setIndeterminate(false);
			progressDialog.setCanceledOnTouchOutside(false);
			// A max of 100 sets the scale for the Integer values that ProgressHandler passes to
			// setProgress.
			progressDialog.setMax(100);

			String fileName = StringUtils.getLastSegment(downloadUrl);
			// target and file name the same path: the package-named folder under external storage
			// plus the fixed apk name.
			String target = Environment.getExternalStorageDirectory()
					+ File.separator + "com.elrivia.windflower_doctor" + File.separator + "windflower_doctor.apk";
			 File file = new File(Environment.getExternalStorageDirectory()
                     + File.separator + "com.elrivia.windflower_doctor", "windflower_doctor.apk");
			DownloadManager manager = DownloadService
					.getDownloadManager(activity);
			try {
				// A DbException while queuing is printed and reported with a toast.
				manager.addNewDownload(downloadUrl, fileName, target, true, false,
						new UpdateDownloadCallback(this, file, manager));
			} catch (DbException e) {
				e.printStackTrace();
				Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "\u68c0\u6d4b\u4e0d\u5230\u5185\u5b58\u5361", Toast.LENGTH_SHORT).show();
		}
	}
}
