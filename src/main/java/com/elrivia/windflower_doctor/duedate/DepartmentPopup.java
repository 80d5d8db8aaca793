/*
 * A popup that lists departments (type 1) or jobs (any other type) for the user to pick from. Each
 * time it is about to show, beforeShow resets the shared state, sets the title, seeds the
 * selection from extraText and sends a GET request. DepartmentHttpCallback fills the adapter from
 * the reply. DepartmentClickListener reports the chosen row through the StringCallback and closes
 * the window. The listener must be set before a row is tapped, because the click handler calls it
 * directly.
 */
package com.elrivia.windflower_doctor.duedate;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.listener.StringCallback;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPopup extends BasePopup implements ApiConstants {

    private RelativeLayout selectLayout;
    private ListView typeList;

    /**
     * These package-private fields are read and written by DepartmentAdapter,
     * DepartmentClickListener and DepartmentHttpCallback.
     */
    DepartmentAdapter adapter;
    List<DepartmentBeen> departments;
    StringCallback listener;
    /**
     * Id of the row drawn with the check icon. It is seeded from extraText in beforeShow and
     * replaced on each tap.
     */
    String selectedId;
    /**
     * 1 picks the department endpoint and department labels, and any other value picks jobs.
     */
    int type;
    LoadingDialog loadingDialog;
    private String title;
    private BaseActivity baseActivity;

    public DepartmentPopup(BaseActivity paramBaseActivity, String extraText, String title, int paramInt) {
        super(paramBaseActivity, -1, -1, extraText);
        ((InputMethodManager) paramBaseActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramBaseActivity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.title = title;
        this.baseActivity = paramBaseActivity;
        this.type = paramInt;
    }

    /**
     * Chooses the endpoint by type and sends one GET request whose callback writes back into this
     * popup's fields.
     */
    private void init() {
        HttpRequest.HttpMethod httpMethod;
        String requestUrl;
        httpMethod = HttpRequest.HttpMethod.GET;
        if (this.type == 1) {
            requestUrl = "http://api.doctor-app.example/api/doctor/getDepart?appsecret=YOUR_APP_SECRET";
        } else {
            requestUrl = "http://api.doctor-app.example/api/doctor/getJob?appsecret=YOUR_APP_SECRET";
        }
        // The logged URL has its appsecret value masked so the secret does not reach the log.
        LogUtils.e(">>>>>>>>>requestUrl>>>>>>>>>" + requestUrl.replaceAll("appsecret=[^&]*", "appsecret=***"));
        DepartmentHttpCallback callback =
                new DepartmentHttpCallback(this, new FastJsonParser(), DepartmentBeen.class);
        RequestBuilder builder = new RequestBuilder(httpMethod, requestUrl, callback);
        RequestHelper.send(builder);
    }

    @Override
    protected void onViewCreated(View paramView, PopupWindow paramPopupWindow) {
        paramPopupWindow.dismiss();
    }

    public void setListener(StringCallback paramStringCallback) {
        this.listener = paramStringCallback;
    }

    @Override
    protected void bindListeners() {
        this.typeList.setOnItemClickListener(new DepartmentClickListener(this));
        this.selectLayout.setOnClickListener(this);
    }

    @Override
    protected void findViews() {
        // The adapter is attached here, and bindListeners relies on typeList and selectLayout
        // being found in this step.
        this.adapter = new DepartmentAdapter(this);
        this.selectLayout = ((RelativeLayout) findViewById(R.id.type_select));
        this.typeList = ((ListView) findViewById(R.id.type_list));
        this.typeList.setAdapter(this.adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.type_select_pop;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void beforeShow() {
        // These are reset before init sends the request, because the callback uses departments as
        // its fallback list and loadingDialog on start and finish.
        departments = new ArrayList<DepartmentBeen>();
        loadingDialog = new LoadingDialog(activity);
        selectedId = extraText;
        TextView localTextView = (TextView) findViewById(R.id.title);
        localTextView.setText(this.title);
        // The request goes out before the base class's beforeShow runs.
        init();
        super.beforeShow();
    }

}
