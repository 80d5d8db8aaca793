/*
 * Registers a doctor account in stages. loadCaptcha fetches an image captcha through Volley.
 * loadSms trades the typed captcha for an SMS code. register posts the phone, password and code.
 * login signs in with that same phone and password. Click listeners and callbacks in this package
 * receive the activity and reach its package-private fields and methods. ResendCountDownTimer
 * spaces out code requests.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.view.dialog.PicVerifyDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.ImageRequest;

/**
 * 注册医生账号
 */
public class Registration extends BaseActivity implements ApiConstants {

    /**
     * Package-private, so the listener and callback classes built with this activity can read the
     * typed values.
     */
    EditText telephoneEditText;
    EditText passwordEditText;
    EditText codeEditText;
    Button getCodeButton;
    private Button registerButton;
    private TextView loginView;

    /**
     * Created in initViews and cancelled in onDestroy.
     */
    ResendCountDownTimer countDownTimer;
    PicVerifyDialog captchaDialog;
    AppPreferences userSession;

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        userSession = AppPreferences.getInstance(this);
        telephoneEditText = (EditText) findViewById(R.id.telephone);
        passwordEditText = (EditText) findViewById(R.id.password);
        codeEditText = (EditText) findViewById(R.id.code);
        getCodeButton = (Button) findViewById(R.id.get_code);
        registerButton = (Button) findViewById(R.id.register);
        loginView = (TextView) findViewById(R.id.login);
        // One tick a second for 60 seconds before the code can be asked again.
        countDownTimer = new ResendCountDownTimer(this, 60 * 1000, 1000);
    }

    @Override
    protected void initListeners() {
        // The dialog is created before any click listener is attached, so it already exists when
        // the first click arrives.
        captchaDialog = new PicVerifyDialog(this);
        // 获取验证码
        getCodeButton.setOnClickListener(new TelephoneCheckClickListener(this));
        // 注册
        registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
        // 已有账号，返回登录
        loginView.setOnClickListener(new RegistrationFinishClickListener(this));
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.registration;
    }

    // 请求图片验证码
    final void loadCaptcha() {
        // The loading dialog is shown before the request is queued. onDestroy dismisses it if the
        // activity closes while it is still showing.
        loadingDialog.show();
        // The image is capped at 60% of the screen width and 300 px in height. On a 1080 px wide
        // screen the width limit is 648 px.
        ImageRequest imageRequest = new ImageRequest("https://api.clinic.example/server/api/captcha", new CaptchaImageListener(this), (int) (0.6 * ScreenUtils.getScreenWidth(this)),
                300, Bitmap.Config.ARGB_8888, new CaptchaErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(imageRequest);
    }

    // 用图片验证码换短信验证码
    final void loadSms(String captcha, PicVerifyDialog dialog) {
        // The typed captcha goes into RegisterCaptchaRequest, and the dialog goes to the success
        // listener along with the activity.
        RegisterCaptchaRequest request = new RegisterCaptchaRequest(this, Method.POST, "https://api.clinic.example/server/api/register/sms", Msg.class,
                new SmsCodeResponseListener(this, dialog), new AuthCodeErrorListener(this), captcha);
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    // 提交注册
    final void register() {
        RegistrationLoginCallback callback = new RegistrationLoginCallback(this, new FastJsonParser(), DoctorAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST, "https://www.portal.example/api/user/create", callback);
        // Every field is trimmed, so spaces around the phone, password or code are never sent.
        requestBuilder.putBodyParam("telephone", telephoneEditText.getText().toString().trim());
        requestBuilder.putBodyParam("password", passwordEditText.getText().toString().trim());
        requestBuilder.putBodyParam("code", codeEditText.getText().toString().trim());
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(requestBuilder);
    }

    // 注册成功后自动登录
    final void login(String osType) {
        RegistrationCallback callback = new RegistrationCallback(this, new FastJsonParser(), DoctorAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST, "https://api.clinic-app.example/api/doctor/login", callback);
        // The phone number is sent as the username, trimmed the same way as in register, so login
        // sends the same values that were registered.
        requestBuilder.putBodyParam("username", telephoneEditText.getText().toString().trim());
        requestBuilder.putBodyParam("password", passwordEditText.getText().toString().trim());
        requestBuilder.putBodyParam("type", osType);
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(requestBuilder);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching this activity's views after it is
        // destroyed.
        countDownTimer.cancel();
        if (loadingDialog != null)
            loadingDialog.dismiss();
        // The superclass is called last, after this activity's own timer and dialog are shut down.
        super.onDestroy();
    }
}
