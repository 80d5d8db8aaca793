package com.elrivia.windflower_doctor.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.ScoreBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are kept in arrival order. The fragment's current scoreType sets the sign and colour of
 * every row at draw time.
 */
class ScoreHistoryAdapter extends BaseAdapter
{
  final ScoreHistoryFragment fragment;
  List<ScoreBeen> records = new ArrayList();

  ScoreHistoryAdapter(ScoreHistoryFragment paramScoreHistoryFragment)
  {
    super();
    fragment = paramScoreHistoryFragment;
  }

  /**
   * Notifies only when rows were actually removed.
   */
  public void clearRecords()
  {
    if (this.records.size() > 0)
    {
      this.records.clear();
      notifyDataSetChanged();
    }
  }

  public void addRecords(List<ScoreBeen> paramList)
  {
    // A null or empty list is ignored without a redraw.
    if ((paramList != null) && (paramList.size() > 0))
    {
      this.records.addAll(paramList);
      notifyDataSetChanged();
    }
  }

  public int getCount()
  {
    return this.records.size();
  }

  public Object getItem(int paramInt)
  {
    // The position must lie in 0..getCount()-1, or List.get throws IndexOutOfBoundsException.
    return this.records.get(paramInt);
  }

  public long getItemId(int paramInt)
  {
    // The id is just the position, so ids change after clearRecords.
    return paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ScoreViewHolder localScoreViewHolder;
    // A recycled row reuses the holder stored in its tag and skips inflation and lookups.
    if (paramView== null)
    {
      localScoreViewHolder = new ScoreViewHolder(this);
      paramView = LayoutInflater.from(fragment.context).inflate(R.layout.adapter_score_history ,null);
      localScoreViewHolder.titleView = (TextView)paramView.findViewById(R.id.title);
      localScoreViewHolder.contentView = (TextView)paramView.findViewById(R.id.content);
      localScoreViewHolder.scoreView = (TextView)paramView.findViewById(R.id.score);
      paramView.setTag(localScoreViewHolder);
    }
    else
    {
      localScoreViewHolder = (ScoreViewHolder)paramView.getTag();
    }
    
    localScoreViewHolder.titleView.setText(((ScoreBeen)this.records.get(paramInt)).content);
    localScoreViewHolder.contentView.setText("时间:"+((ScoreBeen)this.records.get(paramInt)).create_time);
    // Example: point 5 shows "+5" in blue when scoreType is 1, and "-5" in red otherwise.
    if (fragment.scoreType == 1)
    {
      localScoreViewHolder.scoreView.setText("+" + ((ScoreBeen)this.records.get(paramInt)).point);
      localScoreViewHolder.scoreView.setTextColor(fragment.context.getResources().getColor(R.color.blue));
    }
    else
    {
      localScoreViewHolder.scoreView.setText("-" + ((ScoreBeen)this.records.get(paramInt)).point);
      localScoreViewHolder.scoreView.setTextColor(fragment.context.getResources().getColor(R.color.red));
    }
    return paramView;
  }
}
