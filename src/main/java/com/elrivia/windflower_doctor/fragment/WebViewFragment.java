/*
 * Shows a WebView that findViews configures and then loads with a fixed start page, so loading
 * begins as soon as the views are found. JavaScript is on, while DOM storage and caching are off.
 * Zoom is allowed by gesture, but the on-screen zoom buttons and both scroll bars are hidden.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elrivia.windflower_doctor.R;

public class WebViewFragment extends BaseFragment {

    private static WebViewFragment instance;
    private WebView webView;
    private WebSettings webSettings;


    //返回fragment
    public static WebViewFragment getInstance(Bundle bData) {
        // Arguments apply only to the first instance created; later calls reuse it and ignore
        // their Bundle.
        if (instance == null) {
            instance = new WebViewFragment();
            instance.setArguments(bData);
        }
        return instance;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    protected void findViews(View view) {
        webView = (WebView) view.findViewById(R.id.webView);

        //获取webSettings
        webSettings = webView.getSettings();

        //设置JavaScript脚本  false 为禁用  true 为开启
        webSettings.setJavaScriptEnabled(true);

        //设置自定义的可识别的UserAgent
        webSettings.setUserAgentString("sampleapp");

        //隐藏WebView的缩放图标
        webSettings.setBuiltInZoomControls(false);

        //使触摸更加精准
        webSettings.setLightTouchEnabled(true);

        //支持缩放
        webSettings.setSupportZoom(true);

        //隐藏滚动条
        webView.setHorizontalScrollBarEnabled(false);

        webView.setVerticalScrollBarEnabled(false);

        // 关闭DOM storage
        webView.getSettings().setDomStorageEnabled(false);
        // 不使用缓存
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // The settings above must be applied before this call so the first page load uses them;
        // with LOAD_NO_CACHE each load goes to the network.
        webView.loadUrl("http://www.baidu.com");
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

}
