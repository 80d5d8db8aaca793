/*
 * Shows video channels as tabs over a ViewPager. initViews first restores a cached channel list
 * from the "VideoChannel" preference and, if one exists, builds the pager from it right away. It
 * then always calls loadChannels to fetch a fresh list with a GET request whose reply goes to
 * VideoListCallback. videoData holds the parsed channel data, and fragments is a public list. Both
 * the pager adapter and the callback receive this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.viewpagerindicator.TabPageIndicator;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements View.OnClickListener,ApiConstants{

    @Override
    protected void initExtra() {

    }

    private ImageButton backBtn;
    private TextView titleText;
    private FragmentManager fragmentManager;
    private ImageButton searchBtn;
    LoadingDialog progressDialog6;
    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        progressDialog6=new LoadingDialog(this);
        fragmentManager = getSupportFragmentManager();
        titleText = (TextView) findViewById(R.id.textView);
        titleText.setText("在线学习");
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        searchBtn = (ImageButton) findViewById(R.id.orenge_btn);
        searchBtn.setVisibility(View.VISIBLE);
        searchBtn.setImageDrawable(getResources().getDrawable(R.drawable.search_btn));
        // The default instance keeps videoData non-null when there is no cached channel data.
        videoData = new VideoBeen();
        // The cached JSON is parsed, and the tabs built from it, only when the stored value is not
        // blank. Otherwise the pager is left unset here.
        if (!StringUtils.isBlank(AppPreferences.getInstance(context).getPrefValue("VideoChannel"))) {
            videoData  = new FastJsonParser().parse(AppPreferences.getInstance(context).getPrefValue("VideoChannel"),VideoBeen.class);

            showChannels();
        }

        loadChannels();
    }

    VideoBeen videoData;

    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void initData(Bundle extras) {

    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.orenge_btn:
                startActivity(new Intent(this,VideoSearchActivity.class));
                break;
        }
    }
    @Override

    public int getLayoutId() {
        // requestWindowFeature has to be called before the content view is set, so this depends on
        // getLayoutId being asked for the layout before the layout is applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_video;
    }
    void showChannels() {
        VideoChannelPagerAdapter pagerAdapter = new VideoChannelPagerAdapter(this,fragmentManager);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so nearby channel fragments
        // are not recreated while swiping.
        pager.setOffscreenPageLimit(2);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        // The page-change listener is set on the indicator rather than the pager, because
        // setViewPager has already bound the indicator to the pager.
        indicator.setOnPageChangeListener(new VideoPageChangeListener(this));
    }
    void loadChannels() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        VideoListCallback callback = new VideoListCallback(this,new FastJsonParser(),VideoBeen.class);
        RequestBuilder builder = new RequestBuilder(method, "http://media.clinic.example/server/video/channelList", callback);
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        RequestHelper.send(builder);
    }
}
