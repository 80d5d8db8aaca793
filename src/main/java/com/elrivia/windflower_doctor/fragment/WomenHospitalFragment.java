/*
 * Switches among three child pages (recommendations, video course selection and case discussion)
 * under one tab bar. A tab click sets currentTab and calls switchFragment, which hides the shown
 * child and either shows the child already tagged with that tab's view id or adds the new one;
 * selectTab then marks the tab. The selected tab's id is saved across recreation and kept in the
 * static currentTag, and onStart replays a click on currentTab, falling back to the recommendation
 * tab. Search and the video course tab open only after VideoChargeHelper.checkVerified passes.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.VideoSearchActivity;
import com.elrivia.windflower_doctor.util.EventTracker;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.util.VideoChargeHelper;

/**
 * 课堂页面，切换推荐、视频选课和病例讨论标签
 *
 */
public class WomenHospitalFragment extends BaseFragment implements View.OnClickListener {
	private ImageButton searchButton;
	private ImageButton backButton;
	private TextView titleView;
	private TextView recommendTab;
	private TextView videoClassTab;
	private TextView discussionTab;
	private View currentTab;
	private FragmentManager fragmentManager;
	private FragmentTransaction transaction;
	private static WomenHospitalFragment instance;
	private PopupWindow morePopup;
	private LinearLayout parentLayout;
	private LinearLayout popupLayout;
	private BaseFragment currentFragment;
	/**
	 * View id of the tab restored from saved state; being static, it outlives a recreated fragment
	 * object.
	 */
	static int currentTag;

	public static WomenHospitalFragment getInstance(Bundle bundle) {
		if (instance == null) {
			instance = new WomenHospitalFragment();
			instance.setArguments(bundle);
		}
		return instance;
	}

	/**
	 * 选中标签
	 */
	private void selectTab(View v) {
		recommendTab.setSelected(false);
		videoClassTab.setSelected(false);
		discussionTab.setSelected(false);
		v.setSelected(true);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container,
	                                 Bundle savedInstanceState) {
		fragmentManager = getChildFragmentManager();
		// On recreation every child the manager restored is removed, so switchFragment starts from
		// an empty container and adds new children.
		if (savedInstanceState != null) {
			 currentTag = savedInstanceState.getInt("currentTag");;
			transaction = fragmentManager.beginTransaction();
			//页面重建前  清除缓存
			if (!StringUtils.isBlank(currentTag+"") && fragmentManager.getFragments() != null && fragmentManager.getFragments().size()>0) {
				for (Fragment fragment : fragmentManager.getFragments()) {
					transaction.remove(fragment);
				}
				transaction.commit();
			}
		}
		View contentView = inflater.inflate(R.layout.fragment_women_hospital, container, false);
		return contentView;
	}

	@Override
	protected void initListeners() {
		searchButton.setOnClickListener(this);
		recommendTab.setOnClickListener(this);
		videoClassTab.setOnClickListener(this);
		discussionTab.setOnClickListener(this);
	}

	@Override
	protected void findViews(View view) {
		parentLayout = (LinearLayout) view.findViewById(R.id.layout_parent);
		titleView = (TextView) view.findViewById(R.id.textView);
		titleView.setText(getActivity().getResources().getString(R.string.women_class));
		backButton = (ImageButton) view.findViewById(R.id.back_btn);
		backButton.setVisibility(View.GONE);
		searchButton = (ImageButton) view.findViewById(R.id.orenge_btn);
		searchButton.setImageResource(R.drawable.search_btn);
		searchButton.setVisibility(View.VISIBLE);
		recommendTab = (TextView) view.findViewById(R.id.recommend);
		videoClassTab = (TextView) view.findViewById(R.id.video_class);
		discussionTab = (TextView) view.findViewById(R.id.discussion_case_report);
		if (!StringUtils.isBlank(""+currentTag)){
			 // Looks the saved tab up by its view id; if no view has that id, currentTab stays
			 // null and onStart falls back to the recommendation tab.
			 currentTab = (TextView) view.findViewById(currentTag);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The saved view id is what findViews later uses to find the tab again.
		outState.putInt("currentTag",currentTab.getId());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		// Replaying the click on each start shows and marks the current tab, reusing the child
		// already added under its tag.
		if (currentTab== null)
			currentTab  = recommendTab;
		 onClick(currentTab);
		super.onStart();
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
	}

	/**
	 * 选项卡切换
	 */
	public void switchFragment(BaseFragment fragment) {
		transaction = fragmentManager.beginTransaction();
		// Hiding rather than removing keeps each child's state for the next switch.
		if (currentFragment != null)
			transaction.hide(currentFragment);
		// Children are found by the tab's view id as a string tag, e.g. a tab with id 2131 uses
		// tag "2131"; the passed fragment is used only when no child has that tag yet.
		BaseFragment currFragment = (BaseFragment) fragmentManager.findFragmentByTag(currentTab.getId() + "");
		if ( currFragment == null) {
			currFragment = fragment;
		}
		Logger.debug("===fragment.isAdded()===" + currFragment.isAdded());
		if (!currFragment.isAdded()) {
			transaction.add(R.id.layout, currFragment, currentTab.getId() + "");
		} else {
			transaction.show(currFragment);
		}
		currentFragment = currFragment;
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.orenge_btn:
				/**
				 * 统计事件
				 */
				EventTracker.onEvent(getActivity(), "videosearch");
				// The search screen opens only when verification passes, but the event is tracked
				// either way.
				if (VideoChargeHelper.checkVerified(getActivity())) {
					Intent intent = new Intent(getActivity(), VideoSearchActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.recommend://推荐
				currentTab = v;
				switchFragment(RecommendFragment.newInstance(new Bundle()));
				selectTab(v);
				break;
			case R.id.video_class://视频选课
				// Unlike the other tabs, currentTab changes only after verification passes, so a
				// refused click keeps the previous tab.
				if (VideoChargeHelper.checkVerified(getActivity())) {
					currentTab = v;
					 switchFragment(VideoClassFragment.newInstance2( new Bundle()));
					selectTab(v);
				}
				break;
			case R.id.discussion_case_report:
				currentTab = v;
				switchFragment(WebViewFragment.getInstance( new Bundle()));
				selectTab(v);
				break;
			case R.id.more_noty:
				morePopup.dismiss();
				break;
		}
	}
}
