/*
 * Handles a remark request whose response is parsed into a Msg. onStart shows the adapter's
 * loading dialog, and both the result and failure paths dismiss it before anything else. When
 * data.success is true, the current remark is removed through removeCurrent. Otherwise the
 * server's message is toasted, and an HTTP failure shows a fixed network toast.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class RemarkRequestCallback extends ParsedResponseCallback<Msg> {

    final SickRemarkAdapter owner;

    RemarkRequestCallback(SickRemarkAdapter owner, JsonParser parser, Class param) {
        super(parser, param);
        this.owner = owner;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> params) {
        owner.loadingDialog.dismiss();
        if(params.data.success) {
            owner.removeCurrent();
        }else{
            Toast.makeText(owner.context,  params.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String s) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // Shown before super.onStart, so the dialog is up from the start of the request.
        owner.loadingDialog.show();
        super.onStart();
    }
}
