/*
 * Paged pull-to-refresh list of users bound to the stored doctor account. loadUsers sends a GET
 * with lastUserId as the paging cursor, and SickerListListener fills SickerAdapter and the empty
 * text from the response. SickerRefreshListener sets lastUserId and refreshMode before each
 * reload. newInstance shares one static instance until onDestroy releases it.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.SickerAction;
import com.elrivia.windflower_doctor.adapter.SickerAdapter;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

import volley.toolbox.FastJsonRequest;

public class SickerBindingFragment extends BaseFragment implements ApiConstants {
	PullToRefreshListView listView;
	SickerAdapter adapter;
	private static SickerBindingFragment instance;
	private AppPreferences userSession;
	TextView emptyText;
	 /**
	  * Paging cursor. Empty requests the first page; otherwise it holds the userId of the last
	  * user received.
	  */
	 String lastUserId = "";
	 /**
	  * When this equals PullToRefreshBase.PULL_DOWN, the next response clears the adapter first. Any other
	  * value appends.
	  */
	 int refreshMode = PullToRefreshBase.PULL_DOWN;

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		listView.setOnRefreshListener(new SickerRefreshListener(this));
		loadUsers();
	}

	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return (inflater.inflate(R.layout.fragment_focus_mothly_list, container, false));
	}

	@Override
	protected void findViews(View fragmentView) {
		userSession = AppPreferences.getInstance(getActivity());
		listView=(PullToRefreshListView)fragmentView.findViewById(R.id.sicker_binding_list);
		emptyText=(TextView)fragmentView.findViewById(R.id.tv_info);
		adapter=new SickerAdapter(getActivity());
		listView.setAdapter(adapter);
		// Starts the first load with an empty cursor and PULL_DOWN mode, so its response replaces
		// the adapter contents.
		loadUsers();
		
	}
	
	/**
	 * Keeps one static instance until it is destroyed. The bundle is applied only on first creation.
	 */
	public static SickerBindingFragment newInstance(Bundle paramBundle) {
		 if (instance == null) {
			 instance = new SickerBindingFragment();
			 instance.setArguments(paramBundle);
		}
		return instance;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the static reference only while it still points to this object, so destroying an
		// older instance does not drop a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void restoreState(Bundle paramBundle) {

	}
	
    void loadUsers()
    {
		StringBuilder stringbuilder = new StringBuilder();
		// accountId comes from stored preferences. A non-blank cursor adds &userId=<cursor>, so
		// lastUserId u9 adds &userId=u9, while an empty cursor adds nothing.
		String requestUrl = stringbuilder.append("https://api2.ask.clinic.example/api/").append("doctor/getBindingUsers?").append("accountId").append("=").append(AppPreferences.getInstance(getActivity()).getDoctorId()).append("&").append("appsecret").append("=").append("YOUR_APP_SECRET").append(StringUtils.isBlank(lastUserId) ? "" : (new StringBuilder()).append("&userId=").append(lastUserId).toString()).toString();
		Logger.log((new StringBuilder()).append("========requestUrl=========").append(requestUrl).toString());
		// Method code 0 is Volley's GET, and the body is parsed into SickerAction.
		FastJsonRequest fastjsonrequest = new FastJsonRequest(0, requestUrl, SickerAction.class, new SickerListListener(this), new SickerErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(fastjsonrequest);
    }
	
	
}
