/*
 * Handles a videos-list response: it stops the refresh spinner, then either binds the returned
 * data or toasts the server message.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.WomanVideoBean;

import volley.toolbox.FastJsonListener;

class VideosListResponseListener extends FastJsonListener {
    final VideosListActivity activity;

    VideosListResponseListener(VideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object object) {
        // The spinner stops before parsing, so it also stops when the success flag is false.
        activity.listView.onRefreshComplete();
        super.onResponse(object);
        // The response object is cast to WomanVideoBean.
        WomanVideoBean response = (WomanVideoBean) object;
        if (response.success) {
            activity.bindVideos(response.data);
        } else {
            Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
        }
    }
}
