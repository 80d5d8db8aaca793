/*
 * Shows a form for the doctor's bank account and keeps it in step with the server. Finding the
 * views immediately sends a load request, whose listener calls fillAccount to fill the inputs.
 * Tapping save checks the inputs and queues a SaveBankAccountRequest; that request reads the same
 * fields when it builds its parameters, and a successful reply closes the activity. The bank name
 * comes back from BankNameActivity through onActivityResult. The address view holds province and
 * city joined by a comma, a format the save request splits apart again.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.activity.BankNameActivity;
import com.elrivia.windflower_doctor.activity.PaymentAccountActivity;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

import volley.toolbox.FastJsonRequest;

/**
 * 银行帐号信息
 * 
 */
public class BankPaymentFragment extends BaseFragment implements
		View.OnClickListener, ApiConstants {
	/**
	 * Cached fragment handed out by getInstance. Nothing in this class clears it, so once it is
	 * created every caller gets the same fragment.
	 */
	private static BankPaymentFragment instance;
	
	/** 修改支付宝文本 */
	private TextView changeAlipayText;
	/** 保存按钮 */
	private Button saveButton;
	
	EditText bankCardNumberInput;

	EditText cardNumberInput;

	EditText cardNameInput;
	
	
	/** 银行省市*/
	TextView bankAddressView;
	
	TextView bankNameView;

	/**
	 * Creates the fragment on the first call only. Later calls return the cached one, and the args
	 * they pass are not applied.
	 */
	public static BankPaymentFragment getInstance(Bundle args) {
		if (instance == null) {
			instance = new BankPaymentFragment();
			instance.setArguments(args);
		}
		return instance;
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_bank_payment_layout,
				container, false);
	}

	@Override
	protected void findViews(View contentView) {
		changeAlipayText = (TextView) contentView
				.findViewById(R.id.change_alipay);
		cardNameInput = (EditText) contentView.findViewById(R.id.card_name);
		cardNumberInput = (EditText) contentView.findViewById(R.id.card_number);
		bankCardNumberInput = (EditText) contentView.findViewById(R.id.bank_card_number);
		bankNameView = (TextView) contentView.findViewById(R.id.bank_name);
		bankAddressView = (TextView) contentView.findViewById(R.id.bank_address);
		// The inputs are looked up before the load below starts, because its reply writes into
		// them through fillAccount.
		saveButton = (Button) contentView.findViewById(R.id.save_setting);
		
		//加载网络数据
		loadAccount("doctor/findBankAccount");
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		changeAlipayText.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		bankNameView.setOnClickListener(this);
		bankAddressView.setOnClickListener(this);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches the payment type through the hosting activity. The activity must be a
		// PaymentAccountActivity, or the cast throws ClassCastException.
		case R.id.change_alipay:
			((PaymentAccountActivity) getActivity()).selectPaymentType(0);
			break;
		case R.id.save_setting:
			// Only a blank card name gets a toast. The save below also needs both number inputs to
			// be non-blank; when either is blank, the tap does nothing.
			if (StringUtils.isBlank(cardNameInput.getText().toString().trim())) {
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_input_card_name)
						, Toast.LENGTH_SHORT).show();
				break;
			}
			if (StringUtils.isBlank(cardNameInput.getText().toString().trim())) {
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.please_input_card_name)
						, Toast.LENGTH_SHORT).show();
				break;
			} 
			if(!StringUtils.isBlank(cardNameInput.getText().toString().trim()) && 
					!StringUtils.isBlank(cardNumberInput.getText().toString().trim()) && 
					!StringUtils.isBlank(bankCardNumberInput.getText().toString().trim())&&
					!StringUtils.isBlank(cardNameInput.getText().toString().trim())) {
				saveBankAccount();
			}
			break;
		case R.id.bank_name:
			// Opens the bank picker with request code 2; onActivityResult takes the chosen name
			// from its reply.
			Intent Intent = new Intent();
			Intent.setClass(getActivity(), BankNameActivity.class);
			startActivityForResult(Intent, 2);
			 
			break;
		default:
			break;
		}
	}

	/**
	 * 请求网络数据保存资料
	 */
	void saveBankAccount() {
		String url = "https://api.example/api/doctor/updateBankAccount";
		Logger.log("requestUrl===>" + url);
		// Uses method code 1 and a fixed URL. The body values are not set here;
		// SaveBankAccountRequest.getParams reads them from the form when it is called.
		SaveBankAccountRequest getChannelRequest = new SaveBankAccountRequest(this, 1
		, url
		, Msg.class
		, new BankAccountSaveListener(this)
		, new BankAccountSaveErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(getChannelRequest);
	}
	
	/**
	 * 请求网络数据加载银行账号
	 */
	void loadAccount(String urlPath) {
		// Appends doctorId and appsecret as query parameters to the given path. The log line cuts
		// the URL at the first "&appsecret=", which is always present because it is appended here.
		// For example, ...findBankAccount?doctorId=42&appsecret=... is logged as
		// ...findBankAccount?doctorId=42.
		String url = "https://api.example/api/"+urlPath+"?doctorId="+AppPreferences.getInstance(getActivity()).getDoctorId()+"&appsecret=YOUR_APP_SECRET";
		
		// 日志中不输出 appsecret
		Logger.log("requestUrl>>>>>>>>>"+url.substring(0, url.indexOf("&appsecret=")));
		// Method code 0 and UserAction.class must match the cast in BankAccountLoadListener.
		FastJsonRequest getrequest = new FastJsonRequest<UserAction>(
				0, url, UserAction.class,
				new BankAccountLoadListener(this),
				new BankAccountLoadErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(getrequest);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only the result code is checked, not request code 2. A result of 3 carries the picked
		// name in the bankName extra.
		if(resultCode == 3){
			bankNameView.setText(data.getStringExtra("bankName"));
		}
	}
	
	/**
	 * 加载到的数据填充到界面
	 */
	void fillAccount(UserBeen userBeen){
		// bankAccount fills the card name input, idNum the card number input and cardNum the bank
		// card input. SaveBankAccountRequest sends them back under the same keys.
		cardNameInput.setText(userBeen.bankAccount);
		cardNumberInput.setText(userBeen.idNum);
		bankCardNumberInput.setText(userBeen.cardNum);
		bankNameView.setText(userBeen.bankOfDeposit);
		// Province and city are joined with a comma, and the save request splits at the first
		// comma, so "Hubei,Wuhan" goes back as Hubei and Wuhan. A null field shows as the text
		// null through string concatenation.
		bankAddressView.setText(userBeen.province+","+userBeen.city);
	}
	
}
