/*
 * Error callback for the channel-list request sent by VideoTabFragment; it keeps a reference to
 * that fragment and passes the error on to StrErrListener's default handling.
 */
package com.elrivia.windflower_doctor.fragment;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

/**
 * 频道分类 失败
 *
 */
class ChannelListErrorListener extends StrErrListener {
    final VideoTabFragment fragment;

    ChannelListErrorListener(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        super.onErrorResponse(error);
    }
}
