/*
 * Supplies R.layout.audit through getLayoutId and leaves every init hook empty, adding no views,
 * listeners or data of its own.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;

import com.elrivia.windflower_doctor.R;

public class Audit extends BaseActivity {


    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.audit;
    }

}
