/*
 * Second step of a password reset: it takes the telephone and verification code passed in the
 * intent, lets the user type a new password twice, and posts it. Two text watchers sit on the
 * password fields, and updateSubmitState marks the submit button selected only when both
 * passwordValid and rePasswordValid are true. FindPassWordClickListener handles the tap.
 * resetPassword posts the new password with the code, handled by ResetPasswordListener, and login
 * posts the telephone with the new password, handled by FindPassWordResponseHandler, which parses
 * a DoctorAction.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.AuthCodeAction;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PWEditText;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 *
 * (忘记密码)
 *
 */

public class FindPassWord extends BaseActivity implements ApiConstants {
    private Button submitButton;
    /**
     * Read from the intent in initViews and null when the extras are missing; both are sent
     * unchanged in the requests below.
     */
    private String telephone,code;
    PWEditText passwordEdit,rePasswordEdit;
    /**
     * Both start false, so updateSubmitState leaves the button unselected until each flag is set
     * to true.
     */
    boolean passwordValid=false,rePasswordValid=false;
    LoadingDialog loadingDialog;

    AppPreferences appPreferences;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        // Every view used here is found in initViews, which must run first.
        submitButton.setOnClickListener(new FindPassWordClickListener(this));

        passwordEdit.addTextChangedListener(new PasswordWatcher(this));
        rePasswordEdit.addTextChangedListener(new RePasswordWatcher(this));
    }

    @Override
    protected void initViews() {
        loadingDialog = new LoadingDialog(this);
        Intent intent = getIntent();

        appPreferences = AppPreferences.getInstance(this);
        telephone = intent.getStringExtra("telephone");
        code = intent.getStringExtra("code");

        passwordEdit = (PWEditText) findViewById(R.id.password);
        rePasswordEdit = (PWEditText) findViewById(R.id.re_password);
        submitButton = (Button) findViewById(R.id.submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_password;
    }


    void updateSubmitState() {
        // Selection only changes how the button looks, because setSelected does not disable
        // clicks, so the click listener still fires either way.
        if (passwordValid && rePasswordValid) {
            submitButton.setSelected(true);
        } else {
            submitButton.setSelected(false);
        }
    }

    /**
     * Sends the trimmed first password field, so leading and trailing spaces are dropped, together
     * with the telephone and code from the intent.
     */
    final void resetPassword() {
        HttpMethod method=HttpMethod.POST;
        String url="https://www.clinic-partner.example/api/user/modify_pwd_telephone";
        ResetPasswordListener listener=new ResetPasswordListener(this,new FastJsonParser(),AuthCodeAction.class);
        RequestBuilder requestBuilder=new RequestBuilder(method,url,listener);
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");

        requestBuilder.putBodyParam("telephone", telephone);
        requestBuilder.putBodyParam("newpwd", passwordEdit.getText().toString().trim());
        requestBuilder.putBodyParam("code", code);
        RequestHelper.send(requestBuilder);
    }

    /**
     * Logs in with the telephone as username and the same trimmed new password, and sends the
     * osType argument as "type".
     */
    void login(String osType) {
        HttpMethod method=HttpMethod.POST;
        String url="https://api.clinic-app.example/api/doctor/login";
        FindPassWordResponseHandler responseHandler=new FindPassWordResponseHandler(this,new FastJsonParser(),DoctorAction.class);
        RequestBuilder requestBuilder=new RequestBuilder(method,url,responseHandler);
        requestBuilder.putBodyParam("username", telephone);
        requestBuilder.putBodyParam("password", passwordEdit.getText().toString().trim());
        requestBuilder.putBodyParam("type", osType);
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(requestBuilder);
    }
}
