/*
 * Loads pages of questions into the history-asking list. onStart shows the loading dialog.
 * handleResult dismisses it, ends the refresh, adds any returned questions and records the last
 * question id for the next page. A failure only dismisses the dialog and logs.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class QuestionListCallback extends ParsedResponseCallback<QuestionAction> {
    final HistoryAskingActivity activity;

    QuestionListCallback(HistoryAskingActivity activity2, JsonParser parser, Class responseType) {
        super(parser, responseType);
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog10.show();
        super.onStart();
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> result) {
        this.activity.loadingDialog10.dismiss();
        if (result.data.success) {
            // The refresh indicator is stopped only when the reply reports success.
            this.activity.refreshListView.onRefreshComplete();
            QuestionBeen questionBeen = result.data.data;
            if (questionBeen != null) {
                LogUtils.e("==============================" + (questionBeen.questions != null ? questionBeen.questions.size() : 0));
                if (questionBeen.questions != null && questionBeen.questions.size() > 0) {
                    // questionType 1 marks a pull-down refresh, so old rows are cleared only in
                    // that case and only when present; type 0 appends to them.
                    if (this.activity.questionType == 1 && this.activity.adapter.getCount() > 0) {
                        this.activity.adapter.clearQuestions();
                    }
                    this.activity.adapter.addQuestions(questionBeen.questions);
                    // The id of the page's last question, for example the third of three, becomes
                    // lastQuestionId for the next pull-up.
                    this.activity.lastQuestionId = questionBeen.questions.get(questionBeen.questions.size() - 1).id;
                }
            }
        }
        // Runs on every parsed reply, whether or not it reports success.
        AppUtils.bindEmptyView(this.activity.adapter, this.activity.listView, "", 0, this.activity.progressDialog);
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        this.activity.loadingDialog10.dismiss();
        LogUtils.e("=====getUserInfermation====3===" + msg);
    }
}
