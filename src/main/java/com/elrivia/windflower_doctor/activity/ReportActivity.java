/*
 * Shows one question from the question hall. The question arrives as a serialized QuestionBeen
 * under the "itme" extra. initViews builds the patient line and fills the content and time. Back,
 * answer, report and history each get their own listener, and answerQuestion posts the doctor's
 * claim on a question and hands the question id to QuestionSubmitCallback.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 问题大厅的问题详情：抢答、举报、查看患者的历史提问
 */
public class ReportActivity extends BaseActivity implements ApiConstants {

    QuestionBeen question;

    private TextView titleText;
    private TextView nameText;
    private TextView contentText;
    private TextView timeText;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra key is spelled "itme", so the sending screen must use that exact key.
        // initViews reads question without a null check.
        question = (QuestionBeen) getIntent().getSerializableExtra("itme");
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("问题详情");
        nameText = (TextView) findViewById(R.id.textView_name);
        contentText = (TextView) findViewById(R.id.tv_content);
        timeText = (TextView) findViewById(R.id.tv_time);

        // Age and due date are appended only when non-empty, each after two spaces. A patient with
        // age "30" and no due date shows the name + "  30岁".
        String info = question.getName();
        if (question.age != null && question.age.length() > 0) {
            info = info + "  " + question.age + "岁";
        }
        if (question.prePeriod != null && question.prePeriod.length() > 0) {
            info = info + "  预产期:" + question.prePeriod;
        }
        nameText.setText(info);
        contentText.setText(question.text);
        timeText.setText(question.createTime);
    }

    @Override
    protected void initListeners() {
        // Each button's listener is given this activity, so it can reach question and
        // answerQuestion.
        findViewById(R.id.back_btn).setOnClickListener(new ReportBackClickListener(this));
        findViewById(R.id.button_answer).setOnClickListener(new ReportQuestionClickListener(this));
        findViewById(R.id.button_report).setOnClickListener(new PostReportClickListener(this));
        findViewById(R.id.history).setOnClickListener(new ReportHistoryClickListener(this));
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.reportactivity;
    }

    // 抢答该问题
    void answerQuestion(String questionId) {
        // The same questionId goes both to the callback and into the query, so the callback knows
        // which question the response belongs to.
        QuestionSubmitCallback callback = new QuestionSubmitCallback(this, new FastJsonParser(), QuestionAction.class, questionId);
        RequestBuilder builder = new RequestBuilder(HttpMethod.POST, "https://api.clinic.example/api/ask/doctor/answerQuestion", callback);
        // The doctor id is read from AppPreferences when the request is built, not cached on this
        // screen.
        builder.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        builder.putQueryParam("questionId", questionId);
        RequestHelper.send(builder);
    }
}
