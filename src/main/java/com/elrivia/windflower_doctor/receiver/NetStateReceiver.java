/*
 * Reacts to connectivity broadcasts by starting the application's copy thread whenever the mobile
 * or Wi-Fi network reports connected. It can therefore fire again on each change while either
 * network stays up.
 */
package com.elrivia.windflower_doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elrivia.windflower_doctor.SystemApplication;

public class NetStateReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo mobile = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);  
        NetworkInfo wifi = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);  
        NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
        
        // 设备可能没有移动网络或 WiFi，此时 getNetworkInfo 返回 null
        if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
			// This runs on every qualifying broadcast; for example, Wi-Fi dropping while mobile
			// stays connected still reaches this call.
			SystemApplication.getInstance().startCopyThread();
		}
        
        
	}
	

}
