/*
 * Turns each broadcast it receives into a return to MainActivity, first storing the broadcast's
 * action string in the static MainActivity.tabTag so the value is set before the activity starts.
 */
package com.elrivia.windflower_doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrivia.windflower_doctor.activity.MainActivity;
import com.elrivia.windflower_doctor.util.Logger;

public class BackTapReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("=======BackTapReceiver=========="+intent.getAction());
		MainActivity.tabTag = intent.getAction();
		Intent intent2 = new Intent(context, MainActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent2);
	}

}
