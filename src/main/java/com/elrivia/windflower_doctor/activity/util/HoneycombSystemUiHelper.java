/*
 * Shows and hides the system bars through View system-UI flags, and learns the real state from the
 * VisibilityChangeHandler that install registers. hide and show only request flags, so isUiVisible
 * changes only when the system reports back.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

@TargetApi(11)
public class HoneycombSystemUiHelper extends LegacySystemUiHelper 
{
	boolean systemUiVisible = true;

	private View.OnSystemUiVisibilityChangeListener visibilityListener = new VisibilityChangeHandler(this);
	int showFlags = 0;
	private int hideFlags = View.SYSTEM_UI_FLAG_LOW_PROFILE;
	/**
	 * Bits that, when set in a reported visibility, mean the UI is hidden.
	 */
	int hideMask = 0x1;

	protected HoneycombSystemUiHelper(Activity activity, View view, int flags)
	{
		super(activity, view, flags);

		// LEVEL_IMMERSIVE is 0x6 and contains the 0x2 bit, so immersive also takes this branch.
		// Likewise, flags of 0x2 alone give 0x2 & 0x6 = 2, which also passes the immersive test
		// below.
		if ((flags & SystemUiHelper.LEVEL_FULL_SCREEN) != 0)
		{
			showFlags = showFlags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			hideFlags |= (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		if ((flags & SystemUiHelper.LEVEL_IMMERSIVE) != 0)
		{
			showFlags = showFlags | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
			hideFlags |= (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			hideMask |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		}
	}

	@Override
	public void install() 
	{
	    // Replaces the parent install, so the window layout flags that the parent sets are not
	    // applied here.
	    view.setOnSystemUiVisibilityChangeListener(visibilityListener);
	}

	@Override
	public boolean isUiVisible() {
		return systemUiVisible;
	}

	@Override
	public void hide() {
		view.setSystemUiVisibility(hideFlags);
	}

	@Override
	public void show() {
		view.setSystemUiVisibility(showFlags);
	}
}
