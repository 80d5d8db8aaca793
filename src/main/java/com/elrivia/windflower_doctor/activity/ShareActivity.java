package com.elrivia.windflower_doctor.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Base of the screens that share a link: hands title, text and link to the system share sheet.
 */
public abstract class ShareActivity extends BaseActivity {

	/**
	 * 分享给微信好友
	 */
	public void shareToWeixin(String title, String content, String url) {
		share("分享到微信", title, content, url);
	}

	/**
	 * 分享到微信朋友圈
	 */
	public void shareToWeixinCircle(String title, String content, String url) {
		share("分享到朋友圈", title, content, url);
	}

	private void share(String chooserTitle, String title, String content, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, (content == null ? "" : content + " ") + (url == null ? "" : url));
		try {
			startActivity(Intent.createChooser(intent, chooserTitle));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "没有可用的分享应用", Toast.LENGTH_SHORT).show();
		}
	}
}
