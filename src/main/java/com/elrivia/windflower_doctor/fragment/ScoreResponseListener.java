/*
 * Handles a score page. It stops the loading and refresh indicators, then on success replaces or
 * extends the adapter's rows and advances the cursor; on failure it shows the server message as a
 * toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.ScoreBeen;
import com.elrivia.windflower_doctor.util.StringUtils;

import volley.toolbox.FastJsonListener;

class ScoreResponseListener extends FastJsonListener
{
  final ScoreHistoryFragment fragment;

  ScoreResponseListener(ScoreHistoryFragment paramScoreHistoryFragment)
  {
    super();
    fragment = paramScoreHistoryFragment;
  }

  public void onResponse(Object paramObject)
  {
    super.onResponse(paramObject);
    fragment.dismissLoading();
    fragment.listView.onRefreshComplete();
    ScoreBeen localScoreBeen = (ScoreBeen)paramObject;
    if (localScoreBeen.success)
    {
      // A blank cursor marks a first page or a pull-down, so the old rows are dropped before the
      // new ones are added.
      if ((StringUtils.isBlank(fragment.lastRecordId)) && (fragment.adapter.getCount() > 0))
        fragment.adapter.clearRecords();
      if ((localScoreBeen.data.recordList != null) && (localScoreBeen.data.recordList.size() > 0))
        fragment.adapter.addRecords(localScoreBeen.data.recordList);
      // The cursor becomes the id of the last row. For example, 20 rows ending with id 57 make the
      // next pull-up send recordId=57.
      if (fragment.adapter.getCount() > 0)
        fragment.lastRecordId = ((ScoreBeen)fragment.adapter.getItem(-1 + fragment.adapter.getCount())).id;
    }
    else {
      Toast.makeText(fragment.context, localScoreBeen.message, Toast.LENGTH_SHORT).show();
    }
  }
}
