/*
 * Handles the reply to a sick remark submission. onStart shows loadingDialog, and every reply or
 * failure dismisses it. On success all photo state in PhotoState and PhotoCache is reset, the
 * adapter is refreshed, a confirmation is toasted and the activity closes. On rejection the server
 * message is toasted and the entered data stays in place.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.SickRemarkAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.photo.PhotoCache;
import com.elrivia.windflower_doctor.photo.PhotoState;
import com.lidroid.xutils.exception.HttpException;

class RemarkSubmitCallback extends ParsedResponseCallback<SickRemarkAction> {

    final AddSickRemarkActivity activity;

    RemarkSubmitCallback(AddSickRemarkActivity activity, JsonParser parser, Class clazz) {
        super(parser, clazz);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<SickRemarkAction> result) {
        activity.loadingDialog.dismiss();
        SickRemarkAction sickRemarkAction = result.data;
        // A reply that parsed to null ends here with only the dialog closed and no message.
        if (sickRemarkAction == null) {
            return;
        }
        if (sickRemarkAction.success) {
            PhotoState.selectedPaths.clear();
            PhotoState.bitmaps.clear();
            PhotoState.count = 0;
            activity.imageAdapter.notifyDataSetChanged();
            PhotoCache.clear();
            Toast.makeText(activity, "病情备注修改成功", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            Toast.makeText(activity, sickRemarkAction.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String errorMessage) {
        activity.loadingDialog.dismiss();
        // 网络异常，什么也不做
    }

    @Override
    public void onStart() {
        if (!activity.loadingDialog.isShowing()) {
            activity.loadingDialog.show();
        }
        super.onStart();
    }
}
