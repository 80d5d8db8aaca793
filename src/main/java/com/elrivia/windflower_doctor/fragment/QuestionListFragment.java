/*
 * Base question list that loads the doctor's questions for one status in pages of ten and shows
 * them in a pull-to-refresh list. findViews gathers views and registers reloadReceiver for three
 * refresh actions. initListeners builds the adapter from status and requests the first page.
 * loadQuestions builds the GET URL from status, the lastQuestionId cursor and the URL-encoded
 * keyword. SolvingFragment and SolvedFragment reuse all of this and set status before
 * initListeners runs, with QuestionLoadListener and QuestionErrorListener handling replies.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.adapter.QuestionListAdapter;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.config.Constants;
import com.elrivia.windflower_doctor.util.QuestionTimerManager;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.android.volley.Request;
import volley.toolbox.FastJsonRequest;

/**
 * 
 * @describe（）问题列表界面
 *
 */
public class QuestionListFragment extends BaseFragment implements ApiConstants{
	/**
	 * Cleared in onDestroy; being private to this class, it is separate from the subclasses' own
	 * cached instances.
	 */
	private static QuestionListFragment instance;

	/**
	 * Broadcast action this list listens for; QuestionFragment.showDefault sends it after
	 * selecting the left tab.
	 */
	public static String REFRESH_LEFT_ACTION = "refresh_left";

	protected Context hostContext;

	protected Resources resources;

	protected AppPreferences prefs;
	protected QuestionListAdapter adapter;
	protected LoadingDialog loadingDialog;
	protected ListView listView;
	protected PullToRefreshListView pullListView;
	
	protected TextView emptyText;

	/**
	 * Paging cursor sent as the id parameter; an empty value requests the first page.
	 */
	protected String lastQuestionId = "";

	public ReloadReceiver reloadReceiver = new ReloadReceiver(this);
	// 回答咨询的方式
	protected TextView answerText;
	protected TextView explainText;

	protected Button leftButton;
	protected Button centerButton;
	protected ImageView centerRedDot;

	protected Button rightButton;
	protected ImageView rightRedDot;

	/**
	 *0 待解决问题 1处理中问题  2已完结问题   （默认为0）
	 */
	protected int status = 0;
	//搜索关键词
	protected String keyword = "";
	
	/**
	 * Returns the cached list and builds it only on first use, so args from later calls are
	 * ignored.
	 */
	public static QuestionListFragment getInstance(Bundle args){
		if(instance==null){
			instance = new  QuestionListFragment();
			instance.setArguments(args);
			
		}
		return instance;
	}
	
	@Override
	protected void initData() {

	}
	@Override
	public void onResume() {

		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Subclasses reach this through super.onDestroy, so destroying any of them also clears
		// this class's cached instance and the timers in the shared QuestionTimerManager.
		instance = null;
		QuestionTimerManager.getInstance().clearTimers();
		super.onDestroy();
	}
	/**
	 * Unregisters the receiver registered in findViews, keeping each view's single registration
	 * balanced.
	 */
	@Override
	public void onDestroyView() {
		// 注销广播接收器
		getActivity().unregisterReceiver(reloadReceiver);
		super.onDestroyView();
	}
	
	@Override
	protected void initListeners() {
		// status is passed to the adapter at construction, so subclasses set it before calling
		// super.initListeners.
		adapter = new QuestionListAdapter(getActivity(),status);
		listView.setAdapter(adapter);
		adapter.setListView(this.listView);
		lastQuestionId = "";
		loadQuestions();
		pullListView.setOnRefreshListener(new QuestionRefreshListener(this));

	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// 初始化视图组件
		return inflater.inflate(R.layout.fragment_my_question_list, container,
				false);
	}

	/**
	 * 设置答问大厅图标
	 */
	protected void setupHallButton(){
		answerText.setVisibility(View.VISIBLE);
		answerText.setOnClickListener(new QuestionHallClickListener(this));
	}
	
	@Override
	protected void findViews(View view) {
		hostContext = getActivity();
		resources = getActivity().getResources();
		prefs = AppPreferences.getInstance(getActivity());
		loadingDialog = new LoadingDialog(getActivity());
		pullListView = (PullToRefreshListView) view
				.findViewById(R.id.custom_list);
		listView = pullListView.getRefreshableView();

		
		// These tab views are looked up in the host activity's layout, not in this fragment's
		// view, and are null if the activity lacks those ids.
		leftButton = (Button) getActivity().findViewById(R.id.left_btn);
		centerButton = (Button) getActivity().findViewById(R.id.center_btn);
		centerRedDot = (ImageView) getActivity().findViewById(R.id.center_red);
		rightButton = (Button) getActivity().findViewById(R.id.right_btn);
		rightRedDot = (ImageView) getActivity().findViewById(R.id.right_red);
		
		// 数据为空提示
		emptyText = (TextView) emptyView.getView().findViewById(R.id.empty_text);
		explainText=(TextView) emptyView.getView().findViewById(R.id.tv_explain);
		answerText = (TextView) emptyView.getView().findViewById(
				R.id.tv_answer);
		
			
		
		// 注册刷新广播
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(REFRESH_LEFT_ACTION);
		intentFilter.addAction(Constants.ACTION_REFRESH_QUESTION);
		intentFilter.addAction(Constants.ACTION_QUESTION_HALL_EXIT);
		getActivity().registerReceiver(reloadReceiver, intentFilter);

		// 设置答问大厅图标
		setupHallButton();
		

	}

	protected void loadQuestions() {
		// 编码结果不写回 keyword，避免加载更多时重复编码
		String encodedKeyword = keyword;
		try {
			encodedKeyword = URLEncoder.encode(keyword, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// With status 2, cursor "55" and keyword "a b", the query ends
		// "&status=2&size=10&id=55&keyword=a+b".
		String requestUrl = "http://backend.doctor-app.example/api/ask/doctor/myQuestions?appsecret=APP_SECRET&doctorId="
				+ AppPreferences.getInstance(getActivity()).getDoctorId()
				+ "&status=" + status
				+ "&size=10&id=" + lastQuestionId+"&keyword="+encodedKeyword;
		loadingDialog.show();
		LogUtils.e("requestUrl>>>>>>>>>" + requestUrl);
		FastJsonRequest<QuestionAction> request = new FastJsonRequest<QuestionAction>(
				Request.Method.GET, requestUrl, QuestionAction.class,
				new QuestionLoadListener(this),
				new QuestionErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}

}
