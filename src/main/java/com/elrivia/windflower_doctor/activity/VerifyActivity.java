/*
 * Shows a doctor's verification state and lets them ask again for their authentication details.
 * initViews reads a DoctorBeen from the intent and, when it is present, showStatus picks a panel
 * from its serviceStatus. The re-verify button reaches submitVerify through onClick; submitVerify
 * shows the loading dialog and queues a Volley request whose reply and error go to listener
 * classes bound to this activity. onActivityResult passes a successful child result back to this
 * screen's caller and closes.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.VerifyAction;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;

import volley.toolbox.FastJsonRequest;

public class VerifyActivity extends BaseActivity implements View.OnClickListener,ApiConstants{

    @Override
    protected void initExtra() {

    }

    private ImageButton backBtn;
    private TextView statusText; // 认证状态
    private TextView phoneText; // 拨打电话

    private LinearLayout inVerifyLayout;
    private LinearLayout faultLayout;

    private TextView reasonText;
    private Button reVerifyBtn;

    private DoctorBeen doctor;
    LoadingDialog progressDialog4;
    @Override
    protected void initListeners() {
        reVerifyBtn.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        // The method reference sends the back button through onBackPressed, so it behaves like the
        // hardware back key.
        backBtn.setOnClickListener(this::onBackClicked);
        // The submit button and the phone text share onClick, which acts only on the re_verify id;
        // any other id falls through the switch with no effect.
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        progressDialog4=new LoadingDialog(this);
        // When the intent lacks the extra, doctor stays null, showStatus is skipped, and both
        // panels keep their layout defaults.
        doctor = (DoctorBeen) getIntent().getSerializableExtra("DoctorBeen");
        statusText = (TextView) findViewById(R.id.textView);
        phoneText = (TextView) findViewById(R.id.take_telephone);
        backBtn = (ImageButton) findViewById(R.id.back_btn);

        inVerifyLayout = (LinearLayout) findViewById(R.id.in_verify);
        faultLayout = (LinearLayout) findViewById(R.id.verify_fault);
        reasonText = (TextView) findViewById(R.id.fault_reason);
        reVerifyBtn = (Button) findViewById(R.id.re_verify);

        if (doctor != null) {
            showStatus();
        }
    }

    @Override
    protected void initData(Bundle extras) {

    }

    void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions are required: result code 5 and a true "success" extra, which
        // getBooleanExtra treats as false when missing. The same intent is then forwarded to this
        // screen's caller.
        if (resultCode == 5 && data.getBooleanExtra("success",false)) {
            setResult(5, data);
            finish();
        }
    }
    private long lastClickTime;
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.re_verify:
                //重新认证
                submitVerify();
                break;
        }
    }

    @Override

    public int getLayoutId() {
        return R.layout.activity_verify;
    }

    void showStatus() {
        // serviceStatus is held as a string and parsed as a decimal int. Only 0, shown as failed,
        // and 1, shown as under review, change the views; any other value leaves them as laid out.
        int status = Integer.parseInt(doctor.serviceStatus);
        switch(status) {
            case 0:
                //未通过
                statusText.setText(context.getResources().getString(R.string.verify_fault));
                inVerifyLayout.setVisibility(View.GONE);
                faultLayout.setVisibility(View.VISIBLE);
                Logger.log("===StringUtil.isEmpty(doctorBeen.error_reason)===" +   StringUtils.isBlank(doctor.error_reason));
                // A blank error_reason is replaced by " 1" in the formatted reason. For example,
                // an empty reason produces the fault_reason text filled with " 1".
                reasonText.setText(String.format(context.getResources().getString(R.string.fault_reason),StringUtils.isBlank(doctor.error_reason)?
                        " 1": doctor.error_reason));
                break;
            case 1:
                //审核中
                statusText.setText(context.getResources().getString(R.string.in_verify));
                inVerifyLayout.setVisibility(View.VISIBLE);
                faultLayout.setVisibility(View.GONE);
                break;
        }
    }

    void submitVerify() {
        progressDialog4.show();
                // Method 0 is Volley's GET. The account id and app secret are placed directly in
                // the query string.
                FastJsonRequest<VerifyAction> request = new FastJsonRequest<VerifyAction>(0,
                        "http://consult.clinic.example/api/doctor/getAuthenticationInfo?account_id="+ doctor.accountId+"&appsecret=YOUR_APP_SECRET",
                        VerifyAction.class, new VerifyResponseListener(this),
                        new VerifyErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }
}
