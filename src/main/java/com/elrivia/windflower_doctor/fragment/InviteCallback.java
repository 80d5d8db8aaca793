/*
 * Receives the invite-link response for InviteDoctorFragment. A successful Msg puts its shortUrl
 * into the fragment's inviteUrl field and inviteUrlView, and any other outcome shows a toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class InviteCallback extends ParsedResponseCallback<Msg> {

    final InviteDoctorFragment fragment;
    InviteCallback(InviteDoctorFragment fragment, JsonParser jsonParser, Class<Msg> dataType) {
        super(jsonParser, dataType);
        this.fragment = fragment;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        Msg msg = result.data;
        // Without parsed data nothing else can be read, so it shows the generic failure toast and
        // returns.
        if (msg == null) {
            Toast.makeText(fragment.context, "获取数据失败", Toast.LENGTH_SHORT).show();
            return;
        }

        if (msg.success == true){
            fragment.inviteUrl = result.data.shortUrl;
            fragment.inviteUrlView.setText(fragment.inviteUrl);
        }else{
            // An unsuccessful response shows the message text the server sent.
            Toast.makeText(fragment.context, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String msg) {
        // A failed request shows the same generic toast as missing data.
        Toast.makeText(fragment.context, "获取数据失败", Toast.LENGTH_SHORT).show();
    }
}
