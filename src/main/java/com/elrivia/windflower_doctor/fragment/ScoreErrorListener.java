/*
 * When a score request fails, it runs the base error handling, then hides the fragment's loading
 * indicator and ends the pull-to-refresh state.
 */
package com.elrivia.windflower_doctor.fragment;

import com.android.volley.VolleyError;
import volley.toolbox.StrErrListener;

class ScoreErrorListener extends StrErrListener
{
  final ScoreHistoryFragment fragment;

  ScoreErrorListener(ScoreHistoryFragment paramScoreHistoryFragment)
  {
    super();
    fragment = paramScoreHistoryFragment;
  }

  public void onErrorResponse(VolleyError paramVolleyError)
  {
    super.onErrorResponse(paramVolleyError);
    fragment.dismissLoading();
    fragment.listView.onRefreshComplete();
  }
}
