/*
 * Report screen for a question: it reads the question id from the launching intent and wires five
 * reason radio buttons, a submit button and a back button to separate listener classes, each given
 * this activity. Reports go out through two request methods. Both build the same POST to the
 * report endpoint with content, questionId and doctorId query parameters. They differ only in
 * where the content comes from and which callback parses the QuestionAction response. The
 * free-text box starts disabled in initViews.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.http.client.HttpRequest;

public class PostReportActivity extends BaseActivity implements ApiConstants {
    private ImageButton backButton;
    private Button submitButton;  //提交按钮
    String reportContent;//举报内容
    EditText reportEditText;//举报内容
    String questionId;//问题id
    private AppPreferences doctorSession;
    RadioButton reasonRadio1, reasonRadio2, reasonRadio3, reasonRadio4, reasonRadio5;

    /**
     * Sends the reportContent field, not a parameter, so a caller must set that field first or the
     * content parameter carries whatever it last held. The response is parsed with FastJsonParser
     * into QuestionAction and handled by ReportSubmitResultCallback.
     */
    void reportQuestion(String currentQuestionId) {
        HttpRequest.HttpMethod requestMethod = HttpRequest.HttpMethod.POST;
        String requestURl = "http://api.clinic.example/api/ask/doctor/report";
        ReportSubmitResultCallback callBack = new ReportSubmitResultCallback(this, new FastJsonParser(), QuestionAction.class);

        RequestBuilder request = new RequestBuilder(requestMethod, requestURl, callBack);
        request.putQueryParam("content", reportContent);
        request.putQueryParam("questionId", currentQuestionId);
        // doctorSession is only assigned in initViews, so this request must not be built before
        // the views are set up.
        request.putQueryParam("doctorId", doctorSession.getDoctorId());
        RequestHelper.send(request);
    }

    /**
     * Same request as reportQuestion, but the reportContent parameter shadows the field, so the
     * text passed in is what gets sent. The reply goes to ReportSubmitCallback instead.
     */
    void reportQuestionWithContent(String currentQuestionId, String reportContent) {
        HttpRequest.HttpMethod requestMethod = HttpRequest.HttpMethod.POST;
        String requestURl = "http://api.clinic.example/api/ask/doctor/report";
        ReportSubmitCallback callBack = new ReportSubmitCallback(this, new FastJsonParser(), QuestionAction.class);

        RequestBuilder request = new RequestBuilder(requestMethod, requestURl, callBack);
        request.putQueryParam("content", reportContent);
        request.putQueryParam("questionId", currentQuestionId);
        request.putQueryParam("doctorId", doctorSession.getDoctorId());
        RequestHelper.send(request);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        // Dereferences views found in initViews, so it depends on that method having run first.
        // Each radio button gets its own listener class, so the five reasons are handled
        // separately rather than by one shared switch.
        reasonRadio1.setOnCheckedChangeListener(new ReportTypeOneListener(this));
        reasonRadio2.setOnCheckedChangeListener(new ReportTypeTwoListener(this));
        reasonRadio3.setOnCheckedChangeListener(new ReportTypeThreeListener(this));
        reasonRadio4.setOnCheckedChangeListener(new ReportTypeFourListener(this));
        reasonRadio5.setOnCheckedChangeListener(new ReportOtherOptionListener(this));
        submitButton.setOnClickListener(new ReportSubmitClickListener(this));
        backButton.setOnClickListener(new PostReportCloseListener(this));
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        doctorSession = AppPreferences.getInstance(this);
        submitButton = (Button) this.findViewById(R.id.report_Button);
        reportEditText = (EditText) this.findViewById(R.id.report_EditText);
        // getStringExtra returns null when the launcher sent no "questionId", and that null would
        // later be sent as the question id.
        questionId = intent.getStringExtra("questionId");

        backButton = (ImageButton) this.findViewById(R.id.imageButton_back);

        reasonRadio1 = (RadioButton) findViewById(R.id.b1);
        reasonRadio2 = (RadioButton) findViewById(R.id.b2);
        reasonRadio3 = (RadioButton) findViewById(R.id.b3);
        reasonRadio4 = (RadioButton) findViewById(R.id.b4);
        reasonRadio5 = (RadioButton) findViewById(R.id.b5);


        reportEditText.setOnEditorActionListener(new ReportEnterKeyListener(this));
        // The edit box cannot be typed into until something re-enables it; the enter-key listener
        // above only matters once it is enabled.
        reportEditText.setEnabled(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.postreportactivity;

    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

}
