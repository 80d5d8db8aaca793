/*
 * Shows sleep time per day as a scrollable line chart. findViews captures the current time in
 * GMT+8, binds the chart and scroll view, and starts SleepChartTask. On success that task calls
 * refreshBottomLabels, then bindSleepData. Labels are MM-dd strings, one for each day from the
 * DateUtils start date to today. Each value is the sleepTime of the record created on that day, or
 * "0" when there is none. The ScrollDelegate given to the chart moves scrollView to the positions
 * the chart reports.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.entity.RecordBeen;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LineView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 睡眠图表页
 */
@SuppressLint("SimpleDateFormat")
public class SleepChartFragment extends BaseFragment {

	private static SleepChartFragment instance = null;
	private LineView chartView;
	private ArrayList<String> dateLabels;
	private Time time;
	/**
	 * Package-visible because ScrollDelegate calls scrollTo on it.
	 */
	HorizontalScrollView scrollView;

	/**
	 * Set by SleepChartTask from the parsed response, just before bindSleepData receives it.
	 */
	List<RecordBeen> records;

	private final String url = "http://api.records.example/api/notes/v2/st?userid=" + SystemApplication.getInstance().userId;

	public static SleepChartFragment newInstance(Bundle args) {
		instance = new SleepChartFragment();
		instance.setArguments(args);
		return instance;
	}

	final void refreshBottomLabels() {
		chartView.setBottomTextList(getDateLabels());
	}

	/**
	 * Makes one value per date label. A day with no record stays "0". If several records fall on
	 * one day, the last one in the list wins, because each match replaces the previous value.
	 */
	void bindSleepData(List<RecordBeen> records) {
		ArrayList<ArrayList<String>> lists = new ArrayList<ArrayList<String>>();
		ArrayList<String> list = new ArrayList<String>();
		for (int i = 0, size = dateLabels.size(); i < size; i++) {
			// Since one element is added per label, this placeholder sits at index i, which is the
			// index the match below removes.
			list.add("0");
			String dateLabel = dateLabels.get(i);
			if (null != records && records.size() > 0) {
				for (int j = 0, num = records.size(); j < num; j++) {
					// createdAt must be an epoch-milliseconds string; anything non-numeric makes
					// Long.valueOf throw NumberFormatException.
					String dateDay = formatDay(Long.valueOf(records.get(j)
							.getCreatedAt()));
					if (dateDay.equals(dateLabel)) {
						// replace the "0" placeholder of this day with the recorded value
						list.remove(i);
						// The text "null" becomes "0" on the record itself, not only in the chart
						// data.
						if("null".equals(records.get(j).getSleepTime())){
							records.get(j).setSleepTime("0");
						}
						list.add(StringUtils.isBlank(records.get(j).getSleepTime()) ? "0" : records.get(j).getSleepTime());
					}
				}
			}
		}
		lists.add(list);
		chartView.setDataList(lists);
		// Handing over this fragment lets the chart's position callbacks scroll scrollView.
		chartView.setGetPositionDelegate(new ScrollDelegate(this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("SimpleDateFormat")
	String formatDay(long timestamp) {
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("MM-dd");
		String currentDay = sdf.format(new Date(timestamp));
		return currentDay;
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_chart, container,
				false);
	}

	@Override
	protected void initData() {

	}

	/**
	 * Rebuilds today from time as text (zero-based month, hence +1), parses it, and returns the
	 * DateUtils start date for that day as yyyy-MM-dd.
	 */
	String getStartDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentDay = time.year + "-" + (time.month + 1) + "-"
				+ time.monthDay;
		Date date = null;
		try {
			date = sdf.parse(currentDay);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String startDay = sdf.format(new DateUtils(getActivity()).getStartDate(date.getTime()));
		return startDay;
	}

	@Override
	protected void findViews(View parent) {
		// Fixed once per view creation; getStartDate depends on it being set here first.
		time = new Time("GMT+8");
		time.setToNow();
		dateLabels = new ArrayList<String>();
		chartView = (LineView) parent.findViewById(R.id.line_view);
		chartView.setDrawDotLine(true);
		chartView.setShowPopup(3);

		scrollView = (HorizontalScrollView) parent
				.findViewById(R.id.horizontalScrollView);

		SleepChartTask sleepChartTask = new SleepChartTask(
				this);
		sleepChartTask.execute(url);

		
	}

	/**
	 * Appends MM-dd labels for each day from the start date to today. Without clearing, a second
	 * call adds a second run of labels. Example: months 0, start day 5, today day 12 gives 05
	 * through 12, which is 8 labels.
	 */
	public ArrayList<String> getDateLabels() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat timef = new SimpleDateFormat("MM");

		try {
			Date stime = sdf.parse(getStartDate());
			Date etime = new Date();

			// Month difference only. Example: month index 10, then month index 0 of the following
			// year, gives 12 + (0 - 10) = 2.
			Integer months = (etime.getYear() - stime.getYear()) * 12
					+ (etime.getMonth() - stime.getMonth());

			// 计算第一个月
			int startDay = 0, endDay = 0;
			Calendar c0 = Calendar.getInstance();
			c0.setTime(stime);

			startDay = c0.get(Calendar.DATE);
			endDay = c0.getActualMaximum(Calendar.DATE);

			// endDay here is always the month's last day, so in a single-month range this block is
			// skipped; otherwise it would run past today.
			if (startDay > 0 && months > 0) {
				while (startDay <= endDay) {
					if (startDay < 10) {
						dateLabels.add(timef.format(c0.getTime()) + "-0"
								+ startDay);
					} else {
						dateLabels.add(timef.format(c0.getTime()) + "-"
								+ startDay);
					}
					startDay++;
				}
			}

			// Adds each whole month between the start month and the current month; nothing is
			// added when months is 0 or 1.
			for (int i = 1; i < months; i++) {
				Calendar temp = Calendar.getInstance();
				temp.setTime(stime);

				int day = 1;
				temp.add(Calendar.MONTH, i);
				int maxDay = temp.getActualMaximum(Calendar.DATE);
				while (day <= maxDay) {
					if (day < 10) {
						dateLabels.add(timef.format(temp.getTime()) + "-0"
								+ day);
					} else {
						dateLabels
								.add(timef.format(temp.getTime()) + "-" + day);
					}
					day++;
				}
			}

			// 计算末月
			int endEDay = 0;
			Calendar c1 = Calendar.getInstance();
			c1.setTime(etime);

			endEDay = c1.get(Calendar.DATE);

			if (endEDay > 0) {
				// If months is 0, the first loop never ran, so startDay still holds the start day.
				// Once that loop has run, startDay has passed the month's end, so counting starts
				// at 1 instead.
				int d = months > 0 ? 1 : startDay;
				while (d <= endEDay) {
					if (d < 10) {
						dateLabels.add(timef.format(c1.getTime()) + "-0" + d);
					} else {
						dateLabels.add(timef.format(c1.getTime()) + "-" + d);
					}
					d++;
				}
			}

		} catch (ParseException e) {
			// When parsing fails, the labels appended so far are returned unchanged.
			e.printStackTrace();
		}

		return dateLabels;

	}

	@Override
	public void onStop() {
		instance = null;
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		instance = null;
		super.onDestroyView();
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {

	}

	@Override
	protected void initListeners() {
	}

}
