/*
 * Prepares the fragment before each reload. A pull-down empties the cursor and sets PULL_DOWN so
 * SickerListListener replaces the list. A pull-up keeps the cursor and sets PULL_UP so the next
 * page is appended.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener2;

class SickerRefreshListener implements OnRefreshListener2<ListView>
{
  final SickerBindingFragment fragment;

  SickerRefreshListener(SickerBindingFragment paramSickerBindingFragment)
  {
    fragment = paramSickerBindingFragment;
  }

  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	
    fragment.lastUserId = "";
    fragment.refreshMode = PullToRefreshBase.PULL_DOWN;
    fragment.loadUsers();
  }

  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	
	 fragment.refreshMode = 2;
    fragment.refreshMode =  PullToRefreshBase.PULL_UP;
    fragment.loadUsers();
  }
}
