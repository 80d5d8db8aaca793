// Stand-in for the Sina video SDK's LogS: a plain stand-in, not the real library.
package com.sina.sinavideo.coreplayer.util;

import android.util.Log;

public class LogS {

    private LogS() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
