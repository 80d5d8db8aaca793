package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.o;

class ScoreRefreshListener implements o<ListView>
{
  final ScoreHistoryFragment fragment;

  ScoreRefreshListener(ScoreHistoryFragment paramScoreHistoryFragment)
  {
    fragment = paramScoreHistoryFragment;
  }

  /**
   * Clearing the cursor makes ScoreResponseListener drop the existing rows before it adds the
   * reply.
   */
  public void a(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    fragment.lastRecordId = null;
    fragment.loadRecords();
  }

  /**
   * Keeps the cursor, so the reply holds records after the last loaded row and is appended.
   */
  public void b(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	  fragment.loadRecords();
  }
}
