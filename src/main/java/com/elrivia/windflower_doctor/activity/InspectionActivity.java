/*
 * Lists a patient's uploaded inspection records. initData stores the patient id in the
 * application-wide SystemApplication instance. initViews starts an InspectionLoadTask on a URL
 * built from that shared id, and parseInspections turns the JSON response into InspectionBeen
 * objects.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.InspectionAdapter;
import com.elrivia.windflower_doctor.entity.InspectionBeen;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InspectionActivity extends BaseActivity implements ApiConstants {

	private ImageButton backButton;

	ListView listView;
	InspectionAdapter adapter;
	List<InspectionBeen> inspections;

	@Override
	protected void initData(Bundle savedInstanceState) {
		// the patient whose records this screen shows
		SystemApplication.getInstance().userId = getIntent().getStringExtra("userId");
	}

	@Override
	protected void initExtra() {
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new InspectionCloseListener(this));
	}

	@Override
	protected void initViews() {
		inspections = new ArrayList<>();
		backButton = (ImageButton) findViewById(R.id.imageButton_back);
		listView = (ListView) findViewById(R.id.listView1);
		adapter = new InspectionAdapter(this);

		InspectionLoadTask loadTask = new InspectionLoadTask(this);
		// The id is read back from the shared field, so the URL uses whatever initData last
		// stored; a null id produces userid=null.
		loadTask.execute("http://notebook-api.example/api/notes/v2/insepction?userid="
				+ SystemApplication.getInstance().userId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.inspection;
	}

	/**
	 * Returns an empty list when success is false or the text is not valid JSON. A missing field
	 * throws JSONException partway through the loop, so records parsed before it are kept and the
	 * rest are dropped. Photos are stored as the raw string.
	 */
	public List<InspectionBeen> parseInspections(String inspectionsMsg) {
		List<InspectionBeen> inspections = new ArrayList<>();
		try {
			JSONObject response = new JSONObject(inspectionsMsg);
			if(response.getBoolean("success")){
				JSONArray inspectArray = response.getJSONObject("data").getJSONArray("lists");
				for (int i = 0; i < inspectArray.length(); i++) {
					JSONObject object = inspectArray.getJSONObject(i);
					InspectionBeen inspectionsDate = new InspectionBeen();
					inspectionsDate.setCreatedAt(object.getString("createdAt"));
					inspectionsDate.setPhotos(object.getString("photos"));
					inspections.add(inspectionsDate);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return inspections;
	}
}
