/*
 * Reads the system bar sizes once, in the constructor, from framework dimension resources and
 * keeps them in final fields for the getters; a missing resource gives 0.
 */
package com.elrivia.windflower_doctor.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/**
 * Sizes of the system bars for StatusBarTint: status bar height, and whether the device has a
 * navigation bar, where it sits and how big it is.
 */
public class TintBarConfig {

	private final int statusBarHeight;
	private final int navigationBarHeight;
	private final int navigationBarWidth;
	private final boolean hasNavigationBar;
	private final boolean navigationAtBottom;

	public TintBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
		Resources res = activity.getResources();
		boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		DisplayMetrics metrics = MetricsUtils.getDisplayMetrics(activity);
		// Smallest side in dp, e.g. 800×1280 pixels at density 2 gives 400.
		float smallestWidthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density;
		statusBarHeight = internalDimension(res, "status_bar_height");
		hasNavigationBar = hasNavBar(activity);
		navigationBarHeight = hasNavigationBar
				? internalDimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
		navigationBarWidth = hasNavigationBar ? internalDimension(res, "navigation_bar_width") : 0;
		// Displays at least 600dp on their smallest side keep the bar at the bottom in either
		// orientation; smaller ones only in portrait, so in landscape isNavigationAtBottom is
		// false.
		navigationAtBottom = smallestWidthDp >= 600 || portrait;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}

	public boolean hasNavigationBar() {
		return hasNavigationBar;
	}

	public boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	public int getNavigationBarHeight() {
		return navigationBarHeight;
	}

	public int getNavigationBarWidth() {
		return navigationBarWidth;
	}

	private static boolean hasNavBar(Activity activity) {
		Resources res = activity.getResources();
		// Uses the framework's config_showNavigationBar flag when it exists; otherwise a device
		// without a permanent menu key is taken to have an on-screen bar.
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			return res.getBoolean(id);
		}
		return !ViewConfiguration.get(activity).hasPermanentMenuKey();
	}

	private static int internalDimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
