// Stand-in for xUtils' LogUtils: a small working replacement, not the real library.
package com.lidroid.xutils.util;

import android.util.Log;

/** Logs under the calling class's simple name. */
public class LogUtils {

    private LogUtils() {
    }

    public static void e(String content) {
        Log.e(callerTag(), content);
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        String name = trace.length > 2 ? trace[2].getClassName() : "LogUtils";
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
