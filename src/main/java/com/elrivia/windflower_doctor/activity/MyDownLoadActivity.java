/*
 * Hosts two tabs of offline videos, one for videos still caching and one for cached videos, each
 * shown as a fragment inside collection_layout. Tab clicks go through onClick, which swaps the
 * fragment and marks the tab as selected. onStart replays the last selected tab, or the cached tab
 * on first start, so returning to the screen shows the same tab again.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.CacheFragment;
import com.elrivia.windflower_doctor.fragment.DownloadListFragment;
import com.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

public class MyDownLoadActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageButton backButton;

    private TextView cachedTab;
    private TextView inCacheTab;
    private BaseFragment currentFragment;

    private FragmentManager fragmentManager;

    private List<VideoBeen> videoList = new ArrayList<VideoBeen>();
    /**
     * Tab to restore in onStart; it is null until the first start.
     */
    private View selectedTab;

    /**
     * Clears both tabs before selecting the given one, so exactly one tab is marked selected.
     */
    private void selectTab(View view) {
        inCacheTab.setSelected(false);
        cachedTab.setSelected(false);
        view.setSelected(true);
        selectedTab = view;
    }

    private DownloadManager downloadManager;

    /**
     * Hides whatever fragment is showing, then adds the new one on first use or shows it if it is
     * already attached. Hiding instead of replacing keeps the hidden fragment alive with its
     * state. currentFragment is updated before commit, so the next call hides this fragment.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.collection_layout, fragment);
        } else {
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initViews() {

        fragmentManager = getSupportFragmentManager();
        downloadManager = new DownloadManager(getContentResolver(), getPackageName());

        backButton = (ImageButton) findViewById(R.id.back_btn);

        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText("离线视频");

        inCacheTab = (TextView) findViewById(R.id.in_cache);
        cachedTab = (TextView) findViewById(R.id.cached);

        loadVideos();
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);

        inCacheTab.setOnClickListener(this);
        cachedTab.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;

        case R.id.in_cache:
            // A fresh Bundle is passed on every click. Whether getInstance reuses an instance
            // decides which branch of showFragment runs, add or show.
            showFragment(CacheFragment.getInstance(new Bundle()));
            selectTab(v);
            break;

        case R.id.cached:
            showFragment(DownloadListFragment.getInstance(new Bundle()));
            selectTab(v);
            break;

        default:
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_down_load;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On first start the cached list is the default tab.
        if (selectedTab == null) {
            selectedTab = cachedTab;
        }
        onClick(selectedTab);
    }

    void loadVideos() {

    }
}
