/*
 * Lists the user's fetal-movement records. findViews binds the ListView, builds a RecordAdapter2
 * and starts FetchFetalMovementRecordsTask. The task stores the parsed records, adds them to the
 * adapter and only then attaches the adapter to the ListView, so the list stays empty until the
 * first response. The static instance set by newInstance is cleared in onStop and onDestroyView.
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

public class FetalMovementRecordFragment extends BaseFragment {
	/**
	 * Built at construction, with the user id present at that moment.
	 */
	private final String url = "http://api.records.example/api/notes/v2/quicken?userid=" + SystemApplication.getInstance().userId;
	private int mode = 7;
	private TextView unitText;
	/**
	 * Package-visible so the fetch task can attach the adapter.
	 */
	ListView listView;
	RecordAdapter2 adapter;
	List<RecordBeen> records;
	private static FetalMovementRecordFragment instance;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_record, container, false);
	}

	@Override
	protected void findViews(View view) {
		// The fetch task reads this context for its failure toast.
		context = getActivity();
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setDividerHeight(0);
        // The adapter is not attached here; the fetch task attaches it after adding records.
        adapter = new RecordAdapter2(getActivity(), mode);

		unitText = (TextView) view.findViewById(R.id.unit_text);
		unitText.setText("胎动");

		new FetchFetalMovementRecordsTask(this).execute(url);
	}

	public static FetalMovementRecordFragment newInstance(Bundle args) {
		instance = new FetalMovementRecordFragment();
		instance.setArguments(args);
		return instance;
	}

	@Override
	public void onResume() {
		super.onResume();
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
