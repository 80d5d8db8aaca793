/*
 * Base for the system UI helpers: it holds the activity, view, level flags and listener, and
 * toggle flips between hide and show. create returns the Honeycomb helper on API 11 and above and
 * the legacy one below. install sets up what each subclass needs before hide, show or toggle are
 * used.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public abstract class SystemUiHelper 
{
	public static final int LEVEL_ACTION_BAR = 0x1;
	public static final int LEVEL_FULL_SCREEN = 0x2;
	/**
	 * Includes the full-screen bit 0x2, so a test against either constant matches it.
	 */
	public static final int LEVEL_IMMERSIVE = 0x6;
	
	protected VisibilityListener listener = defaultListener;
	protected Activity activity;
	protected View view;
	protected int flags;
	
	/**
	 * Static, so it is set before any instance takes it as its initial listener.
	 */
	private static VisibilityListener defaultListener = new NoOpVisibilityListener();

	protected SystemUiHelper(Activity activity, View view, int flags)
	{
		this.activity = activity;
		this.view = view;
		this.flags = flags;
	}
	
	public abstract void install();
	public abstract boolean isUiVisible();
	public abstract void hide();
	public abstract void show();

	public void toggle()
	{
		if (isUiVisible())
			hide();
		else
			show();
	}
	
	public void setListener(VisibilityListener listener)
	{
		// Null resets to the no-op listener, so listener stays non-null.
		this.listener = listener == null ? defaultListener : listener;
	}
	
	public static SystemUiHelper create(Activity activity, View view, int flags) 
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			return new HoneycombSystemUiHelper(activity, view, flags);
		else
			return new LegacySystemUiHelper(activity, view, flags);
	}	
}
