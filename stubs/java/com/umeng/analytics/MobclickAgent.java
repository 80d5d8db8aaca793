// Stand-in for Umeng analytics' MobclickAgent: a plain stand-in (no-ops), not the real library.
package com.umeng.analytics;

import android.content.Context;

/** Analytics calls; nothing is recorded or sent. */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }
}
