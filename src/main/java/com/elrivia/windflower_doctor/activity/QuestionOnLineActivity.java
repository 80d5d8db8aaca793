/*
 * Runs the doctor's chat screen for one online consultation. It reads the user and question from
 * the launching intent, then shows or hides the input, notice and action panels according to reply
 * status and pay type. It exchanges messages with a dialogue service only through local broadcasts
 * that carry a serialized DialogueBeen. Replies arrive through a receiver registered in initViews
 * for eight actions and unregistered in onDestroy. initExtra writes into views and an adapter that
 * initViews creates, so it has to run after initViews. Static helpers upload a file as a multipart
 * POST and pull the first file URL out of the upload response. Recording state (seconds,
 * amplitude, timestamp) lives in fields shared by the dialog, timer and file-path helpers.
 */
package com.elrivia.windflower_doctor.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.util.BasePhotoActivity;
import com.elrivia.windflower_doctor.adapter.ChatAdapter;
import com.elrivia.windflower_doctor.constant.BroadCastFlag;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.SpeakartClassification;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.elrivia.windflower_doctor.util.AudioRecorder;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionOnLineActivity extends BasePhotoActivity implements
		View.OnClickListener, ApiConstants {

	/**
	 * Local broadcast actions this screen listens for; every one is added to the filter in
	 * initViews, so a new action must also be added there or it will never be delivered.
	 */
	public static final String EVALUATE_ACTION = "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_doctor_evaluste";
	public static final String REFUSE_ACTION = "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_user_refuse";
	public static final String CLOSE_QUESTION_ACTION = "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity.dialog_close_question_to_doctor";
	public static final String DIALOG_CLOSE_ACTION = "com.elrivia.windflower_doctor.activity.dialog_close";
	public static final String DIALOG_OPEN_ACTION = "com.elrivia.windflower_doctor.activity.dialog_open";
	public static final String HEART_CONNECT_REBACK_ACTION = "doctor_heart_connect_reback";
	public static final String ACTIVITY_ACTION = "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity";
	public static final String EXCEPTION_ACTION = "com.elrivia.windflower_doctor.activity.QuestionOnLineActivity_EXCEPTION";
	static int MAX_RECORD_SECONDS = 60;
	static int VOICE_STATE_STOP = 2;
	static int VOICE_STATE_IDLE = 0;
	static int VOICE_STATE_RECORDING = 1;
	static int VOICE_STATE_PLAYING = 2;
	static int VOICE_STATE_CANCEL = 3;

	static int RECORD_RESULT_OK = 0;

	/**
	 * Static, so every instance shares these values; updateRecordVolume reads them to show whole
	 * seconds and to pick one of four level images.
	 */
	static float recordSeconds = 0;
	static double amplitude = 0.0;

	ChatAdapter adapter;

	PullToCustomListView refreshListView;
	ListView listView;
	private ImageButton backButton;
	private TextView titleText;

	// 发送按钮
	TextView sendButton;

	private TextView suggestText;

	private TextView takePhotoText;
	// 切换软键盘
	private ImageView softInputImage;
	// 切换声音输入
	private ImageView voiceInputImage;
	// 文字输入框
	EditText publishEditText;
	// 切换输入方式选择
	ImageButton addEditButton;
	// 按住说话 按钮
	TextView todoText;
	// 话术助手按钮
	private TextView wordsTechniqueText;
	ImageView voiceImage;
	private TextView saveText;
	// 底部输入布局
	RelativeLayout bottomLayout;
	// 拒答
	private RelativeLayout refuseToAnswerLayout;
	private RelativeLayout cardLayout;
	// 语音输入
	private RelativeLayout voiceLayout;
	// 写报告
	private RelativeLayout reportLayout;
	private RelativeLayout stopLayout;
	// 文字输入框布局
	private RelativeLayout editInputLayout;
	// 切换输入方式布局
	RelativeLayout inputTypeLayout;
	// 历史问诊
	private RelativeLayout historyLayout;
	private TextView openQuestionText;
	// 查看历史咨询
	private TextView historyAskText;
	private ImageView dialogImage;

	private LinearLayout goodAtLayout;
	LinearLayout selectDialogLayout;
	// 加载历史
	private LinearLayout loadHistoryLayout;
	private LinearLayout fullScreenLayout;
	// 拒答
	private LinearLayout userRefuseLayout;
	ViewGroup headerView;
	private RelativeLayout adviceLayout;
	// 转至会诊
	private RelativeLayout turnToConsultationLayout;
	RelativeLayout questionLayout;

	private Button addAdviceButton;
	private Button sureButton;
	private Button cancelButton;
	LinearLayout noticeBar;

	private ImageView animationImage;
	// 录音Dialog
	Dialog recordDialog;
	// 取消发送Dialog
	Dialog cancelSendDialog;
	// 提示 img
	private ImageView noticeImage;

	/**
	 * When non-blank, sendDialogueInit asks for this question instead of questionId; resetDialogue
	 * sets it back to null.
	 */
	String pendingQuestionId = null;
	private TextView timeText;
	AudioRecorder doctorCallback;
	private Thread recordThread;
	Resources resources;
	private String userId;
	private String doctorId;
	String questionId;
	String lastQuestionId;
	private String userName;
	int replyStatus;
	private String payType;
	/**
	 * The handler, timer runnable and receiver are all built at field initialisation with this
	 * activity, so each one can reach the activity's package-level fields and methods.
	 */
	private Handler handler = new QuestionOnLineHandler(this);
	private Runnable recordRunnable = new VoiceTimerRunnable(this);
	/**
	 * Boxed Boolean that showOpenQuestionHint unboxes; it starts false, so it is non-null unless
	 * something assigns null to it.
	 */
	Boolean questionClosed = false;
	private DialogueReceiver dialogueReceiver = new DialogueReceiver(this);

	int noticeHeight;
	// 提示 信息
	private TextView noticeText;
	/**
	 * Sent as a string with every outgoing message; updateLeftCount treats 999 as "no limit" and
	 * hides the counter for it.
	 */
	int leftCount;
	private int retryCount2;
	// 广播管理器
	LocalBroadcastManager localBroadcastManager;
	List<SpeakartClassification> classifications = new ArrayList<SpeakartClassification>();
	Context context;

	UploadAudioTask uploadTask2;

	// 移动手指 x y
	float lastTouchX = 0, lastTouchY = 0;
	/**
	 * Names the voice file; getVoiceFilePath and deleteVoiceFile build the same path from it, so
	 * it must not change between recording a file and deleting it.
	 */
	long recordTimestamp = 0;
	LinearLayout noticeLayout;

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	/**
	 * Requires the intent to carry extras, because getExtras returns null otherwise and the first
	 * getString would throw. Also requires the views and adapter from initViews.
	 */
	@Override
	protected void initExtra() {
		Bundle bundle = this.getIntent().getExtras();
		userId = bundle.getString("userId");
		userName = bundle.getString("name");
		// With a blank name, the title is "用户" followed by the last six characters of userId:
		// "13800001234" becomes "用户001234". A non-blank userId shorter than six characters makes
		// subSequence throw. If both values are blank, the title is just "用户".
		titleText.setText(StringUtils.isBlank(userName) ? "用户"
				+ (StringUtils.isBlank(userId) ? "" : userId.subSequence(
						userId.length() - 6, userId.length())) : userName);
		questionId = bundle.getString("questionId");
		// Reply status 0 shows the notice and hides the stop control. Status 1 hides the refuse
		// option and shows the notice. Status 2 hides input, report, stop and notice. Any other
		// value leaves these layouts as they are.
		replyStatus = bundle.getInt("replyStatus");
		// Defaults to an empty string, so the equals checks below never run on null when the extra
		// is missing.
		payType = bundle.getString("paytype", "");
		adapter.setUserId(userId);
		if (replyStatus == 1) {
			refuseToAnswerLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.VISIBLE);
		}
		if (replyStatus == 0) {
			noticeLayout.setVisibility(View.VISIBLE);
			stopLayout.setVisibility(View.GONE);
		}
		if (replyStatus == 2) {
			bottomLayout.setVisibility(View.GONE);
			reportLayout.setVisibility(View.GONE);
			stopLayout.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
		}
		// The history-consult link appears only when pay type is "5".
		historyAskText.setVisibility(payType.equals("5") ? View.VISIBLE
				: View.GONE);
		if (payType.equals("0") && replyStatus == 0) {
			// 擅长
			goodAtLayout.setVisibility(View.VISIBLE);
		}
		// Requests the dialogue only while the adapter is empty. onNewIntent depends on
		// resetDialogue clearing the adapter first, or the new question would never load.
		if (adapter.getCount() < 1) {
			sendDialogueInit();
		}

	}

	/** 初始化对话数据 */
	private void sendDialogueInit() {
		Intent intent = new Intent("com.elrivia.windflower_doctor.service.DialogueService.init");
		Bundle bundle = new Bundle();
		DialogueBeen dialogueBeen = new DialogueBeen();
		if (StringUtils.isBlank(pendingQuestionId)) {
			dialogueBeen.questionId = questionId;
		} else {
			dialogueBeen.questionId = pendingQuestionId;
		}
		bundle.putSerializable("DialogueBeen", dialogueBeen);
		intent.putExtras(bundle);
		localBroadcastManager.sendBroadcast(intent);
	}

	/**
	 * Asks for a connection only for unanswered questions (reply status 0); any other status sends
	 * nothing.
	 */
	final void sendConnectBroadcast() {
		if (replyStatus == 0) {
			Intent intent = new Intent(BroadCastFlag.REQUEST_CONNECT_ACTION_IN_QUESTIONONLINE);
			localBroadcastManager.sendBroadcast(intent);
		}
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		saveText.setOnClickListener(this);
		voiceInputImage.setOnClickListener(this);
		softInputImage.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		selectDialogLayout.setOnClickListener(this);
		refuseToAnswerLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		addEditButton.setOnClickListener(this);
		takePhotoText.setOnClickListener(this);
		wordsTechniqueText.setOnClickListener(this);
		publishEditText.setOnClickListener(this);
		loadHistoryLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		stopLayout.setOnClickListener(this);
		addAdviceButton.setOnClickListener(this);
		suggestText.setOnClickListener(this);
		turnToConsultationLayout.setOnClickListener(this);
		historyAskText.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		historyLayout.setOnClickListener(this);
		// 输入编辑Focus
		publishEditText.setOnFocusChangeListener(new InputFocusListener(this));
		publishEditText.setOnTouchListener(new InputTouchListener(this));
		publishEditText.addTextChangedListener(new EditTextWatcher(this));
		// 录音
		voiceImage.setOnTouchListener(new VoiceTouchListener(this));
		// Touches on the full-screen layout and the option panel go to separate helpers, so the
		// panel can be dismissed or can keep its own touches.
		fullScreenLayout.setOnTouchListener(new HidePanelTouchListener(this));
		selectDialogLayout.setOnTouchListener(new TouchInterceptListener(this));
		refreshListView
				.setOnRefreshDownListener(QuestionOnLineRefreshListener.newInstance(this));

		// The notice text's layout listener fires after layout, which is when its measured size
		// becomes available.
		noticeText.getViewTreeObserver().addOnGlobalLayoutListener(
				new WidthLayoutListener(this));
		noticeImage.setOnClickListener(this);
		noticeBar.setOnClickListener(this);
	}

	/**
	 * Runs before initExtra and initListeners need these views. It also sets context, the
	 * broadcast manager and the doctor id that later requests use.
	 */
	@Override
	protected void initViews() {
		context = this;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		doctorId = AppPreferences.getInstance(this).getDoctorId();
		resources = this.getResources();
		titleText = (TextView) findViewById(R.id.textView);
		reportLayout = (RelativeLayout) findViewById(R.id.report);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		addEditButton = (ImageButton) findViewById(R.id.add_edit);
		softInputImage = (ImageView) findViewById(R.id.soft_input_img);
		voiceInputImage = (ImageView) findViewById(R.id.voice_input_img);
		sendButton = (TextView) findViewById(R.id.send_btn);
		saveText = (TextView) findViewById(R.id.tv_save);
		todoText = (TextView) findViewById(R.id.todo_text);
		takePhotoText = (TextView) findViewById(R.id.take_photo);
		wordsTechniqueText = (TextView) findViewById(R.id.the_words_technique);
		voiceImage = (ImageView) findViewById(R.id.voice_img);
		publishEditText = (EditText) findViewById(R.id.publish_text);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
		voiceLayout = (RelativeLayout) findViewById(R.id.voice_layout);
		questionLayout = (RelativeLayout) findViewById(R.id.question_layout);
		editInputLayout = (RelativeLayout) findViewById(R.id.edit_input);
		refuseToAnswerLayout = (RelativeLayout) findViewById(R.id.refuse_to_answer_layout);
		cardLayout = (RelativeLayout) findViewById(R.id.card);
		stopLayout = (RelativeLayout) findViewById(R.id.stop);
		inputTypeLayout = (RelativeLayout) findViewById(R.id.input_type_layout);
		refreshListView = (PullToCustomListView) findViewById(R.id.custom_list);
		selectDialogLayout = (LinearLayout) findViewById(R.id.select_dialog);
		fullScreenLayout = (LinearLayout) findViewById(R.id.full_screem);

		noticeLayout = (LinearLayout) findViewById(R.id.notice);
		userRefuseLayout = (LinearLayout) findViewById(R.id.user_refuse_layout);
		adviceLayout = (RelativeLayout) findViewById(R.id.advice_layout);
		turnToConsultationLayout = (RelativeLayout) findViewById(R.id.turn_to_consultation_layout);
		addAdviceButton = (Button) findViewById(R.id.add_advice);

		// Pull-to-refresh stays off until the doctor taps the load-history row, which switches it
		// on.
		refreshListView.setPullToRefreshEnabled(false);
		listView = (ListView) refreshListView.getRefreshableView();
		suggestText = (TextView) findViewById(R.id.suggest);
		goodAtLayout = (LinearLayout) findViewById(R.id.goot_at);
		sureButton = (Button) findViewById(R.id.sure);
		cancelButton = (Button) findViewById(R.id.canle);
		noticeBar = (LinearLayout) findViewById(R.id.notice_ll);
		historyLayout = (RelativeLayout) findViewById(R.id.history);
		noticeImage = (ImageView) findViewById(R.id.notice_image);
		noticeText = (TextView) findViewById(R.id.notice_text);
		historyAskText = (TextView) findViewById(R.id.history_ask);
		openQuestionText = (TextView) findViewById(R.id.open_question);
		todoText.setText("按住说话");

		// The header is inflated without a parent. Its load-history row gets this activity as
		// click listener, and resetDialogue removes the header.
		headerView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.load_history_layout, null);
		loadHistoryLayout = (LinearLayout) headerView
				.findViewById(R.id.load_history_layout);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTIVITY_ACTION);
		filter.addAction(EVALUATE_ACTION);
		filter.addAction(EXCEPTION_ACTION);
		filter.addAction(REFUSE_ACTION);
		filter.addAction(CLOSE_QUESTION_ACTION);
		filter.addAction(DIALOG_CLOSE_ACTION);
		filter.addAction(DIALOG_OPEN_ACTION);
		filter.addAction(HEART_CONNECT_REBACK_ACTION);
		localBroadcastManager.registerReceiver(dialogueReceiver, filter);
		// The adapter is created after listView because it is given the list; initExtra then uses
		// it for the user id and the empty check.
		adapter = new ChatAdapter(this, "", listView);
		listView.setAdapter(adapter);
	}

	/**
	 * Request 4 appends the returned text to whatever is already typed, and a blank or missing
	 * result changes nothing. Requests 5 and 6 close this screen only when the result code is 5;
	 * request 6 is the refuse screen started from the refuse option.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4) {
			if (data != null && !StringUtils.isBlank(data.getStringExtra("content"))) {
				publishEditText.setText(publishEditText.getText()
						+ data.getStringExtra("content"));
			}
		} else if ((requestCode == 5 || requestCode == 6) && resultCode == 5) {
			finish();
		}
	}

	/**
	 * One switch on the view id handles every click. The save-text case calls back into this
	 * method with the refuse or stop layout, so it reuses those cases.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.card: {
			selectDialogLayout.setVisibility(View.GONE);
			Intent intent = new Intent(this, HistoryAskingActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", userId);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		}
		case R.id.notice_ll:
		case R.id.notice_image:
			// 问诊提示
			if (noticeBar.getWidth() == 0) {
				animateNoticeBar(noticeBar, 0, noticeHeight);
			} else {
				animateNoticeBar(noticeBar, noticeHeight, 0);
			}
			break;
		case R.id.soft_input_img:
			// 切换软键盘
			selectDialogLayout.setVisibility(View.GONE);
			editInputLayout.setVisibility(View.VISIBLE);
			voiceInputImage.setVisibility(View.VISIBLE);
			softInputImage.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.GONE);
			break;
		case R.id.voice_input_img:
			// 切换语音输入
			selectDialogLayout.setVisibility(View.GONE);
			editInputLayout.setVisibility(View.GONE);
			softInputImage.setVisibility(View.VISIBLE);
			voiceInputImage.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.send_btn:
			// 发送对话按钮
			selectDialogLayout.setVisibility(View.GONE);
			// Blank or whitespace-only text only shows a toast. Otherwise the bean carries
			// questionId (never the pending id), the left count as a string and the text, and the
			// field is cleared after the broadcast goes out.
			if (StringUtils.isBlank(publishEditText.getText().toString())) {
				Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(
						"com.elrivia.windflower_doctor.service.DialogueService");
				Bundle bundle = new Bundle();
				DialogueBeen dialogueBeen = new DialogueBeen();
				dialogueBeen.questionId = questionId;
				dialogueBeen.leftCount = "" + leftCount;
				dialogueBeen.text = publishEditText.getText().toString();
				bundle.putSerializable("DialogueBeen", dialogueBeen);
				intent.putExtras(bundle);
				localBroadcastManager.sendBroadcast(intent);
				publishEditText.setText("");
			}
			break;
		case R.id.add_edit:
			// Toggles the input-type panel. Hiding it gives focus back to the edit text. Showing
			// it first makes the edit text non-focusable, so the text field and the panel do not
			// both claim input.
			if (inputTypeLayout.getVisibility() == View.VISIBLE) {
				inputTypeLayout.setVisibility(View.GONE);
				focusEditText();
			} else {
				unfocusEditText();
				inputTypeLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.the_words_technique:
			// 话术助手
			requestSpeakartClassification();
			break;
		case R.id.suggest:
		case R.id.add_advice:
		case R.id.advice_layout:
			// 随诊建议
			if (addAdviceButton.getText().toString().equals("随诊建议")) {
				Intent in = new Intent(context, MyAdviceActivity.class);
				in.putExtra("askId", questionId);
				in.putExtra("user_id", userId);
				in.putExtra("userName", userName);
				Logger.log("====questionId====" + questionId);
				AppUtils.showAdvice(context, questionId, userId, userName);
			}

			break;
		case R.id.take_photo:
			// 上传照片
			startCapture(context.getResources().getString(
							R.string.upload_picture),
					new QuestionOnLineImageCallback(this), false);
			break;
		case R.id.history_ask:
			// 查看历史咨询
			Intent in = new Intent(context, WebActivity.class);
			// The consult-history page gets user, doctor, question and pay type as query
			// parameters, concatenated as they are.
			in.putExtra(
					"url",
					"http://promo.ask.example/inspectionReport/appRefer?userId="
							+ userId + "&doctorId=" + doctorId + "&questionId="
							+ questionId + "&consultType=" + payType);
			in.putExtra("title",
					"查看历史咨询");
			startActivity(in);
			break;
		// The cancel button and the refuse option both open the refuse screen for request 6; a
		// result code of 5 from it closes this screen.
		case R.id.canle:
		case R.id.refuse_to_answer_layout:
			// 拒绝回答
			selectDialogLayout.setVisibility(View.GONE);
			Intent intent = new Intent(this, RefuseToAnswerActivity.class);
			intent.putExtra("questionId", questionId);
			startActivityForResult(intent, 6);
			break;
		case R.id.sure:
			goodAtLayout.setVisibility(View.GONE);
			break;
		case R.id.turn_to_consultation_layout:
			// 转至会诊
			Intent inConsul = new Intent(context, WebActivity.class);
			inConsul.putExtra("title",
					context.getResources()
					.getString(
							R.string.turn_to_consultation));
			inConsul.putExtra("url",
					"http://service.referral.example/zz/page/zhuanzhen.do");
			startActivity(inConsul);
			break;
		case R.id.report:
			// 问诊报告
			selectDialogLayout.setVisibility(View.GONE);
			Intent intent2 = new Intent(this, PostReportActivity.class);
			intent2.putExtra("questionId", questionId);
			startActivity(intent2);
			break;
		case R.id.stop:
			// 关闭问诊
			selectDialogLayout.setVisibility(View.GONE);
			// Closing needs confirmation; what happens after confirm is handled by
			// DialogueCloseCallback.
			SureCancelPopup sureCancel = new SureCancelPopup(this,
					resources.getString(R.string.sure_close_question));
			DialogueCloseCallback callback = new DialogueCloseCallback(this);
			sureCancel.setCallback(callback);
			sureCancel.show();
			break;
		case R.id.back_btn:
			// 返回
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusView = this.getCurrentFocus();
			if (focusView != null) {
				inputManager.hideSoftInputFromWindow(focusView
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			finish();
			break;
		case R.id.orenge_btn:
			// 显示或隐藏操作菜单
			if (replyStatus != 0) {
				refuseToAnswerLayout.setVisibility(View.GONE);
			} else {
				refuseToAnswerLayout.setVisibility(View.VISIBLE);
			}
			if (selectDialogLayout.getVisibility() == View.VISIBLE) {
				selectDialogLayout.setVisibility(View.GONE);
			} else {
				selectDialogLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.load_history_layout:
			// 加载历史
			refreshListView.setPullToRefreshEnabled(true);
			sendDialogueInit();
			break;
		case R.id.more_noty:
			// 弹框
			if (replyStatus == 3) {
				AppPreferences.getInstance(this).setReplyStatus(false);
			} else {
				AppPreferences.getInstance(this).setMark(false);
			}
			popupWindow.dismiss();
			break;
		case R.id.tv_save:
			// 拒答 或 关闭问诊
			if (!TextUtils.isEmpty(saveText.getText())) {
				if (saveText.getText().toString().equals("拒答")) {
					onClick(refuseToAnswerLayout);
				} else if (saveText
						.getText()
						.toString()
						.equals(context.getString(R.string.close_question_ask))) {
					onClick(stopLayout);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * setIntent makes initExtra read the new extras. resetDialogue empties the adapter so
	 * initExtra's empty check triggers a fresh init for the new question.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		resetDialogue();
		initExtra();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Cancels any upload still running, stops listening for broadcasts and stops audio playback
	 * before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (uploadTask2 != null) {
			uploadTask2.cancel(true);
		}
		localBroadcastManager.unregisterReceiver(dialogueReceiver);
		adapter.stopAudio();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_question_online;
	}

	/**
	 * Sends a GET with the doctor id from preferences. FastJsonParser parses the response into
	 * SpeakartClassification and SpeakartClassificationCallback receives it.
	 */
	private void requestSpeakartClassification() {
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
		String requestUrl = "http://api2.ask.example/api/group/doctor/speakart/classification";
		Logger.log("requestUrl>>>>>>>>>" + requestUrl);
		SpeakartClassificationCallback callback = new SpeakartClassificationCallback(
				this, new FastJsonParser(), SpeakartClassification.class);
		RequestBuilder request = new RequestBuilder(method, requestUrl,
				callback);
		request.putQueryParam("doctorId", AppPreferences.getInstance(context).getDoctorId());
		request.putQueryParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(request);
	}

	/** 录音文件路径 */
	final String getVoiceFilePath() {
		String name = recordTimestamp + "voice.amr";
		File file = new File(Environment.getExternalStorageDirectory(), "my/"
				+ name);
		return file.getAbsolutePath();
	}

	/**
	 * Package-level entry point for the helper classes to request the dialogue again.
	 */
	final void reinitDialogue() {
		sendDialogueInit();
	}

	// -----------------发送文件------------------

	private final static String BOUNDARY = "*****";
	/**
	 * START and END are derived from the boundary as "--*****\r\n" and "--*****--\r\n"; the
	 * Content-Type header in uploadFile must use the same boundary.
	 */
	private final static String START = "--" + BOUNDARY + "\r\n";
	private final static String END = "--" + BOUNDARY + "--" + "\r\n";
	private final static int BUFFER_SIZE = 1024;

	/**
	 * 读取InputStream，读完后关闭流
	 */
	public static String readStream(InputStream is) {
		BufferedReader in = null;
		StringBuilder buf = new StringBuilder();
		try {
			in = new BufferedReader(new InputStreamReader(is), 8 * 1024);
			String line = null;
			while ((line = in.readLine()) != null) {
				buf.append(line + "\n");
			}
		} catch (IOException e) {
			// 返回已读取的内容
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return buf.toString();
	}

	/**
	 * 解析上传文件的结果，取第一个文件的url
	 */
	public static String parseUploadUrl(String str) {
		String url = null;
		if (StringUtils.isBlank(str)) {
			return url;
		}
		if (!str.contains("files")) {
			return url;
		}
		str = str.substring(str.indexOf(":") + 1);
		try {
			JSONArray jsonArr = new JSONArray(str);
			if (jsonArr.length() > 0) {
				JSONObject jsonObj = jsonArr.optJSONObject(0);
				if (StringUtils.isBlank(jsonObj.optString("error"))) {
					url = jsonObj.optString("url");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * Returns the raw response body on success. Connection errors return "连接失败" and any other
	 * exception returns "上传失败". parseUploadUrl returns null for both failure strings, because
	 * neither contains "files".
	 */
	public static String uploadFile(String uploadUrl, String imagePath,
									Context context, String paraStr) {
		uploadUrl = uploadUrl + "?" + paraStr;
		String imgName = "";
		// The part's filename is the text after the last separator: "/sdcard/my/12voice.amr" gives
		// "12voice.amr"; a path with no separator gives an empty name.
		if (imagePath != null && imagePath.lastIndexOf(File.separator) > -1) {
			imgName = imagePath.substring(imagePath
					.lastIndexOf(File.separator) + 1);
		}
		// imagePath must not be null: the File constructor runs before the try and would throw out
		// of this method.
		File file = new File(imagePath);
		HttpURLConnection conn = null;
		InputStream is = null;
		FileInputStream fis = null;
		DataOutputStream dos = null;
		String retCode = null;// 结果状态
		try {
			URL url = new URL(uploadUrl);
			// If the helper returns null, the next call throws, and the generic handler turns that
			// into "上传失败".
			conn = openConnectionWithProxy(url, context);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setRequestProperty("Content-Type",
					"multipart/form-data;boundary=" + BOUNDARY);
			dos = new DataOutputStream(conn.getOutputStream());
			// The single part named "file1" is written as: start boundary, disposition header,
			// blank line, raw file bytes, line break, closing boundary.
			dos.writeBytes(START);

            dos.writeBytes("Content-Disposition: form-data; name=\"file1\";"
                    + "filename=\"" + imgName + "\"" + "\r\n");

			dos.writeBytes("\r\n");
			fis = new FileInputStream(file);
			byte[] buffer = new byte[BUFFER_SIZE];
			int count = 0;
			while ((count = fis.read(buffer)) != -1) {
				dos.write(buffer, 0, count);
			}
			dos.writeBytes("\r\n");
			dos.writeBytes(END);
			conn.connect();

			is = conn.getInputStream();
			// readStream also closes this stream, so the later close in finally acts on a stream
			// that is already closed.
			String jsonStr = readStream(is);
			Log.e("===jsonStr====", jsonStr);
			retCode = jsonStr;
		} catch (SocketTimeoutException e) {
			retCode = "连接失败";
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			retCode = "连接失败";
		} catch (IOException e) {
			e.printStackTrace();
			retCode = "连接失败";
		} catch (Exception e) {
			retCode = "上传失败";
		} finally {
			try {
				if (is != null)
					is.close();
				if (fis != null)
					fis.close();
				if (dos != null) {
					dos.flush();
					dos.close();
				}
				if (conn != null)
					conn.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return retCode;
	}

	/**
	 * 打开连接；wifi 下直连，否则使用当前 APN 配置的代理
	 *
	 * @param url
	 * @param context
	 * @return 连接，打开失败时为 null
	 */
	public static HttpURLConnection openConnectionWithProxy(URL url,
															Context context) {

		HttpURLConnection conn = null;

		Cursor mCursor = null;
		try {
			conn = (HttpURLConnection) url.openConnection();
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				return conn;
			}
			final Uri PREFERRED_APN_URI = Uri
					.parse("content://telephony/carriers/preferapn");
			mCursor = context.getContentResolver().query(PREFERRED_APN_URI,
					null, null, null, null);
			if (mCursor != null) {
				if (mCursor.moveToFirst()) {
					String typeString = mCursor.getString(mCursor
							.getColumnIndex("proxy"));
					if (null != typeString && typeString.trim().length() > 0) {
						// Port defaults to 80 when the column is blank or not a number: "8080"
						// gives 8080, while "" or "abc" give 80.
						int port = 80;
						String portString = mCursor.getString(mCursor
								.getColumnIndex("port"));
						if (null != portString && portString.trim().length() > 0) {
							try {
								port = Integer.parseInt(portString.trim());
							} catch (NumberFormatException e) {
								port = 80;
							}
						}
						Proxy proxy = new Proxy(Proxy.Type.HTTP,
								new InetSocketAddress(typeString, port));
						conn = (HttpURLConnection) url.openConnection(proxy);
					}
				}
			}
			return conn;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				conn = (HttpURLConnection) url.openConnection();
			} catch (IOException e1) {
				e1.printStackTrace();
				conn = null;
			}
		} finally {
			if (mCursor != null) {
				mCursor.close();
			}
		}
		return conn;
	}

	/**
	 * Created each time showMoreNotyPopup runs and dismissed from the more_noty click case.
	 */
	private PopupWindow popupWindow;
	private LinearLayout moreNotyLayout;

	/**
	 * Switches to the advice state: input and notice hidden, advice button and refuse layout
	 * shown, and the save text hidden.
	 */
	void showAdviceState() {
		noticeLayout.setVisibility(View.GONE);
		bottomLayout.setVisibility(View.GONE);
		addAdviceButton.setVisibility(View.VISIBLE);
		openQuestionText.setVisibility(View.GONE);
		userRefuseLayout.setVisibility(View.VISIBLE);
		hideSaveButton();
	}

	/**
	 * Reply status 2 uses the second background and clears the reply-status flag; any other status
	 * uses the first and clears the mark flag. The height is first the full screen, then reduced
	 * by the content area's top, and the popup is placed at the status-bar height from the top.
	 */
	private void showMoreNotyPopup(View view) {

		Logger.log("====replyStatus====" + replyStatus);
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mScreenHeight = metrics.heightPixels;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.pop_noty, null);
		popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				mScreenHeight);
		moreNotyLayout = (LinearLayout) layout.findViewById(R.id.more_noty);
		if (replyStatus == 2) {
			moreNotyLayout
					.setBackgroundResource(R.drawable.address_secend);
			AppPreferences.getInstance(context).setReplyStatus(false);
		} else {
			AppPreferences.getInstance(context).setMark(false);
			moreNotyLayout
					.setBackgroundResource(R.drawable.address_first);
		}
		popupWindow.setContentView(layout);
		popupWindow.setHeight(metrics.heightPixels
				- getWindow().findViewById(android.R.id.content).getTop());
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.AnimationFade);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		moreNotyLayout.setOnClickListener(this);
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		popupWindow.showAtLocation(view, Gravity.TOP, 0, statusBarHeight);
	}

	/**
	 * Runs a 500 ms animation whose values go from 1 to 100. WidthAnimatorListener receives each
	 * value together with the start and end heights.
	 */
	private void animateNoticeBar(View view, int fromHeight, int toHeight) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 100);
		valueAnimator.addUpdateListener(new WidthAnimatorListener(this, view,
				fromHeight, toHeight));
		valueAnimator.setDuration(500).start();
	}

	/**
	 * A positive argument posts to the agree endpoint; zero or a negative value posts to the
	 * refuse endpoint. The body carries the doctor and question ids, and the response is parsed
	 * into Msg for MsgCallback2.
	 */
	private void sendRefundDecision(int refund) {
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
		String requestUrl = refund > 0
				? "http://api2.ask.example/api/dialog/doctor/refund/agree"
				: "http://api2.ask.example/api/dialog/doctor/refund/refuse";
		Logger.log("requestUrl>>>>>>>>>" + requestUrl);
		MsgCallback2 callback = new MsgCallback2(this, new FastJsonParser(),
				Msg.class);
		RequestBuilder request = new RequestBuilder(method, requestUrl,
				callback);
		request.putBodyParam("doctorId", AppPreferences.getInstance(context).getDoctorId());
		request.putBodyParam("questionId", questionId);
		request.putBodyParam("appsecret", "YOUR_APP_SECRET");
		RequestHelper.send(request);
	}

	/**
	 * Builds the same path as getVoiceFilePath from recordTimestamp; nothing is done when the file
	 * is absent.
	 */
	void deleteVoiceFile() {// 删除本地的录音文件
		String name = recordTimestamp + "voice.amr";
		File file = new File(Environment.getExternalStorageDirectory(), "my/"
				+ name);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Creates a new dialog on every call and rebinds dialogImage and timeText, which
	 * updateRecordVolume writes to, so this must run before that method.
	 */
	void showRecordDialog() {
		recordDialog = new Dialog(this, R.style.DialogStyle);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordDialog.setContentView(R.layout.my_dialog);
		dialogImage = (ImageView) recordDialog.findViewById(R.id.dialog_img);
		timeText = (TextView) recordDialog.findViewById(R.id.time_text);
		recordDialog.show();
	}

	/**
	 * The content is an empty vertical layout whose background image is all the dialog shows.
	 */
	void showCancelSendDialog() {
		cancelSendDialog = new Dialog(this, R.style.DialogStyle);
		cancelSendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		cancelSendDialog.getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LinearLayout linearLayout = new LinearLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout
				.setBackgroundResource(R.drawable.cancle_send);
		cancelSendDialog.addContentView(linearLayout, lp);
		cancelSendDialog.show();
	}

	/**
	 * Builds a centered toast with the too-short image above a white 14sp message.
	 */
	void showRecordTooShortToast() {
		Toast toast = new Toast(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);

		// 定义一个ImageView
		ImageView imageCodeProject = new ImageView(this);
		imageCodeProject.setImageResource(R.drawable.voice_to_short);// 图标
		TextView mTv = new TextView(this);
		mTv.setText("时间太短   录音失败");
		mTv.setTextSize(14);
		mTv.setTextColor(Color.WHITE);
		layout.addView(imageCodeProject);
		layout.addView(mTv);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundResource(R.drawable.record_bg);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Starts a new thread on every call, each running the same recordRunnable instance.
	 */
	void startRecording() {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	/**
	 * Seconds are truncated, so 3.9 shows "3". The amplitude picks the image: below 200 the first,
	 * below 800 the second, below 1600 the third, and 1600 or more the fourth; 500 gives the
	 * second. It touches views, so it must run on the UI thread.
	 */
	void updateRecordVolume() {
		timeText.setText("" + ((int) recordSeconds));
		if (amplitude < 200.0) {
			dialogImage.setImageResource(R.drawable.record_animate_01);
		} else if (amplitude < 800.0) {
			dialogImage.setImageResource(R.drawable.record_animate_02);
		} else if (amplitude < 1600.0) {
			dialogImage.setImageResource(R.drawable.record_animate_03);
		} else {
			dialogImage.setImageResource(R.drawable.record_animate_04);
		}
	}

	void focusEditText() {
		publishEditText.setFocusable(true);
		publishEditText.setFocusableInTouchMode(true);
		publishEditText.requestFocus();
	}

	/**
	 * Makes the field non-focusable before requesting focus, so the request cannot give it focus
	 * back.
	 */
	void unfocusEditText() {
		publishEditText.setFocusable(false);
		publishEditText.setFocusableInTouchMode(false);
		publishEditText.requestFocus();
	}

	/**
	 * A leftCount of 3 shows the formatted left-count text, while 999 hides the notice. In every
	 * case input is shown again and the refuse layout hidden.
	 */
	void updateLeftCount() {
		if (leftCount != 999) {
			noticeLayout.setVisibility(View.VISIBLE);
			noticeText.setText(getString(R.string.left_count, leftCount));
		} else {
			noticeLayout.setVisibility(View.GONE);
		}
		bottomLayout.setVisibility(View.VISIBLE);
		userRefuseLayout.setVisibility(View.GONE);
	}

	void showRefuseText() {
		saveText.setText("拒答");
		showSaveButton();
	}

	// Scrolls the chat to its last row once the given view has been laid out.
	void showScrollToLastView(View view) {
		view.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(adapter.getCount() - 1);
			}
		});
	}

	void showCloseQuestionText() {
		saveText.setText(getString(R.string.close_question_ask));
		showSaveButton();
	}

	/**
	 * Changes visibility only from GONE, so a label made INVISIBLE elsewhere stays invisible.
	 */
	void showSaveButton() {
		if (saveText.getVisibility() == View.GONE) {
			saveText.setVisibility(View.VISIBLE);
		}
	}

	void hideSaveButton() {
		saveText.setVisibility(View.GONE);
	}

	/**
	 * Clears the pending question and the adapter, and removes the history header only when the
	 * list has child views.
	 */
	void resetDialogue() {
		pendingQuestionId = null;
		if (adapter != null) {
			adapter.clearItems();
		}
		if (listView.getChildCount() > 0) {
			listView.removeHeaderView(headerView);
		}
	}

	/**
	 * Always hides input and notice and shows the refuse layout. Only a closed question swaps the
	 * advice button for the open-question text.
	 */
	void showOpenQuestionHint() {
		bottomLayout.setVisibility(View.GONE);
		userRefuseLayout.setVisibility(View.VISIBLE);
		noticeLayout.setVisibility(View.GONE);
		if (questionClosed) {
			addAdviceButton.setVisibility(View.GONE);
			openQuestionText.setVisibility(View.VISIBLE);
			SpannableString spannableString = new SpannableString(
					getString(R.string.open_question));
			OpenQuestionSpan openQuestionSpan = new OpenQuestionSpan(this);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					getResources().getColor(R.color.blue));
			// 末尾 8 个字符可点击
			spannableString.setSpan(colorSpan, spannableString.length() - 8,
					spannableString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(openQuestionSpan,
					spannableString.length() - 8, spannableString.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			openQuestionText.setText(spannableString);
			openQuestionText.setHighlightColor(getResources().getColor(
					android.R.color.transparent));
			// LinkMovementMethod is what delivers taps to OpenQuestionSpan; the transparent
			// highlight colour suppresses the tap highlight.
			openQuestionText.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	//--------------------------------------录音权限检测-----------------------------------//
	void checkRecordPermission() {
		PackageManager pm = getPackageManager();
		String trim = "android.permission.RECORD_AUDIO";
		String str = getPackageName();
		boolean permission = (pm.checkPermission(trim, str) == PackageManager.PERMISSION_GRANTED);
		if (permission) {
			Toast.makeText(this, "有这个权限", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "没有这个权限", Toast.LENGTH_SHORT).show();
		}
	}
}
