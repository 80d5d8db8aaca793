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

/**
 * Serves one list in two modes chosen by currentClick: departments while it is 0, else the
 * templates of the department at selectedIndex.
 */
class DepartmentAdapter extends BaseAdapter
{
    final SelectAdviceActivity activity;
    /**
     * Starts empty, so the count is 0 until setAdvices is called.
     */
    List<DepartmentTemplateAdviceBeen> advices = new ArrayList();

    DepartmentAdapter(SelectAdviceActivity paramSelectAdviceActivity)
    {
        this.activity = paramSelectAdviceActivity;
    }

    // Lists departments before the first click, then the templates of the selected department.
    @Override
    public int getCount()
    {
        int localSize;
        // When currentClick is non-zero, selectedIndex must be a valid department position or get
        // throws IndexOutOfBoundsException.
        if (this.activity.currentClick == 0)
            localSize = advices.size();
        else
            localSize = advices.get(activity.selectedIndex).template.size();
        return localSize;
    }

    @Override
    public Object getItem(int paramInt)
    {
        Object localObject;
        if (this.activity.currentClick == 0)
            localObject = advices.get(paramInt);
        else
            localObject = advices.get(activity.selectedIndex).template.get(paramInt);
        return localObject;
    }

    @Override
    public long getItemId(int paramInt)
    {
        // The position doubles as the id, so ids repeat across the two modes.
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        DepartmentViewHolder localDepartmentViewHolder;
        // A row is inflated only when there is no recycled view; otherwise its holder comes from
        // the tag.
        if (paramView == null)
        {
            localDepartmentViewHolder = new DepartmentViewHolder(this);
            paramView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_city_select_layout, null);
            localDepartmentViewHolder.nameText = ((TextView)paramView.findViewById(R.id.name));
            localDepartmentViewHolder.selectIcon = ((ImageView)paramView.findViewById(R.id.select));
            localDepartmentViewHolder.nextIcon = ((ImageView)paramView.findViewById(R.id.goto_next));
            paramView.setTag(localDepartmentViewHolder);
        }
        else
        {
            localDepartmentViewHolder = (DepartmentViewHolder)paramView.getTag();
        }
        // Reset on every bind because recycled rows may carry earlier state. 4 is INVISIBLE and 0
        // is VISIBLE.
        localDepartmentViewHolder.selectIcon.setVisibility(View.INVISIBLE);
        localDepartmentViewHolder.nextIcon.setVisibility(View.VISIBLE);

        if (this.activity.currentClick == 0){
            localDepartmentViewHolder.nameText.setText(advices.get(paramInt).department);
              }
        else
            localDepartmentViewHolder.nameText.setText(advices.get(activity.selectedIndex).template.get(paramInt).templateName);
        return paramView;
    }

    public void setAdvices(List<DepartmentTemplateAdviceBeen> paramList)
    {
        // Keeps the caller's list itself, so later changes to it appear after the next notify.
        this.advices = paramList;
        notifyDataSetChanged();
    }
}
