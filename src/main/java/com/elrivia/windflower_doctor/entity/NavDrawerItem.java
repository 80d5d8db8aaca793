/*
 * Immutable row data for the navigation drawer: the constructor sets every field once and the
 * getters only read them, so a changed title, icon or counter needs a new item.
 */
package com.elrivia.windflower_doctor.entity;

/**
 * One row of the navigation drawer: icon, title and an optional counter.
 */
public class NavDrawerItem {
	private String title;
	private int icon;
	private String count;
	private boolean isCounterVisible;

	/**
	 * The count comes last, after the visibility flag, so callers must pass them in that order.
	 */
	public NavDrawerItem(String title, int icon, boolean isCounterVisible, String count) {
		this.title = title;
		this.icon = icon;
		this.isCounterVisible = isCounterVisible;
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public String getCount() {
		return count;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}
}
