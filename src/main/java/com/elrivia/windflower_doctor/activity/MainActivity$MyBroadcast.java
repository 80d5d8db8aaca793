/*
 * Receives the push and click broadcasts that MainActivity registers, and updates its tab bar.
 * Each call first re-reads the fragment of the current tab. Then, by action, it refreshes that
 * fragment if it is the question tab (index 1) or user-center tab (index 3), shows the red dot on
 * that tab's indicator, or switches to that tab.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.fragment.BaseFragment;
import com.elrivia.windflower_doctor.fragment.QuestionFragment;
import com.elrivia.windflower_doctor.fragment.UserCenterFragment;
import com.elrivia.windflower_doctor.util.Logger;

public class MainActivity$MyBroadcast extends BroadcastReceiver {
   /**
    * Owning activity. Its package-private tabHost, fragmentManager and currentFragment fields are
    * read and written here directly.
    */
   final MainActivity activity;
   
   public MainActivity$MyBroadcast(MainActivity activity) {
	   super();
	   this.activity = activity;
   }

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Refreshed on every broadcast because the user may have changed tabs since the last one,
		// and the instanceof checks below depend on it.
		activity.currentFragment = (BaseFragment) activity.fragmentManager
				.findFragmentByTag(activity.tabHost.getCurrentTabTag());

		if (action.equals(MainActivity.NEW_ASK_ACTION)) {

			// For a new question while another tab is showing, only the badge on tab 1 is lit;
			// MainActivity.onTabSelected hides it again when that tab is opened.
			if (!(activity.currentFragment instanceof QuestionFragment)) {
				((ImageView) activity.tabHost.getTabWidget().getChildAt(1)
						.findViewById(R.id.image_red))
						.setVisibility(View.VISIBLE);
			} else {

				((QuestionFragment) activity.currentFragment).showDefault();

				// 处理通知栏相关信息的清除
				SystemApplication.getInstance().deleteNotifications(1);

			}
		} else if (action.equals(MainActivity.NEW_MESSAGE_ACTION)) {
			// Same pattern for messages, but on tab 3: refresh the user center if it is showing,
			// otherwise light its dot.
			if (activity.currentFragment instanceof UserCenterFragment) {
				((UserCenterFragment) activity.currentFragment)
						.updateMessageBadge();
			} else {
				((ImageView) activity.tabHost.getTabWidget().getChildAt(3)
						.findViewById(R.id.image_red))
						.setVisibility(View.VISIBLE);
			}

		} else if (action.equals(MainActivity.NEW_ASK_CLICK_ACTION)) {
			if (activity.currentFragment instanceof QuestionFragment) {
				((QuestionFragment) activity.currentFragment).showDefault();
			} else {
				// Tags are the tab titles, so tabTitles[1] selects the question tab.
				activity.tabHost.setCurrentTabByTag(activity.tabTitles[1]);
			}

		} else if (action.equals(MainActivity.NEW_MESSAGE_CLICK_ACTION)) {
			// 表明从通知中点击过来的
			if (activity.currentFragment instanceof UserCenterFragment) {
				((UserCenterFragment) activity.currentFragment)
						.updateMessageBadge();
			} else {
				activity.tabHost.setCurrentTabByTag(activity.tabTitles[3]);
				Logger.log("=====currentFragment======" + activity.currentFragment);
			}

		} else if (action.equals(MainActivity.OPEN_APP_ACTION)) {
			Logger.log("========打开问题应用===========");

		} else if (action.equals(MainActivity.MAIN_ACTION)) {

		}

	}

}
