/*
 * Enters edit mode for the user list when the edit button is clicked, replacing the edit button
 * with a cancel view labelled "取消".
 */
package com.elrivia.windflower_doctor.activity;

import android.annotation.SuppressLint;
import android.view.View;

class TenantServiceEditClickListener implements View.OnClickListener {

    final TenantService service;

    TenantServiceEditClickListener(TenantService tenantService) {
        this.service = tenantService;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (service.userAdapter != null) {
            service.editButton.setVisibility(View.GONE);
            service.userAdapter.setEditMode(true);
            service.cancelView.setVisibility(View.VISIBLE);
            service.cancelView.setText("取消");
        } else {
            // Without an adapter there is nothing to edit, so the controls stay in their normal
            // state.
            service.editButton.setVisibility(View.VISIBLE);
            service.cancelView.setVisibility(View.GONE);
        }
    }
}
