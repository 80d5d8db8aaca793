/*
 * Paged list of point records for the stored doctor. findViews sets up the pull-to-refresh list
 * and the adapter and requests the first page. ScoreRefreshListener reloads or pages on pulls, and
 * ScoreResponseListener fills the adapter and moves lastRecordId forward. scoreType selects the
 * record type sent with each request and the sign the adapter shows.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.ScoreBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

import volley.toolbox.FastJsonRequest;

/**
 * 积分收支记录
 *
 */
public class ScoreHistoryFragment extends BaseFragment implements ApiConstants {
	PullToRefreshListView listView;
	private ListView innerListView;
	ScoreHistoryAdapter adapter;
	private ScoreHistoryFragment instance;
	/** 1 收入 2 支出 */
	public int scoreType = 2;
	/**
	 * Paging cursor. Null or blank requests the first page and makes the next success replace the
	 * list; otherwise it holds the id of the last row shown.
	 */
	public String lastRecordId = null;
	@Override
	protected void initData() {
		
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new ScoreRefreshListener(this));
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_list, container, false);
		return ret;
	}

	public ScoreHistoryFragment newInstance(Bundle paramBundle){
		// Caches on this object's own instance field. The bundle is applied only when this object
		// creates its fragment, and later calls on it return that same fragment.
		if(instance==null){
			instance=new ScoreHistoryFragment();
			instance.setArguments(paramBundle);
		}
		return instance;
	}
	
	void loadRecords()
	  {
	    StringBuilder stringbuilder = new StringBuilder();
	    // Example: with scoreType 2 and no cursor the query ends with userId=<id>&type=2&, and
	    // with lastRecordId 57 it ends with &type=2&recordId=57.
	    String requestUrl = stringbuilder.append("http://api.clinic.example/server/common/get/getPointRecord.json?").append("userId").append("=")
	    		.append(AppPreferences.getInstance(context).getDoctorId()).append("&")
	    		.append("type").append("=").append(scoreType).append("&")
	    		.append(StringUtils.isBlank(lastRecordId) ? "" : (new StringBuilder()).append("recordId=").append(lastRecordId).toString())
	    		.toString();
	    Logger.log("==url==" + requestUrl);
	    FastJsonRequest fastjsonrequest = new FastJsonRequest(0, 
	    		requestUrl, ScoreBeen.class, new ScoreResponseListener(this), new ScoreErrorListener(this));
	    SystemApplication.getInstance().addToRequestQueue(fastjsonrequest);
	  }
	
	@Override
	protected void findViews(View fragmentView) {
		listView = (PullToRefreshListView) fragmentView
				.findViewById(R.id.custom_list);
		innerListView = listView.getRefreshableView();

		emptyView.showEmpty("",0,innerListView);
		innerListView.setEmptyView(emptyView.getView());

		// BOTH enables pull-down refresh and pull-up paging, both of which ScoreRefreshListener
		// handles.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new ScoreHistoryAdapter(this);
		// Cleared before the first load so that the first response replaces the rows instead of
		// appending to them.
		lastRecordId = null;

		innerListView.setAdapter(adapter);

		// The first page is requested with whatever scoreType holds at this point.
		loadRecords();
		attachRefresh(listView);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	protected void restoreState(Bundle paramBundle) {
		
	}
}
