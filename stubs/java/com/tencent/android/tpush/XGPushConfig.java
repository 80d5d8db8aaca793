// Stand-in for Tencent XG push's XGPushConfig: a plain stand-in, not the real library.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/** Push settings; the token is the one XGPushManager.registerPush made on this device. */
public class XGPushConfig {

    static final String PREFS = "xg_push_standin";
    static final String KEY_TOKEN = "token";

    private XGPushConfig() {
    }

    /** The stand-in writes no push log, so there is nothing to switch. */
    public static void enableDebug(Context context, boolean enable) {
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, null);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
