/*
 * Handles the parsed splash-picture response. An unsuccessful response shows the default splash. A
 * switched-off picture sends the timer handler an immediate message. An enabled picture is
 * displayed in the splash image view, with a SplashPicImageListener watching the load.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.TextUtils;

import com.elrivia.windflower_doctor.entity.SplashPicBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;

import volley.toolbox.FastJsonListener;

class SplashPicResponseListener extends FastJsonListener {

    final SplashActivity activity;

    SplashPicResponseListener(SplashActivity splashActivity) {
        super();
        this.activity = splashActivity;
    }

    @Override
    public void onResponse(Object obj) {
        // Any other result type fails here with a ClassCastException.
        SplashPicBeen been = (SplashPicBeen) obj;
        if (been.success) {
            activity.splashData = been.data;
            // A missing isOpen counts as off, so only an explicit true shows the picture.
            if (activity.splashData.isOpen == null || !activity.splashData.isOpen.booleanValue()) {
                // Sends message code 0 with no delay.
                activity.timerHandler.sendEmptyMessage(0);
            } else {
                // An empty version leaves the stored picture version unchanged.
                if (!TextUtils.isEmpty(been.data.version)) {
                    AppPreferences.getInstance(activity).setPicVersion(been.data.version);
                }
                ImageLoader.getInstance().displayImage(been.data.imageUrl, activity.splashPicView, activity.imageOptions,
                        new SplashPicImageListener(this, been));
            }
        } else {
            activity.showSplash();
        }
    }
}
