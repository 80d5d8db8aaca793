/*
 * Handles the system UI by setting and clearing the window's full-screen flag and tracking
 * visibility itself, telling the listener on each hide or show call.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class LegacySystemUiHelper extends SystemUiHelper 
{
	private boolean uiVisible = true;

	protected LegacySystemUiHelper(Activity activity, View view, int flags) {
		super(activity, view, flags);
	}

	@Override
	public void install() 
	{
		// Unless the action bar level is requested, the window may lay out over the whole screen
		// without limits.
		if ((flags & LEVEL_ACTION_BAR) == 0)
		{
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	public boolean isUiVisible() {
		return uiVisible;
	}

	@Override
	public void hide() 
	{
		// True for both LEVEL_FULL_SCREEN and LEVEL_IMMERSIVE, since 0x6 & 0x2 = 2.
		if ((flags & LEVEL_FULL_SCREEN) != 0)
		{
			activity.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		// The listener hears of the change before uiVisible is updated.
		listener.onVisibilityChanged(false);
		uiVisible = false;
	}

	@Override
	public void show() 
	{
		if ((flags & LEVEL_FULL_SCREEN) != 0)
		{
			// A value of 0 under the FLAG_FULLSCREEN mask clears that flag.
			activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
		listener.onVisibilityChanged(true);
		uiVisible = true;
	}

}
