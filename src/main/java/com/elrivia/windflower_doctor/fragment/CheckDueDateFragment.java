/*
 * Collects measurement inputs and a B-ultrasonic date and, when they pass range checks, shows a
 * DueDateActivity built from them. Tapping the date view opens a CalendarPopup, whose
 * DueDateResultCallback writes the picked date into resultView. Tapping calculate first requires
 * that date; validateInputs then fills the shared validInputs map, and the map is passed on only
 * when it returns true. The popup is closed in onStop.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.duedate.CalendarPopup;
import com.elrivia.windflower_doctor.duedate.DueDateActivity;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDueDateFragment extends BaseFragment 
		implements View.OnClickListener{

	/**
	 * Created in findViews so that initListeners can attach the callback; dismissed in onStop if
	 * it is still showing.
	 */
	private CalendarPopup calculatorHelper;
	/**B超时间*/
	private TextView bUltrasonicTimeView;
	
	/**头臂长计算*/
	private EditText headArmLengthInput;
	/**双顶径计算*/
	private EditText doubleTopDiameterInput;
	/**股骨长计算*/
	private EditText femurLengthInput;
	/**孕囊计算*/
	private EditText lengthToDiameterInput;
	private EditText widthToDiameterInput;
	private EditText thickDiameterInput;
	
	/**测算按钮*/
	private Button calculateButton;
	
	
	/**
	 * maxValue is the upper bound for head-arm length. The other ranges are written inline in
	 * validateInputs.
	 */
	private int minValue = 20, maxValue = 100;

	/** 显示所选B超日期的视图 */
	TextView resultView;

	/**
	 * Rebuilt by every validateInputs call and handed to DueDateActivity. Each key
	 * (Head_arm_length, Double_top_diameter, Gestational_sac, B_ultrasonic_time) maps to the
	 * trimmed input strings of that group.
	 */
	private Map<String, List<String>> validInputs = new HashMap<String, List<String>>();

	/**
	 * Unlike BankPaymentFragment, this returns a new fragment on every call.
	 */
	public static CheckDueDateFragment getInstance(Bundle args) {
		CheckDueDateFragment fragment = new CheckDueDateFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_check_the_duedate, container, false);
	}

	@Override
	protected void findViews(View contentView) {
		bUltrasonicTimeView = (TextView) contentView.findViewById(R.id.b_ultrasonic_time);
		headArmLengthInput = (EditText) contentView.findViewById(R.id.Head_arm_length);
		doubleTopDiameterInput = (EditText) contentView.findViewById(R.id.Double_top_diameter);
		femurLengthInput = (EditText) contentView.findViewById(R.id.The_femur_length);
		lengthToDiameterInput = (EditText) contentView.findViewById(R.id.Length_to_diameter);
		widthToDiameterInput = (EditText) contentView.findViewById(R.id.width_to_diameter);
		thickDiameterInput = (EditText) contentView.findViewById(R.id.Thick_diameter);
		calculateButton = (Button) contentView.findViewById(R.id.calculating);
		calculatorHelper = new CalendarPopup(getActivity(), 1);

	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		bUltrasonicTimeView.setOnClickListener(this);
		calculateButton.setOnClickListener(this);
		calculatorHelper.setListener(new DueDateResultCallback(this));
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}
	
	
	@Override
	public void onClick(View v) {
		//隐藏键盘
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every click, before the tap is dispatched.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0 );
        }
        
		switch (v.getId()) {
		case R.id.b_ultrasonic_time:
			// Stores the tapped view so the popup callback knows where to write the picked date;
			// it is the same view as bUltrasonicTimeView.
			resultView = (TextView) v;
			if (calculatorHelper != null && !calculatorHelper.isShowing()) {
				calculatorHelper.show();
			}
			break;
		case R.id.calculating:
			// The date is checked here rather than in validateInputs, which adds it to the map
			// only after at least one measurement group passes.
			if(StringUtils.isBlank(bUltrasonicTimeView.getText().toString().trim())){
				Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.B_ultrasonic_time_of_time_not_null)
						, Toast.LENGTH_SHORT).show();
				break;
			}
			if (validateInputs()){
				new DueDateActivity(getActivity(), validInputs).show();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 检查输入值准备请求
	 */
	boolean validateInputs() {
		// Starts from an empty map so that groups from an earlier tap cannot carry over into this
		// one.
		validInputs.clear();
		// Each list holds only the non-blank trimmed inputs of its group, so the list's size shows
		// whether the group is complete.
		List<String> headArmValues = new ArrayList<String>();
		if (!StringUtils.isBlank(headArmLengthInput.getText().toString().trim())){
			headArmValues.add(headArmLengthInput.getText().toString().trim());
		}
		
		List<String> diameterValues = new ArrayList<String>();
		if (!StringUtils.isBlank(doubleTopDiameterInput.getText().toString().trim())) {
			diameterValues.add(doubleTopDiameterInput.getText().toString().trim());
		}
		if (!StringUtils.isBlank(femurLengthInput.getText().toString().trim())) {
			diameterValues.add(femurLengthInput.getText().toString().trim());
		}
		
		List<String> sacValues = new ArrayList<String>();
		if (!StringUtils.isBlank(lengthToDiameterInput.getText().toString().trim())) {
			sacValues.add(lengthToDiameterInput.getText().toString().trim());
		}
		if (!StringUtils.isBlank(widthToDiameterInput.getText().toString().trim())) {
			sacValues.add(widthToDiameterInput.getText().toString().trim());
		}
		if (!StringUtils.isBlank(thickDiameterInput.getText().toString().trim())) {
			sacValues.add(thickDiameterInput.getText().toString().trim());
		}
		// A group enters the map only when every field in it is filled. For example, a double-top
		// diameter without a femur length leaves diameterValues at size 1, and the group is
		// skipped. Values go through Integer.parseInt, so text such as 12.5 throws
		// NumberFormatException out of this method.
		if (headArmValues.size() == 1) {
			int headArmValue = Integer.parseInt(headArmValues.get(0));
			// Only the upper bound is checked: 100 passes, while 101 shows the rule toast and
			// returns false.
			if (headArmValue > maxValue) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(R.string.head_arm_length_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			
			validInputs.put("Head_arm_length", headArmValues);
		}
		// The first value must lie in 20..95 and the second in 8..76. For example, 96 for the
		// first or 7 for the second returns false before the map is touched.
		if (diameterValues.size() == 2) {
			if( Integer.parseInt(diameterValues.get(0)) < 20 ||  Integer.parseInt(diameterValues.get(0)) > 95){
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(R.string.Double_top_diameter_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			if( Integer.parseInt(diameterValues.get(1)) < 8 ||  Integer.parseInt(diameterValues.get(1)) > 76){
				Toast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.The_femur_length_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			
			validInputs.put("Double_top_diameter",
					diameterValues);
		} 
		// Each of the three sac values may be at most 999; there is no lower bound.
		if (sacValues.size() == 3) {
			
			if( Integer.parseInt(sacValues.get(0)) > 999){
				Toast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.gestational_sac_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			if( Integer.parseInt(sacValues.get(1)) > 999){
				Toast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.gestational_sac_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			if( Integer.parseInt(sacValues.get(2)) > 999){
				Toast.makeText(getActivity(),
						getActivity().getResources().getString(R.string.gestational_sac_rule), Toast.LENGTH_SHORT).show();
				return false;
			}
			validInputs.put("Gestational_sac", sacValues);
		}
		// At least one complete group is needed, and then the date is added as a one-element list.
		// A partly filled group next to a complete one is ignored without a toast.
		if (validInputs.size() > 0) {
			List<String> bTimeValues = Arrays.asList(bUltrasonicTimeView.getText().toString().trim());
			validInputs.put("B_ultrasonic_time", bTimeValues);
		} else {
			// With no complete group, the toast names the first partly filled group, checking
			// diameter before sac. It falls back to the head-arm message when nothing is filled at
			// all.
			if (diameterValues.size() > 0){
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(R.string.Please_fill_the_whole_Double_top_diameter_or_The_femur_length)
						, Toast.LENGTH_SHORT).show();
			} else if(sacValues.size() > 0) {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(R.string.Please_fill_the_whole_Gestational_sac)
						, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						getActivity(),
						getActivity().getResources().getString(R.string.Please_fill_the_whole_Head_arm_length)
						, Toast.LENGTH_SHORT).show();
			}
			
			return false;
		}

		return true;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the popup when the fragment stops, so it does not stay open over a screen that is
		// no longer visible.
		if (calculatorHelper != null && calculatorHelper.isShowing()) {
			calculatorHelper.dismiss();
		}
	}

}
