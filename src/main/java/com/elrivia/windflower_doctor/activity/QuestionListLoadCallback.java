/*
 * Handles each page of questions for QuestionAskForOtherActivity. The loading dialog is shown in
 * onStart and dismissed on every reply. The activity's questionType decides whether a reply ends a
 * refresh or a load-more.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class QuestionListLoadCallback extends ParsedResponseCallback<QuestionAction> {
    final QuestionAskForOtherActivity activity;

    QuestionListLoadCallback(QuestionAskForOtherActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        activity.loadingDialog.dismiss();
        if (result.data.success) {
            // questionType 1 takes the pull-to-refresh path and any other value the load-more
            // path. The matching indicator is stopped before the data is checked, so it stops even
            // when the page is empty.
            if (activity.questionType == 1) {
                activity.pullListView.stopRefresh();
            } else {
                activity.pullListView.stopLoadMore();
            }
            QuestionBeen question = result.data.data;
            if (question != null) {
                LogUtils.e("==============================" + (question.questions != null ? question.questions.size() : 0));
                if (question.questions != null && question.questions.size() > 0) {
                    // A refresh clears old rows only once a non-empty page arrives, so an empty
                    // refresh leaves the current list in place.
                    if (activity.questionType == 1 && activity.questionAdapter.getCount() > 0) {
                        activity.questionAdapter.clearQuestions();
                    }
                    activity.questionAdapter.addQuestions(question.questions);
                    // The last question's id becomes the cursor for the next page; with three
                    // questions, it is the id of the item at index 2.
                    activity.lastQuestionId = question.questions.get(question.questions.size() - 1).id;
                }
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        LogUtils.e("=====getUserInfermation====3===" + msg);
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
        super.onStart();
    }
}
