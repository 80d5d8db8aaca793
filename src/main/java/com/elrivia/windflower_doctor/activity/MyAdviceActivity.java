/*
 * Lets the doctor pick an advice template for a patient and send its advices to the server.
 * initViews reads the ask, user id and user name from the launching intent, then fetches every
 * department template. Tapping the theme opens SelectAdviceActivity with those templates, and its
 * result fills the list and the selection map. Commit posts only when that map is non-empty.
 * Replies come through separate listener objects that are handed this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.AdviceBeen;
import com.elrivia.windflower_doctor.actionBeen.DepartmentTemplateAdviceBeen;
import com.elrivia.windflower_doctor.adapter.AdviceAdapter;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;

import java.util.HashMap;
import java.util.List;

import volley.toolbox.FastJsonRequest;

public class MyAdviceActivity extends BaseActivity implements View.OnClickListener, ApiConstants {
	
	/**
	 * Shows the advices of the template last chosen in onActivityResult.
	 */
	AdviceAdapter adapter;
	
	private ListView adviceListView;
	private TextView titleView;
	private TextView commitView;
	private TextView userNameView;
	private TextView themeView;
	private ImageButton backButton;
	
	List<DepartmentTemplateAdviceBeen> templateList;

	/**
	 * Maps list position to advice id. It is rebuilt from the full advice list each time a
	 * template is chosen, and its size decides whether commit sends anything.
	 */
	HashMap<Integer, String> selectedAdvices = new HashMap<Integer, String>();
	
	/**
	 * Department and template tree from the template request. onActivityResult and the theme
	 * picker both read it, so it must be loaded before either is used.
	 */
	DepartmentTemplateAdviceBeen departmentData;

	private String userName;
	String askId;
	String userId;
	private String departmentCode;
	String templateId;
	
	
	@Override
	protected void initExtra() {
	}
	
	@Override
	protected void initViews() {
		
		Intent intent = getIntent();
        askId = intent.getStringExtra("askId");
        Logger.debug("====askID====" + askId);

        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("userName");
		titleView = (TextView) findViewById(R.id.textView);
		commitView = (TextView) findViewById(R.id.commit);
		userNameView = (TextView) findViewById(R.id.somebody);
        userNameView.setText(userName);
        
		themeView = (TextView) findViewById(R.id.select_theme);
		titleView.setText(getResources().getString(R.string.advice));
		backButton = (ImageButton) findViewById(R.id.back_btn);
		adviceListView = (ListView) findViewById(R.id.listView);
		
		adapter = new AdviceAdapter(this);
		adviceListView.setAdapter(adapter);
        loadTemplates();
		
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		themeView.setOnClickListener(this);
		
		commitView.setOnClickListener(this);
		adviceListView.setOnItemClickListener(new MyAdviceItemClickListener(this));
		
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_advice;
	}
	
	/**
	 * Fetches the department templates once per screen creation; the result arrives through
	 * MyAdviceTemplateListener rather than a return value.
	 */
	void loadTemplates() {
		String requestUrl = "http://api.clinic.example/common/list/getDepartmentTemplateAdvice.json?canUserView=0";
		// method 0 = GET
		FastJsonRequest<DepartmentTemplateAdviceBeen> req = new FastJsonRequest<DepartmentTemplateAdviceBeen>(0, requestUrl, DepartmentTemplateAdviceBeen.class, new MyAdviceTemplateListener(
				this), new MyAdviceErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(req);
	}

	/**
	 * Posts the advice. The request is given this activity instead of explicit values, and the
	 * reply comes through MyAdviceSubmitListener.
	 */
	void submitAdvice() {
		String requestUrl = "http://api.clinic.example/common/opt/addUserAdvice.json";
		// method 1 = POST
		AdviceRequest2 req = new AdviceRequest2(this, 1, requestUrl, Msg.class, new MyAdviceSubmitListener(this), new AdviceErrorListener2(this));
		SystemApplication.getInstance().addToRequestQueue(req);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("==requestCode==" + requestCode + "==resultCode==" + resultCode);
		
		// Only result code 2 is handled, whatever the request code. The departmentId and
		// templateId extras are indices into departmentData, and a missing extra falls back to 0,
		// the first entry. For example, departmentId 1 and templateId 2 select the third template
		// of the second department.
		if (resultCode == 2) {
			
			Logger.debug("===departmentId===" + departmentData.data.get(data.getIntExtra("departmentId", 0)).department);
			Logger.debug("===departmentId===" + departmentData.data.get(data.getIntExtra("departmentId", 0)).template.get(data.getIntExtra("templateId", 0)).templateName);

			departmentCode = departmentData.data.get(data.getIntExtra("departmentId", 0)).departmentCode;
			templateId = departmentData.data.get(data.getIntExtra("departmentId", 0)).template.get(data.getIntExtra("templateId", 0)).templateId;
			
			themeView.setText(departmentData.data.get(data.getIntExtra("departmentId", 0)).template.get(data.getIntExtra("templateId", 0)).templateName);

			adapter.setAdvices(departmentData.data.get(data.getIntExtra("departmentId", 0)).template.get(data.getIntExtra("templateId", 0)).advice);
			// Clearing first drops positions left from an earlier template that had more advices
			// than this one.
			selectedAdvices.clear();
			
			// Every advice starts out selected: a template with three advices gives {0=id0, 1=id1,
			// 2=id2}.
			for (int i = 0; i < adapter.getCount(); i++) {
				AdviceBeen msg = (AdviceBeen) adapter.getItem(i);

				selectedAdvices.put(i, msg.adviceId);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn :
			finish();
			break;
			
		case R.id.commit :
			Logger.debug("==========" + selectedAdvices.toString());
			// An empty map means no template was chosen, or the template has no advices. A toast
			// then asks for at least one pick, and nothing is sent.
			if (selectedAdvices.size() < 1) {
				Toast.makeText(context, "最少选一项", Toast.LENGTH_LONG).show();
			}else {
				submitAdvice();
			}
			
			break;
			
		case R.id.select_theme :
			Intent searchIntent = new Intent(context, SelectAdviceActivity.class);
			
			searchIntent.putExtra("DepartmentTemplateAdviceBeen", departmentData);
			// Request code 3 is sent, but onActivityResult checks only the result code.
			startActivityForResult(searchIntent, 3);
			break;

		default :
			break;
		}
	}
}
