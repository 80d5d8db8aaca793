/*
 * Puts colored background views behind the system status and navigation bars when the window draws
 * under them. The constructor reads the translucency settings from the theme and the window flags
 * and asks TintBarConfig for bar sizes and placement. It then adds a hidden view to the decor view
 * for each bar found translucent. Setters act only on those bars, because only their views exist.
 * The views stay hidden until the matching set…Visible(true) call.
 */
package com.elrivia.windflower_doctor.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.elrivia.windflower_doctor.R;

import java.lang.reflect.Method;

/**
 *  状态栏着色
 */
public class StatusBarTint {
	public static final int DEFAULT_COLOR = R.color.blue;

	@TargetApi(19)
	public StatusBarTint(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		// 4.4及以上从主题属性和窗口标志中读取状态栏、导航栏是否透明
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TypedArray typedArray = activity.obtainStyledAttributes(new int[] {
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation });
			try {
				translucentStatus = typedArray.getBoolean(0, false);
				translucentNavigation = typedArray.getBoolean(1, false);

			} finally {
				// 回收属性给对象
				typedArray.recycle();
			}
			android.view.WindowManager.LayoutParams winParams = win
					.getAttributes();
			
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// Either the theme attribute or the window flag marks a bar translucent, so a flag
			// added in code before this constructor runs is also honored.
			if ((winParams.flags & bits) != 0) {
				translucentStatus = true;
			}
			
			final int bits2 = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits2) != 0) {
				translucentNavigation = true;
			}
		}
		config = new TintBarConfig(activity,
				translucentStatus, translucentNavigation);
		
		// With no navigation bar there is nothing to tint, so no navigation view is added and
		// every navigation setter does nothing.
		if (!config.hasNavigationBar()) {
			translucentNavigation = false;
		}
		
		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}
		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	private void addStatusBarView(Context ctx, ViewGroup decorViewGroup) {
		statusBarView = new View(ctx);
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config
						.getStatusBarHeight());
		lParams.gravity = Gravity.TOP;
		// A translucent navigation bar that is not at the bottom sits at the right edge, so the
		// status view leaves a right margin of that width to avoid overlapping it.
		if (translucentNavigation && !config.isNavigationAtBottom()) {
			lParams.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(lParams);

		// Both views start red and hidden; callers set the real color, drawable or resource
		// through the setters below.
		statusBarView.setBackgroundColor(ctx.getResources().getColor(
				R.color.red));
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	private void addNavBarView(Context ctx, ViewGroup decorViewGroup) {
		navBarView = new View(ctx);
		FrameLayout.LayoutParams lParams = null;
		// A bottom bar is full width at the bar's height; otherwise the view is a full-height
		// strip at the right, as wide as the bar.
		if (config.isNavigationAtBottom()) {
			lParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			lParams.gravity = Gravity.BOTTOM;
		} else {
			lParams = new FrameLayout.LayoutParams(config.getNavigationBarWidth(),
					ViewGroup.LayoutParams.MATCH_PARENT);
			lParams.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(lParams);
		navBarView.setBackgroundColor(ctx.getResources().getColor(
				R.color.red));
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}
	
	@TargetApi(11)
	public void setStatusBarAlpha(float alpha) {
		// View.setAlpha exists only from API 11. The call is also skipped when no status view was
		// added, so the field is never touched while null.
		if (translucentStatus && Build.VERSION.SDK_INT >= 11) {
			statusBarView.setAlpha(alpha);
		}
	}

	@TargetApi(11)
	public void setNavBarAlpha(float alpha) {
		if (translucentNavigation && Build.VERSION.SDK_INT >= 11) {
			navBarView.setAlpha(alpha);
		}
	}

	/**
	 * Applies one alpha to both bars; each half is skipped on its own conditions.
	 */
	public void setAlpha(float alpha) {
		setStatusBarAlpha(alpha);
		setNavBarAlpha(alpha);
	}
	
	public TintBarConfig getConfig() {
		return config;
	}
	
	private boolean translucentStatus;
	private boolean translucentNavigation;
	private final TintBarConfig config;
	
	private View statusBarView;
	private View navBarView;
	
	/**
	 * These record the last visibility requested, even when the matching view was never created.
	 */
	private boolean statusBarShown;
	private boolean navBarShown;

	static String navKeyProp;

	static {
		// SystemProperties is a hidden platform class, so it is reached by reflection. Any failure
		// leaves navKeyProp null, and it also stays null below API 19.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class<?> spClz = Class.forName("android.os.SystemProperties");
				Method method = spClz.getDeclaredMethod("get", String.class);
				method.setAccessible(true);
				navKeyProp = (String) method.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				navKeyProp = null;
			}
		}
	}

	public void setTintColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
		if (translucentNavigation) {
			navBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Unlike setTintColor, this hands the same Drawable instance to both views.
	 */
	public void setTintDrawable(Drawable drawable) {
		if (translucentStatus) {
			statusBarView.setBackgroundDrawable(drawable);
		}
		if (translucentNavigation) {
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	public void setTintResource(int res) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(res);
		}
		if (translucentNavigation) {
			navBarView.setBackgroundResource(res);
		}
	}
	
	public boolean isStatusBarShown() {
		return statusBarShown;
	}
	
	public boolean isNavBarShown() {
		return navBarShown;
	}

	public void setStatusBarColor(int color) {
		if (translucentStatus) {
			statusBarView.setBackgroundColor(color);
		}
	}

	public void setStatusBarDrawable(Drawable drawable) {
		if(translucentStatus){
			statusBarView.setBackgroundDrawable(drawable);
		}
	}

	public void setStatusBarResource(int res) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(res);
		}
	}

	public void setNavBarColor(int color) {
		if (translucentNavigation) {
			navBarView.setBackgroundColor(color);
		}
	}

	public void setNavBarDrawable(Drawable drawable) {
		if (translucentNavigation) {
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	public void setNavBarResource(int res) {
		if (translucentNavigation) {
			navBarView.setBackgroundResource(res);
		}
	}
	
	public void setStatusBarVisible(boolean show){
		this.statusBarShown=show;
		if (translucentStatus) {
			// GONE rather than INVISIBLE, so a hidden bar view takes no space in the decor layout.
			statusBarView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
	
	public void setNavBarVisible(boolean show){
		this.navBarShown=show;
		if (translucentNavigation) {
			navBarView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
