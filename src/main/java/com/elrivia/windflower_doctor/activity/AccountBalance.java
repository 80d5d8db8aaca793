/*
 * Account balance screen. initViews binds the views, disables and greys the withdraw button, puts
 * a BillAdapter on the bill list, builds the notes text and then requests the doctor's cash data.
 * requestBalance sends a GET through RequestHelper, and AccountBalanceRequest handles the
 * response, parsed by FastJsonParser into AccountAction. initListeners wires the back,
 * payout-account and withdraw controls, and it relies on fields that initViews sets.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.AccountAction;
import com.elrivia.windflower_doctor.actionBeen.AccountBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountBalance extends BaseActivity implements ApiConstants {

    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Bind(R.id.orenge_btn)
    ImageButton orengeBtn;

    @Bind(R.id.tv_save)
    TextView tvSave;

    @Bind(R.id.tv_balance)
    TextView tvBalance;

    @Bind(R.id.lv_bill)
    ListView lvBill;
    String title;
    String content;
    LinearLayout endNotifLayout;

    @Bind(R.id.tv_shenheMoney)
    TextView tvShenheMoney;

    @Bind(R.id.rl_norecord)
    RelativeLayout rlNorecord;
    @Bind(R.id.case_note)
    TextView case_note;

    List<AccountBeen> bills = new ArrayList<AccountBeen>();
    String status;
    TextView withdrawButton;
    LoadingDialog loadingDialog3;

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initListeners() {
        // withdrawButton is assigned only in initViews, so initViews must have run first or the
        // withdraw line throws a NullPointerException; backBtn and tvSave likewise need
        // ButterKnife.bind to have run.
        backBtn.setOnClickListener(new BalanceFinishClickListener(this));
        tvSave.setOnClickListener(new BalanceToPaymentClickListener(this));
        withdrawButton.setOnClickListener(new BalanceToBankClickListener(this));
    }

    @Override
    protected void initViews() {
        // Must run before any @Bind field is used; until then textView, lvBill, tvSave and
        // case_note are null.
        ButterKnife.bind(this);
        withdrawButton = (TextView) findViewById(R.id.bt_tixian);
        //提现不可用
        withdrawButton.setEnabled(false);
        endNotifLayout = (LinearLayout) findViewById(R.id.ll_endNotif);
        loadingDialog3 = new LoadingDialog(this);
        withdrawButton.setText("提现");
        withdrawButton.setTextColor(getResources().getColor(R.color.gray_bank));
        lvBill.setAdapter(new BillAdapter(this));
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("打款账户");
        tvSave.setTextSize(16);

        textView.setText("账户余额");

        // The three notes are joined with <br> and rendered through Html.fromHtml, so each one
        // appears on its own line, and any HTML markup inside the string resources is interpreted
        // as well.
        String case_1 = context.getResources().getString(R.string.case_1) + "<br>";
        String case_2 = context.getResources().getString(R.string.case_2) + "<br>";
        String case_3 = context.getResources().getString(R.string.case_3);
        case_note.setText(Html.fromHtml(case_1 + case_2 + case_3));
        // Started at the end of initViews, so every field above is assigned before the request
        // goes out.
        requestBalance();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_balance;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    void requestBalance() {
        HttpRequest.HttpMethod httpMethod = HttpRequest.HttpMethod.GET;
        // The doctor id stored in AppPreferences goes straight into the query string, and the
        // request is sent with the GET method chosen above.
        String requestUrl = "http://api.consult-service.example/api/doctor/getCash?"+"doctorId="+ AppPreferences.getInstance(this).getDoctorId();

        // logged before the secret is appended
        LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
        requestUrl += "&appsecret=YOUR_APP_SECRET";
        AccountBalanceRequest callback=new AccountBalanceRequest(this,new FastJsonParser(), AccountAction.class);
        RequestBuilder reqBuild=new RequestBuilder(httpMethod,requestUrl,callback);
        RequestHelper.send(reqBuild);
    }

}
