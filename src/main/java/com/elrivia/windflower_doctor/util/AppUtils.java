package com.elrivia.windflower_doctor.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.TokenBeen;
import com.elrivia.windflower_doctor.activity.MyAdviceActivity;
import com.elrivia.windflower_doctor.activity.ShareActivity;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.view.EmptyViewHelper;
import com.elrivia.windflower_doctor.view.dialog.ShareDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide helpers: process check, token and device id, GET urls, share and advice entry points.
 */
public class AppUtils {

	/**
	 * True when this process is not the app's main process (the push service runs in its own).
	 */
	public static boolean isSubProcess(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes != null) {
			int pid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pid == pid) {
					return !context.getPackageName().equals(process.processName);
				}
			}
		}
		return false;
	}

	/**
	 * Asks the server for the logged-in doctor's token, stores it and hands it to the web pages.
	 */
	public static void requestMakeToken(final Context context) {
		final AppPreferences preferences = AppPreferences.getInstance(context);
		String doctorId = preferences.getDoctorId();
		if (StringUtils.isBlank(doctorId)) {
			return;
		}
		String url = "http://backend.example/api/doctor/getDoctorToken";
		ParsedResponseCallback<TokenBeen> callback = new ParsedResponseCallback<TokenBeen>(new FastJsonParser(), TokenBeen.class) {
			@Override
			protected void handleResult(ResponseWrapper<TokenBeen> result) {
				TokenBeen been = result.data;
				if (been != null && been.success && been.data != null) {
					preferences.setToken(been.data.token);
					TokenHelper.setTokenCookie(been.data.token);
				} else {
					Logger.log("token", been == null ? "" : been.message);
				}
			}

			@Override
			protected void handleFailure(HttpException e, String msg) {
				Logger.log("token", msg);
			}
		};
		RequestBuilder builder = new RequestBuilder(HttpMethod.GET, url, callback);
		builder.putQueryParam("doctorId", doctorId);
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		builder.putQueryParam("timestampValue", String.valueOf(System.currentTimeMillis()));
		RequestHelper.send(builder);
	}

	/**
	 * Gives this install a device id once; later calls keep the stored one.
	 */
	public static void requestUuid(Context context) {
		AppPreferences preferences = AppPreferences.getInstance(context);
		if (StringUtils.isBlank(preferences.getUuid())) {
			preferences.setUuid(UUID.randomUUID().toString());
		}
	}

	/**
	 * Appends the params to the url as a query string ("?" or "&" as the url needs). Values go
	 * as given: callers encode free text themselves.
	 */
	public static String buildUrl(Map<String, Object> params, String url) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		StringBuilder builder = new StringBuilder(url);
		char separator = url.indexOf('?') >= 0 ? '&' : '?';
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			builder.append(separator).append(entry.getKey()).append('=')
					.append(entry.getValue() == null ? "" : entry.getValue());
			separator = '&';
		}
		return builder.toString();
	}

	/**
	 * Bottom share dialog; the two buttons share to WeChat friends or moments through the
	 * ShareActivity that opened it.
	 */
	public static void showShareDialog(final Activity activity, final String title, final String text, final String url) {
		final ShareDialog dialog = new ShareDialog(activity);
		dialog.setShareClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!(activity instanceof ShareActivity)) {
					return;
				}
				if (v.getId() == R.id.weichat) {
					((ShareActivity) activity).shareToWeixin(title, text, url);
				} else if (v.getId() == R.id.wechat_circle) {
					((ShareActivity) activity).shareToWeixinCircle(title, text, url);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Shows the empty view under the list when the adapter holds nothing, hides it otherwise.
	 */
	public static void bindEmptyView(Adapter adapter, ListView listView, CharSequence msg, int resId, EmptyViewHelper helper) {
		View emptyView = helper.getView();
		if (emptyView.getParent() == null && listView.getParent() instanceof ViewGroup) {
			((ViewGroup) listView.getParent()).addView(emptyView);
		}
		if (adapter.getCount() == 0) {
			helper.showEmpty(msg, resId, listView);
			emptyView.setVisibility(View.VISIBLE);
			if (listView.getHeaderViewsCount() == 0) {   // an empty view would hide the header with the list
				listView.setEmptyView(emptyView);
			}
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the follow-up advice screen for a question (askId may be empty) and patient.
	 */
	public static void showAdvice(Context context, String askId, String userId, String userName) {
		Intent intent = new Intent(context, MyAdviceActivity.class);
		intent.putExtra("askId", askId);
		intent.putExtra("user_id", userId);
		intent.putExtra("userName", userName);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
