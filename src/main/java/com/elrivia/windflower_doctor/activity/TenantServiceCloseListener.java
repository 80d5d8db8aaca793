/*
 * Click listener that finishes the TenantService screen when its close control is clicked.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;

class TenantServiceCloseListener implements View.OnClickListener {

    final TenantService service;

    TenantServiceCloseListener(TenantService tenantService) {
        this.service = tenantService;
    }

    @Override
    public void onClick(View view) {
        service.finish();
    }
}
