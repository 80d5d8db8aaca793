/*
 * Listener that ignores every change, used when no listener has been set.
 */
package com.elrivia.windflower_doctor.activity.util;

final class NoOpVisibilityListener implements VisibilityListener
{
	@Override
	public void onVisibilityChanged(boolean visible) {}
}
