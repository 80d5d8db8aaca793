/*
 * Lets the doctor view and edit the account that receives payments, with two options selected by
 * payType: 1 for the zhifubao fields and 2 for the bank card fields. initViews binds the views,
 * requests the stored account for option 1, and attaches a BankInfoTextWatcher to each of the six
 * edit fields. Clicking an option row switches payType, swaps the visible panel and requests that
 * option's account again. The save button checks that the inputs are filled in and then POSTs. The
 * bank name comes back from BankNameActivity through onActivityResult, and province and city come
 * from two WheelViews whose choices are held in selectedProvince and selectedCity.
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
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.kankan.wheel.widget.OnWheelChangedListener;
import com.kankan.wheel.widget.WheelView;
import com.kankan.wheel.widget.adapters.ArrayWheelAdapter;
import com.lidroid.xutils.http.client.HttpRequest;

public class BankInfo extends BaseActivity implements View.OnClickListener, ApiConstants, OnWheelChangedListener {

    @Bind(R.id.back_btn)
    ImageButton backBtn;

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.iv_zhifubao)
    ImageView ivZhifubao;
    @Bind(R.id.tv_tuijian)
    TextView tvTuijian;
    @Bind(R.id.iv_alichecked)
    ImageView ivAlichecked;
    @Bind(R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @Bind(R.id.et_ZFBName)
    EditText etZFBName;
    @Bind(R.id.et_ZFBAccount)
    EditText etZFBAccount;
    /**
     * This class only reads these three; saveAlipayAccount posts them as they stand, and the save
     * check looks at them first.
     */
    String alipayNum;
    String alipayAccount;
    String alipayIdNum;
    @Bind(R.id.et_ZHBCard)
    EditText etZHBCard;
    @Bind(R.id.ll_zhifubaoSet)
    LinearLayout llZhifubaoSet;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.iv_Bankchecked)
    ImageView ivBankchecked;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.et_BankName)
    EditText etBankName;
    @Bind(R.id.et_BankCard)
    EditText etBankCard;
    @Bind(R.id.et_BankNum)
    EditText etBankNum;
    @Bind(R.id.ll_bankSet)
    LinearLayout llBankSet;
    @Bind(R.id.tv_saveSet)
    TextView tvSaveSet;

    TextView tvBankLocal;
    private TextView tvBankNotif;
    private TextView tvBankType;
    /**
     * Starts at 1, matching the findAlipyAccount request made in initViews; only 1 and 2 are
     * handled by the save branch.
     */
    private int payType = 1;//1：支付宝；2：银行卡；
    LoadingDialog loadingDialog6;
    private AppPreferences appSession;
    private String bankName;
    /**
     * Posted by saveBankAccount as they stand; this class never reads the bank edit fields into
     * them.
     */
    String bankCardNum;
    String bankIdNum;
    String bankAccount;


    @Override
    public int getLayoutId() {
        return R.layout.bank_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    /**
     * Assigned in onDataLoaded from a separately inflated layout; onRetry and the update methods
     * need them to be set.
     */
    WheelView provinceWheel;
    WheelView cityWheel;
    View wheelView;

    @Override
    protected void initListeners() {
        // tvBankType and tvBankLocal are assigned in initViews, so this method must run after it.
        rlBank.setOnClickListener(this);
        rlZhifubao.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        tvSaveSet.setOnClickListener(this);
        tvBankType.setOnClickListener(this);
        tvBankLocal.setOnClickListener(new BankInfoRegionClickListener(this));


    }

    /**
     * 展示收款账户信息
     */
    void showUserInfo(UserBeen user) {

        // Each value is written only when it is not blank, so text the user already typed is not
        // cleared by an empty server field.
        if (!StringUtils.isBlank(user.bankAccount))
            etBankName.setText(user.bankAccount);
        if (!StringUtils.isBlank(user.idNum))
            etBankCard.setText(user.idNum);
        if (!StringUtils.isBlank(user.bankOfDeposit))
            tvBankType.setText(user.bankOfDeposit);
        if (!StringUtils.isBlank(user.cardNum))
            etBankNum.setText(user.cardNum);
        // Both parts are required. For example, province "P" and city "C" show "PC" and seed the
        // selections, so a save without touching the wheels still sends "P" and "C".
        if (!StringUtils.isBlank(user.province) && !StringUtils.isBlank(user.city)) {
            String location = user.province + user.city;
            tvBankLocal.setText(location);
            selectedProvince = user.province;
            selectedCity = user.city;
        }
        if (!StringUtils.isBlank(user.alipyAccount))
            etZFBName.setText(user.alipyAccount);
        // The same idNum fills both the bank ID field and the zhifubao ID field.
        if (!StringUtils.isBlank(user.idNum))
            etZHBCard.setText(user.idNum);
        if (!StringUtils.isBlank(user.alipyNum))
            etZFBAccount.setText(user.alipyNum);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Matches by reference, so only these two wheel instances trigger updates.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateCity();
        }
    }

    @Override
    protected void initViews() {

        loadingDialog6 = new LoadingDialog(this);

        // Must come before any use of textView or the other @Bind fields, which stay null until
        // this call.
        ButterKnife.bind(this);

        // Runs before tvBankLocal and the other two views are looked up; it loads the option 1
        // account to match the initial payType.
        requestAccount("doctor/findAlipyAccount");
        tvBankLocal = (TextView) findViewById(R.id.tv_BankLocal);
        tvBankNotif= (TextView) findViewById(R.id.tv_banknotif);
        tvBankType = (TextView) findViewById(R.id.tv_BankType);
        appSession = AppPreferences.getInstance(this);
        textView.setText("收款账户");
        // Each watcher receives the activity and the one field it observes.
        etZFBName.addTextChangedListener(new BankInfoTextWatcher(this,etZFBName));
        etZFBAccount.addTextChangedListener(new BankInfoTextWatcher(this,etZFBAccount));
        etZHBCard.addTextChangedListener(new BankInfoTextWatcher(this,etZHBCard));
        etBankName.addTextChangedListener(new BankInfoTextWatcher(this,etBankName));
        etBankCard.addTextChangedListener(new BankInfoTextWatcher(this,etBankCard));
        etBankNum.addTextChangedListener(new BankInfoTextWatcher(this,etBankNum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent, for example when the bank list is closed without a choice, leaves the
        // current bank type unchanged.
        if (data == null) {
            return;
        }
        // requestCode and resultCode are not checked, so any result that carries data overwrites
        // the bank type text.
        bankName = data.getStringExtra("bankName");
        tvBankType.setText(bankName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_zhifubao:
                payType = 1;
                requestAccount("doctor/findAlipyAccount");
                // Disabling the selected row stops repeat taps on it from re-sending the request;
                // the other row is re-enabled so the user can switch back.
                rlZhifubao.setEnabled(false);
                rlBank.setEnabled(true);
                llBankSet.setVisibility(View.GONE);
                ivAlichecked.setImageResource(R.drawable.icon_choice_seletced);
                ivBankchecked.setImageResource(R.drawable.icon_choice_normal);
                llZhifubaoSet.setVisibility(View.VISIBLE);
                tvBankNotif.setVisibility(View.GONE);
                break;
            case R.id.rl_bank:
                payType = 2;
                requestAccount("doctor/findBankAccount");
                llBankSet.setVisibility(View.VISIBLE);
                llZhifubaoSet.setVisibility(View.GONE);
                ivAlichecked.setImageResource(R.drawable.icon_choice_normal);
                ivBankchecked.setImageResource(R.drawable.icon_choice_seletced);
                rlBank.setEnabled(false);
                rlZhifubao.setEnabled(true);
                tvBankNotif.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_BankType://弹出选择银行名字列表框
                Intent intent = new Intent();
                intent.setClass(this, BankNameActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.back_btn://返回
                finish();
                break;
            case R.id.tv_saveSet:
                if (payType == 1) {//支付宝
                    // The edit fields are checked only when a cached field is blank. If all three
                    // cached values are set, the save goes ahead even with empty inputs; otherwise
                    // all three inputs must be non-blank.
                    if (StringUtils.isBlank(alipayAccount) || StringUtils.isBlank(alipayNum) || StringUtils.isBlank(alipayIdNum)) {
                        if (StringUtils.isBlank(etZFBName.getText().toString()) || StringUtils.isBlank(etZFBAccount.getText().toString()) || StringUtils.isBlank(etZHBCard.getText().toString())) {
                            Toast.makeText(BankInfo.this, "支付宝信息填写不完善", Toast.LENGTH_SHORT).show();
                        } else {
                            saveAlipayAccount();
                        }
                    } else {
                        saveAlipayAccount();
                    }
                } else if (payType == 2) {//银行卡
                    // All five inputs must be non-blank, including the bank type from the bank
                    // list and the region text.
                    if (StringUtils.isBlank(tvBankType.getText().toString()) || StringUtils.isBlank(etBankName.getText().toString()) || StringUtils.isBlank(etBankCard.getText().toString())
                            || StringUtils.isBlank(tvBankLocal.getText().toString()) || StringUtils.isBlank(etBankNum.getText().toString())) {
                        Toast.makeText(BankInfo.this, "银行卡信息填写不完善", Toast.LENGTH_SHORT).show();

                    } else {
                        saveBankAccount();
                    }
                }
                break;
        }
    }

    /**
     * Shows the current selectedProvince and selectedCity as a short toast.
     */
    final void showSelection() {
        //以Toast方式显示当前选中的内容
        Toast.makeText(this, "当前选中:" + selectedProvince + "," + selectedCity,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据省地区的变更，更新地区选项列表
     */
    private void updateCities() {
        //根据所选择的省的索引值，得到对应的市的列表

        int pCurrent = provinceWheel.getCurrentItem();
        // The wheel index maps directly into provinceNames, so the adapter must be built from that
        // same array.
        selectedProvince = provinceNames[pCurrent];
        String[] cities = cityMap.get(selectedProvince);
        // A province with no entry in cityMap gets a single empty entry, so the city wheel is
        // never empty and selectedCity becomes "".
        if (cities == null) {
            cities = new String[]{""};
        }
        //把新的市的列表设置到市的选择列表中
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(this, cities));
        cityWheel.setCurrentItem(0);
        // the wheel may already stand at 0 and report no change
        selectedCity = cities[cityWheel.getCurrentItem()];

    }

    /**
     * 根据城市地区的变更,更新当前所选的市类型
     */
    private void updateCity() {
        int pCurrent = cityWheel.getCurrentItem();
        // Looks up cities using selectedProvince, which updateCities sets, so the index refers to
        // the list currently in the wheel.
        selectedCity = cityMap.get(selectedProvince)[pCurrent];
    }


    /**
     * 加载省市滚轮布局
     */
    @Override
    protected void onDataLoaded() {

        // Inflated with no parent; the view is not added to the activity's content here.
        wheelView = LayoutInflater.from(this).inflate(
                R.layout.wheel_city, null);
        provinceWheel = (WheelView) wheelView.findViewById(R.id.id_province);
        cityWheel = (WheelView) wheelView.findViewById(R.id.id_city);
    }

    /**
     * 加载省市数据并初始化滚轮
     */
    @Override
    protected void onRetry() {
        // Relies on onDataLoaded having assigned both wheels. loadProvinceData runs first so that
        // provinceNames exists when the adapter is built.
        loadProvinceData();

        //加载省的适配器
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(this, provinceNames));
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);

        // Fills the city wheel for the province at index 0 and sets both selections.
        updateCities();
    }

    /**
     * GET 方式获取收款账户信息
     */
    void requestAccount(String accountType) {

        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        // accountType is the path after the base URL; this class passes doctor/findAlipyAccount or
        // doctor/findBankAccount.
        String requestUrl = "https://backend.example/api/" + accountType + "?doctorId=" +
                AppPreferences.getInstance(this).getDoctorId();
        Logger.debug("requestUrl>>>>>>>>>" + requestUrl);
        requestUrl += "&appsecret=YOUR_APP_SECRET";
        // The response is parsed with FastJsonParser into UserAction, the same as on the other
        // account screen.
        BankInfoCallback callback = new BankInfoCallback(this, new FastJsonParser(), UserAction.class);
        RequestHelper.send(new RequestBuilder(method, requestUrl, callback));
    }


    /**
     * POST方式保存支付宝账户信息
     */
    void saveAlipayAccount() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        String requestUrl = "https://backend.example/api/doctor/updateAlipyAccount";
        Logger.debug("requestUrl===>" + requestUrl);

        BankInfoSaveListener listener = new BankInfoSaveListener(this, new FastJsonParser(),
                Msg.class);
        RequestBuilder request = new RequestBuilder(method, requestUrl, listener);
        // All values go as POST body parameters; the three account values come from fields, not
        // from the edit texts.
        request.putBodyParam("doctorId", appSession.getDoctorId());
        request.putBodyParam("alipyAccount", alipayAccount);
        request.putBodyParam("alipyNum", alipayNum);
        request.putBodyParam("idNum", alipayIdNum);
        request.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(request);
    }

    /**
     * POST方式上传银行卡信息
     */
    void saveBankAccount() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        String requestUrl = "https://backend.example/api/doctor/updateBankAccount";
        Logger.debug("requestUrl====>" + requestUrl);

        BankInfoSubmitListener submitListener = new BankInfoSubmitListener(this, new FastJsonParser(),
                Msg.class);
        RequestBuilder request = new RequestBuilder(method, requestUrl, submitListener);
        request.putBodyParam("doctorId", appSession.getDoctorId());
        request.putBodyParam("bankAccount", bankAccount);
        // The bank name is the only value read from a view, trimmed of surrounding spaces.
        request.putBodyParam("bankOfDeposit", tvBankType.getText().toString().trim());
        // Province and city come from the wheel selections or from showUserInfo, not from the
        // tvBankLocal text.
        request.putBodyParam("province", selectedProvince);
        request.putBodyParam("city", selectedCity);
        request.putBodyParam("idNum", bankIdNum);
        request.putBodyParam("cardNum", bankCardNum);
        request.putBodyParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(request);
    }
}
