/*
 * Lists the user's sleep records. findViews binds the list and unit text, creates a RecordAdapter2
 * with mode 5, keeps the activity in context6, and starts SleepRecordTask with the per-user url.
 * The adapter is set on the list only once that task has parsed a response. The static instance is
 * set by newInstance and cleared in onStop and onDestroyView.
 */
package com.elrivia.windflower_doctor.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.RecordAdapter2;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.entity.RecordBeen;

import java.util.List;

/**
 * 睡眠纪录页
 */
public class SleepRecordFragment extends BaseFragment {

	private static SleepRecordFragment instance = null;

	ListView listView;
	RecordAdapter2 adapter;
	List<RecordBeen> records;

	private int mode = 5;

	/**
	 * Built at construction from the userId that SystemApplication holds at that moment.
	 */
	private final String url = "http://api.records.example/api/notes/v2/st?userid=" + SystemApplication.getInstance().userId;

	private TextView unitText;

	/**
	 * The activity, kept in findViews so SleepRecordTask can show its toast with it.
	 */
	Context context6;

	public static SleepRecordFragment newInstance(Bundle args) {
		instance = new SleepRecordFragment();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_record, container,
				false);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void findViews(View parent) {
		context6 = getActivity();
		listView = (ListView) parent.findViewById(R.id.listView);
		listView.setDividerHeight(0);
		// Created here but not yet attached to listView; SleepRecordTask attaches it after filling
		// it with records.
		adapter = new RecordAdapter2(getActivity(), mode);

		unitText = (TextView) parent.findViewById(R.id.unit_text);
		unitText.setText("睡眠");
		SleepRecordTask sleepRecordTask = new SleepRecordTask(this);
		sleepRecordTask.execute(url);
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
