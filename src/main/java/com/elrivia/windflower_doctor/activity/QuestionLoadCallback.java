/*
 * Callback for a full reload of the question hall list. A successful reply replaces the adapter
 * contents and converts the time limit into minutes and seconds for the countdown. It starts
 * QuestionHallCountdownTask if none is running and passes the first item's id to loadNewQuestion.
 * A failure shows the empty layout and a toast; both result paths end the pull-to-refresh state.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class QuestionLoadCallback extends ParsedResponseCallback<QuestionAction> {
    final MyQuestionHallActivity activity;
    final int mode;

    QuestionLoadCallback(MyQuestionHallActivity myQuestionHallActivity, JsonParser jsonParser, Class cls, int i) {
        super(jsonParser, cls);
        this.activity = myQuestionHallActivity;
        this.mode = i;
    }

    @Override
    protected void handleFailure(HttpException httpException, String str) {
        // A failure keeps the adapter contents but makes the empty layout visible.
        this.activity.loadingDialog.dismiss();
        this.activity.emptyLayout.setVisibility(View.VISIBLE);
        this.activity.pullListView.onRefreshComplete();
        if (str.equals("HttpHostConnectException")) {
            Toast.makeText(this.activity.activityContext, "网络请求失败", Toast.LENGTH_SHORT).show();
        } else {
            // Any other failure shows its description string as the toast text.
            Toast.makeText(this.activity.activityContext, str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        this.activity.loadingDialog.dismiss();
        // An unsuccessful reply only closes the dialog and the refresh state, leaving the list
        // unchanged.
        if (responseWrapper.data != null && responseWrapper.data.success) {
            this.activity.questionAdapter.clear();
            List<QuestionBeen> list = responseWrapper.data.data.questions;
            this.activity.questionAdapter.addQuestions(list, responseWrapper.data.data.timeLimit, this.activity.hasRobPermission);
            this.activity.unansweredCount = responseWrapper.data.data.timeLimit;
            // Split the time limit into whole minutes and the remaining seconds
            if (this.activity.unansweredCount >= 120) {
                this.activity.totalPages = this.activity.unansweredCount / 60;
                this.activity.pageNum = this.activity.unansweredCount % 60;
            } else if (this.activity.unansweredCount >= 60) {
                this.activity.totalPages = 1;
                this.activity.pageNum = this.activity.unansweredCount - 60;
            } else {
                this.activity.totalPages = 0;
                this.activity.pageNum = this.activity.unansweredCount;
            }
            // A countdown that already ran out is started again for the new time limit.
            if (this.activity.unansweredCount > 0 && !this.activity.isLoading) {
                this.activity.isLoading = true;
                new Thread(new QuestionHallCountdownTask(this.activity)).start();
            }
            this.activity.questionAdapter.notifyDataSetChanged();
            if (this.activity.questionAdapter.getCount() > 0) {
                this.activity.emptyLayout.setVisibility(View.GONE);
                // The first item's id is kept in the static classificationName and passed to
                // loadNewQuestion, while the last item's id goes to lastQuestionId.
                MyQuestionHallActivity.classificationName = ((QuestionBeen) this.activity.questionAdapter.getItem(0)).id;
                this.activity.lastQuestionId = ((QuestionBeen) this.activity.questionAdapter.getItem(this.activity.questionAdapter.getCount() - 1)).id;
                this.activity.loadNewQuestion(MyQuestionHallActivity.classificationName);
            } else {
                this.activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        this.activity.pullListView.onRefreshComplete();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only mode 1 shows the loading dialog; other modes load without it, though both result
        // paths dismiss it.
        if (this.mode == 1) {
            this.activity.loadingDialog.show();
        }
    }
}
