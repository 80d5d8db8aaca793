/*
 * Callback told whether the system UI has just become visible or hidden.
 */
package com.elrivia.windflower_doctor.activity.util;

public interface VisibilityListener
{
	public abstract void onVisibilityChanged(boolean visible);
}
