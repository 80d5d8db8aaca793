/*
 * Date calculator screen whose two date inputs start at today. Tapping either input opens a
 * CalendarPopup2, and the chosen date comes back through LastPeriodPickListener or
 * AnyDayPickListener, which write it and call calculate. calculate fills the result views through
 * DateUtils and starts a GestationalProgressRunnable thread. That thread counts currentProgress up
 * to maxProgress and posts each value to handler, which draws it on progressView. The fields these
 * helper classes touch are package-private so they can reach them.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.YunZhouBean;
import com.elrivia.windflower_doctor.duedate.CalendarPopup2;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.MyProgressView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GestationalAgeFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * Process-wide single instance handed out by newInstance.
	 */
	private static GestationalAgeFragment instance;
	private YunZhouBean yunZhouInfo;
	TextView lastPeriodInput;
	TextView anyDayInput;
	private LinearLayout resultLayout;
	private TextView dueDateView;
	private TextView gestationalWeekView;
	private TextView lastPeriodLabel;
	private TextView anyDayLabel;
	MyProgressView progressView;
	/**
	 * Shared with GestationalProgressRunnable, which increments it and stops once it passes
	 * maxProgress. A value of -1 makes the next increment start at day 0.
	 */
	int currentProgress=-1;
	/**
	 * Upper bound of the animation. calculate replaces it with the day count DateUtils.daysBetween
	 * returns for the last-period date and today.
	 */
	int maxProgress=280;
	
	public static GestationalAgeFragment newInstance(Bundle paramBundle) {
		// Only the first call creates the fragment and sets its arguments; later calls return the
		// same object and their bundle is dropped.
		if(instance==null){
			instance=new GestationalAgeFragment();
			instance.setArguments(paramBundle);
		}
		return instance;
	}
	
	/**计算预产期和孕周*/
	final void calculate()
	  {
	    // Records an analytics event each time a calculation runs.
	    MobclickAgent.onEvent(getActivity(), "ToolsDueDateCount");
	    if (!StringUtils.isBlank(this.lastPeriodInput.getText().toString().trim()))
	    {
	      this.lastPeriodLabel.setText(String.format(getActivity().getResources().getString(R.string.the_last_period_of_times), new Object[] { this.lastPeriodInput.getText().toString().trim() }));
	      // The due-date view gets the last-period date plus 280 days, as computed by
	      // DateUtils.addDays.
	      this.dueDateView.setText(DateUtils.addDays(this.lastPeriodInput.getText().toString().trim(), 280));
	      maxProgress=DateUtils.daysBetween(lastPeriodInput.getText().toString().trim(), DateUtils.today());
	    	Logger.log("=="+"i"+"=="+maxProgress);
	    	/**这里是让进度条重新运行*/
	    	currentProgress=-1;
	    	// currentProgress was just reset to -1, so this worker sends 0, 1, … up to
	    	// maxProgress. With maxProgress 70 that is 71 messages, about 10 ms apart.
	    	new Thread(new GestationalProgressRunnable(this)).start();
	    }
	    	  
	    if (!StringUtils.isBlank(this.anyDayInput.getText().toString().trim()))
	    {
	      this.anyDayLabel.setText(String.format(getActivity().getResources().getString(R.string.Specify_the_gestational_weeks_of_time), new Object[] { this.anyDayInput.getText().toString().trim() }));
	      // This line reads lastPeriodInput as well, so the week text depends on both dates.
	      this.gestationalWeekView.setText(DateUtils.gestationalAge(this.lastPeriodInput.getText().toString().trim(), this.anyDayInput.getText().toString().trim()));
	    }
	    // The result panel is made visible the first time any calculation runs.
	    if (this.resultLayout.getVisibility() != View.VISIBLE)
	      this.resultLayout.setVisibility(View.VISIBLE);
	  }
	
	/**
	 * Created with the default constructor, so it is bound to the looper of the thread that builds
	 * the fragment. Messages with what 1 carry an Integer day count, which is drawn on
	 * progressView.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				progressView.setDays((int)msg.obj);
				progressView.invalidate();
				break;
			}
		}
	};
	
	
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		/** 跳转到末次月经时间选择界面 */
        this.lastPeriodInput.setOnClickListener(this);
        /** 选择指定日期 */
        this.anyDayInput.setOnClickListener(this);
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return (inflater.inflate(R.layout.fragment_gestational_age_calculator,container,false));
	}

	@Override
	protected void findViews(View fragmentView) {
		
		this.lastPeriodInput=(TextView)fragmentView.findViewById(R.id.the_last_period_of_time);
	    this.anyDayInput=(TextView)fragmentView.findViewById(R.id.any_time_one_day);
	    this.progressView=(MyProgressView)fragmentView.findViewById(R.id.myProgressView);
	    // Both inputs start with today's date rather than empty text.
	    this.lastPeriodInput.setText(DateUtils.today());
	    this.anyDayInput.setText(DateUtils.today());
	    this.lastPeriodLabel=(TextView)fragmentView.findViewById(R.id.c_the_last_period_of_time);
	    this.anyDayLabel=(TextView)fragmentView.findViewById(R.id.c_any_time_one_day_age);
	    this.resultLayout=(LinearLayout)fragmentView.findViewById(R.id.calculating_layout);
	    this.dueDateView=(TextView)fragmentView.findViewById(R.id.c_Due_date);
	    this.gestationalWeekView=(TextView)fragmentView.findViewById(R.id.c_any_time_one_day_age_week);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void restoreState(Bundle paramBundle) {
		
	}

	@Override
	public void onClick(View paramView) {
		
        // Hides the soft keyboard, if it is active, before any popup or toast appears.
        InputMethodManager inputmethodmanager = (InputMethodManager)paramView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputmethodmanager.isActive())
          inputmethodmanager.hideSoftInputFromWindow(paramView.getApplicationWindowToken(), 0);
        List<String> list=new ArrayList();
        list.add(lastPeriodInput.getText().toString().trim());
        yunZhouInfo=new YunZhouBean();
        yunZhouInfo.lastmenstruationTime=lastPeriodInput.getText().toString().trim();
        yunZhouInfo.assignTime=anyDayInput.getText().toString().trim();
        list.add(anyDayInput.getText().toString().trim());
        switch(paramView.getId()){
        // This case only validates. It shows one toast for the first failing check: blank last
        // period, blank comparison day, or last period after the comparison day.
        case R.id.calculating:
        	if (StringUtils.isBlank(this.lastPeriodInput.getText().toString().trim()))
  	          Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.the_last_period_of_time_not_null), Toast.LENGTH_SHORT).show();
  	        else if (StringUtils.isBlank(this.anyDayInput.getText().toString().trim()))
  	          Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Specify_the_gestational_weeks_of_time_not_null), Toast.LENGTH_SHORT).show();
  	        else if (DateUtils.isAfter(this.lastPeriodInput.getText().toString().trim(), this.anyDayInput.getText().toString().trim()))
  	          Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.Gestational_age_time_specified_date_in_the_last_period_of_time), Toast.LENGTH_SHORT).show();
        	break;
        case R.id.the_last_period_of_time:
        	// The popup's result goes to LastPeriodPickListener, which updates the input and
        	// recalculates.
        	CalendarPopup2 localCalendarPopup = new CalendarPopup2(getActivity(), 1);
            localCalendarPopup.setCallback(new LastPeriodPickListener(this));
            localCalendarPopup.show();
        	break;
        case R.id.any_time_one_day://怀孕指定时间选择
            // Same flow with a different second argument and AnyDayPickListener as the callback.
            CalendarPopup2 localCalendarPopup2 = new CalendarPopup2(getActivity(), 0);
            localCalendarPopup2.setCallback(new AnyDayPickListener(this));
            localCalendarPopup2.show();
        	break;
        }
        
	}


	
	

}
