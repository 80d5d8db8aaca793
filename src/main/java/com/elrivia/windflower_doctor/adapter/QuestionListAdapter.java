/*
 * Shows a list of patient questions, each row with an avatar, a name, an age line, a pay-type
 * badge, text with keyword highlights and, for reply status 0, a countdown. For an answerable
 * question with a deadline, getView registers timerHandler with QuestionTimerManager and hands it
 * the question once. TimerHandler messages then update the stored remaining time and call
 * refreshTimer, which repaints only the visible row through the ListView given by setListView. Row
 * taps go through QuestionItemClickListener, which fills the userId, questionId, payType and
 * patientName fields that checkAllowed and QuestionRequestCallback read.
 */
package com.elrivia.windflower_doctor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.QuestionTimerManager;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class QuestionListAdapter extends BaseAdapter implements
		ApiConstants {

	/**
	 * TimerHandler reads and changes this list directly, updating entries by index or removing
	 * them.
	 */
	List<QuestionBeen> questions;
	private LayoutInflater inflater;
	private ListView listView;
	private DisplayImageOptions imageOptions;
	/**
	 * Details of the last tapped question, written by QuestionItemClickListener and read by
	 * checkAllowed and QuestionRequestCallback.
	 */
	String userId;
	String questionId;
	String payType;
	String patientName;
	/**
	 * Fixed at construction: 0 enables the countdown in getView, and 1 makes a tap go through
	 * checkAllowed.
	 */
	int replyStatus = 0;
	Context context;

	/**
	 * Text to highlight in each question; a blank value turns highlighting off.
	 */
	private String keyword = "";
	LoadingDialog loadingDialog;
	// Questions whose countdown has already been seeded and handed to the timer.
	private final Set<QuestionBeen> countingQuestions = Collections
			.newSetFromMap(new IdentityHashMap<QuestionBeen, Boolean>());

	public QuestionListAdapter(Context context, int replyStatus) {
		this.context = context;
		this.replyStatus = replyStatus;
		inflater = LayoutInflater.from(context);
		this.questions = new ArrayList<QuestionBeen>();
		// The same placeholder drawable is used while loading, on failure and for an empty URL,
		// and images are cached in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(com.elrivia.windflower_doctor.R.drawable.loading_img)
				.showImageOnFail(com.elrivia.windflower_doctor.R.drawable.loading_img)
				.showImageForEmptyUri(com.elrivia.windflower_doctor.R.drawable.loading_img)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		// The context must be an Activity, since it is cast for the loading dialog shown during
		// checkAllowed.
		loadingDialog = new LoadingDialog((Activity) context);
	}

	// 将秒数格式化为 时:分:秒
	public static String formatDuration(int duration) {
		// Splits seconds into hours, minutes and seconds with no zero padding. 3725 gives hours 1
		// and a remainder of 125, so minutes 2 and seconds 5, giving "1:2:5". Below one hour, 125
		// gives "0:2:5".
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		int temp = duration % 3600;

		if (duration >= 3600) {
			hours = duration / 3600;
			if (temp != 0) {
				if (temp >= 60) {
					minutes = temp / 60;
					if (temp % 60 != 0) {
						seconds = temp % 60;
					}
				} else {
					seconds = temp;
				}
			}
		} else {
			minutes = duration / 60;
			if (duration % 60 != 0) {
				seconds = duration % 60;
			}
		}
		return hours + ":" + minutes + ":" + seconds;
	}

	/**
	 * Repaints the countdown of the question at this adapter index, but only when its row is on
	 * screen; setListView must have been called first. The row is found by subtracting the first
	 * visible position: with rows 4 to 9 visible, index 6 maps to child 2, while index 3 or 10
	 * returns at once.
	 */
	final void refreshTimer(int index) {
		if (questions != null) {
			QuestionBeen been = questions.get(index);
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			int indexInListView = index - firstVisiblePosition;
			if (indexInListView < 0 || index < firstVisiblePosition
					|| index > lastVisiblePosition) {
				return;
			}
			View view = listView.getChildAt(indexInListView);
			QuestionViewHolder2 holder = (QuestionViewHolder2) view.getTag();
			// A timeState of 1 hides the timer. Otherwise the timer label and formatDuration of
			// the remaining seconds are shown, colored red from offset 9 to the end.
			if (been.timeState == 1) {
				holder.timerView.setVisibility(View.INVISIBLE);
			} else {
				holder.timerView
						.setText(context.getResources().getString(
								com.elrivia.windflower_doctor.R.string.timer)
								+ formatDuration(been.timeCurrentLimit));
				SpannableStringBuilder builder = new SpannableStringBuilder(
						holder.timerView.getText().toString());
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				builder.setSpan(
						redSpan,
						9,
						holder.timerView.getText().toString().length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.timerView.setText(builder);
			}
		}
	}

	public void clearQuestions() {
		if (questions != null) {
			questions.clear();
			this.notifyDataSetChanged();
		}
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * Appends to the existing rows; a null list is ignored.
	 */
	public void addQuestions(List<QuestionBeen> be) {
		if (be != null) {
			this.questions.addAll(be);
			this.notifyDataSetChanged();
		}
	}

	/**
	 * One handler per adapter, handed to QuestionTimerManager on each countdown bind in getView;
	 * its messages carry a QuestionBeen.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new TimerHandler(this);

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a row the first time and keeps its views in a QuestionViewHolder2 tag. Later binds
	 * reuse that row, so every view whose state depends on the item is reset or set again below.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuestionViewHolder2 holder;
		if (convertView == null) {

			holder = new QuestionViewHolder2(this);
			convertView = inflater
					.inflate(
							com.elrivia.windflower_doctor.R.layout.item_my_question_state2,
							parent, false);
			holder.avatarView = (RoundedImageView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.user_icon);
			holder.replyNumView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.replay_num);
			holder.nickView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.tv_nick);
			holder.ageView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.tv_age);
			holder.timerView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.timer_text);
			holder.robView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.rob);
			holder.contentView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.problem_content);
			holder.timeView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.tv_time);
			holder.statusView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.status_tv);
			holder.rushLayout = (RelativeLayout) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.qiangda);
			holder.reportView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.report);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder2) convertView.getTag();
		}
		// The reply count, rob label and timer start hidden on each bind and are shown only by the
		// branches below that need them.
		holder.replyNumView.setVisibility(View.GONE);
		holder.robView.setVisibility(View.INVISIBLE);
		holder.timerView.setVisibility(View.INVISIBLE);
		final QuestionBeen questionBeen = questions.get(position);
		// Records the row's adapter index on the item; TimerHandler uses it to find the row when a
		// timer message arrives.
		questionBeen.index = position;

		SystemApplication.getInstance().imageLoader.displayImage(questionBeen.imgUrl,
				holder.avatarView, imageOptions);
		// The reply count must be blank or an integer string, and it is shown only when greater
		// than zero.
		if (!StringUtils.isBlank(questionBeen.numberOfReply)
				&& Integer.parseInt(questionBeen.numberOfReply) > 0) {
			holder.replyNumView.setText(questionBeen.numberOfReply);
			holder.replyNumView.setVisibility(View.VISIBLE);
		}

		// Pay types 0, 1 and 2 show a badge with its own text and background, 3 shows the rob
		// label and 5 the report view. Any other value hides the badge, report and rob views.
		if ("0".equals(questionBeen.payType)) {
			holder.statusView.setText("计次");
			holder.statusView
					.setBackgroundResource(com.elrivia.windflower_doctor.R.drawable.bg_jici);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.reportView.setVisibility(View.GONE);
		} else if ("1".equals(questionBeen.payType)) {
			holder.statusView.setText("义诊");
			holder.statusView
					.setBackgroundResource(com.elrivia.windflower_doctor.R.drawable.bg_green);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.reportView.setVisibility(View.GONE);
		} else if ("2".equals(questionBeen.payType)) {
			holder.statusView.setText("包月");
			holder.statusView
					.setBackgroundResource(com.elrivia.windflower_doctor.R.drawable.moth_corner);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.reportView.setVisibility(View.GONE);
		} else if ("3".equals(questionBeen.payType)) {
			holder.robView.setVisibility(View.VISIBLE);
			holder.reportView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.INVISIBLE);
		} else if ("5".equals(questionBeen.payType)) {
			holder.reportView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
		} else {
			holder.statusView.setVisibility(View.INVISIBLE);
			holder.reportView.setVisibility(View.GONE);
			holder.robView.setVisibility(View.INVISIBLE);
		}

		// The first non-blank value of remark, trueName, name and nick is used, followed by three
		// spaces and prePeriod. With none, a fixed prefix plus the last six characters of id is
		// shown, so id must hold at least six characters; for example, "ab123456" yields "123456".
		if (!StringUtils.isBlank(questionBeen.remark)) {
			holder.nickView.setText(questionBeen.remark + "   "
					+ questionBeen.prePeriod);
		} else if (!StringUtils.isBlank(questionBeen.trueName)) {
			holder.nickView.setText(questionBeen.trueName + "   "
					+ questionBeen.prePeriod);
		} else if (!StringUtils.isBlank(questionBeen.name)) {
			holder.nickView.setText(questionBeen.name + "   "
					+ questionBeen.prePeriod);
		} else if (!StringUtils.isBlank(questionBeen.nick)) {
			holder.nickView.setText(questionBeen.nick + "   "
					+ questionBeen.prePeriod);
		} else {
			holder.nickView
					.setText(
							"用户"
									+ questionBeen.id.subSequence(
											questionBeen.id.length() - 6,
											questionBeen.id.length())
									+ "   " + questionBeen.prePeriod);
		}

		// Pregnancy and birth counts are added with their labels only when non-empty, and as empty
		// strings otherwise, in the age_count format.
		if (!StringUtils.isBlank(questionBeen.age + "")) {
			holder.ageView.setText(context
					.getString(
							com.elrivia.windflower_doctor.R.string.age_count,
							questionBeen.age + "岁",
							TextUtils.isEmpty(questionBeen.pregnantNum) ? ""
									: "孕次:" + questionBeen.pregnantNum,
							TextUtils.isEmpty(questionBeen.gnantNum) ? ""
									: "产次:" + questionBeen.gnantNum));
		}

		holder.contentView.setText(questionBeen.text);
		// The search for each next match starts after the end of the previous one, so colored
		// spans never overlap: keyword "aa" in "aaaa" colors offsets 0 to 2 and 2 to 4.
		if (!StringUtils.isBlank(keyword)) {
			if (questionBeen.text.contains(keyword)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(
						holder.contentView.getText().toString());
				int startIndex = 0;
				while (holder.contentView.getText().toString()
						.indexOf(keyword, startIndex) >= 0) {
					int index = holder.contentView.getText().toString()
							.indexOf(keyword, startIndex);
					ForegroundColorSpan redSpan = new ForegroundColorSpan(
							Color.parseColor("#eeb461"));
					builder.setSpan(redSpan, index, index + keyword.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					startIndex = index + keyword.length();
				}
				holder.contentView.setText(builder);
			}
		}
		holder.timeView.setText(questionBeen.createTime);

		// Hidden on every bind and shown again only for a running countdown in reply status 0.
		holder.rushLayout.setVisibility(View.GONE);

		switch (replyStatus) {
		case 0:
			if (questionBeen.isAnswer) {
				if (!TextUtils.isEmpty(questionBeen.deadline)) {
					holder.timerView.setVisibility(View.VISIBLE);
					holder.timerView.setText(context
							.getString(
									com.elrivia.windflower_doctor.R.string.timer,
									DateUtils.formatDeadline(questionBeen.deadline)));
					// On the first bind, seeds the value that later timer messages count from with
					// the remaining time from the server.
					QuestionTimerManager.getInstance().setHandler(timerHandler);
					// The set compares objects by identity, so the same object is seeded and added
					// only once, while a different object for the same question, from a reload, is
					// added again.
					if (countingQuestions.add(questionBeen)) {
						questionBeen.timeCurrentLimit = questionBeen.restOfTime;
						// The timer counts it down and repaints the row every second.
						QuestionTimerManager.getInstance().addQuestion(questionBeen);
					}
					holder.rushLayout.setVisibility(View.VISIBLE);
				}
			}
			break;
		// Status 1 and any other value show no countdown.
		case 1:

		default:
			break;
		}

		// A new listener is created on each bind and carries the item now shown in this row.
		convertView.setOnClickListener(new QuestionItemClickListener(this,
				questionBeen));

		return convertView;
	}

	/**
	 * Asks the server whether this doctor may take the question in questionId, so that field must
	 * be set first. QuestionRequestCallback shows the loading dialog on start and opens the
	 * question screen only on a successful reply.
	 */
	void checkAllowed() {
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
		String url = "http://api.example/api/ask/doctor/isAllowed?doctorId="
				+ AppPreferences.getInstance(context).getDoctorId()
				+ "&questionId=" + questionId;
		Logger.debug("requestUrl>>>>>>>>>" + url);
		ParsedResponseCallback<QuestionAction> callback = new QuestionRequestCallback(
				this, new FastJsonParser(), QuestionAction.class);
		RequestBuilder builder = new RequestBuilder(method, url, callback);
		RequestHelper.send(builder);

	}
}
