// Stand-in for Tencent XG push's XGPushManager: a plain stand-in, not the real library.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Registration makes a token locally (a random UUID, kept for later runs) and reports it to the
 * callback on the main thread; no push server is contacted.
 */
public class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, final XGIOperateCallback callback) {
        String token = XGPushConfig.getToken(context);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            XGPushConfig.prefs(context).edit().putString(XGPushConfig.KEY_TOKEN, token).apply();
        }
        final String result = token;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result, 0);
                }
            });
        }
    }

    /** No server holds the registration, so there is nothing to cancel; the token is kept. */
    public static void unregisterPush(Context context) {
    }
}
