/*
 * Shows a pull-to-refresh list of questions for the user named by the "userId" extra, viewed by
 * the logged-in doctor with isYours=false. loadQuestions builds a GET from the doctor id, that
 * user id, questionType and the lastQuestionId cursor. QuestionListLoadCallback receives the reply
 * parsed as QuestionAction. Pull-down refresh and reaching the bottom go to two listener classes
 * that receive this activity, so they can change questionType or lastQuestionId before loading
 * again. The first load starts from initViews.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.adapter.QuestionAdapter3;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class QuestionAskForOtherActivity  extends BaseActivity implements View.OnClickListener, ApiConstants{
    private ImageButton backButton;
    private TextView titleText;
    private ListView questionListView;
    QuestionAdapter3 questionAdapter;
    PullToCustomListView pullListView;
    /**
     * Sent as the type query parameter on every load; package-private so the listeners in this
     * package can change it.
     */
    int questionType = 1;
    LoadingDialog loadingDialog;
    /**
     * Sent as the id parameter. It starts empty, so the first request carries "id=" with nothing
     * after it.
     */
    String lastQuestionId = "";
    private String targetUserId;

    void loadQuestions() {
        // Parameters are concatenated unescaped. For example, doctor id 7, user id u1, type 1 and
        // an empty cursor give
        // ...userQuestions?doctorId=7&userId=u1&type=1&size=10&id=&isYours=false, asking for pages
        // of 10.
        String requestUrl = "http://api.clinic.example/api/ask/doctor/userQuestions" +
                "?doctorId=" + AppPreferences.getInstance(this).getDoctorId() +
                "&userId=" + targetUserId +
                "&type=" + questionType +
                "&size=10&id=" + lastQuestionId +"&isYours=false";

        HttpRequest.HttpMethod requestMethod = HttpRequest.HttpMethod.GET;
        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        QuestionListLoadCallback callBack = new QuestionListLoadCallback(this, new FastJsonParser(), QuestionAction.class);
        RequestBuilder request = new RequestBuilder(requestMethod, requestUrl, callBack);
        RequestHelper.send(request);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        // The adapter is created and attached here, not in initViews, so any code that fills it
        // needs initListeners to have run.
        questionAdapter = new QuestionAdapter3(this);
        questionListView.setAdapter(questionAdapter);
        pullListView.setOnRefreshDownListener(new QuestionAskOtherYesListener(this));
        pullListView.setOnAutoLoadBottomListener(new QuestionAskOtherNoListener(this));
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        // Throws if the intent has no extras; a missing "userId" key leaves targetUserId null,
        // which is sent as the text "null" in the URL.
        targetUserId = this.getIntent().getExtras().getString("userId");
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("提问他人的问题");
        backButton = (ImageButton) findViewById(R.id.back_btn);
        pullListView = (PullToCustomListView)findViewById(R.id.custom_list);
        // The list inside the pull-to-refresh wrapper is the one that receives the adapter.
        questionListView = (ListView)pullListView.getRefreshableView();
        // The first page is requested as soon as the views exist, using the initial type and empty
        // cursor.
        loadQuestions();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Only the back button is registered with this handler, so any click that reaches here closes
     * the screen.
     */
    @Override
    public void onClick(View view) {
        this.finish();
    }

    /**
     * Adds nothing beyond the superclass; loading is started from initViews, not on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_asking;
    }

}
