/*
 * Runs one heartbeat tick on its own thread for the owning PollingService, whose shared count it
 * logs and increments. Only while a user is logged in, it starts the application's copy thread
 * when DialogueService is not running. It then sends a local broadcast carrying an empty
 * DialogueBeen.
 */
package com.elrivia.windflower_doctor.polling;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;

class HeartbeatThread extends Thread{
	final PollingService s;
	
	HeartbeatThread(PollingService s) {
		super();
		this.s = s;
	}
	
	@Override
	public void run() {
		Logger.log("=====count======="+s.count);
		s.count++;
		if (AppPreferences.getInstance(s).isLoggedIn()) {
			// The service is looked up by its fully qualified class name string, so renaming or
			// moving that class changes what this check matches.
			if(!s.isServiceRunning(s,"com.elrivia.windflower_doctor.service.DialogueService")){
	        	SystemApplication.getInstance().startCopyThread();
	        }
			
			LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(s);
			Intent intent = new Intent("doctor_heart_connect_reveiver");
			Bundle bundle = new Bundle();
			// The payload is a freshly constructed DialogueBeen, so receivers get a signal rather
			// than data from this thread.
			bundle.putSerializable("DialogueBeen", new DialogueBeen());
			intent.putExtras(bundle);
			lbm.sendBroadcast(intent);
		}
	}
}
