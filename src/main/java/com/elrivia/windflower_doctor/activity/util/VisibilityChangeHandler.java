/*
 * Receives system UI visibility changes for a HoneycombSystemUiHelper and updates its visible
 * state and its listener from them. Before Jelly Bean it also hides or shows the action bar and
 * the window full-screen flag to match.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

class VisibilityChangeHandler implements View.OnSystemUiVisibilityChangeListener
{
	final HoneycombSystemUiHelper helper;
	
	VisibilityChangeHandler(HoneycombSystemUiHelper honeycombSystemUiHelper) 
	{
		helper = honeycombSystemUiHelper;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) 
	{
		// Any hideMask bit set means hidden; e.g. with immersive, a report carrying only the
		// hide-navigation bit counts as hidden.
		if ((helper.hideMask & visibility) != 0)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				helper.activity.getActionBar().hide();
				helper.activity.getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
			helper.listener.onVisibilityChanged(false);
			helper.systemUiVisible = false;
		}
		else
		{
			// Re-applies the show flags so the layout flags stay set after the system brings the
			// bars back.
			helper.view.setSystemUiVisibility(helper.showFlags);
			
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			{
				helper.activity.getActionBar().show();
				helper.activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			
			helper.listener.onVisibilityChanged(true);
			helper.systemUiVisible = true;
		}
	}
}
