/*
 * Schedules and cancels a repeating alarm that starts a given service with a given action. Both
 * methods build a matching PendingIntent, so a cancel with the same class and action stops what
 * scheduleService set up.
 */
package com.elrivia.windflower_doctor.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingAlarm {

    /**
     * 开启轮询服务
     */
    public static void scheduleService(Context context,int seconds,Class<?> cls,String action,String id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, cls);
        i.putExtra("id", id);
        i.setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT means a second schedule for the same class and
        // action reuses this PendingIntent and replaces its id extra, and the new repeating alarm
        // replaces the old one.
        PendingIntent pending = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // 开始时间
        long firstime = SystemClock.elapsedRealtime();
        // 每隔 seconds 秒重复触发一次
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, firstime,
        		seconds*1000, pending);
    }

    /**
     * 停止轮询服务
     */
    public static void cancelService(Context context,Class<?> cls,String action) {
    	AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	// The id extra is left out because extras do not take part in PendingIntent matching;
    	// component and action alone find the scheduled intent.
    	Intent i = new Intent(context, cls);
        i.setAction(action);
        PendingIntent pending = PendingIntent.getService(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pending);
    }
}
