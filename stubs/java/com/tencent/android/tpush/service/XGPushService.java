// Stand-in for Tencent XG push's XGPushService: a plain stand-in, not the real library.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service the app starts; it keeps no connection, so it only stays started. */
public class XGPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
