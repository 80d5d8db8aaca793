/*
 * Base class for the app's fragments. onCreateView fixes the order of the setup hooks that
 * subclasses implement, and onResume/onPause report page start and end to Umeng analytics.
 * Subclasses supply only the layout, view lookups, listeners, data and state restore. The base
 * class builds a loading dialog and an empty-view helper, and its hide helpers forward to the
 * hosting BaseActivity while one is attached.
 */
package com.elrivia.windflower_doctor.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.view.EmptyViewHelper;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment {

	protected EmptyViewHelper emptyView;
	protected LoadingDialog loadingView;
	/**
	 * Set to the activity only after all setup hooks return, so on first creation it is still null
	 * inside findViews, initListeners and initData.
	 */
	public Context context;

	@Override
	public void onResume() {
		super.onResume();
		// Every subclass reports under the same page name, MainScreen.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// restoreState runs first, only when there is saved state, and before any view exists.
		if (savedInstanceState != null) {
			restoreState(savedInstanceState);
		}
		loadingView = new LoadingDialog(getActivity());
		
		View view = createContentView(inflater, container, savedInstanceState);
		emptyView = new EmptyViewHelper(getActivity());
		
		// findViews must run before initListeners, because listener setup uses the views it finds.
		findViews(view);
		initListeners();
		initData();
		context = getActivity();
		return view;
	}

	/**
	 * 隐藏加载
	 */
	protected void dismissLoading() {
		// Skipped when detached, since getActivity then returns null; otherwise the activity must
		// be a BaseActivity.
		if(getActivity() != null){
			((BaseActivity) getActivity()).hideLoading();
		}
	}

	protected void attachRefresh(PullToRefreshBase refresh) {
		if(getActivity() != null){
			((BaseActivity) getActivity()).stopLoading(refresh);
		}

	}
	
	protected abstract View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	protected abstract void initData();

	protected abstract void initListeners();

	protected abstract void findViews(View contentView);

	protected abstract void restoreState(Bundle savedInstanceState);

	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void onDetach() {
	    super.onDetach();
	    // 通过反射将 Fragment 的内部字段 N 置空
	    try {
	        // After super.onDetach(), Fragment's field N is cleared by reflection. The field is found by
	        // name, so a Fragment class without N makes this throw RuntimeException.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        // The field is looked up by its exact name, mChildFragmentManager, on Fragment itself
	        // and set to null on this fragment. A Fragment class without that field throws
	        // NoSuchFieldException, which is rethrown as RuntimeException.
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
}
