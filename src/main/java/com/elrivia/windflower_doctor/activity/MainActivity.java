/*
 * Hosts the app's four bottom tabs, each a fragment class paired by index with a title, icon and
 * tag, and routes push events to them. initViews builds the tabs, registers actionReceiver for the
 * push-related actions and starts push registration; onDestroy unregisters the receiver. Tab
 * changes go to onTabSelected, which clears a tab's red dot and refreshes its fragment. Broadcasts
 * are handled by MainActivity$MyBroadcast, which writes the shared tabHost and currentFragment
 * fields. A second back press within 2.5 seconds unregisters push, empties the audio cache and
 * ends the process.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.activity.util.BasePhotoActivity;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.QuestionFragment;
import com.elrivia.windflower_doctor.fragment.ToolsFragment;
import com.elrivia.windflower_doctor.fragment.UserCenterFragment;
import com.elrivia.windflower_doctor.fragment.WomenHospitalFragment;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.AppManager;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import java.io.File;

/**
 * 主activity
 * 
 */
public class MainActivity extends BasePhotoActivity implements
		ApiConstants {

	/**
	 * Time in epoch millis of the last back press that showed the exit toast; it is 0 until then,
	 * so the first press always shows the toast.
	 */
	private long lastBackPressTime;


	public static String tabTag = "";

	public static MainActivity instance = null;
	public static final String MAIN_ACTION = "com.elrivia.windflower_doctor.activity.MainActivity";
	public static final String OPEN_APP_ACTION = "com.elrivia.windflower_doctor.activity.MainActivity_open_app";

	/**
	 * 显示红色小圆点的动作
	 */
	public static final String SHOW_RED_ACTION = "isshowred";
	/**
	 * 有新问题推送的动作
	 */
	public static final String NEW_ASK_ACTION = "com.elrivia.windflower_doctor.newAsk";
	/**
	 * 点击问题推送的动作
	 */
	public static final String NEW_ASK_CLICK_ACTION = "com.elrivia.windflower_doctor.newAsk_click";
	/**
	 * 有新消息推送的动作
	 */
	public static final String NEW_MESSAGE_ACTION = "com.elrivia.windflower_doctor.newMessage";
	/**
	 * 点击消息推送的动作
	 */
	public static final String NEW_MESSAGE_CLICK_ACTION = "com.elrivia.windflower_doctor.newMessage_click";

	/**
	 * 当前activity是否处于显示状态
	 */
	public static boolean isActive = false;

	/**
	 * Tab tags, in the same order as tabIcons and tabFragmentClasses; indexes 1 (question) and 3
	 * (user center) are the tabs whose red dot and fragment the receiver and onTabSelected touch.
	 */
	public String[] tabTitles = { "妇产学院", "在线诊室", "门诊工具", "个人中心" };

	private TextView tabTitleView;
	private int[] tabIcons = {

	R.drawable.icon_learn_online,

	R.drawable.icon_question_online, R.drawable.icon_tools,

	R.drawable.icon_user_center };
	private Class[] tabFragmentClasses = { WomenHospitalFragment.class,
			QuestionFragment.class, ToolsFragment.class,
			UserCenterFragment.class };

	FragmentTabHost tabHost;
	private LoadingDialog loadingController;

	public AppPreferences accountManager;

	private int selectedIndex = 0;

	/**
	 * Fragment of the visible tab, re-read by onTabSelected and by the receiver before each use.
	 */
	BaseFragment currentFragment;

	android.support.v4.app.FragmentManager fragmentManager;

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void initListeners() {

		tabHost.setOnSelectChangeListenner(title -> onTabSelected(title));
	}

	@Override
	protected void initViews() {
		instance = MainActivity.this;
		isActive = false;
		// 使用support库的FragmentManager
		fragmentManager = getSupportFragmentManager();
		// The tab host must be set up with the fragment manager and the R.id.maincontent container
		// before uploadPhoto adds tabs to it.
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// 绑定FragmentManager

		tabHost.setup(this, fragmentManager,
				R.id.maincontent);
		tabHost.getTabWidget().setDividerDrawable(R.color.white);
		// Adds the four tabs and selects the first one.
		uploadPhoto();

		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(MAIN_ACTION);
		filter2.addAction(OPEN_APP_ACTION);
		filter2.addAction(SHOW_RED_ACTION);
		filter2.addAction(NEW_ASK_ACTION);
		filter2.addAction(NEW_ASK_CLICK_ACTION);
		filter2.addAction(NEW_MESSAGE_ACTION);
		filter2.addAction(NEW_MESSAGE_CLICK_ACTION);

		// Unregistered in onDestroy; an action reaches the receiver only if it was added to
		// filter2 above.
		registerReceiver(actionReceiver, filter2);
		accountManager = AppPreferences.getInstance(this);
		registerXgPush();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.log("====MainActivity======onDestroy========");
		unregisterReceiver(actionReceiver);

		if (loadingController != null) {
			loadingController.dismiss();
		}
	}

	private void registerXgPush() {
		/**
		 * 关闭debug开关，不输出推送日志
		 */
		XGPushConfig.enableDebug(this, false);

		/**
		 * 注册推送服务
		 */
		XGPushManager.registerPush(getApplicationContext(),
				new MainPushCallback(this));

		// The push service is started explicitly after registration.
		Intent service = new Intent(getApplicationContext(),
				XGPushService.class);

		startService(service);
	}

	private void onTabSelected(String title) {
		// Looks up the fragment under the tag now current; it is null if no fragment with that tag
		// is attached yet, hence the null checks below.
		currentFragment = (BaseFragment) fragmentManager
				.findFragmentByTag(tabHost.getCurrentTabTag());
		Logger.log("=====currentFragment===2===" + currentFragment);
		// Opening the question tab clears notification 1 and the tab's red dot. The cast relies on
		// uploadPhoto mapping tag tabTitles[1] to QuestionFragment.
		if (title.equals(tabTitles[1])) {

			SystemApplication.getInstance().deleteNotifications(1);

			((ImageView) tabHost.getTabWidget().getChildAt(1)
					.findViewById(R.id.image_red)).setVisibility(View.GONE);

			// 如果通知提醒到问答页面，直接把数据给加载
			if (currentFragment != null) {
				((QuestionFragment) currentFragment).showDefault();
			}

		}
		// Opening the user-center tab hides its dot; the cast relies on tabTitles[3] mapping to
		// UserCenterFragment.
		if (title.equals(tabTitles[3])) {

			((ImageView) tabHost.getTabWidget().getChildAt(3)
					.findViewById(R.id.image_red)).setVisibility(View.GONE);
			// 如果通知提醒到个人中心页面，直接把数据给加载
			if (currentFragment != null) {
				((UserCenterFragment) currentFragment)
						.updateMessageBadge();
			}

		}
	}

	/**
	 * 操作事件的广播
	 */
	public BroadcastReceiver actionReceiver = new MainActivity$MyBroadcast(this);

	@Override
	protected void onResume() {
		super.onResume();
		Logger.log("====MainActivity======onResume========");

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Logger.log("====MainActivity======onSaveInstanceState========");
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.log("====MainActivity======onStart========");

	}

	@Override
	protected void onStop() {
		Logger.log("====MainActivity======onStop========");
		super.onStop();

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			// Example: a press at 10,000 ms after a last press at 6,000 gives 4,000 > 2,500, so
			// the toast shows and the time is stored; a press at 11,500 gives 1,500, so the app
			// exits.
			if (System.currentTimeMillis() - lastBackPressTime > 2500) {
				Toast.makeText(getApplicationContext(),
						"再按一次退出晨星-医生版",
						Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// 注销推送
				XGPushManager.unregisterPush(this);

				// 清空本地audio缓存
				clearDirectory(new File(AUDIO_CACHE_PATH));

				// Cleanup must come before System.exit, which ends the process so nothing after it
				// would run.
				SystemApplication.getInstance().startCheckThread();
				finish();
				AppManager.getInstance().finishAllActivity();
				System.exit(0);

			}
			// The back event is consumed in both branches, so the default back handling never
			// runs.
			return true;

		} else {
			return super.dispatchKeyEvent(event);
		}

	}

	/**
	 * Posts the push token with the doctor id; MainTokenUploadCallback receives the reply parsed
	 * into DoctorAction.
	 */
	void uploadXgToken(String token) {
		HttpMethod method = HttpMethod.POST;

		String requestUrl = "http://www.portal.example/api/user/update";

		Logger.log("=======requestUrl======" + "postToken" + "=====" + requestUrl);
		MainTokenUploadCallback callback = new MainTokenUploadCallback(
				this, new FastJsonParser(), DoctorAction.class, token);

		RequestBuilder builder = new RequestBuilder(method, requestUrl, callback);

		builder.putBodyParam("account_id", AppPreferences.getInstance(
				this).getDoctorId());

		builder.putBodyParam("xinge_token", token);
		builder.putBodyParam("appsecret", "YOUR_APP_SECRET");

		RequestHelper.send(builder);

	}

	@Override
	public int getLayoutId() {
		// requestWindowFeature only takes effect before content is set, so this relies on
		// getLayoutId being called ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return R.layout.activity_main1;
	}

	void uploadPhoto() {
		// Each tab's tag is its title, so setCurrentTabByTag and findFragmentByTag elsewhere look
		// tabs up by these titles.
		for (int i = 0; i < tabTitles.length; i++) {
			TabHost.TabSpec ts = tabHost.newTabSpec(tabTitles[i]).setIndicator(
					createTabView(i));
			tabHost.addTab(ts, tabFragmentClasses[i], null);
			tabHost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.color.white);
		}

		tabHost.setCurrentTabByTag(tabTitles[0]);

	}

	/**
	 * 将tab布局转换为View
	 */
	private View createTabView(int index) {
		// Each indicator is inflated from R.layout.tabcontent, which holds the R.id.image_red dot
		// that other code shows and hides by tab child index.
		View view = View.inflate(this, R.layout.tabcontent, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		ImageView redIcon = (ImageView) view.findViewById(R.id.image_red);
		tabTitleView = (TextView) view.findViewById(R.id.text);
		RelativeLayout line = (RelativeLayout) view.findViewById(R.id.top_line);

		imageView.setImageResource(tabIcons[index]);
		tabTitleView.setText(tabTitles[index]);

		return view;
	}

	/**
	 * Deletes only the entries directly inside dir, with no recursion into subdirectories. A
	 * missing path or a non-directory does nothing.
	 */
	private static void clearDirectory(File dir) {
		if (dir == null || !dir.exists() || !dir.isDirectory())
			return;
		File[] files = dir.listFiles();
		for (File f : files) {
			f.delete();
		}
	}

}
