/*
 * Callback for a load-more request in the question hall. It appends the returned questions to the
 * existing adapter contents instead of replacing them, and it keeps lastQuestionId on the id of
 * the last question shown.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class QuestionListCallback2 extends ParsedResponseCallback<QuestionAction> {
    final MyQuestionHallActivity activity;

    QuestionListCallback2(MyQuestionHallActivity myQuestionHallActivity, JsonParser jsonParser, Class cls) {
        super(jsonParser, cls);
        this.activity = myQuestionHallActivity;
    }

    @Override
    protected void handleFailure(HttpException httpException, String str) {
        // The footer is hidden on any failure, and only a host-connection failure also shows a
        // toast.
        this.activity.pullListView.hideLoadMoreFooter();
        if (str.equals("HttpHostConnectException")) {
            Toast.makeText(this.activity.activityContext, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleResult(ResponseWrapper<QuestionAction> responseWrapper) {
        // This runs before the reply is checked, so the loading state ends even for unsuccessful
        // replies.
        this.activity.pullListView.stopLoadMore();
        if (responseWrapper.data != null && responseWrapper.data.success) {
            List<QuestionBeen> list = responseWrapper.data.data.questions;
            // A null list only shows a no-data toast, while an empty list also hides the footer
            // and reports that the end of the list was reached.
            if (list == null) {
                Toast.makeText(this.activity.activityContext, "暂时没有数据", Toast.LENGTH_SHORT).show();
            } else if (list.size() > 0) {
                this.activity.questionAdapter.addQuestions(list, responseWrapper.data.data.timeLimit, this.activity.hasRobPermission);
                this.activity.questionAdapter.notifyDataSetChanged();
                if (this.activity.questionAdapter.getCount() > 0) {
                    // The id is taken from the adapter rather than from the page, so after
                    // appending it is the last question overall.
                    this.activity.lastQuestionId = ((QuestionBeen) this.activity.questionAdapter.getItem(this.activity.questionAdapter.getCount() - 1)).id;
                }
            } else {
                this.activity.pullListView.hideLoadMoreFooter();
                Toast.makeText(this.activity.activityContext, "已经到底部了", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
