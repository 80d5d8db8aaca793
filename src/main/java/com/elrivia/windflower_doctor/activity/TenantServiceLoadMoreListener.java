/*
 * Load-more listener that sets the service's page index to 2 and reloads the users. loadUsers then
 * reads that index.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.view.OnLoadMoreListener;

class TenantServiceLoadMoreListener implements OnLoadMoreListener {

    final TenantService service;

    TenantServiceLoadMoreListener(TenantService tenantService) {
        this.service = tenantService;
    }

    @Override
    public void onLoadMore() {
        service.pageIndex = 2;
        service.loadUsers();
    }
}
