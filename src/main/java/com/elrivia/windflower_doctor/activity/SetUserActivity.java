/*
 * System settings screen with a notification switch, rows that open the password, agreement, about
 * and feedback screens, a version row and a logout button. initViews reads the installed
 * versionCode, and initExtra sends it in an update check whose answer goes to
 * SetUserVersionCallback. The version row opens UpdatePopup only when updateUrl is set. Logout
 * goes through a SureCancelPopup, and LogoutCallback handles the answer.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.duedate.UpdatePopup;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 系统设置
 */
public class SetUserActivity extends BaseActivity implements View.OnClickListener, ApiConstants {

    private TextView titleText;
    private View backButton;

    /**
     * Package-private, so the listener and callback classes that are given this activity can reach
     * these fields; updateUrl and updateVersion are not assigned in this class.
     */
    AppPreferences accountManager;
    MySlipSwitch pushSwitch;
    TextView versionText;
    String updateUrl;
    String updateVersion;

    private View passwordLayout, agreementLayout, aboutLayout, feedbackLayout, versionLayout, logoutView;
    /**
     * Stays "0" when the package lookup fails, and that value is then sent as appVersion.
     */
    private String currentVersion = "0";

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
        accountManager = AppPreferences.getInstance(this);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The int versionCode, e.g. 12, becomes the string "12" that is used in the URL and
            // handed to the callback.
            currentVersion = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("系统设置");
        backButton = findViewById(R.id.back_btn);

        pushSwitch = (MySlipSwitch) findViewById(R.id.main_myslipswitch);
        // The switch shows "notify", so it is on unless notifications were turned off.
        pushSwitch.setSwitchState(!accountManager.isOffNotify());

        passwordLayout = findViewById(R.id.update_password);
        agreementLayout = findViewById(R.id.clinic_opened_agreement);
        aboutLayout = findViewById(R.id.about_us);
        feedbackLayout = findViewById(R.id.soft_feedback);
        versionLayout = findViewById(R.id.soft_version_layout);
        versionText = (TextView) findViewById(R.id.version_text);
        logoutView = findViewById(R.id.login_off);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        pushSwitch.setOnSwitchListener(new SetUserSwitchListener(this));
        passwordLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        versionLayout.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    protected void initExtra() {
        // An update check is sent each time the screen is set up; nothing here waits for its
        // answer.
        checkVersion();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    // 检查是否有新版本
    void checkVersion() {
        // The app type, key and current version travel as query parameters of a GET.
        String url = "https://api2.ask.clinic.example/api/doctor/versions/update?appsecret=YOUR_APP_SECRET&appType=0&appKey=0&appVersion=" + currentVersion;
        // The callback gets currentVersion as well as the response, which FastJsonParser parses
        // into a DoctorAction.
        SetUserVersionCallback callback = new SetUserVersionCallback(this, new FastJsonParser(), DoctorAction.class, currentVersion);
        RequestHelper.send(new RequestBuilder(HttpMethod.GET, url, callback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.update_password:
                // Each row opens its screen on top of this one, and the settings screen stays in
                // the back stack.
                startActivity(new Intent(this, PasswordActivity.class));
                break;
            case R.id.clinic_opened_agreement:
                startActivity(new Intent(this, DoctorAgreement.class));
                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.soft_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.soft_version_layout:
                // Only a newer version found by checkVersion offers the download.
                if (updateUrl != null) {
                    new UpdatePopup(this, updateUrl).show();
                }
                break;
            case R.id.login_off:
                // The popup asks for confirmation; what logout actually does is left to
                // LogoutCallback.
                SureCancelPopup popup = new SureCancelPopup(this, "确定退出当前账号？");
                popup.setCallback(new LogoutCallback(this));
                popup.show();
                break;
        }
    }
}
