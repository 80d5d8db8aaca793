/*
 * Lets the user drill down through province, city and area lists to pick a hospital, with a footer
 * for entering a custom hospital name. loadProvinces fetches the area tree when the screen opens,
 * and loadHospitals fetches the hospitals for one area number. Their replies go to listener
 * classes that receive this activity, so they can reach its adapter, stackDepth, areaCache,
 * currentHospital and selectedHospital fields. goBack, triggered by the back key, removes the
 * footer and lowers stackDepth, then either refreshes the list or finishes once the depth drops
 * below zero.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.VerifyHospitalBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import volley.toolbox.FastJsonRequest;

public class VerifyHospitalSelectActivity extends BaseActivity implements ApiConstants{

    private TextView titleText;
    private ImageButton backBtn;
    ListView cityList;
    HospitalListAdapter adapter;
    /**
     * Counts the drill-down levels above the first list. goBack finishes when it falls to -1; from
     * depth 2, two goBack calls stay on the screen and a third closes it.
     */
    int stackDepth = 0;
    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {
        cityList.setOnItemClickListener(new HospitalItemClickListener2(this));
        // The on-screen back button uses its own listener; only the hardware back key goes through
        // goBack in this class.
        backBtn.setOnClickListener(new HospitalConfirmClickListener(this));
        saveBtn.setOnClickListener(new HospitalInputConfirmListener(this));
    }
    private LoadingDialog progressDialog5;
    @Override
    protected void initViews() {
        progressDialog5=new LoadingDialog(this);
        titleText = (TextView) findViewById(R.id.textView);
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        titleText.setText(getResources().getString(R.string.select_hospital));
        cityList = (ListView) findViewById(R.id.city_list);
        adapter = new HospitalListAdapter(this);
        cityList.setAdapter(adapter);
        // Inflated with no parent so it can be added later as a list footer; it is not attached to
        // the list here.
        bottomView = (ViewGroup) LayoutInflater.from(this).
                inflate(R.layout.bottom_relativelayout, null);
        saveBtn = (Button) bottomView.findViewById(R.id.save_btn);
        hospitalEdit = (EditText) bottomView.findViewById(R.id.hospital_edit);
        loadProvinces();
    }

    private Button saveBtn; //保存
    EditText hospitalEdit; //填写的自定义的医院名称
    ViewGroup bottomView;

    @Override
    protected void initData(Bundle extras) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 ignores auto-repeat while the key is held. Returning
        // true consumes the event, so the default back handling does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override

    public int getLayoutId() {

        return R.layout.activity_hospital;
    }
    Map<Integer, Integer> areaCache = new HashMap<Integer, Integer>();
    VerifyHospitalBeen currentHospital; // 当前需要显示的省份或者城市或者区县信息
    void loadProvinces() {
        String url = "http://dictionary.hospital.example/dictionary/admin/list/getProvincialCityAreaByStatusForFront.json?status=-1";
        Logger.log("===url===" + url);
        FastJsonRequest<VerifyHospitalBeen> provincesRequest = new FastJsonRequest<VerifyHospitalBeen>(0,
                url, VerifyHospitalBeen.class,
                new HospitalListResponseListener(this),
                new HospitalListErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(provincesRequest);
    }

    void loadHospitals(String areaNo) {
        // The area number is appended to the query unencoded, so it must already be a plain value.
        String url = "http://dictionary.hospital.example/dictionary/admin/list/getHospitalInfoByParameterForFront.json?isFiling=-1&area=" + areaNo;
        Logger.log("===url===" + url);
        FastJsonRequest<VerifyHospitalBeen> request = new FastJsonRequest<VerifyHospitalBeen>(0,
                url, VerifyHospitalBeen.class,
                new HospitalSearchResponseListener(this),
                new HospitalSearchErrorListener(this));
        SystemApplication.getInstance().addToRequestQueue(request);
    }
    void goBack() {
        // Removal happens whenever the list has any footer, which treats bottomView as the only
        // footer ever added.
        if (cityList.getFooterViewsCount()>0) {
            cityList.removeFooterView(bottomView);
        }
        stackDepth--;
        if (stackDepth > -1) {
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }
    VerifyHospitalBeen selectedHospital;
}
