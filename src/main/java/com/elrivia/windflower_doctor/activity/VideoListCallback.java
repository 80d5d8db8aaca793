/*
 * Response callback for the video channel list. onStart shows progressDialog6, and both result
 * paths dismiss it. A successful response is compared with the JSON cached under the VideoChannel
 * preference. When nothing is cached or the cached JSON differs, the new JSON is saved, videoData
 * is replaced, and showChannels rebuilds the pages. An unsuccessful response shows the server
 * message as a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.lidroid.xutils.exception.HttpException;

class VideoListCallback extends com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback<VideoBeen> {
    private final VideoActivity activity;

    VideoListCallback(VideoActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<VideoBeen> response) {
        this.activity.progressDialog6.dismiss();
        if (response.data.success) {
            if (StringUtils.isBlank(AppPreferences.getInstance(this.activity.context).getPrefValue("VideoChannel"))) {
                AppPreferences.getInstance(this.activity.context).putPair("VideoChannel", JSON.toJSON(response.data.data).toString());
                this.activity.videoData = response.data.data;
            } else if (!AppPreferences.getInstance(this.activity.context).getPrefValue("VideoChannel").equals(JSON.toJSONString(response.data.data))) {
                AppPreferences.getInstance(this.activity.context).putPair("VideoChannel", JSON.toJSON(response.data.data).toString());
                this.activity.videoData = response.data.data;
            } else {
                // An unchanged response returns here, so showChannels is not called and the pages
                // already shown stay as they are.
                return;
            }
            Logger.debug("======vedioBeen======" + this.activity.videoData.channels.size());
            this.activity.showChannels();
            return;
        }
        Toast.makeText(this.activity.context, response.data.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handleFailure(HttpException e, String message) {
        // The failure detail is appended directly after the fixed text.
        Toast.makeText(this.activity.context, "请检查网络状态" + message, Toast.LENGTH_SHORT).show();
        this.activity.progressDialog6.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.progressDialog6.show();
    }
}
