/*
 * Draws a scrollable line chart of fetal-movement values, one x-axis label per day from a start
 * date up to today. findViews creates dateLabels, binds the views and starts
 * FetchFetalMovementChartTask. The task stores the parsed records, calls refreshChart to append
 * the day labels and pass them to the LineView, then calls fillChart to build one series aligned
 * with those labels. The static instance set by newInstance is cleared in onStop and
 * onDestroyView.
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
import com.elrivia.windflower_doctor.entity.RecordBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LineView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class FetalMovementChartFragment extends BaseFragment {
	/**
	 * Built when the fragment object is created, so it carries the user id present at that moment.
	 */
	private final String url = "http://api.records.example/api/notes/v2/quicken?userid=" + SystemApplication.getInstance().userId;
	private LineView lineView;
	/**
	 * Package-visible for FetalMovementScrollListener.
	 */
	HorizontalScrollView scrollView;
	private Time time;
	private ArrayList<String> dateLabels;
	List<RecordBeen> records;
	private static FetalMovementChartFragment instance;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_chart, container, false);
	}

	@Override
	protected void findViews(View view) {
		time = new Time("GMT+8");
		time.setToNow();
		// Created once per view; buildDateLabels appends to this list instead of replacing it.
		dateLabels = new ArrayList<>();

		lineView = (LineView) view.findViewById(R.id.line_view);
		lineView.setDrawDotLine(true);

        lineView.setShowPopup(3);

		scrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);

		// Started after lineView and scrollView are bound, because onPostExecute draws into them.
		new FetchFetalMovementChartTask(this).execute(url);



	}


    /**
     * Builds the same "MM-dd" range as the blood-pressure chart: the rest of the start month,
     * every month strictly between, then days 1 to today of the current month.
     */
    public ArrayList<String> buildDateLabels() {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat monthnFormat = new SimpleDateFormat("MM");
		try {
			Date startDate = dayFormat.parse(getCurrentDate());
			Date endDate = new Date();

			// 0 means the start day and today share a month, so only the first loop adds labels.
			int months = (endDate.getYear() - startDate.getYear()) * 12
					+ (endDate.getMonth() - startDate.getMonth());

			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int dMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			if (months == 0) {
				Calendar e = Calendar.getInstance();
				e.setTime(endDate);
				dMax = e.get(Calendar.DAY_OF_MONTH);
			}
			if (day > 0) {
				for (int j = day; j <= dMax; j++) {
					if (j < 10) {
						dateLabels.add(monthnFormat.format(c.getTime()) + "-0"
								+ j);
					} else {
						dateLabels.add(monthnFormat.format(c.getTime()) + "-"
								+ j);
					}

				}
			}

			// For example, months = 3 adds full runs for the two months in between.
			for (int i = 1; i < months; i++) {
				c = Calendar.getInstance();
				c.setTime(startDate);
				c.add(Calendar.MONTH, i);
				dMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
				for (int j = 1; j <= dMax; j++) {
					if (j < 10) {
						dateLabels.add(monthnFormat.format(c.getTime())
								+ "-0" + j);
					} else {
						dateLabels.add(monthnFormat.format(c.getTime()) + "-"
								+ j);
					}

				}
			}

			c = Calendar.getInstance();
			c.setTime(endDate);
			day = c.get(Calendar.DAY_OF_MONTH);
			// Skipped when months is 0, because the first loop already covered the current month.
			if (months > 0 && day > 0) {
				for (int j = 1; j <= day; j++) {
					if (j < 10) {
						dateLabels.add(monthnFormat.format(c.getTime())
								+ "-0" + j);
					} else {
						dateLabels.add(monthnFormat.format(c.getTime()) + "-"
								+ j);
					}
				}
			}
		} catch (ParseException e) {
			// A parse failure adds nothing and leaves the list as it was.
			e.printStackTrace();
		}
		return dateLabels;
	}


	String getCurrentDate() {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Time.month is 0-based, hence +1.
		String timeValue = time.year + "-" + (time.month+1) + "-" + time.monthDay;
		Date date = null;
		try {
			date = dayFormat.parse(timeValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dayFormat.format(new DateUtils(getActivity()).getStartDate(date.getTime()));
	}

	 /**
	  * Must precede fillChart, which sizes its series from dateLabels.
	  */
	 final void refreshChart() {
		lineView.setBottomTextList(buildDateLabels());
	}

	 void fillChart(List<RecordBeen> notesList) {
		ArrayList<ArrayList<String>> dataLists = new ArrayList<ArrayList<String>>();
		ArrayList<String> highList = new ArrayList<>();
		// One value per label; days without a record plot as "0".
		int size = dateLabels.size();
		for (int i = 0; i < size; i++) {
			highList.add("0");
			String bottomTextList = dateLabels.get(i);
			// A null or empty notesList leaves every day at "0".
			if (notesList != null && notesList.size() > 0) {
				int countSize = notesList.size();
				for (int o = 0; o < countSize; o++) {
					// createdAt must be a decimal epoch-millisecond string; only month and day are
					// compared.
					String createdAt = formatDay(Long.valueOf(notesList.get(o)
							.getCreatedAt()));
					if (createdAt.equals(bottomTextList)) {
						// replace this day's "0" with the recorded value
						highList.remove(i);
							// A value of the text "null" is rewritten to "0" on the record itself,
							// so the records list changes too.
							if ("null".equals(notesList.get(o).getFetalMovement())) {
								notesList.get(o).setFetalMovement("0");
							}
							// remove(i) above dropped the last entry, which is the i-th, so this
							// add restores the index; the last matching record for a day wins, and
							// a blank value gives "0".
							highList.add(StringUtils.isBlank(notesList.get(o).getFetalMovement()) ? "0" :
									notesList.get(o).getFetalMovement());
					}
				}
			}
		}
		dataLists.add(highList);
		lineView.setDataList(dataLists);

		// The LineView's reported index becomes the scroll view's x offset.
		lineView.setGetPositionDelegate(new FetalMovementScrollListener(this));
	}

	@SuppressLint("SimpleDateFormat")
	 String formatDay(long day) {
		SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
		return dayFormat.format(new Date(day));
	}

	@Override
	public void onResume() {
		super.onResume();
	}


	public static FetalMovementChartFragment newInstance(Bundle args) {
		instance = new FetalMovementChartFragment();
		instance.setArguments(args);
		return instance;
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
	protected void initData() {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	protected void initListeners() {
	}

}
