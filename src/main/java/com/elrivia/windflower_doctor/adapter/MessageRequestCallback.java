/*
 * Tracks one delete-message request for the notification list. It shows the adapter's loading
 * dialog when the request starts and dismisses it on every reply or failure. A successful reply
 * removes the item from the list. An unsuccessful reply shows the server's message, and a
 * transport failure shows a fixed network-failure toast.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class MessageRequestCallback extends ParsedResponseCallback<Msg>  {

    final NotifyListAdapter owner;

    MessageRequestCallback(NotifyListAdapter owner, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.owner = owner;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        // The dialog is dismissed before result.data is read, so it closes whatever the reply
        // holds.
        owner.loadingDialog.dismiss();
        if (result.data.success) {
            owner.removeItem();
        } else {
            Toast.makeText(owner.context, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String error) {
        owner.loadingDialog.dismiss();
        Toast.makeText(owner.context, "网络请求失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        // The dialog is shown before the superclass's own start handling runs.
        owner.loadingDialog.show();
        super.onStart();
    }

}
