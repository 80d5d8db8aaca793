package com.elrivia.windflower_doctor.polling;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

/**
 * 轮询服务：PollingAlarm 每次唤醒时发一次心跳（HeartbeatThread）。
 */
public class PollingService extends Service {

	/** 已发出的心跳次数 */
	int count = 0;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new HeartbeatThread(this).start();
		return START_NOT_STICKY;
	}

	/**
	 * Whether a service with the given class name is running in this app.
	 */
	boolean isServiceRunning(Context context, String className) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
		if (services == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : services) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
