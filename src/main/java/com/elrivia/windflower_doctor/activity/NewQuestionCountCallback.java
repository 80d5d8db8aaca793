/*
 * Callback for the request that counts new questions in the question hall. A successful reply with
 * a positive count stores the count in the activity's listPosition and shows the new-question tip.
 * A count of zero or less hides the tip, while null data or an unsuccessful reply changes nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class NewQuestionCountCallback extends ParsedResponseCallback<QuestionAction> {
    final MyQuestionHallActivity activity;

    NewQuestionCountCallback(MyQuestionHallActivity myQuestionHallActivity, JsonParser jsonParser, Class cls) {
        super(jsonParser, cls);
        this.activity = myQuestionHallActivity;
    }

    @Override
    protected void handleFailure(HttpException httpException, String str) {
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        if (responseWrapper.data != null && responseWrapper.data.success) {
            int numberOfNewQuestion = responseWrapper.data.data.numberOfNewQuestion;
            if (numberOfNewQuestion > 0) {
                this.activity.listPosition = numberOfNewQuestion;
                this.activity.showNewQuestionTip(this.activity.listPosition);
                return;
            }
            this.activity.newTipLayout.setVisibility(View.GONE);
        }
    }
}
