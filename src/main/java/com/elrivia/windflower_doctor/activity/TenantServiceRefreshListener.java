/*
 * Confirm listener that restarts the user list from the beginning: it clears the userId cursor,
 * resets the page index to 1 and reloads.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.ConfirmListener;

class TenantServiceRefreshListener implements ConfirmListener {

    final TenantService service;

    TenantServiceRefreshListener(TenantService tenantService) {
        this.service = tenantService;
    }

    @Override
    public void onConfirm() {
        // userId holds the id of the last listed user, which TenantServiceUserRequestCallback
        // sets.
        service.userId = "";
        service.pageIndex = 1;
        service.loadUsers();
    }
}
