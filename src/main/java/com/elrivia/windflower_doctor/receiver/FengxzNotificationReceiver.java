/*
 * Receives push SDK callbacks, and only onTextMessage does real work: unless notifications are
 * switched off, it parses the message's custom content JSON into a NotificationBeen. From it,
 * onTextMessage builds a custom-layout notification whose tap fires the broadcast chosen by
 * buildPendingIntent, and saves the bean through SystemApplication. It then posts the notification
 * under an id picked by source and sends an app-wide broadcast whose action also depends on
 * source. The remaining callbacks only log or are empty.
 */
package com.elrivia.windflower_doctor.receiver;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.NotificationBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FengxzNotificationReceiver extends XGPushBaseReceiver {
	 /**
	  * Reassigned from the context on every onTextMessage call.
	  */
	 private NotificationManager notificationManager;
	 @SuppressLint("HandlerLeak")
	private Handler handler = new NotificationHandler(this);
	 
	 /**
	  * Asks for the single top running task and reports background only when that task's top
	  * activity belongs to another package. An empty task list counts as foreground, so it returns
	  * false.
	  */
	 public static boolean isAppInBackground(Context mContext) {  
	        ActivityManager activityManager = (ActivityManager) mContext  
	                .getSystemService(Context.ACTIVITY_SERVICE);  
	        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);  
	        if (!tasks.isEmpty()) {  
	            ComponentName topActivity = tasks.get(0).topActivity;  
	            if (!topActivity.getPackageName().equals(mContext.getPackageName())) {  
	                return true;  
	            }  
	        }  
	        return false;  
	    }  
	 
	 /**
	  * Chooses the broadcast fired when a notification is tapped. In the foreground, source 124
	  * maps to newAsk_click and sources 126, 127, 130, 132, 133 and 134 map to newMessage_click.
	  * Other sources, and every source while the app is in the background, map to
	  * MainActivity_open_app. The bean travels under the key QuestionBeen.
	  */
	 protected PendingIntent buildPendingIntent(Context mContext,NotificationBeen been) {  
	        Logger.log("===========getDeleteIntent===============");  
	        Intent intent = null ;
	        if(!isAppInBackground(mContext)){
	        	 switch (been.source) {
					case 124:
						intent = new Intent("com.elrivia.windflower_doctor.newAsk_click");
						break;
					case 126:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					case 127:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					case 130:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					case 132:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					case 133:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					case 134:
						intent = new Intent("com.elrivia.windflower_doctor.newMessage_click");
						break;
					default:
						intent = new Intent("com.elrivia.windflower_doctor.activity.MainActivity_open_app");
						break;
					}
	        }else{
	        	intent = new Intent("com.elrivia.windflower_doctor.activity.MainActivity_open_app");
	        }
	       
	        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);    
	        // Setting the package limits delivery of the tap broadcast to receivers in this app.
	        intent.setPackage(mContext.getPackageName());
	        Bundle bundle = new Bundle();
			bundle.putSerializable("QuestionBeen", been);
			intent.putExtras(bundle);
	        // Request code 0 with FLAG_UPDATE_CURRENT means notifications sharing an action share
	        // one PendingIntent, so its extras hold the most recent bean; for example, two
	        // new-message pushes both deliver the second bean when either is tapped.
	        return PendingIntent.getBroadcast(mContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
	    } 
	 
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult result) {
		Logger.log("FengxzNotificationReceiver================onNotifactionClickedResult");
		
		if (context != null && result != null) {
			if (result.getActionType() == 0L) {
			} else if (result.getActionType() == 2L) {
			}
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context,XGPushShowedResult result) {
		Logger.log("FengxzNotificationReceiver================onNotifactionClickedResult");
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult result) {
		Logger.log("FengxzNotificationReceiver================onRegisterResult");
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	@SuppressLint("SimpleDateFormat") @Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// With notifications switched off, the message is dropped entirely: nothing is shown,
		// saved or broadcast.
		if(!AppPreferences.getInstance(context).isOffNotify()){
			 String text = message.getCustomContent();
			 Logger.log("FengxzNotificationReceiver========onTextMessage======"+text);
			 Logger.log("FengxzNotificationReceiver========isApplicationBroughtToBackground======"+isAppInBackground(context));
			 Intent intent2 = null;
			 NotificationBeen n = JSON.parseObject(text, NotificationBeen.class);
			 notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE); 
			 NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
			 RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(),R.layout.custom_notification);
			 mRemoteViews.setTextViewText(R.id.titles, "风信子医生端");
			 mRemoteViews.setImageViewResource(R.id.image, R.drawable.icon);
			 // The shown time is the local time of receipt in 24-hour hours and minutes, not a
			 // time taken from the message.
			 mRemoteViews.setTextViewText(R.id.time, new SimpleDateFormat("HH:mm").format(new Date()));
			 mBuilder.setContentIntent(buildPendingIntent(context, n)); 
			 mBuilder.setAutoCancel(true);
			 mBuilder.setContent(mRemoteViews);
			 mBuilder.setSmallIcon(R.drawable.icon);
			 mBuilder.setTicker("风信子医生端");
			 Notification build = mBuilder.build();
			 // Assigning defaults outright replaces whatever defaults the builder set, leaving
			 // sound only.
			 build.defaults = Notification.DEFAULT_SOUND;
			 // Every message is saved here once; known sources are saved again after their qId is
			 // set below, while the default branch saves only this once.
			 SystemApplication.getInstance().saveNotification(n);
			 // Each known source posts under its own notification id, so a new message replaces
			 // the previous one from the same source: 124 uses 0, 126 uses 1, 127 uses 2, 130 uses
			 // 5, 132 uses 6, 133 uses 7. Source 134 and unknown sources share id 8 and replace
			 // each other. qId becomes 1 for source 124 and 2 for the other known sources.
			 switch (n.source) {
			case 124: 	// 新问题通知
				mRemoteViews.setTextViewText(R.id.text, n.content);   
				 notificationManager.notify(0, build);
				 n.qId = 1;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newAsk");
				break;
			case 126:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(1, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			case 127:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(2, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			case 130:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(5, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			case 132:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(6, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			case 133:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(7, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			case 134:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(8, build);
				 n.qId = 2;
				 SystemApplication.getInstance().saveNotification(n);
				intent2 = new Intent("com.elrivia.windflower_doctor.newMessage");
				break;
			default:
				mRemoteViews.setTextViewText(R.id.text, n.content);
				 notificationManager.notify(8, build);
				intent2 = new Intent("com.elrivia.windflower_doctor.activity.MainActivity");
				break;
			}
			 // Every branch assigns intent2, so a broadcast always goes out once a message passes
			 // the notify check.
			 context.sendBroadcast(intent2);
		}
	}
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		Logger.log("FengxzNotificationReceiver========onUnregisterResult======"+errorCode);
	}

}
