/*
 * Callback for the question-classification request. A successful reply replaces the activity's
 * questions list with the returned classifications and refreshes classAdapter; an unsuccessful
 * reply changes nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class QuestionClassificationCallback extends ParsedResponseCallback<QuestionAction> {
    final MyQuestionHallActivity activity;

    QuestionClassificationCallback(MyQuestionHallActivity myQuestionHallActivity, JsonParser jsonParser, Class cls) {
        super(jsonParser, cls);
        this.activity = myQuestionHallActivity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        if (responseWrapper.data != null && responseWrapper.data.success) {
            // The list is also kept on the activity because the item click listener looks up the
            // tapped classification's _id in it by position.
            this.activity.questions = responseWrapper.data.data.classifications;
            this.activity.classAdapter.setItems(this.activity.questions);
            this.activity.classAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void handleFailure(HttpException httpException, String str) {
        // Only a host-connection failure shows a toast with a fixed network-failure message; other
        // failures stay silent.
        if (str.equals("HttpHostConnectException")) {
            Toast.makeText(this.activity.activityContext, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }
}
