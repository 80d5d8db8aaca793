/*
 * Receives the department advice templates for the advice screen. On success it stores both the
 * whole response and its data list on the activity; on failure it shows the server's message and
 * leaves the earlier values in place.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DepartmentTemplateAdviceBeen;

import volley.toolbox.FastJsonListener;

class MyAdviceTemplateListener extends FastJsonListener {

    private final MyAdviceActivity activity;

    MyAdviceTemplateListener(final MyAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {
        super.onResponse(response);
        DepartmentTemplateAdviceBeen been = (DepartmentTemplateAdviceBeen) response;
        if (been.success) {
            activity.departmentData = been;
            activity.templateList = been.data;
        } else {
            Toast.makeText(activity.context, been.message, Toast.LENGTH_SHORT).show();
        }
    }
}
