package com.elrivia.windflower_doctor.util;

import android.app.Activity;

import java.util.Stack;

/**
 * The one stack of open activities: BaseActivity pushes and pops itself, exit paths finish all.
 */
public class AppManager {

	private static AppManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * Finishes every activity still on the stack, top first, and empties it.
	 */
	public synchronized void finishAllActivity() {
		while (!activityStack.isEmpty()) {
			Activity activity = activityStack.pop();
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
