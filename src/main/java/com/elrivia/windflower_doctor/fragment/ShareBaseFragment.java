/*
 * Base for fragments that share a link. Both public methods build the same plain-text ACTION_SEND
 * intent and show it through a system chooser. The only difference between them is the chooser
 * title.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Base of the fragments that share a link: hands title, text and link to the system share sheet.
 */
public abstract class ShareBaseFragment extends BaseFragment {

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
			Toast.makeText(getActivity(), "没有可用的分享应用", Toast.LENGTH_SHORT).show();
		}
	}
}
