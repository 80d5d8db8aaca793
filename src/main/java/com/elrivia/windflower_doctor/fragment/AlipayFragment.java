/*
 * Loads and edits the stored doctor's payout account details. findViews binds the inputs and calls
 * loadAccount, which queues a GET on the app-wide Volley queue; the listeners built with this
 * fragment handle the reply, and fillForm copies a UserBeen into the three inputs. initListeners
 * attaches click listeners to the change-bank-card view and the save button, so it needs the views
 * that findViews assigns. submitAlipayAccount queues a POST to the update endpoint.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;

import volley.toolbox.FastJsonRequest;

public class AlipayFragment extends BaseFragment implements ApiConstants {
	private TextView changeBankCardView;
	/**
	 * Package-private, so other classes in this package can reach the inputs directly.
	 */
	EditText nameInput;
	EditText alipayAccountInput;
	EditText cardNumberInput;
	private Button saveButton;
	private LoadingDialog loadingDialog;
	
	/**
	 * Creates a new instance each time, with the given bundle as its arguments.
	 */
	public static AlipayFragment newInstance(Bundle bundle){
		AlipayFragment fragment=new AlipayFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void initData() {
		
	}
	
	/**
	 * Field mapping as written: alipyAccount goes to nameInput, alipyNum to alipayAccountInput and
	 * idNum to cardNumberInput. A null bean throws NullPointerException on the first read.
	 */
	void fillForm(UserBeen paramUserBeen)
	  {
	    this.nameInput.setText(paramUserBeen.alipyAccount);
	    this.alipayAccountInput.setText(paramUserBeen.alipyNum);
	    this.cardNumberInput.setText(paramUserBeen.idNum);
	  }

	@Override
	protected void initListeners() {
		changeBankCardView.setOnClickListener(new PaymentClickListener(this));
	    saveButton.setOnClickListener(new WithdrawClickListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_alipay_payment_layout, container, false);
	}

	
	
	
	
	/**post信息*/
	void submitAlipayAccount()
	  {
	    String s = "https://api2.ask.clinic.example/api/doctor/updateAlipyAccount";
	    Logger.log(new StringBuilder().append("requestUrl===>").append(s).toString());
	    // Method code 1 is Volley's POST. The result or error goes to the two listeners, which
	    // Volley calls on the main thread.
	    WithdrawRequest withdrawrequest = new WithdrawRequest(this, 1, s, Msg.class, new ActivityFinishListener(this), new WithdrawErrorListener(this));
	    SystemApplication.getInstance().addToRequestQueue(withdrawrequest);
	  }

	@Override
	protected void findViews(View fragmentView) {
		loadingDialog = new LoadingDialog(getActivity());
		changeBankCardView = (TextView)fragmentView.findViewById(R.id.change_bank_card);;
		
		nameInput=(EditText)fragmentView.findViewById(R.id.name);
		alipayAccountInput=(EditText)fragmentView.findViewById(R.id.alipay_account);
	    cardNumberInput=(EditText)fragmentView.findViewById(R.id.card_number);
		saveButton=(Button)fragmentView.findViewById(R.id.save_setting);
		// The account lookup starts only after the inputs are assigned, so its response always
		// finds them set.
		loadAccount("doctor/findAlipyAccount");
	}
	
	
	
	void loadAccount(String path)
	  {
	    // The URL is the API base plus the given path, followed by doctorId from stored
	    // preferences and an appsecret parameter.
	    String s = new StringBuilder().append("https://api2.ask.clinic.example/api/").
	    		append(path).
	    		append("?doctorId=").
	    		append(AppPreferences.getInstance(getActivity()).getDoctorId()).
	    		append("&appsecret=").
	    		append("YOUR_APP_SECRET").toString();
	    Logger.log(
	    (new StringBuilder()).append("requestUrl>>>>>>>>>").append(s).toString());
	    // Method code 0 is Volley's GET, and the body is parsed into UserAction.
	    FastJsonRequest fastjsonrequest = new FastJsonRequest(0,
	    		s, UserAction.class, new WithdrawListener(this), new WithdrawErrorHandler(this));
	    SystemApplication.getInstance().addToRequestQueue(fastjsonrequest);
	  }
	
	 
	@Override
	protected void restoreState(Bundle paramBundle) {
		
	}
	


	
	
}
