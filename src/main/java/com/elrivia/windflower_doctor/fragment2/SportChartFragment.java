/*
 * Exercise record list screen. findViews makes a RecordAdapter2 in the exercise mode and sets the
 * unit caption, then starts SportRecordTask with the user id. The task fills the adapter and
 * attaches it to the list when the reply arrives.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.RecordAdapter2;
import com.elrivia.windflower_doctor.entity.RecordBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;

import java.util.List;

/**
 * 运动记录列表页
 */
public class SportChartFragment extends BaseFragment {

	/**
	 * Exercise mode of RecordAdapter2 (the record type of SportActivity).
	 */
	private int mode = 6;

	/**
	 * These three fields are package-visible because SportRecordTask writes records and drives the
	 * list and adapter.
	 */
	ListView listView;
	RecordAdapter2 adapter;
	List<RecordBeen> records;

	public static SportChartFragment newInstance(Bundle args) {
		SportChartFragment fragment = new SportChartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Shares the weight record layout, as the other record lists do.
		return inflater.inflate(R.layout.fragment_weight_record, container, false);
	}

	@Override
	protected void findViews(View parent) {
		listView = (ListView) parent.findViewById(R.id.listView);
		// A divider height of 0 hides the list's dividers.
		listView.setDividerHeight(0);
		// The adapter is made here but set on the list only after the records load, so until then
		// the list has no adapter.
		adapter = new RecordAdapter2(getActivity(), mode);
		((TextView) parent.findViewById(R.id.unit_text)).setText("运动");
		new SportRecordTask(this).execute("http://api.records.example/api/notes/v2/et?userid="
				+ SystemApplication.getInstance().userId);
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
