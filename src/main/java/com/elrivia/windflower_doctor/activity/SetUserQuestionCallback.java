/*
 * Receives a parsed QuestionAction response for the user settings activity. Neither the result
 * handler nor the failure handler changes any state or shows anything, so the request has no
 * visible effect through this callback.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class SetUserQuestionCallback extends ParsedResponseCallback<QuestionAction> {

    private final SetUserActivity activity;

    SetUserQuestionCallback(SetUserActivity activity, JsonParser jsonParser, Class<QuestionAction> responseClassType) {
        super(jsonParser, responseClassType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        if (responseWrapper.data != null) {
        }
    }

    /**
     * HTTP failures are swallowed without a message or any change to the activity.
     */
    @Override
    protected void handleFailure(HttpException ignore, String __) {
    }
}
