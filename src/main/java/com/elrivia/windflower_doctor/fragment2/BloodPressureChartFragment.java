/*
 * Draws a scrollable blood-pressure line chart with one x-axis label per day, from a start date up
 * to today. findViews starts FetchBloodPressureChartTask. When the response arrives, that task
 * stores parseRecords output in records and calls refreshChart, which builds dateLabels and hands
 * them to the LineView. It then calls fillChart, which builds two series aligned index by index
 * with those labels: the part of each reading before the dash and the part after it. fillChart
 * reads dateLabels, so it must run after refreshChart. The scroll listener is registered last so
 * the LineView can move the surrounding HorizontalScrollView.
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
import com.elrivia.windflower_doctor.entity.BloodPressureBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.DateUtils;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LineView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class BloodPressureChartFragment extends BaseFragment implements ApiConstants {

	private LineView lineView;
	/**
	 * Package-visible so BloodPressureScrollListener can scroll it.
	 */
	HorizontalScrollView scrollView;

	/**
	 * Read once in findViews; getCurrentDate derives the chart's start day from it.
	 */
	private Time time;
	/**
	 * Replaced on every buildDateLabels call; each entry is "MM-dd", and its index is the x
	 * position shared by both series.
	 */
	private ArrayList<String> dateLabels;
	/**
	 * Set by the fetch task just before refreshChart and fillChart run.
	 */
	List<BloodPressureBeen> records;
	private static BloodPressureChartFragment instance;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_chart, container, false);
	}

	@Override
	protected void findViews(View view) {
		time = new Time("GMT+8");
		time.setToNow();
		// onPostExecute runs only after findViews returns, so lineView and scrollView, bound
		// below, are set by the time the task draws.
		new FetchBloodPressureChartTask(this).execute("http://api.records.example/api/notes/v2/bps?userid="
				+ SystemApplication.getInstance().userId);


		lineView = (LineView) view.findViewById(R.id.line_view);
		lineView.setDrawDotLine(true);

        lineView.setShowPopup(3);

		scrollView = (HorizontalScrollView) view
				.findViewById(R.id.horizontalScrollView);

	}


    public ArrayList<String> buildDateLabels() {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat monthnFormat = new SimpleDateFormat("MM");

        dateLabels = new ArrayList<>();
		try {
			// The labels run from the day DateUtils derives from today's date up to now.
			Date startDate = dayFormat.parse(getCurrentDate());
			Date endDate = new Date();

			// Counts whole calendar months and ignores days; getMonth is 0-based, so a start in
			// November (10) and now in January (0) of the next year gives 1*12 + (0 - 10) = 2.
			int months = (endDate.getYear() - startDate.getYear()) * 12
					+ (endDate.getMonth() - startDate.getMonth());

			Calendar c = Calendar.getInstance();
			c.setTime(startDate);
			int day = c.get(Calendar.DAY_OF_MONTH);
			int dMax = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			// When start and today share a month, the first run stops at today's day instead of
			// the month's last day, and the later loops add nothing.
			if (months == 0) {
				Calendar e = Calendar.getInstance();
				e.setTime(endDate);
				dMax = e.get(Calendar.DAY_OF_MONTH);
			}
			if (day > 0) {
				for (int j = day; j <= dMax; j++) {
					if (j < 10) {
						dateLabels.add(monthnFormat.format(c.getTime())
								+ "-0" + j);
					} else {
						dateLabels.add(monthnFormat.format(c.getTime()) + "-"
								+ j);
					}

				}
			}

			// Starts at 1 and stops before months, so only months strictly between the start month
			// and the current month get full runs; months = 2 adds exactly one.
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
			// Adds days 1 to today of the current month, but skips them when months is 0 because
			// the first run already covered them. Example: start on the 28th of a 30-day month,
			// months = 2, today the 3rd gives 28..30, every day of the middle month, then 01..03.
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
			// If the start date cannot be parsed, nothing is added and the list comes back empty,
			// so fillChart builds empty series.
			e.printStackTrace();
		}
		return dateLabels;
	}


	 String getCurrentDate() {
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
		// Time.month is 0-based, hence +1; month and day are not zero-padded, which
		// SimpleDateFormat's default parsing of "yyyy-MM-dd" still accepts.
		String timeValue = time.year + "-" + (time.month+1) + "-" + time.monthDay;
		Date date = null;
		try {
			date = dayFormat.parse(timeValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The result is formatted back to "yyyy-MM-dd" because buildDateLabels parses it again.
		return dayFormat.format(new DateUtils(getActivity()).getStartDate(date.getTime()));
	}

	 /**
	  * Must run before fillChart, which sizes its series from the dateLabels filled here.
	  */
	 final void refreshChart() {
		lineView.setBottomTextList(buildDateLabels());
	}

	 void fillChart(List<BloodPressureBeen> notesList) {
		if (notesList != null && notesList.size() > 0) {
			Logger.log("=======notesList========"+notesList.get(0).getBloodPressure());
		}
		ArrayList<ArrayList<String>> dataLists = new ArrayList<ArrayList<String>>();
		ArrayList<String> highList = new ArrayList<>();
		ArrayList<String> lowList = new ArrayList<>();

		// Every label gets one entry in each series, so days without a reading plot as "0".
		int size = dateLabels.size();
		for (int i = 0; i < size; i++) {
			highList.add("0");
			lowList.add("0");
			String bottomTextList = dateLabels.get(i);


				// notesList must be non-null here; parseRecords always returns a list, and an
				// empty one leaves every day at "0".
				int countSize = notesList.size();
				for (int o = 0; o < countSize; o++) {
					// createdAt must be a decimal epoch-millisecond string; it is cut down to
					// "MM-dd", so the match ignores the year.
					String createdAt = formatDay(Long.valueOf(notesList.get(o)
							.getCreatedAt()));
					if (createdAt.equals(bottomTextList)) {
						// replace this day's "0" with the recorded values
						highList.remove(i);
						lowList.remove(i);
						// A reading such as "120-80" gives "120" to the first series and "80" to
						// the second; a blank reading gives "0" to both, and a non-blank one needs
						// a dash for split[1].
						highList.add(StringUtils.isBlank(notesList.get(o).getBloodPressure()) ? "0" :
								String.valueOf(notesList.get(o).getBloodPressure().split("-")[0]));
                        lowList.add(StringUtils.isBlank(notesList.get(o).getBloodPressure()) ? "0" :
								String.valueOf(notesList.get(o).getBloodPressure().split("-")[1]));

					}
				}

		}
        dataLists.add(highList);
        dataLists.add(lowList);
		lineView.setDataList(dataLists);

		// The LineView reports an index that the listener passes straight to scrollTo as an x
		// offset.
		lineView.setGetPositionDelegate(new BloodPressureScrollListener(this));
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

	public static BloodPressureChartFragment newInstance(Bundle args) {
		// Kept in the static instance field as well as returned.
		instance = new BloodPressureChartFragment();
		instance.setArguments(args);
		return instance;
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



	/**
	 * Returns the entries of data.lists when success is true, otherwise an empty list; on a
	 * JSONException, records read before the error are kept and the rest are dropped.
	 */
	public List<BloodPressureBeen> parseRecords(String str) {
		List<BloodPressureBeen> notes = new ArrayList<>();
		try {
			JSONObject root = new JSONObject(str);
			if (root.getBoolean("success")) {
				JSONObject data = root.getJSONObject("data");
				JSONArray jsonNotes = data.getJSONArray("lists");
				for (int i = 0; i < jsonNotes.length(); i++) {
					BloodPressureBeen note = new BloodPressureBeen();
					JSONObject n = jsonNotes.getJSONObject(i);
					note.setBloodPressure(n.getString("bloodPressure"));
					note.setCreatedAt(n.getString("createdAt"));
					notes.add(note);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return  notes;
	}

}
