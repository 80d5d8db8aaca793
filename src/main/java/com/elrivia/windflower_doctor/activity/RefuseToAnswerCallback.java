/*
 * Drives the refuse-to-answer request for RefuseToAnswerActivity. onStart shows the loading
 * dialog, and both result and failure close it. On success it toasts, broadcasts
 * ACTION_REFRESH_QUESTION, returns result code 5 with the activity's own intent and finishes.
 * Otherwise it toasts the server message or a fixed failure text.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.config.Constants;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class RefuseToAnswerCallback extends ParsedResponseCallback<Msg> {
    final RefuseToAnswerActivity activity;

    RefuseToAnswerCallback(RefuseToAnswerActivity paramRefuseToAnswerActivity, JsonParser paramJsonParser, Class paramClass)
    {
        super(paramJsonParser, paramClass);
        this.activity = paramRefuseToAnswerActivity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg>  response)
    {
        this.activity.loadingDialog.dismiss();
        if (response.data.success) {
            Toast.makeText(this.activity.context, "拒答成功", Toast.LENGTH_SHORT).show();
            this.activity.sendBroadcast(new Intent(Constants.ACTION_REFRESH_QUESTION));
            // The caller receives result code 5 in onActivityResult, with the activity's launch
            // intent returned as the data.
            this.activity.setResult(5, this.activity.getIntent());
            this.activity.finish();
        }
        else {
            Toast.makeText(this.activity.context,  response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String msg)
    {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity.context, "提交失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // super.onStart runs first, then the dialog appears before the request proceeds.
        this.activity.loadingDialog.show();
    }
}
