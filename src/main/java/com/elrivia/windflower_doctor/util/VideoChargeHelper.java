/*
 * Decides whether a video can be watched, based on the doctor's verification and the video's
 * charge type, and sends the related network requests. checkVerified and checkVideoAccess return
 * true only when viewing can go ahead at once. Otherwise they show a ConfirmDialog and return
 * false, and the dialog's callback later calls the package-private handlers here. For paid videos
 * the chain runs checkVideoAccess, VideoPurchaseCallback, onVideoPurchaseConfirmed, then
 * usePoints.
 */
package com.elrivia.windflower_doctor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.activity.IntegralZoneActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.duedate.ConfirmDialog;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;

import com.android.volley.VolleyError;
import volley.toolbox.FastJsonRequest;

/**
 * 视频收费工具方法集
 */
public class VideoChargeHelper implements ApiConstants {
	
	/**检测认证情况*/
	public static boolean checkVerified(Context ctx) {
		int verify = AppPreferences.getInstance(ctx).loadDoctor().doctor.verify;
		Logger.debug("==verify=="+verify);
		// Only 0 counts as unverified. In that case the dialog is shown and doctor info is
		// requested again.
		if (verify == 0) {
			// ctx is cast, so it must be a FragmentActivity.
			ConfirmDialog dialog = new ConfirmDialog((FragmentActivity) ctx,
					ctx.getResources().getString(R.string.im_sorry),
					ctx.getResources()
							.getString(R.string.not_verified), 1);
			dialog.showDialog();
			fetchDoctorInfo(ctx);
			return false;
		}else{
			return true; 
		}
	}
	
	public static boolean checkVideoAccess(final VideoBeen video, final Activity activity) {
		// 公开课 type=0 | vip课 type=1 | 积分课 type=2 | 付费课 type=3
		if (video.type.equals("0")) {
			return true;
		} else if (video.type.equals("2")) {
			ConfirmDialog dialog = new ConfirmDialog((FragmentActivity) activity, 
					activity.getString(R.string.video_charge_need, video.video.point), 
					activity.getString(R.string.video_charge_notenough), 2);
			// IntegralZoneCallback opens the integral zone only when the user confirms.
			dialog.setCallback(IntegralZoneCallback.ofActivity(activity));
			dialog.showDialog();
		} else if (video.type.equals("3")) {
			final ConfirmDialog dialog = new ConfirmDialog((FragmentActivity) activity, 
					"", 
					activity.getString(R.string.video_charge_ensure, video.video.point), 3);
			// The callback keeps the dialog so it can dismiss it before points are spent.
			dialog.setCallback(VideoPurchaseCallback.ofDialog(dialog, activity, video));
			dialog.showDialog();
		} else if (video.type.equals("1")) {
			final ConfirmDialog dialog = new ConfirmDialog((FragmentActivity) activity, activity.getString(R.string.video_charge_vip_title),
					activity.getString(R.string.video_charge_vip_content), 0);
			dialog.setCallback(ActivityCallback.create(dialog, activity));
			
			dialog.showDialog();
		}
		
		// Types 1 to 3 and any unknown type return false. The user's answer arrives later through
		// the dialog callback, never through this value.
		return false;
	}
	
	static void openIntegralZone(Activity activity, boolean sure) {
		if (sure) {
			// Declining does nothing.
			activity.startActivity(new Intent(activity, IntegralZoneActivity.class));
		}
	}
	
	/**
	 * 获取医生信息
	 */
	public static void fetchDoctorInfo(final Context ctx) {
		String doctorId = AppPreferences.getInstance(ctx)
				.getDoctorId();

		String requestUrl =
				"https://api.service.example/doctor/getInformation_v2?doctorId=" + doctorId + "&appsecret=YOUR_APP_SECRET";

		// Logs only the part of the URL before the appsecret parameter.
		Logger.debug("=====requestUrl=====" + requestUrl.substring(0, requestUrl.indexOf("&appsecret=")));
		// Method 0 is GET in Volley's numbering; the reply is parsed into DoctorAction for
		// DoctorInfoListener.
		FastJsonRequest<DoctorAction> request = new FastJsonRequest<DoctorAction>(
				0, requestUrl, DoctorAction.class,
				new DoctorInfoListener(ctx), new DefaultErrorListener());
		SystemApplication.getInstance().addToRequestQueue(request);
	}
	
	private static void usePoints(final Context ctx, final String videoId) {
		String requestUrl = "http://api.service.example/server/common/post/usePoint.json";
		// Method 1 is POST; the request carries ctx and videoId, and the reply is parsed as Msg.
		UserParamsRequest request = new UserParamsRequest(
				1, requestUrl, Msg.class,
				ContextResponseListener.of(ctx), SharedErrorListener.getInstance(), ctx, videoId);
		SystemApplication.getInstance().addToRequestQueue(request);
	}
	
	static void onRequestError(VolleyError obj) {
	}
	
	static void showChargeSuccess(Context ctx, Object obj) {
		// obj must be a Msg. When success is false, the server's message is shown instead of the
		// success text.
		Msg result = (Msg) obj;
		Toast.makeText(ctx, result.success ? ctx.getString(R.string.video_charge_sucess) : result.message, Toast.LENGTH_SHORT).show();
	}

	static void onVideoPurchaseConfirmed(ConfirmDialog dialog, Activity activity, VideoBeen video, boolean sure) {
		// Declining leaves the dialog open and spends nothing.
		if (sure) {
			dialog.dismissDialog();
			usePoints(activity, video.video.id);
		}
	}

	static void onPointsConfirmed(ConfirmDialog dialog, Activity activity, boolean sure) {
		if (sure) {
			dialog.dismissDialog();
			// The doctor id goes into the page address as userId; WebActivity receives the address
			// and title as the url and title extras.
			Intent intent = new Intent(activity, WebActivity.class);
			String userId = AppPreferences.getInstance(activity).getDoctorId();
			String httpUrl = "http://dr.points.example/jfzq/?userId=" + userId;
			intent.putExtra("url", httpUrl);
			intent.putExtra("title", activity.getString(R.string.points_for));
			activity.startActivity(intent);
		}
	}
	
	
}
