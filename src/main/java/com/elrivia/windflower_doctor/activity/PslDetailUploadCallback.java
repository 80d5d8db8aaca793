/*
 * Handles the reply to the avatar upload started on PslDetailActivity. The loading dialog is
 * dismissed on every reply. Success redraws the avatar from the stored image path and records that
 * path in the session, and failures show a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

class PslDetailUploadCallback extends ParsedResponseCallback<Msg> {
    final PslDetailActivity activity;

    PslDetailUploadCallback(PslDetailActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        activity.loadingDialog.dismiss();
        if (result.data.success) {
            Logger.debug("提交成功了");
            // Display options are rebuilt on each success: loading_img stands in while loading, on
            // failure and for an empty URI, and the image is cached in memory and on disk as
            // ARGB_8888.
            activity.displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.loading_img)
                    .showImageOnFail(R.drawable.loading_img)
                    .showImageForEmptyUri(R.drawable.loading_img).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
            SystemApplication.getInstance().imageLoader.displayImage(
                    activity.certificateImagePath, activity.avatarImage, activity.displayOptions);
            // The session image URL is set to the same path just displayed, the one
            // AvatarPickCallback stored in certificateImagePath.
            activity.doctorSession.setImageUrl(activity.certificateImagePath);
        } else {
            Toast.makeText(activity, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        // Every transport failure gets the same fixed network-error toast; the error itself is
        // only written to the debug log.
        Toast.makeText(activity, "网络异常,提交失败",
                Toast.LENGTH_SHORT).show();
        Logger.debug("====e========" + error);
    }
}
