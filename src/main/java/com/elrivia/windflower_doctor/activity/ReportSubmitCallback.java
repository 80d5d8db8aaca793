/*
 * Handles the reply to a report submission from PostReportActivity. Success opens MainActivity and
 * toasts thanks, and an unsuccessful result shows the server's message. A transport failure gets a
 * fixed check-your-connection toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class ReportSubmitCallback extends ParsedResponseCallback<QuestionAction> {
    final PostReportActivity activity;

    ReportSubmitCallback(PostReportActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        // A null data object ends handling silently, with no toast and no navigation.
        if (result.data != null) {
            if (result.data.success) {
                // MainActivity is started without finishing the report screen, and the toast uses
                // the report activity as its context.
                activity.startActivity(new Intent(activity, MainActivity.class));
                Toast.makeText(activity,
                        "您的举报提交成功，感谢您的帮助！",
                        Toast.LENGTH_SHORT).show();
            } else {
                // An unsuccessful result shows the server's reason.
                Toast.makeText(activity, result.data.message,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        Toast.makeText(activity, "请检查网络连接", Toast.LENGTH_SHORT).show();
    }
}
