/*
 * Lets the doctor type feedback and posts it along with device and app version details. initViews
 * binds the views and turns the title bar's save button into a visible submit button, and
 * initListeners sends both buttons to onClick. Non-blank text triggers submitFeedback, which
 * builds a POST with RequestBuilder and sends it through RequestHelper. FeedBackSubmitListener
 * handles the reply, parsing it as QuestionAction with FastJsonParser.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 *
 * 填写反馈意见
 *
 */

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, ApiConstants {
	private ImageButton backButton;
	private TextView saveButton;
	private TextView titleText;
	EditText feedbackEdit;
	LoadingDialog loadingDialog;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void initListeners() {
		// Both views are found in initViews, which must therefore run first.
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		loadingDialog = new LoadingDialog(this);

		titleText = (TextView) findViewById(R.id.textView);
		saveButton = (TextView) findViewById(R.id.tv_save);
		// The title bar's save button is reused as submit, so it is made visible and relabelled
		// below.
		saveButton.setVisibility(View.VISIBLE);
		titleText.setText("问题反馈");
		backButton = (ImageButton) findViewById(R.id.back_btn);
		feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
		saveButton.setText("提交");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.tv_save:
				// Trimming first means text of only whitespace is rejected with a toast and no
				// request is sent.
				if (StringUtils.isBlank(feedbackEdit.getText().toString().trim())) {
					Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
                    submitFeedback();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_feedback_problem;
	}

    void submitFeedback(){
        String versionName = "";
        PackageManager pm = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with no flags, and only versionName is read from it.
            packageInfo = pm.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = packageInfo.versionName;

        HttpMethod method=HttpMethod.POST;
        String url="http://api.clinic-app.example/api/doctor/feedback";
        Logger.log("requestUrl>>>>>>>>>"+url);
        FeedBackSubmitListener listener=new FeedBackSubmitListener(this,new FastJsonParser(),QuestionAction.class);
        RequestBuilder requestBuilder=new RequestBuilder(method,url,listener);
        // The body carries the doctor id and user name from AppPreferences, the trimmed text, and
        // device details.
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        requestBuilder.putBodyParam("doctorId",AppPreferences.getInstance(this).getDoctorId());
        requestBuilder.putBodyParam("content",feedbackEdit.getText().toString().trim());
        // The SDK level goes out as a string, for example API 28 becomes "28", and deviceNumber is
        // the Build.MODEL string.
        requestBuilder.putBodyParam("systemVersion", "" + Build.VERSION.SDK_INT);
        requestBuilder.putBodyParam("deviceNumber", Build.MODEL);
        requestBuilder.putBodyParam("fxzDoctorVersion", versionName);
        requestBuilder.putBodyParam("submitter", AppPreferences.getInstance(this).getUserName());
        RequestHelper.send(requestBuilder);
    }
}
