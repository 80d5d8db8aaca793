/*
 * Handles the reply to a feedback submission from FeedBackActivity. onStart shows the loading
 * dialog before the base start logic. Replies and failures both close it. A successful submit
 * clears the feedback box and closes the screen. A refused or failed submit keeps the screen open
 * with its text, and no message is shown to the user.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

class FeedBackSubmitListener extends ParsedResponseCallback<QuestionAction> {

    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity, JsonParser parser, Class<QuestionAction> bodyType) {
        super(parser, bodyType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        activity.loadingDialog.dismiss();
        Logger.debug("=====API_FEEDBACKS_SUBMIT=======" + result.data.success);
        if (result.data.success) {
            Logger.debug("=====API_FEEDBACKS_SUBMIT====成功===");
            // The box is emptied before finish(), so the text does not survive if the activity is
            // recreated.
            activity.feedbackEdit.setText("");
            activity.finish();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        // Failures are only logged, so the user sees the dialog close with no explanation.
        Logger.debug("=====getUserInfermation====3===" + msg);
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
        super.onStart();
    }
}
