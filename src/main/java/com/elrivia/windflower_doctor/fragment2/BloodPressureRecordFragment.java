/*
 * Lists the user's blood-pressure readings. findViews attaches an empty BloodPressureAdapter to
 * the ListView and then starts FetchBloodPressureRecordsTask, whose onPostExecute passes
 * parseRecords output to adapter.addItems. The adapter must exist before the task starts, because
 * the task reads the field directly.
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
import com.elrivia.windflower_doctor.entity.BloodPressureBeen;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureRecordFragment extends BaseFragment implements ApiConstants {

	private static BloodPressureRecordFragment instance;
	private ListView listView;
    /**
     * Package-visible so the fetch task can add parsed records to it.
     */
    com.elrivia.windflower_doctor.adapter.BloodPressureAdapter adapter;
	private TextView unitText;

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_weight_record, container, false);
	}

	@Override
	protected void findViews(View view) {

        adapter = new com.elrivia.windflower_doctor.adapter.BloodPressureAdapter(getActivity());

		listView = (ListView) view.findViewById(R.id.listView);

		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		unitText = (TextView) view.findViewById(R.id.unit_text);
		// The unit label gets a fixed caption.
		unitText.setText("血压");

		// Started last, after the adapter is attached, so arriving records appear in the list at
		// once.
		new FetchBloodPressureRecordsTask(this).execute("http://api.records.example/api/notes/v2/bps?userid="
				+ SystemApplication.getInstance().userId);
	}

	/**
	 * Gives the entries of data.lists when success is true, otherwise an empty list; records read
	 * before a JSONException are kept.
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

	@Override
	protected void initData() {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	@Override
	protected void initListeners() {
	}

	public static BloodPressureRecordFragment newInstance(Bundle args) {
		// Kept in the static instance field as well as returned.
		instance = new BloodPressureRecordFragment();
		instance.setArguments(args);
		return instance;
	}

}
