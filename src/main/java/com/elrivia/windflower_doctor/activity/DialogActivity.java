/*
 * Shows a prompt that the account has signed in on another device, offering exit or sign-in again.
 * Exit and the Back key run the same sequence: finish MainActivity.instance if it is set, call
 * exitApp on SystemApplication, open Login and finish this activity. Sign-in again posts the
 * stored user name and password to the login endpoint, with a type chosen from whether the user
 * name is an email. DoctorLoginListener receives the response.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

public class DialogActivity extends BaseActivity implements View.OnClickListener,ApiConstants {

    /**
     * Set in initViews and cleared in onDestroy, so it is non-null only while this activity is
     * alive.
     */
    public static DialogActivity instance = null;

    private TextView   titleTextView;      // 标题

    private Button     cancelButton;

    private Button     submitButton;

    /**
     * Its own LoadingDialog, separate from the base class's loadingDialog. It is dismissed in
     * onDestroy.
     */
    LoadingDialog      loadingDialog7;       // 加载框

    AppPreferences userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.sure_cancle_pop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        instance = this;
        loadingDialog7 = new LoadingDialog(this);
        userInfo = AppPreferences.getInstance(this);
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("您的账号已经在其它设备上登录，如非本人操作，则密码可能泄露！");
        cancelButton = (Button) findViewById(R.id.cancle);
        submitButton = (Button) findViewById(R.id.submit);
        cancelButton.setText("退出");
        submitButton.setText("重新登录");
    }

    @Override
    protected void initListeners() {
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancle:
                // MainActivity is finished before exitApp runs, then Login is started.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                SystemApplication.getInstance().exitApp();
                startActivity(new Intent(DialogActivity.this, Login.class));
                finish();
                break;
            case R.id.submit:
                // "0" is sent when the stored user name passes StringUtils.isEmail, and "1"
                // otherwise.
                if(StringUtils.isEmail(userInfo.getUserName())){
                    login("0");
                }else{
                    login("1");
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a Back press is handled, so a held key does not repeat the
        // exit. Every other key event goes to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (MainActivity.instance != null) {
                MainActivity.instance.finish();
            }
            SystemApplication.getInstance().exitApp();
            startActivity(new Intent(DialogActivity.this, Login.class));
            finish();
            // Returning true consumes the Back press, so the default back handling does not also
            // run.
            return true;
        } else
            return super.dispatchKeyEvent(event);
    }
    /**
     * The response is parsed by FastJsonParser into DoctorAction and passed to DoctorLoginListener
     * with this activity.
     */
    private void login(String type) {
        HttpMethod postMethod = HttpMethod.POST;
        DoctorLoginListener listener = new DoctorLoginListener(this, new FastJsonParser(),
                DoctorAction.class);
        RequestBuilder builder = new RequestBuilder(postMethod, "http://api.service.example/api/doctor/login", listener);
        builder.putQueryParam("username", userInfo.getUserName());
        builder.putQueryParam("password", userInfo.getPassword());
        builder.putQueryParam("type",type);
        RequestHelper.send(builder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so other code sees the instance until then.
        instance = null;
        if (loadingDialog7 != null) {
            loadingDialog7.dismiss();
        }
    }

}
