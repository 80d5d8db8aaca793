/*
 * Hosts the channel pager for the online learning videos. findViews first builds the pager from
 * the channel JSON cached under "VideoChannel", if there is any, and then requests the list from
 * the server; ChannelListListener puts a changed list into videoBeen and calls setupViewPager
 * again. ChannelPagerAdapter reads videoBeen on demand, so it must hold the channels before
 * setupViewPager runs. A single instance is kept in a static field.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import com.android.volley.Request;
import volley.toolbox.FastJsonRequest;

/**
 * 视频标签页（频道）
 *
 */
public class VideoTabFragment extends BaseFragment implements ApiConstants{
	private FragmentManager fragmentManager;
	private  BaseFragment parentFragment;
	private View  rootView;
	private LoadingDialog loadingView3;
	private TextView titleView;
	private ImageButton searchButton;
	private ImageButton backButton;
	private static VideoTabFragment instance;
	/**
	 * Shared with ChannelListListener and ChannelPagerAdapter; it starts as an empty VideoBeen and
	 * is replaced, not changed in place, when channels arrive.
	 */
	VideoBeen videoBeen;
	public List<Fragment> fragments = new ArrayList<Fragment>();

	/**
	 * 单例
	 */
	public static VideoTabFragment getInstance(Bundle bundle) {
		// Only the first call creates the instance and applies its Bundle; later calls ignore
		// their Bundle and return the same object.
		if (instance == null) {
			instance = new VideoTabFragment();
			instance.setArguments(bundle);
		}
		return instance;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		searchButton.setOnClickListener(new VideoSearchClickListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
									 Bundle savedInstanceState) {
		// The child manager is taken here so setupViewPager, which may run from the network
		// callback, places the channel pages inside this fragment.
		fragmentManager = getChildFragmentManager();
		View contentView  =  inflater.inflate(R.layout.activity_video, container,false);
		return contentView;
	}

    /**
     * 页面适配
     *
     */
	void setupViewPager() {
		/**
		 * 标签页
		 */
		ChannelPagerAdapter adapter = new ChannelPagerAdapter(this, fragmentManager);
		// Each call gives the pager a new adapter, so a fresh channel list rebuilds all pages; it
		// needs rootView, which findViews sets.
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		/**
		 * 保留当前页两侧各2个离屏页面
		 */
		pager.setOffscreenPageLimit(2);
		TabPageIndicator indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		indicator.setVisibility(View.VISIBLE);
		indicator.setOnPageChangeListener(new VideoPageChangeListener(this));
	}


    /**
     * 初始化控件
     */
	@Override
	protected void findViews(View view) {
		rootView = view;
		loadingView3 = new LoadingDialog(getActivity());
		titleView = (TextView) view.findViewById(R.id.textView);
		titleView.setText("在线学习");
		searchButton = (ImageButton) view.findViewById(R.id.orenge_btn);
		backButton = (ImageButton) view.findViewById(R.id.back_btn);
		searchButton.setVisibility(View.VISIBLE);
		backButton.setVisibility(View.INVISIBLE);
		searchButton.setImageDrawable(getResources().getDrawable(R.drawable.search_btn));
		videoBeen = new VideoBeen();
		//如果存在缓存，则从缓存读取并展示，如果不存在，则展示一个空页面
		if (!StringUtils.isBlank(AppPreferences.getInstance(context).getPrefValue("VideoChannel"))) {
			// Cached channels are shown before the request so the tabs appear at once, and
			// ChannelListListener rebuilds them only if the server's list differs.
			videoBeen = new FastJsonParser().parse(AppPreferences.getInstance(context).getPrefValue("VideoChannel"),
					VideoBeen.class);
			setupViewPager();
		}

		//加载频道分类
		requestChannels();
	}


    /**
     * 加载频道分类
     *
     */
	void requestChannels() {
		String url = "http://api.clinic-app.example/server/video/channelList?appsecret=YOUR_APP_SECRET";
		// 日志中不输出appsecret
		Logger.debug("===url====" + url.substring(0, url.indexOf('?')));
		// Volley delivers the parsed VideoBeen to ChannelListListener and errors to
		// ChannelListErrorListener; the request runs on the application-wide queue.
		FastJsonRequest fastJsonRequest = new FastJsonRequest<VideoBeen>(Request.Method.GET, url,
				VideoBeen.class, new ChannelListListener(this), new ChannelListErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(fastJsonRequest);
	}


	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

}
