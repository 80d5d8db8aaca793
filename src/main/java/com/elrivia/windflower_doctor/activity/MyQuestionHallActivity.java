/*
 * Lists unanswered patient questions for the doctor, filtered by a classification chosen from a
 * drop-down under the title. initViews binds the views, starts a background countdown task and
 * loads the classifications. initListeners then wires the question adapter callbacks,
 * pull-to-refresh and auto-load, so it needs the views from initViews. Each onStart reloads the
 * first page for the current classification. Paging, new-question checks and popups report back
 * through callback, listener and handler objects that are handed this activity. classificationId
 * and classificationName are static, so they persist across instances until onDestroy clears them.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.adapter.QuestionAdapter2;
import com.elrivia.windflower_doctor.adapter.QuestionAdapter;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

public class MyQuestionHallActivity extends BaseActivity {

	
	Context activityContext;
	
	private ImageView rightImage;
	private TextView titleView;
	/**
	 * Static filter used by every request here and visible to other classes. An empty string means
	 * no classification, and onDestroy restores it.
	 */
	public static String classificationId = "";
	public static String classificationName;

	private TextView titleTextView, consultButton;

	private TextView newNumView;
	private TextView answerView;

	private ImageButton backButton;

	QuestionAdapter questionAdapter;
	QuestionAdapter2 classAdapter;
	private ListView listView;
	int listPosition;
	ListView classListView;
	
	RelativeLayout fullScreenLayout;

	RelativeLayout newTipLayout;
	PullToCustomListView pullListView;

	int pageNum;
	int totalPages;
	
	/**
	 * Paging cursor that loadUnansweredQuestions sends as the id parameter.
	 */
	String lastQuestionId;

	
	LoadingDialog loadingDialog;

	

	int unansweredCount;
	
	RelativeLayout emptyLayout;
	
	List<QuestionBeen> questions;

	boolean isLoading = true;

	int selectedIndex = -1;

	LinearLayout popLayout;

	private Fragment currentFragment;

	private RelativeLayout topBar;

	/**
	 * 屏幕高度
	 */
	private int screenHeight;

	/**
	 * Read once in initViews from the stored acceptance flag.
	 */
	boolean hasRobPermission;

    @Override
	protected void initExtra() {
	}
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
	@Override
	protected void initListeners() {
		// The adapter is created here rather than in initViews. This method must therefore run
		// after initViews has assigned listView and pullListView.
		questionAdapter = new QuestionAdapter(this);
		listView.setAdapter(questionAdapter);
		questionAdapter.setSuccessCallback(new QuestionHallExitListener(this));
		
		questionAdapter.setReportCallback(new QuestionHallHideListener(this));
		questionAdapter.setAlreadyAnsweredCallback(new QuestionHallSecondListener(this));
		questionAdapter.setErrorCallback(new QuestionHallFirstListener(this));
	
		pullListView.setOnRefreshListener(new QuestionHallRefreshListener(this));
		pullListView.setOnAutoLoadBottomListener(new QuestionHallLoadMoreListener(this));
	
		
		fullScreenLayout.setOnClickListener(new QuestionHallBackListener(this));
		consultButton.setOnClickListener(new QuestionHallConsultListener(this));
		
		backButton.setOnClickListener(new QuestionHallCloseListener(this));
		// 分类筛选：点击标题展开或收起分类列表
		titleView.setOnClickListener(v -> toggleClassList());
	
	}

	@Override
	protected void initViews() {
		activityContext = this;
		pullListView = (PullToCustomListView) findViewById(R.id.listView1);
		hasRobPermission = AppPreferences.getInstance(activityContext).isAccepted();

		// Questions live in the inner ListView of the pull-to-refresh wrapper, and the adapter is
		// attached to that inner list.
		listView = (ListView) pullListView.getRefreshableView();

		fullScreenLayout = (RelativeLayout) findViewById(R.id.full_screem);
		// The overlay is not clickable until the class list opens; toggleClassList keeps the two
		// in step.
		fullScreenLayout.setClickable(false);

		rightImage = (ImageView) findViewById(R.id.right_img);
		titleView = (TextView) findViewById(R.id.text_title);

		loadingDialog = new LoadingDialog(this);
		
		newTipLayout = (RelativeLayout) findViewById(R.id.pop_top);

		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		newNumView = (TextView) findViewById(R.id.tv_new_num);
		answerView = (TextView) findViewById(R.id.tv_answer);

		titleTextView = (TextView) findViewById(R.id.textView);
		titleTextView.setText(getResources().getString(R.string.question_hall));

		consultButton = (TextView) findViewById(R.id.tv_save);
		consultButton.setText(getResources().getString(
				R.string.turn_to_consultation));
		consultButton.setVisibility(View.VISIBLE);
		answerView.setVisibility(View.GONE);

		backButton = (ImageButton) findViewById(R.id.back_btn);
		pullListView.setSelected(false);
		classListView = (ListView) findViewById(R.id.lv_pop);

		emptyLayout = (RelativeLayout) findViewById(R.id.null_layout);

		initClassList();
		// Starts the countdown task on a new thread each time the views are created. Any view
		// update from that thread has to go through a main-thread handler such as uiHandler.
		new Thread(new QuestionHallCountdownTask(this)).start();
		loadClassifications();
	}

	/**
	 * Clearing the static filter means the next instance starts unfiltered. isLoading and
	 * listPosition are reset at the same time.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		isLoading = false;
		listPosition = 0;
		classificationId = "";
		classificationName = "";
	}

	/**
	 * Runs on every start, including a return from another screen. It reloads the first page, with
	 * types 1, for the current static filter.
	 */
	@Override
	public void onStart() {
		super.onStart();
		loadQuestionsByClass(classificationId, 1);
	}
	
	private void initClassList() {
		classAdapter = new QuestionAdapter2(this);
		classListView.setAdapter(classAdapter);
		classListView.setOnItemClickListener(new QuestionHallItemClickListener(this));
	}
	
	/**
	 * Fetches the next ten questions after lastQuestionId in the current classification, and
	 * QuestionListCallback2 parses the reply as QuestionAction. A null cursor is concatenated into
	 * the URL as the text null.
	 */
	final void loadUnansweredQuestions() {
		String url = "http://api.consult.example/api/ask/doctor/getAllUnansweredQuestions" +
				"?doctorId=" + AppPreferences.getInstance(activityContext).getDoctorId() +
				"&size=10&id=" + lastQuestionId + "&classification=" + classificationId;


        Logger.debug("======url======" + url);
		HttpMethod method = HttpMethod.GET;
		QuestionListCallback2 cb = new QuestionListCallback2(this,
                new FastJsonParser(),QuestionAction.class);
		RequestBuilder req = new RequestBuilder(method, url, cb);
		RequestHelper.send(req);
		
	}
	
	/**
	 * Loads the classification list once, from initViews; QuestionClassificationCallback handles
	 * the reply.
	 */
	private void loadClassifications() {
		String url = "http://api.consult.example/api/ask/doctor/allClassifications" +
				"?doctorId=" + AppPreferences.getInstance(activityContext).getDoctorId();
		HttpMethod method = HttpMethod.GET;

        Logger.debug("======url======" + url);
		QuestionClassificationCallback cb = new QuestionClassificationCallback(this,
                new FastJsonParser(),QuestionAction.class);
		RequestBuilder req = new RequestBuilder(method, url, cb);
		RequestHelper.send(req);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_question_hall;
	}
	

	/**
	 * Asks the server for questions newer than questionId in the current classification.
	 * NewQuestionCountCallback receives the answer, and showNewQuestionTip can display the count.
	 */
	public void loadNewQuestion(String questionId) {
		String url = "http://api.consult.example/api/ask/doctor/newQuestion" +
				"?doctorId=" + AppPreferences.getInstance(activityContext).getDoctorId() + "&id=" + questionId + "&" +
						"classification=" + classificationId;

        Logger.debug("======url======" + url);
		HttpMethod method = HttpMethod.GET;
		NewQuestionCountCallback cb = new NewQuestionCountCallback(this,
				new FastJsonParser(), QuestionAction.class);
		RequestBuilder req = new RequestBuilder(method, url, cb);
		RequestHelper.send(req);
	}

	

	

	/**
	 * The parameter shadows the static field, so the URL uses the argument. No id cursor is sent,
	 * so this fetches the first ten questions. types is passed unchanged to QuestionLoadCallback,
	 * which decides how the result is applied.
	 */
	public void loadQuestionsByClass(String classificationId, int types) {

                String url = "http://api.consult.example/api/ask/doctor/getAllUnansweredQuestions" +
				"?doctorId=" + AppPreferences.getInstance(activityContext).getDoctorId()
						+ "&size=10&classification=" + classificationId ;

        Logger.debug("======url======" + url);
		HttpMethod method = HttpMethod.GET;
		QuestionLoadCallback cb = new QuestionLoadCallback(this,
                new FastJsonParser(),QuestionAction.class,types);
		RequestBuilder req = new RequestBuilder(method, url, cb);
		RequestHelper.send(req);
	}
	

	Handler uiHandler = new QuestionHallTimerHandler(this);

	public void toggleClassList() {
		// Does nothing until a question list has loaded, so the filter cannot open before there is
		// data.
		if (questions != null) {
		if (classListView.getVisibility() == View.GONE) {
			classListView.setVisibility(View.VISIBLE);
			fullScreenLayout.setClickable(true);
		} else {
			classListView.setVisibility(View.GONE);
			fullScreenLayout.setClickable(false);
		}
		}
	}
	
	public  void  showNewQuestionTip(int newNum){
	
		// The tip appears at once. Message 0 is queued for tipHandler 5000 ms later, so each call
		// queues its own delayed message.
		newTipLayout.setVisibility(View.VISIBLE);
		newNumView.setText(newNum+"条新提问");
		tipHandler.sendEmptyMessageDelayed(0, 5000);
	}

	public void showRobPopup() {
		View popWindowDetaile = LayoutInflater.from(activityContext).inflate(R.layout.pop_rob, null);

		DisplayMetrics dm = new DisplayMetrics();
		((FragmentActivity) activityContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenHeight = dm.heightPixels;

		// The height uses integer arithmetic: a 1920-pixel screen gives 1920 / 11 = 174, times 5 =
		// 870 pixels, a little under half the screen.
		final PopupWindow popupWindow = new PopupWindow(popWindowDetaile, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 11 * 5);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		
		Handler dismissPopupWindowHandler = new Handler();
		// QuestionHallDismissTask receives the popup and runs after 2000 ms on a Handler bound to
		// the calling thread's looper.
		dismissPopupWindowHandler.postDelayed(new QuestionHallDismissTask(this, popupWindow), 2000);
	}
	
	/**
	 * 显示PopupWindow
	 */
	public void showPopupWindow() {
		View popWindowDetailed = LayoutInflater.from(activityContext).inflate(R.layout.pop_show, null);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenHeight = dm.heightPixels;

		// Uses the full screen height, so the popup covers the activity until its submit button is
		// pressed.
		final PopupWindow popupWindow = new PopupWindow(popWindowDetailed, ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
		
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

		Button submit = (Button) popWindowDetailed.findViewById(R.id.submit);

		// Submit hands the popup to QuestionHallDismissListener; no other way to dismiss it is set
		// up here.
		submit.setOnClickListener(new QuestionHallDismissListener(this,
				popupWindow));
	}
	/**
	 * Receives the delayed message 0 from showNewQuestionTip. As a field initializer, it exists
	 * before any tip can be shown.
	 */
	private Handler tipHandler = new QuestionHallHideHandler(this);
}
