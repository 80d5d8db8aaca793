/*
 * Leaves the user list's edit mode when the done control is clicked. Editing is switched off in
 * the adapter if one exists. In both cases the edit button reappears and the cancel view is
 * hidden.
 */
package com.elrivia.windflower_doctor.activity;

import android.annotation.SuppressLint;
import android.view.View;

class TenantServiceDoneClickListener implements View.OnClickListener {

    final TenantService service;

    TenantServiceDoneClickListener(TenantService tenantService) {
        this.service = tenantService;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (service.userAdapter != null) {
            service.userAdapter.setEditMode(false);
            service.editButton.setVisibility(View.VISIBLE);
            service.cancelView.setVisibility(View.GONE);
        } else {
            service.editButton.setVisibility(View.VISIBLE);
            service.cancelView.setVisibility(View.GONE);
        }
    }
}
