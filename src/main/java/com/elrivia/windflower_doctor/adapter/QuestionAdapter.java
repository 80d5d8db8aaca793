/*
 * Lists questions waiting for a doctor and drives the answering flow. Pages are appended with
 * addQuestions, which also sets listStatus. Status 0 shows each row's answer button, and any other
 * status shows a countdown area fed by setCountdown instead. Tapping the answer button sends a
 * POST through submitAnswer. AnswerRequestCallback then reports the outcome to the success,
 * already-answered or error listener the screen registered. Tapping a row's left area notifies
 * reportCallback and, while answerState is 0, also opens the report screen.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.entity.QuestionBeen;
import com.elrivia.windflower_doctor.network.contract.ResultListener;
import com.elrivia.windflower_doctor.network.contract.StatusListener;
import com.elrivia.windflower_doctor.network.contract.ToggleListener;
import com.elrivia.windflower_doctor.network.contract.ValidationListener;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater;
    /**
     * Appended to by addQuestions and replaced outright by setQuestions.
     */
    List<QuestionBeen> questions;
    public int total;
    private DisplayImageOptions imageOptions;
    /**
     * Recomputed from listStatus on every getView and read by ReportClickListener, so a click sees
     * the value from the last row bound. It is reset to 0 once the countdown reaches zero.
     */
    int answerState = 0;
    private boolean hasMore;
    /**
     * 0 means answering is open. Any other value switches every row to the countdown display.
     */
    public int listStatus;

    public QuestionAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.questions = new ArrayList<QuestionBeen>();
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img).showImageOnFail(R.drawable.loading_img).showImageForEmptyUri
                (R.drawable.loading_img).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Refreshes the list even when there was nothing to clear.
     */
    public void clear(){

        if(this.questions != null){
            this.questions.clear();;

        }

        notifyDataSetChanged();

    }

    /**
     * A null page still updates listStatus and hasMore and refreshes the list.
     */
    public void addQuestions(List<QuestionBeen> questions, int status, boolean hasMore) {
        if(questions != null){
            this.questions.addAll(questions);
        }
        this.listStatus = status;
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }
    /**
     * hour and minute hold decimal strings from setCountdown. minuteText is the zero-padded minute
     * shown in each row.
     */
    private String hour;
    private String minute;
    private String minuteText;
    /**
     * Keeps the refresh that follows the countdown reaching zero down to one per setCountdown
     * call. Without it, every bind at zero would request another refresh.
     */
    private boolean countdownEndNotified;
    /**
     * Invoked by AnswerRequestCallback and ReportClickListener without a null check, so each must
     * be set before rows can be clicked or answers sent.
     */
    ResultListener errorCallback;
    StatusListener successCallback;
    ValidationListener alreadyAnsweredCallback;
    ToggleListener reportCallback;

    public void setSuccessCallback(StatusListener successCallback){
        this.successCallback = successCallback;
    }

    public void setReportCallback(ToggleListener reportCallback){
        this.reportCallback = reportCallback;
    }

    public void setAlreadyAnsweredCallback(ValidationListener alreadyAnsweredCallback){
        this.alreadyAnsweredCallback = alreadyAnsweredCallback;
    }

    public void setErrorCallback(ResultListener errorCallback){
        this.errorCallback = errorCallback;
    }

    /**
     * Clearing countdownEndNotified lets the next zero reading trigger one fresh refresh.
     */
    public void setCountdown(String minute, String hour){
        this.minute = minute;
        this.hour = hour;
        countdownEndNotified = false;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the caller must call notifyDataSetChanged. Later addQuestions
     * calls then append to the caller's own list.
     */
    public void setQuestions(List<QuestionBeen> questions){
        this.questions = questions;
    }



    public int getCount() {
        return questions.size();
    }

    public Object getItem(int item) {
        return questions.get(item);
    }

    /**
     * The position doubles as the row id.
     */
    public long getItemId(int id) {
        return id;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        DetailViewHolder holder;
        final QuestionBeen item = questions.get(position);

        if (convertView == null) {
            holder = new DetailViewHolder();

            // Inflated against parent without attaching, so the root layout's parameters still
            // apply.
            convertView = inflater.inflate(R.layout.item_my_question_state2, parent, false);
            holder.cover = (RoundedImageView) convertView.findViewById(R.id.user_icon);
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.authorText = (TextView) convertView.findViewById(R.id.tv_age);
            holder.ratingText = (TextView) convertView.findViewById(R.id.tv_rob);
            holder.statusText = (TextView) convertView.findViewById(R.id.rob);
            holder.countText = (TextView) convertView.findViewById(R.id.hour);
            holder.durationText = (TextView) convertView.findViewById(R.id.minute);

            holder.rowLeft = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            holder.tagText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.rowCenter = (RelativeLayout) convertView.findViewById(R.id.relativeLayout2);
            holder.priceText = (TextView) convertView.findViewById(R.id.status_tv);
            holder.dateText = (TextView) convertView.findViewById(R.id.problem_content);
            holder.rowRight = (RelativeLayout) convertView.findViewById(R.id.qiangda);
            holder.statusText = (TextView) convertView.findViewById(R.id.rob);

            convertView.setTag(holder);
        }else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        // Both views are hidden on every bind, so a recycled row never keeps them visible.
        holder.rowRight.setVisibility((View.GONE));
        holder.statusText.setVisibility(View.GONE);

        // Any non-zero listStatus, not only 1, selects the countdown layout.
        if (listStatus == 0){
            answerState = 0;
        }else {
            answerState = 1;
        }


        holder.priceText.setVisibility((View.GONE));
        holder.statusText.setVisibility(View.GONE);
        // State 0 shows the answer button. Otherwise the countdown area takes its place.
        if(answerState == 0){
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.rowCenter.setVisibility((View.GONE));
        }else{
            holder.ratingText.setVisibility(View.GONE);
            holder.rowCenter.setVisibility((View.VISIBLE));
            holder.ratingText.setVisibility(View.GONE);
            holder.rowCenter.setVisibility((View.VISIBLE));

            if (minute != null) {

                // minute must hold a decimal integer, or Integer.valueOf throws. Single digits are
                // padded: "5" becomes "05", while "12" stays "12".
                if (Integer.valueOf(minute) < 10 ) {
                    minuteText = "0"+minute;
                } else {
                    minuteText = minute;
                }

            }

            // When minute is null, minuteText keeps whatever an earlier bind set, which is null
            // before any.
            holder.durationText.setText(minuteText);
            holder.countText.setText(hour);
            // countdown finished: allow answering again
            if (minute != null) {
                // countText was just set from hour, so this matches only minute "0" with hour "0".
                // A value such as "00" does not count as zero.
                if (minute.equals("0") && holder.countText.getText().toString().equals("0")) {
                    holder.ratingText.setVisibility(View.VISIBLE);
                    holder.rowCenter.setVisibility((View.GONE));
                    // With answerState back at 0, a row click opens the report screen again.
                    answerState =0;
                    if (!countdownEndNotified) {
                        countdownEndNotified = true;
                        // Refreshing from inside getView rebinds every row once. The flag stops
                        // that rebind from triggering another refresh.
                        notifyDataSetChanged();
                    }
                }
            }


        }
        SystemApplication.getInstance().imageLoader.displayImage(questions.get(position).imgUrl, holder.cover, imageOptions);
        // "--" is written back into the item itself, so later binds and readers see it and the row
        // shows "--岁".
        item.age = TextUtils.isEmpty(item.age) ? "--" : item.age;
        holder.authorText.setText(questions.get(position).age + "岁");
        holder.dateText.setText(questions.get(position).text);
        // The title comes from the first non-blank of remark, trueName, name and nick, or else the
        // id's tail. Each is followed by three spaces and prePeriod.
        if(!StringUtils.isBlank(item.remark)) {
            holder.titleText.setText(item.remark + "   " + item.prePeriod);
        }else if(!StringUtils.isBlank(item.trueName)){
            holder.titleText.setText(item.trueName + "   " + item.prePeriod);
        }else if(!StringUtils.isBlank(item.name)){
            holder.titleText.setText(item.name + "   " + item.prePeriod);
        }else if(!StringUtils.isBlank(item.nick)) {
            holder.titleText.setText(item.nick + "   " + item.prePeriod);
        }else {
            // Takes the last 6 characters of id, so "abc123456789" gives "456789". id must hold at
            // least 6 characters, or subSequence throws.
            holder.titleText.setText(item.id.subSequence(item.id.length() - 6, item.id.length()) + "   " + item.prePeriod);
        }
        holder.tagText.setText(questions.get(position).createTime);
        // Listeners are rebuilt on every bind, so a recycled row's handlers carry its current
        // position.
        holder.rowLeft.setOnClickListener(new ReportClickListener(this,position));
        holder.ratingText.setOnClickListener(new AnswerClickListener(this, position));
        holder.rowCenter.setOnClickListener(new AlreadyAnsweredClickListener(this));
        return convertView;
    }

    /**
     * Posts doctorId, read from AppPreferences, and questionId as query parameters.
     * AnswerRequestCallback parses the reply as QuestionAction with FastJsonParser.
     */
    void submitAnswer(String questionId) {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        AnswerRequestCallback callback = new AnswerRequestCallback(this, new FastJsonParser(), QuestionAction.class);
        RequestBuilder builder = new RequestBuilder(method, "https://api.clinic.example/api/ask/doctor/answerQuestion",
            callback);
        builder.putQueryParam("doctorId", AppPreferences.getInstance(context).getDoctorId());
        builder.putQueryParam("questionId", questionId);

        RequestHelper.send(builder);
    }

}
