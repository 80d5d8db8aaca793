/*
 * Maps pull gestures onto the fragment's cursor. A pull-down clears lastRecordId so the response
 * replaces the list, while a pull-up keeps it so the next page is appended after the last row
 * shown.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.OnRefreshListener2;

class ScoreRefreshListener implements OnRefreshListener2<ListView>
{
  final ScoreHistoryFragment fragment;

  ScoreRefreshListener(ScoreHistoryFragment paramScoreHistoryFragment)
  {
    fragment = paramScoreHistoryFragment;
  }

  public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
    fragment.lastRecordId = null;
    fragment.loadRecords();
  }

  public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase)
  {
	  fragment.loadRecords();
  }
}
