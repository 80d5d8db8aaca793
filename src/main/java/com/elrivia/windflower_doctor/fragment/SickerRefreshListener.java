package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.o;

class SickerRefreshListener implements o<ListView>
{
  final SickerBindingFragment fragment;

  SickerRefreshListener(SickerBindingFragment paramSickerBindingFragment)
  {
    fragment = paramSickerBindingFragment;
  }

  /**
   * Resets both the cursor and the mode, so the reply is the first page and replaces the whole
   * list.
   */
  public void a(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	
    fragment.lastUserId = "";
    fragment.refreshMode = PullToRefreshBase.f;
    fragment.loadUsers();
  }

  /**
   * Keeps lastUserId, so the request continues after the last loaded user and the reply is
   * appended.
   */
  public void b(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	
	 fragment.refreshMode = 2;
    fragment.refreshMode =  PullToRefreshBase.e;
    fragment.loadUsers();
  }
}
