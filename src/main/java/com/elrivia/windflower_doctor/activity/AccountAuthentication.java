/*
 * Runs the registration step that checks a phone number before the next screen. Text watchers on
 * the phone and code fields set the phoneValid and codeValid flags. updateButtonState turns those
 * flags into the selected state of the get-code and next buttons. Getting a code loads an image
 * captcha into PicVerifyDialog. sendSmsCode then posts the SMS request with a UUID, and verifyCode
 * posts the entered code for checking. All requests go on the application-wide Volley queue and
 * report back through listener objects given this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.AuthCodeAction;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.dialog.PicVerifyDialog;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.ImageRequest;

/**
 * 注册账号认证
 * 
 */
public class AccountAuthentication extends NoBackActivity implements ApiConstants{

	EditText phoneInput;
	EditText codeInput;
	Button getCodeButton;
	private Button nextButton;
	private TextView loginView;

	/**
	 * Built in initViews with 60 * 1000 ms total and a 1000 ms step, so it ticks 60 times.
	 */
	CodeCountDownTimer countDownTimer;

	private int sendType = 1;

	/**
	 * Package-private, like the input and button fields, so classes in the same package that
	 * receive this activity can reach them.
	 */
	boolean phoneValid = false;// 手机号是否正确
	boolean codeValid = false;

	LoadingDialog loadingDialog2;

	PicVerifyDialog waitDialog;
	private String phone;
	/**
	 * Queues a POST to the SMS endpoint carrying the given UUID. The dialog passed in goes to the
	 * success listener, so the response handler can act on that same dialog.
	 */
	void sendSmsCode(final String generateUUID, PicVerifyDialog wdialog) {
		AuthCodeRequest request = new AuthCodeRequest(this, Method.POST, "https://api.clinic.example/server/api/register/sms", Msg.class, new SendCodeResponseListener(this,wdialog), new AuthStrErrListener(this),generateUUID);
		SystemApplication.getInstance().addToRequestQueue(request);
	}
	// 请求图片验证码
	final void loadCaptcha() {
		// The loading dialog is shown before the request is queued and is created in initViews, so
		// loadCaptcha must not run earlier than that.
		loadingDialog2.show();
		// The decoded image is kept within 60% of the screen width and 300 px high, so a 1080 px
		// wide screen allows at most 648 px. Volley scales larger images down to fit.
		ImageRequest imageRequest = new ImageRequest("https://api.clinic.example/server/api/captcha", new CaptchaResponseListener(this), (int) (0.6*ScreenUtils.getScreenWidth(this)),
				300, Bitmap.Config.ARGB_8888, new AuthErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(imageRequest);
	}
	/**
	 * 发送验证码，不需要图片验证
	 */
	@SuppressWarnings("unused")
	private void sendAuthCode() {
		loadingDialog2.show();
		AuthenticationRequest request = new AuthenticationRequest(this ,  Method.POST,
				"https://www.portal.example/api/user/create_send_code", AuthCodeAction.class, new AuthCodeListener(this) , new AccountAuthErrorListener(this) );
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * Posts the entered code for checking; success and failure go to separate listeners that both
	 * get this activity.
	 */
	void verifyCode() {
		AccountVerifyRequest verifyRequest = new AccountVerifyRequest(this, Method.POST,
				"https://www.portal.example/api/user/verify_send_code", Msg.class, new AccountAuthSuccessListener(this ) , new AccountAuthErrorListener2(this));
		SystemApplication.getInstance().addToRequestQueue(verifyRequest);
	}

	@Override
	public int getLayoutId() {
		return R.layout.account_authentication;
	}

	/**
	 * The get-code button is selected only when phoneValid is true and the trimmed text passes
	 * StringUtils.isPhoneNumber. The next button is selected only when both flags are true. When
	 * phoneValid is false, both buttons are deselected. When the phone is valid but the code is
	 * not, the next button keeps its current state.
	 */
	void updateButtonState(){
		if(phoneValid){
			String tel = phoneInput.getText().toString().trim();
			if(StringUtils.isPhoneNumber(tel)){
				getCodeButton.setSelected(true);
			}
			
			if (codeValid) {
				nextButton.setSelected(true);
			}
		}else{
			getCodeButton.setSelected(false);
			nextButton.setSelected(false);
		}
	}

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initViews() {
		loadingDialog2 = new LoadingDialog(this);
		phoneInput = (EditText) findViewById(R.id.telephone);
		codeInput = (EditText) findViewById(R.id.code);

		getCodeButton = (Button) findViewById(R.id.get_code);
		nextButton = (Button) findViewById(R.id.next);

		loginView = (TextView) findViewById(R.id.login);

		// The timer needs this activity, so it is built here rather than as a field initializer.
		countDownTimer = new CodeCountDownTimer(this,60*1000,1000);
	}

	@Override
	protected void initData(Bundle bundle) {

	}

	@Override
	protected void initListeners() {
		// The captcha dialog is created before the click listeners that may open it are attached.
		waitDialog = new PicVerifyDialog(this);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));

		// 获取验证码
		getCodeButton.setOnClickListener(new AccountAuthClickListener(this));
		nextButton.setOnClickListener(new AccountAuthenticationClickListener(this));

		// 登录
		loginView.setOnClickListener(new AuthenticationCloseListener(this));
	}

}
