/*
 * A Handler built with no looper argument binds to the calling thread's looper, keeps its receiver
 * reference, and dispatches messages unchanged.
 */
package com.elrivia.windflower_doctor.receiver;

import android.os.Handler;
import android.os.Message;

class NotificationHandler extends Handler{

	final FengxzNotificationReceiver receiver;
	
	NotificationHandler(FengxzNotificationReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}
	
}
