/*
 * Shows a pull-to-refresh list of condition remarks that the current doctor has written for one
 * patient, loaded over HTTP. initViews binds the views, reads the patient from the launching
 * intent and starts the first request. initListeners creates the adapter around the inner list
 * view and wires the clicks. The add label opens AddSickRemarkActivity with the patient, and
 * tapping a row opens the same screen with that remark for editing.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.SickRemarkAction;
import com.elrivia.windflower_doctor.adapter.SickRemarkAdapter;
import com.elrivia.windflower_doctor.entity.SickRemarkBeen;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

/**
 * 病情备注界面
 */
public class SickRemarkActivity extends BaseActivity implements View.OnClickListener, ApiConstants {


    /**
     * Created in initListeners around the inner ListView; editRemark reads rows from it by click
     * position.
     */
    SickRemarkAdapter adapter;
    SickRemarkBeen remark;
    
    private TextView titleView;
    private String titleText;
    private ImageButton backButton;
    /**
     * Patient taken from the launching intent; its id goes into the remark query, and the whole
     * object is forwarded when adding a new remark.
     */
    private UserBeen user;
    private ListView contentListView;
    /**
     * Pull-to-refresh wrapper; contentListView is the ListView it holds, and the adapter is built
     * around that inner view.
     */
    PullToCustomListView pullListView;
    private TextView addMarkView;

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        this.adapter = new SickRemarkAdapter(this, contentListView);
        this.pullListView.setAdapter(adapter);
        this.backButton.setOnClickListener(this);
        addMarkView.setOnClickListener(this);
        // editRemark matches the OnItemClickListener signature, so it can be passed as a method
        // reference.
        this.pullListView.setOnItemClickListener(this::editRemark);
    }

    @Override
    protected void initViews() {
    	titleView=(TextView) findViewById(R.id.textView);
    	titleView.setText("病情备注");
    	addMarkView = (TextView) findViewById(R.id.add_mark);
        // Precondition: the intent must carry extras holding a UserBeen under "userBeen", or this
        // line fails before the rest of the screen is set up.
        user = (UserBeen) getIntent().getExtras().getSerializable("userBeen");
        this.backButton = (ImageButton) this.findViewById(R.id.back_btn);
        this.pullListView = (PullToCustomListView) this.findViewById(R.id.custom_list);
        this.contentListView = (ListView) pullListView.getRefreshableView();
        // The refresh callback gets the activity so a pull-down can trigger another load.
        this.pullListView.setOnRefreshListener(new SickRemarkRefreshCallback(this));
        loadRemarks();
       
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.add_mark:
            Intent intent = new Intent(this, AddSickRemarkActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBeen", user);
            intent.putExtras(bundle);
            startActivity(intent);
            break;

        case R.id.back_btn:// 返回按钮
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Reads the SickRemarkBeen at the clicked position from the adapter and sends it under
     * "sickRemarkBeen". Unlike the add path, the patient object is not put into this intent. The
     * activity is started through the inherited context field.
     */
    void editRemark(AdapterView<?> parent, View view, int position, long id) {
        // 修改备注
        SickRemarkBeen remark = (SickRemarkBeen) adapter.getItem(position);
        Intent intent = new Intent(context, AddSickRemarkActivity.class);
        intent.putExtra("sickRemarkBeen", remark);
        context.startActivity(intent);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sick_remark;
    }
    
   
    
    /**
     * Builds a GET URL with the doctor id from stored preferences and the patient's userId as
     * query parameters. The callback parses the body with FastJsonParser into SickRemarkAction,
     * and the result is handled there, not in this method.
     */
    void loadRemarks(){
    	HttpMethod method = HttpMethod.GET;
    	String requestUrl = "http://api2.ask.medhost.example/api/group/doctor/condition" + "?doctorId="
        + AppPreferences.getInstance(this).getDoctorId() + "&userId=" + user.getUserId();
    	// the app secret is appended after logging so it stays out of the log
    	LogUtils.e("requestUrl>>>>>>>>>"+requestUrl);
    	requestUrl = requestUrl + "&appsecret=" + "YOUR_APP_SECRET";
    	SickRemarkRequestCallback callback = new SickRemarkRequestCallback(this, new FastJsonParser(), SickRemarkAction.class);

		RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, callback);
		RequestHelper.send(requestBuilder);
    
    }
    
}
