/*
 * Click listener that sends the clicked view to the search activity's goBack.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

final class VideoSearchClickListener implements View.OnClickListener {
    private final VideoSearchActivity activity;

    /**
     * The private constructor means instances come only from the static factories.
     */
    private VideoSearchClickListener(VideoSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the listener typed as a plain View.OnClickListener.
     */
    public static View.OnClickListener newInstance(VideoSearchActivity activity) {
        //返回一个本类对象
        return new VideoSearchClickListener(activity);
    }
    private static View.OnClickListener createInstance(VideoSearchActivity activity) {
        //new 一个本类对象
        return new VideoSearchClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.goBack(view);
    }

}
