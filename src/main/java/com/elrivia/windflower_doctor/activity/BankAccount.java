/*
 * Runs a cash-withdrawal screen where the user chooses between two payout methods, Alipay and bank
 * card. The screen loads any stored account details for the chosen method from the server, checks
 * that the form is complete, and posts the withdrawal to the addCashRecord endpoint. payMethod and
 * payType are always changed together in onClick, and the submit paths read them to decide which
 * form and which payType value to send. For a bank payout, the province and city come from the
 * wheel picker through selectedProvince and selectedCity, or from stored data through
 * fillBankInfo. initViews must run before initListeners, because the listeners use views that
 * initViews looks up.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.kankan.wheel.widget.OnWheelChangedListener;
import com.kankan.wheel.widget.WheelView;
import com.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提现
 */
public class BankAccount extends BaseActivity
        implements View.OnClickListener, ApiConstants, OnWheelChangedListener {
    /**
     * These fields are null until ButterKnife.bind in initViews fills them through the generated
     * binder.
     */
    @Bind(R.id.iv_Bankchecked) ImageView ivBankchecked;
    @Bind(R.id.iv_alichecked) ImageView ivAlichecked;
    @Bind(R.id.rl_bank) RelativeLayout rlBank;
    @Bind(R.id.rl_zhifubao) RelativeLayout rlZhifubao;
    @Bind(R.id.tv_sureTixian) TextView tvSureTixian;
    @Bind(R.id.ll_bankSet) LinearLayout llBankSet;
    @Bind(R.id.et_BankCard) EditText etBankCard;
    @Bind(R.id.et_BankNum) EditText etBankNum;
    @Bind(R.id.ll_zhifubaoSet) LinearLayout llZhifubaoSet;
    @Bind(R.id.et_ZHBCard) EditText etZHBCard;
    @Bind(R.id.tv_comment_num) TextView tvCommentNum;
    @Bind(R.id.iv_zhifubao) ImageView ivZhifubao;
    @Bind(R.id.tv_tuijian) TextView tvTuijian;
    @Bind(R.id.et_BankName) EditText etBankName;
    @Bind(R.id.tv_save) TextView tvSave;
    @Bind(R.id.orenge_btn) ImageButton orengeBtn;
    @Bind(R.id.back_btn) ImageButton backBtn;
    @Bind(R.id.textView) TextView textView;
    @Bind(R.id.et_mostMoney) EditText etMostMoney;
    @Bind(R.id.tv_banknotif) TextView tvBanknotif;
    @Bind(R.id.tv_tax) TextView tvTax;
    /**
     * Not annotated, so initViews looks it up by hand. initListeners dereferences it, which is why
     * initViews has to run first.
     */
    TextView tvBankLocal;
    private TextView tvBankType;

    /**
     * These are created in onDataLoaded, and both onRetry and onChanged rely on them being
     * non-null.
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    View cityPickerView;
    LoadingDialog loadingDialog4;

    private AppPreferences appSession;
    String bankCardNum;
    String cash;
    /**
     * The server-side code numbers the two methods the opposite way from payMethod, so the two
     * fields must never be set independently. The defaults select Alipay, which matches the Alipay
     * request made in initViews.
     */
    private String payType = "2"; //支付宝提现 ==2    银行卡提现 == 1
    private int payMethod = 1; //1 支付宝, 2 银行卡

    /**
     * bankName is only written in onActivityResult, from the bank picked in BankNameActivity.
     */
    private String bankName, bankNote, bankAccountName; // bankName: 银行类型
    String bankProvince, bankCity, bankExtra;
    String bankDepositor;
    String accountExtra;
    EditText etZFBName;
    EditText etZFBAccount;
    /**
     * The balance is truncated to whole units when it is parsed, so the hint never shows cents.
     */
    int balance;


    /**
     * Resolves the city from the list belonging to the currently selected province, using the city
     * wheel's position. It therefore assumes updateCities has already set selectedProvince and
     * loaded a matching list into the wheel.
     */
    private void selectCity() {
        int selectedCityItemIndex = cityWheel.getCurrentItem();
        this.selectedCity = cityMap.get(selectedProvince)[selectedCityItemIndex];
    }

    /**
     * Rebuilds the city wheel whenever the province changes. For example, if the province wheel
     * stands at item 3, selectedProvince becomes provinceNames[3], its cities are loaded, and the
     * first city is selected. A province with no entry gets a single blank city, so the wheel is
     * never empty and index 0 stays valid.
     */
    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[pCurrent];
        String cities[] = cityMap.get(selectedProvince);
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        cityWheel.setCurrentItem(0);
        // the wheel may already stand at 0 and report no change
        selectedCity = cities[cityWheel.getCurrentItem()];
    }

    final void reset() {
    }


    /**
     * 填充银行信息
     */
    void fillBankInfo(UserBeen been) {
        if (!StringUtils.isBlank(been.bankAccount)) {
            etBankName.setText(been.bankAccount);
        }
        if (!StringUtils.isBlank(been.idNum)) {
            etBankCard.setText(been.idNum);
        }
        if (!StringUtils.isBlank(been.province) && !StringUtils.isBlank(been.city)) {
            tvBankLocal.setText(been.province + been.city);
            selectedProvince = been.province;
            selectedCity = been.city;
        }
        if (!StringUtils.isBlank(been.bankOfDeposit)) {
            tvBankType.setText(been.bankOfDeposit);
        }
        if (!StringUtils.isBlank(been.cardNum)) {
            etBankNum.setText(been.cardNum);
        }
    }


    /**
     * 填充支付宝信息
     */
    void fillAlipayInfo(UserBeen been) {
        if (!StringUtils.isBlank(been.alipyAccount)) {
            etZFBName.setText(been.alipyAccount);
        }
        if (!StringUtils.isBlank(been.idNum)) {
            etZHBCard.setText(been.idNum);
        }
        if (!StringUtils.isBlank(been.alipyNum)) {
            etZFBAccount.setText(been.alipyNum);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            selectCity();
        }
    }

    @Override
    protected void onRetry() {
        loadProvinceData();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        updateCities();
    }

    @Override
    protected void onDataLoaded() {
        cityPickerView = LayoutInflater.from(this).inflate(R.layout.wheel_city, null);
        provinceWheel = (WheelView) cityPickerView.findViewById(R.id.id_province);
        cityWheel = (WheelView) cityPickerView.findViewById(R.id.id_city);
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        rlBank.setOnClickListener(this);
        rlZhifubao.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tvBankType.setOnClickListener(this);
        tvTax.setOnClickListener(this);
        tvSureTixian.setOnClickListener(this);
        tvBankLocal.setOnClickListener(new BankAccountRegionClickListener(this));
    }

    @Override
    protected void initViews() {
        loadingDialog4 = new LoadingDialog(this);
        ButterKnife.bind(this);
        textView.setText("提现");
        requestAlipayAccount();
        balance = (int) Double.parseDouble(this.getIntent().getStringExtra("balance"));
        etMostMoney.setHint("本次最多提现" + balance + "元");
        Logger.debug("extraMoney====>" + balance);
        etZFBName = (EditText) findViewById(R.id.et_ZFBName);
        etZFBAccount = (EditText) findViewById(R.id.et_ZFBAccount);
        tvBankLocal = (TextView) findViewById(R.id.tv_BankLocal);
        tvBankType = (TextView) findViewById(R.id.tv_BankType);
        appSession = AppPreferences.getInstance(this);
        // Every input in both forms, plus the amount field, gets a watcher that is tied to its own
        // EditText.
        etZFBName.addTextChangedListener(new BankAccountTextWatcher(this, etZFBName));
        etZFBAccount.addTextChangedListener(new BankAccountTextWatcher(this, etZFBAccount));
        etZHBCard.addTextChangedListener(new BankAccountTextWatcher(this, etZHBCard));
        etBankName.addTextChangedListener(new BankAccountTextWatcher(this, etBankName));
        etBankCard.addTextChangedListener(new BankAccountTextWatcher(this, etBankCard));
        etBankNum.addTextChangedListener(new BankAccountTextWatcher(this, etBankNum));
        etMostMoney.addTextChangedListener(new BankAccountTextWatcher(this, etMostMoney));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 未选择银行返回时没有数据
        if (data == null) {
            return;
        }
        bankName = data.getStringExtra("bankName");
        tvBankType.setText(bankName);
    }

    /**
     * 回调整合
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chosen row is disabled so tapping it again does not repeat the account request,
            // and the other row is enabled again.
            case R.id.rl_zhifubao:
                payMethod = 1;
                payType = "2";
                requestAlipayAccount();
                rlZhifubao.setEnabled(false);
                rlBank.setEnabled(true);
                llBankSet.setVisibility(View.GONE);
                ivAlichecked.setImageResource(R.drawable.icon_choice_seletced);
                ivBankchecked.setImageResource(R.drawable.icon_choice_normal);
                llZhifubaoSet.setVisibility(View.VISIBLE);
                tvBanknotif.setVisibility(View.GONE);
                break;

            case R.id.rl_bank:
                payMethod = 2;
                payType = "1";
                llBankSet.setVisibility(View.VISIBLE);
                llZhifubaoSet.setVisibility(View.GONE);
                ivAlichecked.setImageResource(R.drawable.icon_choice_normal);
                ivBankchecked.setImageResource(R.drawable.icon_choice_seletced);
                rlBank.setEnabled(false);
                rlZhifubao.setEnabled(true);
                tvBanknotif.setVisibility(View.VISIBLE);
                requestBankAccount();
                break;

            case R.id.tv_BankType:
                Intent intent = new Intent();
                intent.setClass(this, BankNameActivity.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.tv_tax:
                startActivity(new Intent(this, TaxActivity.class));
                break;

            case R.id.tv_sureTixian: {
                // Form checking for Alipay is skipped when bankAccountName, bankCardNum, cash and
                // bankDepositor are all non-blank. In every other case the three Alipay fields and
                // cash must be filled. A blank cash gets its own message and takes priority over
                // the incomplete-form message.
                if (payMethod == 1) {
                    if (StringUtils.isBlank(bankAccountName) || StringUtils.isBlank(bankCardNum) || StringUtils.isBlank(cash) || StringUtils.isBlank(bankDepositor))
                    {
                        //支付宝
                        if (StringUtils.isBlank(etZFBName.getText().toString())
                                || StringUtils.isBlank(etZFBAccount.getText().toString())
                                || StringUtils.isBlank(etZHBCard.getText().toString())
                                || StringUtils.isBlank(cash)) {
                            if (StringUtils.isBlank(cash)) {
                                Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                                break;
                            }
                            Toast.makeText(this, "支付宝信息填写不完善", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    submitAlipayWithdraw();
                } else if (payMethod == 2) {
                        //银行卡
                    if (StringUtils.isBlank(etBankName.getText().toString())
                            || StringUtils.isBlank(etBankCard.getText().toString())
                            || StringUtils.isBlank(tvBankLocal.getText().toString())
                            || StringUtils.isBlank(etBankNum.getText().toString())
                            || StringUtils.isBlank(tvBankType.getText().toString())
                            || StringUtils.isBlank(cash)) {
                        if (StringUtils.isBlank(cash)) {
                            Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        Toast.makeText(this, "银行卡信息填写不完善", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    submitBankWithdraw();
                    }
            }
            break;

            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        return R.layout.account_bank;
    }

    /**
     * Fetches the stored bank details for the current doctor. The reply is parsed with FastJson
     * into a UserAction and handed to BankAccountGetCallback.
     */
    void requestBankAccount() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        String url = "https://api.doctor-service.example/api/doctor/findBankAccount?doctorId="
                + AppPreferences.getInstance(this).getDoctorId();
        Logger.debug("requestUrl>>>>>>>>>" + url);
        // appsecret 不写入日志
        url = url + "&appsecret=YOUR_APP_SECRET";
        BankAccountGetCallback callback = new BankAccountGetCallback(this, new FastJsonParser(), UserAction.class);
        RequestHelper.send(new RequestBuilder(method, url, callback));
    }

    /**
     * Fetches the stored Alipay details for the current doctor by the same route, using a
     * different callback class.
     */
    void requestAlipayAccount() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        String url = "https://api.doctor-service.example/api/doctor/findAlipyAccount?doctorId="
                + AppPreferences.getInstance(this).getDoctorId();
        Logger.debug("requestUrl>>>>>>>>>" + url);
        // appsecret 不写入日志
        url = url + "&appsecret=YOUR_APP_SECRET";
        BankAccountSaveCallback callback = new BankAccountSaveCallback(this, new FastJsonParser(), UserAction.class);
        RequestHelper.send(new RequestBuilder(method, url, callback));
    }

    void submitBankWithdraw() {
        // The submit button is disabled before sending so that repeated taps cannot post duplicate
        // withdrawals. Nothing in this method enables it again.
        tvSureTixian.setEnabled(false);
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        BankAccountSubmitCallback callback = new BankAccountSubmitCallback(this, new FastJsonParser(),
                Msg.class);
        RequestBuilder builder = new RequestBuilder(method,
                "https://api.doctor-service.example/api/doctor/addCashRecord", callback);
        builder.putBodyParam("doctorId", appSession.getDoctorId());
        builder.putBodyParam("bankAccount", etBankName.getText().toString());
        builder.putBodyParam("bankOfDeposit", tvBankType.getText().toString().trim());
        // These values may be null if neither the wheel picker nor fillBankInfo has set them.
        builder.putBodyParam("province", selectedProvince);
        builder.putBodyParam("city", selectedCity);
        builder.putBodyParam("idNum", etBankCard.getText().toString());
        builder.putBodyParam("cardNum", etBankNum.getText().toString());
        builder.putBodyParam("payType", payType);
        // The amount is taken from the edit text, trimmed, and not from the cash field that
        // onClick validated.
        builder.putBodyParam("cash", etMostMoney.getText().toString().trim());
        builder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(builder);
    }

    void submitAlipayWithdraw() {
        tvSureTixian.setEnabled(false);
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        BankAccountCommitCallback callback = new BankAccountCommitCallback(this,
                new FastJsonParser(), Msg.class);
        RequestBuilder builder = new RequestBuilder(method,
                "https://api.doctor-service.example/api/doctor/addCashRecord", callback);
        builder.putBodyParam("doctorId", appSession.getDoctorId());
        Logger.debug("etAccount===>" + appSession.getDoctorId());
        String encodeName = etZFBName.getText().toString();
        try {
            URLEncoder.encode(encodeName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.putBodyParam("alipyAccount", encodeName);
        builder.putBodyParam("alipyNum", etZFBAccount.getText().toString().trim());
        builder.putBodyParam("payType", payType);
        builder.putBodyParam("cash", etMostMoney.getText().toString().trim());
        builder.putBodyParam("idNum", etZHBCard.getText().toString());
        builder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(builder);
    }

    /**
     * payMethod only ever holds 1 or 2 in this class, so at most one of the two independent checks
     * below actually sends a request.
     */
    public void submitWithdraw() {
        if (payMethod == 2) {
            submitBankWithdraw();
        }
        if (payMethod == 1) {
            submitAlipayWithdraw();
        }
    }
}
