// Stand-in for the Sina video SDK's VDVideoViewController: a plain stand-in, not the real library.
package com.sina.sinavideo.sdk;

import android.content.Context;

import java.util.WeakHashMap;

/** One controller per context, dropped again by unRegister. */
public class VDVideoViewController {

    private static final WeakHashMap<Context, VDVideoViewController> CONTROLLERS =
            new WeakHashMap<Context, VDVideoViewController>();

    private VDVideoViewController() {
    }

    public static synchronized VDVideoViewController getInstance(Context context) {
        VDVideoViewController c = CONTROLLERS.get(context);
        if (c == null) {
            c = new VDVideoViewController();
            CONTROLLERS.put(context, c);
        }
        return c;
    }

    public static synchronized void unRegister(Context context) {
        CONTROLLERS.remove(context);
    }
}
