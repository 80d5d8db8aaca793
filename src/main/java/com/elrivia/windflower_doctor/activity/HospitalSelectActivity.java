/*
 * Lets the doctor drill down through a hospital directory or type a hospital name, and returns the
 * typed name to the calling screen. HospitalListCallback fills the list from a directory request.
 * The query depends on which of city, district and type code are set, checked from most specific
 * to least. A level counter tracks how deep the drill-down is: goBack lowers it and shows the
 * saved list for that level, or closes the screen at the top. The footer holding the text box and
 * save button is inflated in initViews but not attached there, and it must exist before
 * initListeners wires the save button.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.HospitalAction;
import com.elrivia.windflower_doctor.adapter.HospitalAdapter;
import com.elrivia.windflower_doctor.entity.HospitalBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class HospitalSelectActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

	private ImageButton backButton;
	private TextView titleView;
	LoadingDialog loadingDialog11;

	private EditText hospitalEdit;
	private Button saveButton;
	ListView cityList;
	HospitalAdapter hospitalAdapter;
	/**
	 * Saved lists for levels 1 to 3, shown again by goBack when stepping back to that level.
	 */
	List<HospitalBeen> topLevelHospitals;
	List<HospitalBeen> secondLevelHospitals;
	List<HospitalBeen> thirdLevelHospitals;

	ViewGroup footerView;
	String hospitalName;
	HospitalBeen selectedHospital;

	String typeCode;
	String districtName;

	String cityName;

	private String selectedKeyword;

	@Override
	protected void initData(Bundle savedInstanceState) {
	}

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		cityList.setOnItemClickListener(new HospitalItemClickListener(this));
	}

	@Override
	protected void initViews() {
		loadingDialog11 = new LoadingDialog(this);
		titleView = (TextView) findViewById(R.id.textView);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		titleView.setText(getResources().getString(R.string.select_hospital));
		cityList = (ListView) findViewById(R.id.city_list);

		hospitalAdapter = new HospitalAdapter(context);
		cityList.setAdapter(hospitalAdapter);

		footerView = (ViewGroup) LayoutInflater.from(this)
				.inflate(R.layout.bottom_relativelayout, null);
		saveButton = (Button) footerView.findViewById(R.id.save_btn);

		hospitalEdit = (EditText) footerView.findViewById(R.id.hospital_edit);

		requestHospitals();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_btn:
				goBack();
				break;
			case R.id.save_btn:
				// Only a non-blank trimmed name is accepted. The same trimmed text goes into the
				// result under "hospital" with result code 3, which is delivered to the activity
				// that started this one for a result.
				if (!StringUtils.isBlank(hospitalEdit.getText().toString().trim())) {
					// The soft keyboard is hidden before the screen finishes.
					InputMethodManager imm = (InputMethodManager) getSystemService(
							Context.INPUT_METHOD_SERVICE);

					imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					Intent intent = new Intent(context, DoctorVerifyActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("hospital", hospitalEdit.getText().toString().trim());
					intent.putExtras(bundle);
					setResult(3, intent);
					finish();
				} else
					Toast.makeText(context, "请选择或输入您所在的医院", Toast.LENGTH_SHORT).show();

				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, as one drill-up step. Repeats from a held key
		// fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_hospital;
	}

	/**
	 * Clearing all four fields makes the next requestHospitals take its last branch and ask for
	 * the top-level list.
	 */
	void resetSelection() {
		typeCode = null;
		districtName = null;
		cityName = null;
		selectedKeyword = null;
	}

	int level = 0;

	/**
	 * Detaches the footer before the list changes. Example: at level 3, level becomes 2, the
	 * adapter is cleared and secondLevelHospitals is shown. At level 1 or 0 the screen finishes
	 * instead.
	 */
	void goBack() {
		if (cityList.getFooterViewsCount() > 0)
			cityList.removeFooterView(footerView);
		if (level > 1) {
			level--;
			if (hospitalAdapter.getCount() > 0)
				hospitalAdapter.clearHospitals();
			switch (level) {
				case 1:
					hospitalAdapter.addHospitals(topLevelHospitals);
					break;
				case 2:
					hospitalAdapter.addHospitals(secondLevelHospitals);
					break;
				case 3:
					hospitalAdapter.addHospitals(thirdLevelHospitals);
					break;

				default:
					break;
			}

		} else {
			finish();
		}

	}

	void requestHospitals() {
		HttpMethod method = HttpMethod.GET;
		HospitalListCallback hospitalCallback = new HospitalListCallback(this, new FastJsonParser(),
				HospitalAction.class);
		RequestBuilder requestBuilder = new RequestBuilder(method,
				"http://hospital-directory.example/hospital/androidAPI?", hospitalCallback);
		// Query the most specific level selected so far
		if (!StringUtils.isBlank(cityName)) {
			// In this branch the type parameter carries districtName instead of a fixed code. For
			// example, cityName "X" with districtName "Y" sends type=Y&name=X.
			requestBuilder.putQueryParam("type", districtName);
			requestBuilder.putQueryParam("name", cityName);
		} else if (!StringUtils.isBlank(districtName)) {
			requestBuilder.putQueryParam("type", "A");
			requestBuilder.putQueryParam("name", districtName);
		} else if (!StringUtils.isBlank(typeCode)) {
			requestBuilder.putQueryParam("type", "C");
			requestBuilder.putQueryParam("name", typeCode);
		} else {
			// With nothing selected the fixed pair type=P, name=1 is sent, which is what initViews
			// requests on first load.
			requestBuilder.putQueryParam("type", "P");
			requestBuilder.putQueryParam("name", "1");
		}
		RequestHelper.send(requestBuilder);
	}

}
