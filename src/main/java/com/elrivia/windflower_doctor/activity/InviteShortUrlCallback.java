/*
 * Receives the parsed short-link response for the doctor invite screen and, on success, writes the
 * link and the share texts into that activity's fields so they can be shared later. The title and
 * SMS texts come from string resources, filled with the account name, or with a fixed fallback
 * name when the account name is empty. A refusal from the server shows the server's message, and a
 * transport failure shows a fixed toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.text.TextUtils;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class InviteShortUrlCallback extends ParsedResponseCallback<Msg> {

    private final InviteDoctorActivity activity;

    InviteShortUrlCallback(final InviteDoctorActivity activity, final JsonParser converter, final Class<Msg> type) {
        super(converter, type);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> msgResponseWrapper) {
        if (msgResponseWrapper.data.success) {
            activity.inviteUrl = msgResponseWrapper.data.shortUrl;
            activity.shareTitle = activity.getString(R.string.invite_title, TextUtils.isEmpty(activity.accountName) ? "风信子" : activity.accountName);
            activity.shareContent = activity.getString(R.string.invite_content);
            // The SMS body takes both the name and the new link, so inviteUrl has to be assigned
            // before this line runs.
            activity.smsBody = activity.getString(R.string.invite_message, TextUtils.isEmpty(activity.accountName) ? "风信子" : activity.accountName, activity.inviteUrl);
            activity.inviteUrlView.setText(activity.inviteUrl);
        } else {
            Toast.makeText(activity.context, msgResponseWrapper.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        Toast.makeText(activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
    }
}
