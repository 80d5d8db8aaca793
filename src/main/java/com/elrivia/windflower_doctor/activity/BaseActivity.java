/*
 * Builds the shared frame for the app's screens. onCreate registers the activity with AppManager,
 * sets the content from getLayoutId or getLayoutView, creates both dialogs and then calls the four
 * init hooks in a fixed order. The lifecycle overrides report page start and end to MobclickAgent.
 * The start and finish overrides add transition animations unless the intent turns them off.
 * loadProvinceData is an optional helper that fills the province and city fields from a bundled
 * XML asset.
 */
package com.elrivia.windflower_doctor.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.model.CityModel;
import com.elrivia.windflower_doctor.model.ProvinceModel;
import com.elrivia.windflower_doctor.service.AreaXmlHandler;
import com.elrivia.windflower_doctor.util.AppManager;
import com.elrivia.windflower_doctor.view.EmptyViewHelper;
import com.elrivia.windflower_doctor.view.LoadStatus;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate before any init hook runs, so subclasses can use it from initData
     * onward.
     */
    public Context           context;

    /**
     * Created in onCreate right after the content view is set, so it is non-null inside every init
     * hook.
     */
    protected EmptyViewHelper progressDialog;

    /**
     * loading框
     */
    protected LoadingDialog    loadingDialog;

    /**
     * 所有省份名称
     */
    protected String[]         provinceNames;

    /**
     * Filled by loadProvinceData, mapping each province name to its city names in parsed order. A
     * repeated province name replaces the earlier entry.
     */
    protected Map<String, String[]> cityMap    = new HashMap<>();

    /**
     * 默认选中的省份
     */
    protected String selectedProvince;
    
    /**
     * Name of the first city of the first parsed province. It stays null when loadProvinceData
     * finds no provinces or no cities.
     */
    protected String selectedCity;

    /** 扩展的Map */
    protected Map<String, String> extraMap = new HashMap<String, String>();


    protected String defaultText = "";

    /**
     * 初始化数据
     * 
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化监听
     */
    protected abstract void initListeners();

    /**
     * 初始化额外部分
     */
    protected abstract void initExtra();


    /**
     * getLayoutId返回-1时使用的布局View
     */
    protected View getLayoutView() {
        // A subclass whose getLayoutId returns -1 must override this, or onCreate throws.
        return null;
    }

    /**
     * Return a layout resource id, or -1 to have onCreate use getLayoutView instead.
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        context = this;
        int layoutId = getLayoutId();
        // -1 is the only value that selects the View path. Any other value is passed to
        // setContentView as a resource id.
        if (layoutId == -1) {
            View view = getLayoutView();
            if (view == null) {
                throw new RuntimeException("getResLayoutId\u8fd4\u56de-1\u7684\u60c5\u51b5\u4e0bgetResLayoutView\u4e0d\u80fd\u8fd4\u56denull");
            }
            setContentView(view);
        } else {
            setContentView(layoutId);
        }
        // Both dialogs are built after setContentView and before the hooks, so initViews and later
        // hooks can show them.
        progressDialog = new EmptyViewHelper(this);
        loadingDialog = new LoadingDialog(this);
        // Subclasses rely on this order: data first, then findViewById lookups in initViews, then
        // listeners that use those views, then anything extra.
        initData(savedInstanceState);
        initViews();
        initListeners();
        initExtra();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Every subclass reports the same page name. onPause ends it under that name, so each
        // start is paired with an end.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SplashScreen");
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("SplashScreen");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the addActivity call in onCreate.
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 显示加载框
     */
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * 未处于刷新状态时显示加载框
     */
    public void stopLoading(PullToRefreshBase refreshBase) {
        // A null argument returns without touching the dialog.
        if (refreshBase == null) {
            return;
        }

        if (!refreshBase.isRefreshing()) {
            loadingDialog.show();
        }
    }

    /**
     * 未处于刷新状态时显示加载框
     */
    public void stopLoading(LoadStatus loadStatus) {
        if (loadStatus == null) {
            return;
        }

        if (!loadStatus.isRefreshing()) {
            loadingDialog.show();
        }
    }
    
    /**
     * 隐藏加载框
     */
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    protected void onRetry() {

    }

    protected void onDataLoaded() {
      
    }

    @Override
    @TargetApi(5)
    public void finish() {
        super.finish();
        Intent intent = getIntent();
        // The flag is read from the intent that launched this activity. A missing extra counts as
        // true, so the finish animation plays unless the launcher put false.
        if (intent.getBooleanExtra("animition", true)) {
            overridePendingTransition(R.anim.tran_finish_act_in, R.anim.tran_finish_act_out);
        }
    }

    @Override
    @TargetApi(5)
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Unlike finish, the flag comes from the intent being launched. For example,
        // putExtra("animition", false) skips only this transition.
        if (intent.getBooleanExtra("animition", true)) {
            overridePendingTransition(R.anim.tran_start_act_in, R.anim.tran_start_act_out);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (intent.getBooleanExtra("animition", true)) {
            overridePendingTransition(R.anim.tran_start_act_in, R.anim.tran_start_act_out);
        }
    }


    /**
     * 加载省市数据
     */
    protected void loadProvinceData() {
        // 从assets目录下的xml中获取省市数据
        AssetManager asset = getAssets();
        try {
            // The XML is parsed with SAX, and AreaXmlHandler collects the ProvinceModel list that
            // is read below.
            InputStream input = asset.open("province_data.xml");
            // 创建一个解析xml的工厂对象
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // 解析xml
            SAXParser parser = spf.newSAXParser();
            AreaXmlHandler xmlHandler = new AreaXmlHandler();
            parser.parse(input, xmlHandler);
            input.close();

            // 获取解析出来的数据
            List<ProvinceModel> provinceList = xmlHandler.getProvinces();
            // The default selection is the first province and its first city. Both fields stay
            // unchanged when the list or its first city list is empty.
            if ((null != provinceList) && (!provinceList.isEmpty())) {
                selectedProvince = provinceList.get(0).getName();
                List<CityModel> cityList = provinceList.get(0).getCityList();
                if ((null != cityList) && (!cityList.isEmpty())) {
                    selectedCity = cityList.get(0).getName();
                }
            }

            // provinceNames and cityMap are built in the same loop, so provinceNames[i] is always
            // a key of cityMap.
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                // 遍历所有省的数据
                provinceNames[i] = provinceList.get(i).getName();
                List<CityModel> cityList = provinceList.get(i).getCityList();
                String[] cityNames = new String[cityList.size()];
                for (int j = 0; j < cityList.size(); j++) {
                    // 遍历省下面的所有市的数据
                    cityNames[j] = cityList.get(j).getName();
                }
                // 省对应的城市数据
                cityMap.put(provinceList.get(i).getName(), cityNames);
            }

        } catch (Throwable e) {
            // Any Throwable in the try block is only printed. Fields keep what was set before it:
            // if the third province fails, provinceNames has two names filled and cityMap holds
            // two entries.
            e.printStackTrace();
        }

    }
}
