/*
 * Recommend screen of one module. findViews puts a 16:9 banner pager above a column list and
 * starts loadColumns. loadColumns requests the module's data and fills the banner adapter and the
 * column adapter from the reply. Taps on a banner page or on a list row both end in openColumn,
 * which opens a web page or a video list. The static loadVideo works apart from this screen and
 * needs only a BaseActivity.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.activity.VideoDetailActivity;
import com.elrivia.windflower_doctor.activity.VideosListActivity;
import com.elrivia.windflower_doctor.activity.WebActivity;
import com.elrivia.windflower_doctor.adapter.ToolsAdapter;
import com.elrivia.windflower_doctor.entity.Column;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.entity.WomanHosptail;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.util.VideoChargeHelper;
import com.elrivia.windflower_doctor.view.viewPager.RollPagerView;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import volley.toolbox.FastJsonRequest;
import volley.toolbox.VolleyErrorHelper;

/**
 * 推荐: the classroom's banner and course columns of one module; also opens a video by id.
 */
public class RecommendFragment extends BaseFragment implements ApiConstants {

	/** Module whose banner and columns are shown ("SPKT" for the video class). */
	protected String moduleType = "TJ";

	private ListView listView;
	private RollPagerView rollPagerView;
	/**
	 * These adapters are created in findViews, and loadColumns fills them when its reply arrives.
	 */
	RecommendBannerAdapter bannerAdapter;
	ToolsAdapter columnAdapter;

	public static BaseFragment newInstance(Bundle args) {
		RecommendFragment fragment = new RecommendFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Loads one video, then lets VideoChargeHelper decide: free plays at once, VIP, points and
	 * paid videos show their dialogs.
	 */
	public static void loadVideo(String videoId, final BaseActivity activity) {
		// The doctor id is read from the saved preferences each time a video is loaded.
		String url = "http://api.medvideo.example/server/one/get/getVideoById.json?appsecret=YOUR_APP_SECRET&videoId="
				+ videoId + "&docId=" + AppPreferences.getInstance(activity).getDoctorId();
		Logger.log("requestUrl===>" + url);
		// Both callbacks call hideLoading, so the indicator ends on success and on error.
		activity.showLoading();
		FastJsonRequest<VideoBeen> request = new FastJsonRequest<VideoBeen>(0, url, VideoBeen.class,
				new Response.Listener<VideoBeen>() {
					@Override
					public void onResponse(VideoBeen response) {
						activity.hideLoading();
						// If success is true but data is null, this also falls through to the
						// toast with the server message.
						if (response.success && response.data != null) {
							// When the helper returns false, no activity starts here.
							if (VideoChargeHelper.checkVideoAccess(response.data, activity)) {
								Intent intent = new Intent(activity, VideoDetailActivity.class);
								intent.putExtra("VideoBeen", response.data);
								activity.startActivity(intent);
							}
						} else {
							Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						activity.hideLoading();
						Toast.makeText(activity, VolleyErrorHelper.getMessage(error, activity), Toast.LENGTH_SHORT).show();
					}
				});
		// The request is queued on the application's shared Volley queue, and the callbacks run
		// later.
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recommend_layout, container, false);
	}

	@Override
	protected void findViews(View parent) {
		listView = (ListView) parent.findViewById(R.id.listView);
		View bannerView = View.inflate(getActivity(), R.layout.layout_rollpagerview, null);
		rollPagerView = (RollPagerView) bannerView.findViewById(R.id.rollPagerView);
		// The banner height is screen width × 9 / 16 in integer math; for example, 1080 px wide
		// gives 9720 / 16 = 607 px.
		rollPagerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				ScreenUtils.getScreenWidth(getActivity()) * 9 / 16));
		// The header is added before setAdapter, because older platform versions reject
		// addHeaderView after an adapter is set.
		listView.addHeaderView(bannerView);
		bannerAdapter = new RecommendBannerAdapter(this, rollPagerView);
		rollPagerView.setAdapter(bannerAdapter);
		columnAdapter = new ToolsAdapter(getActivity(), new ArrayList<Column>());
		listView.setAdapter(columnAdapter);
		// The data is loaded when the views are found, so each new view creation requests it
		// again.
		loadColumns();
	}

	@Override
	protected void initListeners() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions count the banner header too. With one header, a tap at position 3
				// opens column 2. Position 0 is the banner row, which handles its own page clicks.
				if (position >= listView.getHeaderViewsCount()) {
					openColumn(columnAdapter.getColumn(position - listView.getHeaderViewsCount()));
				}
			}
		});
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	void loadColumns() {
		String url = "http://api.medapp.example/collegeRecommend/doc/list/getRecommendForFront.json?moduleType="
				+ moduleType;
		Logger.log("requestUrl===>" + url);
		FastJsonRequest<WomanHosptail> request = new FastJsonRequest<WomanHosptail>(0, url, WomanHosptail.class,
				new Response.Listener<WomanHosptail>() {
					@Override
					public void onResponse(WomanHosptail response) {
						if (response.success && response.data != null) {
							// A missing list keeps what the adapter already shows instead of
							// clearing it.
							if (response.data.carouselFigureList != null) {
								bannerAdapter.setFigures(response.data.carouselFigureList);
							}
							if (response.data.columnList != null) {
								columnAdapter.setColumns(response.data.columnList);
							}
						} else if (getActivity() != null) {
							Toast.makeText(getActivity(), response.message, Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (getActivity() != null) {
							Toast.makeText(getActivity(), VolleyErrorHelper.getMessage(error, getActivity()),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	/**
	 * A URL item opens its page; any other item opens its course column.
	 */
	void openColumn(WomanHosptailBeen been) {
		Intent intent;
		// The constant is compared against showType, so a null showType goes to the else branch
		// and opens the course column.
		if (Column.URL.equals(been.showType)) {
			intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("url", been.url);
			intent.putExtra("title", been.title);
		} else {
			intent = new Intent(getActivity(), VideosListActivity.class);
			// The whole bean travels as the "been" extra, so VideosListActivity reads it from
			// there.
			intent.putExtra("been", been);
		}
		startActivity(intent);
	}
}
