/*
 * Runs after a question-type request from the server settings activity finishes. A successful
 * response reloads the account through loadAccountInfo, so the screen shows the server's current
 * values. Unsuccessful responses and HTTP failures cause no reload and no message.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class SeverSetQuestionCallback extends ParsedResponseCallback<QuestionAction> {

    private final SeverSetActivity activity;

    SeverSetQuestionCallback(SeverSetActivity activity, JsonParser jsonParser, Class<QuestionAction> responseClassType) {
        super(jsonParser, responseClassType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        // data is read without a null check, so the wrapper must carry a data object for this
        // handler to run cleanly.
        if (responseWrapper.data.success) {
            activity.loadAccountInfo();
        }
    }

    @Override
    protected void handleFailure(HttpException ignore, String __) {

    }
}
