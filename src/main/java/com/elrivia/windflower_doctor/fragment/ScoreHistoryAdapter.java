/*
 * Backs the score record list. ScoreResponseListener replaces or extends its rows through
 * clearRecords and addRecords. getView shows each record's content, creation time and point value,
 * with the sign and color chosen by the fragment's scoreType.
 */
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

class ScoreHistoryAdapter extends BaseAdapter
{
  final ScoreHistoryFragment fragment;
  /**
   * Rows in display order; the last one supplies the paging cursor that ScoreResponseListener
   * reads.
   */
  List<ScoreBeen> records = new ArrayList();

  ScoreHistoryAdapter(ScoreHistoryFragment scoreHistoryFragment)
  {
    super();
    fragment = scoreHistoryFragment;
  }

  public void clearRecords()
  {
    // Skips the redraw when the list is already empty.
    if (this.records.size() > 0)
    {
      this.records.clear();
      notifyDataSetChanged();
    }
  }

  public void addRecords(List<ScoreBeen> records)
  {
    // Null or empty pages are ignored, so no redraw is requested for them.
    if ((records != null) && (records.size() > 0))
    {
      this.records.addAll(records);
      notifyDataSetChanged();
    }
  }

  public int getCount()
  {
    return this.records.size();
  }

  public Object getItem(int position)
  {
    return this.records.get(position);
  }

  public long getItemId(int position)
  {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ScoreViewHolder holder;
    // Reuses the recycled row's ScoreViewHolder when one is passed in, so findViewById runs only
    // for newly inflated rows.
    if (convertView== null)
    {
      holder = new ScoreViewHolder(this);
      convertView = LayoutInflater.from(fragment.context).inflate(R.layout.adapter_score_history ,null);
      holder.titleView = (TextView)convertView.findViewById(R.id.title);
      holder.contentView = (TextView)convertView.findViewById(R.id.content);
      holder.scoreView = (TextView)convertView.findViewById(R.id.score);
      convertView.setTag(holder);
    }
    else
    {
      holder = (ScoreViewHolder)convertView.getTag();
    }
    
    holder.titleView.setText(this.records.get(position).content);
    holder.contentView.setText("时间:"+this.records.get(position).create_time);
    // scoreType 1 shows a plus sign in blue; any other value, including the default 2, shows a
    // minus sign in red. For example, point 5 shows +5 on the type-1 list and -5 otherwise.
    if (fragment.scoreType == 1)
    {
      holder.scoreView.setText("+" + this.records.get(position).point);
      holder.scoreView.setTextColor(fragment.context.getResources().getColor(R.color.blue));
    }
    else
    {
      holder.scoreView.setText("-" + this.records.get(position).point);
      holder.scoreView.setTextColor(fragment.context.getResources().getColor(R.color.red));
    }
    return convertView;
  }
}
