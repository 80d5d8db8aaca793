/*
 * Listens for the download of the server-provided splash picture. A completed download records the
 * picture's URL in the app preferences and starts the activity's countdown. A cancelled or failed
 * download falls back to showSplash. The activity is reached through the response listener that
 * created this listener.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.elrivia.windflower_doctor.entity.SplashPicBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class SplashPicImageListener implements ImageLoadingListener {

    final SplashPicResponseListener responseListener;
    final SplashPicBeen been;

    SplashPicImageListener(SplashPicResponseListener splashPicResponseListener, SplashPicBeen splashPicBeen) {
        this.responseListener = splashPicResponseListener;
        this.been = splashPicBeen;
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
        responseListener.activity.showSplash();
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // The URL is saved only after the bitmap has loaded, so the stored URL names a picture
        // that has loaded at least once.
        AppPreferences.getInstance(responseListener.activity).setPicUrl(been.data.imageUrl);
        responseListener.activity.startCountdown();
    }

    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason reason) {
        responseListener.activity.showSplash();
    }
}
