/*
 * Lists departments from the DepartmentTemplateAdviceBeen passed in the intent, then that
 * department's templates, in one ListView with one adapter. currentClick tells which level is
 * shown. Item clicks go to TemplateItemClickListener, and back goes to stepBack from both the
 * title bar button and the back key.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DepartmentTemplateAdviceBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;

/**
 * 选择随诊建议模板：先选科室，再选该科室的模板
 */
public class SelectAdviceActivity extends BaseActivity implements ApiConstants {

    /** 0: 科室列表, 1: 模板列表 */
    int currentClick = 0;
    /** 选中的科室位置 */
    int selectedIndex = 0;
    DepartmentAdapter adviceAdapter;

    private TextView titleText;
    private ListView listView;
    private DepartmentTemplateAdviceBeen departmentData;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null when the intent lacks the extra; initViews then leaves the adapter empty.
        departmentData = (DepartmentTemplateAdviceBeen) getIntent().getSerializableExtra("DepartmentTemplateAdviceBeen");
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText(getResources().getString(R.string.select_theme));
        listView = (ListView) findViewById(R.id.listView);
        adviceAdapter = new DepartmentAdapter(this);
        listView.setAdapter(adviceAdapter);
        if (departmentData != null && departmentData.data != null) {
            adviceAdapter.setAdvices(departmentData.data);
        }
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.back_btn).setOnClickListener(new SelectAdviceBackClickListener(this));
        listView.setOnItemClickListener(new TemplateItemClickListener(this));
    }

    @Override
    protected void initExtra() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_advice;
    }

    /**
     * From the templates, back goes to the departments; from the departments it closes.
     */
    void stepBack() {
        // notifyDataSetChanged makes the list redraw with currentClick back at 0, and nothing is
        // finished until the department level is reached.
        if (currentClick > 0) {
            currentClick = 0;
            adviceAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the system does not close the screen on its own
        // while templates are shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stepBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
