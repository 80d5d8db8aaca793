/*
 * Holds the three text views of one score row, so getView can reuse them through the row's tag.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.TextView;

class ScoreViewHolder
{
  TextView contentView;
  TextView scoreView;
  TextView titleView;
  final ScoreHistoryAdapter adapter;

  ScoreViewHolder(ScoreHistoryAdapter paramScoreHistoryAdapter)
  {
    adapter = paramScoreHistoryAdapter;
  }
}
