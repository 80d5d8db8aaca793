/*
 * Declares an activity on the shared base class that returns 0 as its layout id and leaves every
 * setup hook (extras, views, listeners, data) empty.
 */
package com.elrivia.windflower_doctor.rectoractivity;

import android.os.Bundle;

import com.elrivia.windflower_doctor.activity.BaseActivity;

public class ShitActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
