/*
 * Stops the pull-to-refresh spinner on the videos list when the Volley request fails.
 */
package com.elrivia.windflower_doctor.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideosListErrorListener implements Response.ErrorListener {
    final VideosListActivity activity;

    VideosListErrorListener(VideosListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.listView.onRefreshComplete();
    }
}
