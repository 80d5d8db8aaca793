/*
 * Bare screen whose only behavior is supplying the activity_video_list layout to BaseActivity; all
 * four init hooks are empty, so no views, listeners or data are wired here.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;

import com.elrivia.windflower_doctor.R;

public class VideoListActivity extends BaseActivity {
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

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
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

}
