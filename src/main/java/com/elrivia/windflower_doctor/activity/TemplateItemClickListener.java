/*
 * Counts item clicks in SelectAdviceActivity's currentClick to step from the department list to
 * that department's templates, then returns both chosen positions to the caller.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TemplateItemClickListener implements AdapterView.OnItemClickListener
{
    final SelectAdviceActivity activity;

    TemplateItemClickListener(SelectAdviceActivity paramSelectAdviceActivity)
    {
        this.activity = paramSelectAdviceActivity;
    }

    // The first click picks a department, the second one picks a template and returns both.
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int index, long l)
    {
        // Example: clicking row 2 and then row 0 first sets selectedIndex to 2 and redraws with
        // templates. The second click returns departmentId 2 and templateId 0 with result code 2.
        activity.currentClick = (1 + activity.currentClick);
        if (activity.currentClick == 2)
        {
            Intent intent = this.activity.getIntent();
            // Both extras are list positions, not server ids, and they are put on the activity's
            // own launch intent.
            intent.putExtra("departmentId", this.activity.selectedIndex);
            intent.putExtra("templateId", index);
            this.activity.setResult(2, intent);
            this.activity.finish();
        }
        else
        {
            this.activity.selectedIndex = index;
            this.activity.adviceAdapter.notifyDataSetChanged();
        }
    }
}
