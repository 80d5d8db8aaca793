/*
 * Temperature chart screen. findViews sets up the LineView and starts a background load of the
 * user's records. bindBottomTexts fills two parallel day lists, from the chart's start day up to
 * today. fillChart turns records into one value per day in dateKeys, so it must run after
 * bindBottomTexts. The chart's position callback is then used to scroll the horizontal view.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.annotation.SuppressLint;
import android.os.Bundle;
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

/**
 * 体温图表页
 */
@SuppressLint("SimpleDateFormat")
public class ChartFragment extends BaseFragment {

	private LineView lineView;
	/**
	 * These are the display labels ("MM-dd"). Each shares its index with a key in dateKeys
	 * ("yyyy-MM-dd"), which is what records are matched against.
	 */
	private ArrayList<String> dateLabels;
	private ArrayList<String> dateKeys = new ArrayList<String>();
	HorizontalScrollView scrollView;
	List<RecordBeen> records;

	public static BaseFragment newInstance(Bundle args) {
		ChartFragment fragment = new ChartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_chart, container, false);
	}

	@Override
	protected void findViews(View view) {
		dateLabels = new ArrayList<String>();
		lineView = (LineView) view.findViewById(R.id.line_view);
		lineView.setDrawDotLine(true);
		lineView.setShowPopup(3);
		scrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		new ChartLoadTask(this).execute(new String[]{"http://api.records.example/api/notes/v2/weights?userid="
				+ SystemApplication.getInstance().userId});
	}

	/**
	 * One "MM-dd" label per day, from the chart's start day to today.
	 */
	final void bindBottomTexts() {
		dateLabels.clear();
		dateKeys.clear();
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
		try {
			long now = System.currentTimeMillis();
			// Formatting and parsing with the day pattern drops the time of day, so the loop steps
			// from midnight. For example, a start three days ago at 15:00 becomes midnight of that
			// day and yields four labels: three, two and one day ago, and today.
			Date start = dayFormat.parse(dayFormat.format(new DateUtils(getActivity()).getStartDate(now)));
			Calendar day = Calendar.getInstance();
			day.setTime(start);
			// The loop includes today, because today's midnight is not after now.
			while (!day.getTime().after(new Date(now))) {
				dateLabels.add(labelFormat.format(day.getTime()));
				dateKeys.add(dayFormat.format(day.getTime()));
				day.add(Calendar.DATE, 1);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		lineView.setBottomTextList(dateLabels);
	}

	/**
	 * One temperature per label; days without a record show "0", the last record of a day wins.
	 */
	void fillChart(List<RecordBeen> beens) {
		SimpleDateFormat labelFormat = new SimpleDateFormat("yyyy-MM-dd");
		ArrayList<String> data = new ArrayList<String>();
		// There is one value per key, in key order, so the series lines up with the bottom labels.
		for (String label : dateKeys) {
			String value = "0";
			if (beens != null) {
				for (RecordBeen been : beens) {
					// createdAt holds milliseconds as text and is turned into a local day key. A
					// blank temperature or the literal text "null" does not overwrite the value.
					if (labelFormat.format(new Date(Long.valueOf(been.getCreatedAt()))).equals(label)
							&& !StringUtils.isBlank(been.getTemperature()) && !"null".equals(been.getTemperature())) {
						// Every record is scanned for every day, so the number of checks is days ×
						// records.
						value = been.getTemperature();
					}
				}
			}
			data.add(value);
		}
		ArrayList<ArrayList<String>> dataList = new ArrayList<ArrayList<String>>();
		dataList.add(data);
		lineView.setDataList(dataList);
		lineView.setGetPositionDelegate(new ChartScrollListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}
}
