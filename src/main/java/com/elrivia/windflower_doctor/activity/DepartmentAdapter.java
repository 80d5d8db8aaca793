/*
 * Two-level list adapter for SelectAdviceActivity, fed through setAdvices. The activity's
 * currentClick counter decides whether it serves the departments themselves or the templates of
 * the department at selectedIndex. TemplateItemClickListener changes both fields and calls
 * notifyDataSetChanged, so the adapter reads them again on the next layout.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.DepartmentTemplateAdviceBeen;

import java.util.ArrayList;
import java.util.List;

class DepartmentAdapter extends BaseAdapter
{
    final SelectAdviceActivity activity;
    /**
     * Starts empty, so the count is zero until setAdvices supplies data.
     */
    List<DepartmentTemplateAdviceBeen> advices = new ArrayList();

    DepartmentAdapter(SelectAdviceActivity activity)
    {
        this.activity = activity;
    }

    // Lists departments before the first click, then the templates of the selected department.
    @Override
    public int getCount()
    {
        int size;
        // Example: with 3 departments where the second has 4 templates, the count is 3 while
        // currentClick is 0 and 4 once selectedIndex is 1.
        if (this.activity.currentClick == 0)
            size = advices.size();
        else
            size = advices.get(activity.selectedIndex).template.size();
        return size;
    }

    @Override
    public Object getItem(int position)
    {
        Object item;
        if (this.activity.currentClick == 0)
            item = advices.get(position);
        else
            item = advices.get(activity.selectedIndex).template.get(position);
        return item;
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable when the list switches from
        // departments to templates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DepartmentViewHolder holder;
        if (convertView == null)
        {
            holder = new DepartmentViewHolder(this);
            // Inflated with a null parent, so the root layout params from the row XML are not
            // applied.
            convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_city_select_layout, null);
            holder.nameText = ((TextView)convertView.findViewById(R.id.name));
            holder.selectIcon = ((ImageView)convertView.findViewById(R.id.select));
            holder.nextIcon = ((ImageView)convertView.findViewById(R.id.goto_next));
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (DepartmentViewHolder)convertView.getTag();
        }
        // Reset on every bind because recycled rows may carry earlier state.
        holder.selectIcon.setVisibility(View.INVISIBLE);
        holder.nextIcon.setVisibility(View.VISIBLE);

        if (this.activity.currentClick == 0){
            holder.nameText.setText(advices.get(position).department);
              }
        else
            holder.nameText.setText(advices.get(activity.selectedIndex).template.get(position).templateName);
        return convertView;
    }

    public void setAdvices(List<DepartmentTemplateAdviceBeen> advices)
    {
        // The list reference itself is kept, and notifyDataSetChanged makes the list redraw with
        // it.
        this.advices = advices;
        notifyDataSetChanged();
    }
}
