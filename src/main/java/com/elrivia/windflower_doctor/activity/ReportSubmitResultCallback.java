/*
 * Reply handler for a submitted report. A successful result opens MainActivity and shows a
 * thank-you toast, and an unsuccessful one shows the server's message. A transport failure shows a
 * fixed network-status toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class ReportSubmitResultCallback extends ParsedResponseCallback<QuestionAction> {
    final PostReportActivity activity;

    ReportSubmitResultCallback(PostReportActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        // When data is null nothing happens, so neither a message nor navigation follows.
        if (result.data != null) {
            if (result.data.success) {
                // MainActivity is opened before the toast, and the report activity is not finished
                // here.
                activity.startActivity(new Intent(activity, MainActivity.class));
                Toast.makeText(activity,
                        "您的举报提交成功，感谢您的帮助！",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity,
                        result.data.message,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        // The msg argument from the base class is ignored in favour of fixed text.
        Toast.makeText(
                activity,
                "请检查网络状态",
                Toast.LENGTH_SHORT).show();
    }
}
