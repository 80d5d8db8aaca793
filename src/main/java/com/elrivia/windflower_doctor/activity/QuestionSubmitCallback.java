/*
 * Handles the reply to submitting an answer from ReportActivity. A network failure only shows a
 * fixed toast. A successful parsed reply broadcasts ACTION_REFRESH_QUESTION, opens
 * QuestionOnLineActivity with the question id, the asker's userId and name, and closes the report
 * screen. An unsuccessful reply shows the server message.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.config.Constants;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class QuestionSubmitCallback extends ParsedResponseCallback<QuestionAction>
{
    final ReportActivity activity;
    /**
     * The question id comes from the caller and is used for the next screen, rather than being
     * read from the activity's question.
     */
    final String questionId;

    QuestionSubmitCallback(ReportActivity paramReportActivity, JsonParser paramJsonParser, Class paramClass, String questionId)
    {
        super(paramJsonParser, paramClass);
        this.activity = paramReportActivity;
        this.questionId = questionId;
    }

    @Override
    protected void handleFailure(HttpException exception, String msg)
    {
        Toast.makeText(this.activity, "请检查网络状态", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> response)
    {
        // A reply with no parsed data is ignored without any message.
        if (response.data != null)
        {
            if (response.data.success)
            {
                // The broadcast goes out before navigation, so receivers registered for that
                // action can update while this screen closes.
                activity.sendBroadcast(new Intent(Constants.ACTION_REFRESH_QUESTION));
                Intent localIntent = new Intent(this.activity.context, QuestionOnLineActivity.class);
                Bundle localBundle = new Bundle();
                localBundle.putString("questionId", this.questionId);
                localBundle.putString("userId", this.activity.question.userId);
                localBundle.putString("name", this.activity.question.getName());
                localIntent.putExtras(localBundle);
                this.activity.startActivity(localIntent);
                this.activity.finish();
            }
            else
            {
                Toast.makeText(this.activity, response.data.message, Toast.LENGTH_LONG).show();
           }
        }
    }
}
