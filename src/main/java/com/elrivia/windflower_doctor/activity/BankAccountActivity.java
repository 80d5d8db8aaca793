/*
 * Fetches the logged-in doctor's bank account details with one GET request and shows them in six
 * text views on a read-only screen. initViews looks up the views and then starts the request
 * through loadAccountInfo. That request uses the doctorId stored in AppPreferences and sends the
 * response to a BankAccountInfoCallback. showUserInfo is the method that copies a parsed UserBeen
 * into the views.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

public class BankAccountActivity extends BaseActivity implements ApiConstants {

    private ImageButton backBtn;

    private TextView titleView;
    /**
     * Created in initViews and dismissed in onDestroy; neither method in this class shows it.
     */
    LoadingDialog loadingDialog5;
    private String bankAccount;
    private String idNum;
    private String bankOfDeposit;
    private String province;
    private String city;
    private String cardNum;

    private TextView tvAccountUser;
    private TextView tvIdCard;
    private TextView tvUserBank;
    private TextView tvUserProvince;
    private TextView tvUserCity;
    private TextView tvBankNum;

    @Override
    public int getLayoutId() {
        return R.layout.bank_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

        // backBtn is only assigned in initViews, so this call relies on initViews having run
        // first; otherwise it throws a NullPointerException.
        backBtn.setOnClickListener(new BankAccountCloseListener(this));
    }

    @Override
    protected void initViews() {
        // 加载对话框
        loadingDialog5 = new LoadingDialog(this);


        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText("银行账户");
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        tvAccountUser = (TextView) findViewById(R.id.tv_account_user);
        tvIdCard = (TextView) findViewById(R.id.tv_idCard);
        tvUserBank = (TextView) findViewById(R.id.tv_userBank);
        tvUserProvince = (TextView) findViewById(R.id.tv_user_province);
        tvUserCity = (TextView) findViewById(R.id.tv_user_city);
        tvBankNum = (TextView) findViewById(R.id.tv_bankNum);

        // Called only after every text view has been looked up, so showUserInfo can write to all
        // six.
        loadAccountInfo();

        LogUtils.e("方法调用了");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initViews created the dialog.
        if (loadingDialog5 != null)
            loadingDialog5.dismiss();
    }

    /**
     * 获取我的账户信息
     */
    void loadAccountInfo() {

        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        // doctorId is the first query parameter, so the later parameter is appended with "&"
        // rather than "?".
        String requestUrl = "https://backend.example/api/doctor/findAccountPersonCenter" + "?doctorId=" +
                AppPreferences.getInstance(this).getDoctorId();
        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        requestUrl += "&appsecret=YOUR_APP_SECRET";
        // The callback is given a FastJsonParser and UserAction.class, which it uses to turn the
        // JSON response into a UserAction.
        BankAccountInfoCallback accountInfoCallback = new BankAccountInfoCallback(this, new FastJsonParser(), UserAction.class);
        RequestHelper.send(new RequestBuilder(method, requestUrl, accountInfoCallback));
    }

    /**
     * 展示我的账户信息
     */
    void showUserInfo(UserBeen user) {
        // Only bankAccount and idNum are guarded, so blank values leave the layout's text in
        // place; the other four fields are written even when blank.
        if (!StringUtils.isBlank(user.bankAccount))
            tvAccountUser.setText(user.bankAccount);
        if (!StringUtils.isBlank(user.idNum))
            tvIdCard.setText(user.idNum);
        tvUserBank.setText(user.bankOfDeposit);
        tvUserProvince.setText(user.province);
        tvUserCity.setText(user.city);
        tvBankNum.setText(user.cardNum);

    }
}
