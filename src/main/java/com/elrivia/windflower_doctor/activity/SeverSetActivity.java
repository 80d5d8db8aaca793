/*
 * Consultation service settings: a switch that stops taking consultations, plus rows for the
 * online fee, the daily free and charged counts, and the monthly fee, count and month range. The
 * intent's stopService flag sets the switch at first, and initExtra then requests the stored
 * settings. showUser displays a loaded UserBeen and copies its values into editedUser, which
 * saveAccountInfo posts. The switch posts through setServiceStatus. Every request carries the
 * doctor id from AppPreferences.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * 诊室服务设置：停收咨询、在线咨询资费、每天义诊/计次数量、包月资费、数量和月数
 */
public class SeverSetActivity extends BaseActivity implements ApiConstants {

    private TextView titleText;
    private View backButton;

    /**
     * editedUser starts empty and holds what saveAccountInfo sends; showUser fills it from the
     * loaded settings. savedUser is not assigned in this class.
     */
    UserBeen savedUser;
    UserBeen editedUser = new UserBeen();

    TextView onlineSpendText, yizhenNumText, serverCountText, monthlySpendText, monthlyNumText, monthlyTimeText;
    View updateLayout;
    MySlipSwitch serviceSwitch;
    /**
     * Created in initViews; it is not shown or dismissed in this class.
     */
    LoadingDialog loadingDialog22;

    /**
     * One field per picker type, matching the six rows that get click listeners in initListeners;
     * none of them is assigned in this class.
     */
    OnlineCostPicker startListener;
    FreeDailyPicker stopListener;
    ChargeDailyPicker priceListener;
    MonthlyCostPicker saveListener;
    MonthlyNumPicker refreshListener;
    MonthlyRangePicker callbackListener;

    String lastStatus;
    String lastMessage;

    private boolean stopService;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves the service shown as running until the loaded settings
            // arrive.
            stopService = bundle.getBoolean("stopService", false);
        }
    }

    @Override
    protected void initViews() {
        loadingDialog22 = new LoadingDialog(this);
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("诊室设置");
        backButton = findViewById(R.id.back_btn);

        serviceSwitch = (MySlipSwitch) findViewById(R.id.main_myslipswitch);
        updateLayout = findViewById(R.id.ll_severupdate);
        onlineSpendText = (TextView) findViewById(R.id.tv_onLine_spend);
        yizhenNumText = (TextView) findViewById(R.id.tv_yizhenNumber);
        serverCountText = (TextView) findViewById(R.id.tv_countServerNum);
        monthlySpendText = (TextView) findViewById(R.id.tv_spend);
        monthlyNumText = (TextView) findViewById(R.id.tv_baoyuesever);
        monthlyTimeText = (TextView) findViewById(R.id.tv_baoyueseverTime);
        // Shows the state from the intent right away, before the network answer; showUser later
        // applies the loaded value.
        showServiceState(stopService);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        serviceSwitch.setOnSwitchListener(new ReceiveSwitchListener(this));
        findViewById(R.id.rl_onLine_spend).setOnClickListener(new OnlineCostClickListener(this));
        findViewById(R.id.rl_yizhenNum).setOnClickListener(new FreeDailyClickListener(this));
        findViewById(R.id.rl_severNum).setOnClickListener(new ChargeDailyClickListener(this));
        findViewById(R.id.rl_baoyue_spend).setOnClickListener(new MonthlyCostClickListener(this));
        findViewById(R.id.rl_baoyueSeverNum).setOnClickListener(new MonthlyNumClickListener(this));
        findViewById(R.id.rl_baoyueSeverTime).setOnClickListener(new MonthlyRangeClickListener(this));
    }

    @Override
    protected void initExtra() {
        loadAccountInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.severset;
    }

    private void showServiceState(boolean stopped) {
        // The switch is on while consultations are stopped. The rows are made INVISIBLE rather
        // than GONE, so their space stays and nothing below them moves.
        serviceSwitch.setSwitchState(stopped);
        // While consultations are stopped the fee settings are hidden.
        updateLayout.setVisibility(stopped ? View.INVISIBLE : View.VISIBLE);
    }

    // 读取诊室设置
    void loadAccountInfo() {
        String url = "https://api2.ask.clinic.example/api/doctor/getServiceSetting";
        UserInfoCallback2 callback = new UserInfoCallback2(this, new FastJsonParser(), UserAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.GET, url, callback);
        requestBuilder.putQueryParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        requestBuilder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(requestBuilder);
    }

    // 显示服务器上的设置，并以它为编辑的起点
    void showUser(UserBeen user) {
        // Copying field by field keeps editedUser a separate object, so edits do not change user;
        // any field that is not edited is sent back as it was loaded.
        editedUser.onlineCost = user.onlineCost;
        editedUser.freeDailyNum = user.freeDailyNum;
        editedUser.chargeDailyNum = user.chargeDailyNum;
        editedUser.monthlyCost = user.monthlyCost;
        editedUser.monthlyNum = user.monthlyNum;
        editedUser.monthlyMin = user.monthlyMin;
        editedUser.monthlyMax = user.monthlyMax;
        editedUser.stopService = user.stopService;

        // A null fee shows as empty text, and e.g. onlineCost 20 shows "20元". The counts are shown
        // as they are, e.g. 3 shows "3人".
        onlineSpendText.setText(user.onlineCost == null ? "" : user.onlineCost + "元");
        yizhenNumText.setText(user.freeDailyNum + "人");
        serverCountText.setText(user.chargeDailyNum + "人");
        monthlySpendText.setText(user.monthlyCost == null ? "" : user.monthlyCost + "元");
        monthlyNumText.setText(user.monthlyNum + "人");
        // With monthlyMin 1 and monthlyMax 6 this reads "最低1个月最高6个月"; if either is null, the text
        // keeps whatever it showed before.
        if (user.monthlyMin != null && user.monthlyMax != null) {
            monthlyTimeText.setText("最低" + user.monthlyMin + "个月最高" + user.monthlyMax + "个月");
        }
        showServiceState(user.stopService);
    }

    // 保存诊室设置
    void saveAccountInfo() {
        String url = "https://api2.ask.clinic.example/api/doctor/updateServiceSetting";
        SeverSetSubmitCallback callback = new SeverSetSubmitCallback(this, new FastJsonParser(), Msg.class);
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST, url, callback);
        requestBuilder.putBodyParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        // The fees and month bounds are sent as they are, while the three counts are turned into
        // strings with + "". stopService is not part of this request.
        requestBuilder.putBodyParam("onlineCost", editedUser.onlineCost);
        requestBuilder.putBodyParam("freeDailyNum", editedUser.freeDailyNum + "");
        requestBuilder.putBodyParam("chargeDailyNum", editedUser.chargeDailyNum + "");
        requestBuilder.putBodyParam("monthlyCost", editedUser.monthlyCost);
        requestBuilder.putBodyParam("monthlyNum", editedUser.monthlyNum + "");
        requestBuilder.putBodyParam("monthlyMin", editedUser.monthlyMin);
        requestBuilder.putBodyParam("monthlyMax", editedUser.monthlyMax);
        RequestHelper.send(requestBuilder);
    }

    // 开启或关闭停收咨询，status 为 "true" 或 "false"
    void setServiceStatus(String status) {
        String url = "https://api2.ask.clinic.example/api/doctor/stopService";
        SeverSetQuestionCallback callback = new SeverSetQuestionCallback(this, new FastJsonParser(), QuestionAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(HttpMethod.POST, url, callback);
        requestBuilder.putBodyParam("doctorId", AppPreferences.getInstance(this).getDoctorId());
        requestBuilder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        // The flag travels in its string form; the switch and rows on screen are changed by
        // showServiceState, not here.
        requestBuilder.putBodyParam("stopService", status);
        RequestHelper.send(requestBuilder);
    }
}
