/*
 * Chooses between two start screens, depending on whether a user name is stored. With a stored
 * name, it requests splash settings from a server; the response or error listener, both given the
 * activity, leads to showSplash, which shows an image and a countdown. Without a stored name, it
 * shows four guide pages in a ViewPager, and the button on the last page opens Login. The
 * countdown's end and the skip area both post message 0 to the shared timerHandler, whose handling
 * lives in SplashHandler.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.SplashPicBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.SpalshLoadingView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import com.android.volley.DefaultRetryPolicy;
import volley.toolbox.FastJsonRequest;

/**
 * Splash activity
 */
public class SplashActivity extends BaseActivity {

    private AppPreferences appConfig; // 缓存取值

    private LayoutInflater inflater;
    private Button enterButton; // 进入按钮
    private ViewPager guidePager; // 引导页
    ArrayList<View> guideViews;
    private RelativeLayout rootLayout; // 背景容器
    private RelativeLayout breakLayout; // 关闭时候容器
    private SpalshLoadingView loadingView; // 弧形进度条
    ImageView splashPicView; // 背景图片
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888).build();

    /**
     * Starts as a new SplashPicBeen rather than null, so showSplash, enterMain and startCountdown
     * can read it even if no response replaces it.
     */
    SplashPicBeen splashData = new SplashPicBeen();

    /**
     * Single handler for all timing: the countdown posts a delayed message 0, and skipSplash sends
     * the same message at once.
     */
    Handler timerHandler = new SplashHandler(this);

    @Override
    protected void initExtra() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListeners() {
        // The skip area becomes visible only when startCountdown runs.
        this.breakLayout.setOnClickListener(this::skipSplash);
        this.splashPicView.setOnClickListener(this::enterMain);
    }

    @Override
    protected void initViews() {
        this.rootLayout = (RelativeLayout) findViewById(R.id.main);
        this.appConfig = AppPreferences.getInstance(this);
        // Writes into this activity's own launch intent, so later reads of getIntent() see
        // "animition" as false.
        this.getIntent().putExtra("animition", false);
        this.splashPicView = (ImageView) this.findViewById(R.id.splash_pic);
        this.guidePager = (ViewPager) this.findViewById(R.id.guidePages);
        this.loadingView = (SpalshLoadingView) this.findViewById(R.id.loadview);
        this.breakLayout = (RelativeLayout) this.findViewById(R.id.break_current);
        // A non-blank stored user name gets the remote splash; otherwise the splash image is
        // hidden and the guide pages are built instead.
        if (!StringUtils.isBlank(this.appConfig.getUserName())) {
            this.loadSplashPic();
        } else {
            this.splashPicView.setVisibility(View.GONE);
            // The four pages are filled in before the pager adapter is set; the adapter receives
            // the activity.
            guideViews = new ArrayList<View>();
            inflater = LayoutInflater.from(this);
            // 初始化引导图片列表
            View guidOne = inflater.inflate(R.layout.one, null);
            View guidTwo = inflater.inflate(R.layout.two, null);
            View guidThree = inflater.inflate(R.layout.three, null);
            View guidFour = inflater.inflate(R.layout.four, null);
            guideViews.add(guidOne);
            guideViews.add(guidTwo);
            guideViews.add(guidThree);
            guideViews.add(guidFour);
            // 设置数据
            this.guidePager.setAdapter(new SplashPagerAdapter(this));
            // The enter button exists only in the fourth page's layout, so it is looked up inside
            // that page's view rather than through the activity.
            this.enterButton = (Button) guidFour.findViewById(R.id.access_button);
            this.enterButton.setOnClickListener(this::enterLogin);
        }
    }

    void enterLogin(View v) {
        this.startActivity(new Intent(this, Login.class));
        this.finish();
    }

    void enterMain(View v) {
        // Acts only when the splash data carries a non-empty url; otherwise a tap on the image
        // does nothing.
        if (this.splashData != null && !TextUtils.isEmpty(this.splashData.url)) {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", splashData.url);
            // Cancels the pending countdown message, so it does not also fire after this tap has
            // already started other activities.
            this.timerHandler.removeCallbacksAndMessages(null);
            // MainActivity is started first and WebActivity second, so the web page ends up on
            // top, with MainActivity beneath it.
            this.startActivity(new Intent(this, MainActivity.class));
            this.startActivity(intent);
            this.finish();
        }
    }

    final void skipSplash(View v) {
        // The delayed countdown message is removed first, so message 0 is handled once rather than
        // a second time when the timer would have run out.
        this.timerHandler.removeCallbacksAndMessages(null);
        this.timerHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pager_layout;
    }

    private void loadSplashPic() {
        // The stored picture version is sent as the version query parameter.
        String url = "http://api.medhost.example/collegeRecommend/get/one/getStartPage.json?version="
                + AppPreferences.getInstance(this).getPicVersion();
        FastJsonRequest<SplashPicBeen> request = new FastJsonRequest<SplashPicBeen>(FastJsonRequest.Method.GET,
                url, SplashPicBeen.class, new SplashPicResponseListener(this),
                new SplashErrorListener(this));
        // Volley timeout of 1500 ms with one retry; the 1.0 multiplier grows the retry's timeout
        // to 3000 ms before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(1500, 1, 1.0f));
        SystemApplication.getInstance().addToRequestQueue(request);
    }

    /**
     * If the server marks the splash as closed, message 0 is sent at once with no countdown.
     * Otherwise the image comes from the picture url stored in preferences, not from splashData.
     * With no stored url, the bundled splash drawable becomes the root background, and the
     * countdown starts either way.
     */
    final void showSplash() {
        if (!splashData.isOpen) {
            this.timerHandler.sendEmptyMessage(0);
        } else {
            String url = AppPreferences.getInstance(this).getPicUrl();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.getInstance().displayImage(url, splashPicView);
            } else {
                this.rootLayout.setBackgroundResource(R.drawable.splash);
            }
            this.startCountdown();
        }
    }

    final void startCountdown() {
        // A missing timer defaults to "3": the loading arc then runs for 3 and message 0 is posted
        // after 3 * 1000 = 3000 ms. A non-numeric timer makes parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(this.splashData.timer))
            this.splashData.timer = "3";
        // The skip area is shown only while a countdown is running.
        this.breakLayout.setVisibility(View.VISIBLE);
        this.loadingView.startLoading(Integer.parseInt(this.splashData.timer));
        this.timerHandler.sendEmptyMessageDelayed(0, Integer.parseInt(this.splashData.timer) * 1000);
    }

}
