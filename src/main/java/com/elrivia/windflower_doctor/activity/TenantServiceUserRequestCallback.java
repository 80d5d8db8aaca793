/*
 * Handles a page of users from the server for the tenant list. The page index shared with the
 * activity decides the path. Page 1 is a refresh that replaces the adapter's rows and may show the
 * empty view. Later pages append rows or mark the end of the list. After each success that returns
 * rows, the last listed user's id is saved in userId.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class TenantServiceUserRequestCallback extends ParsedResponseCallback<UserAction> {

    final TenantService service;

    TenantServiceUserRequestCallback(TenantService tenantService, JsonParser jsonParser, Class cla) {
        super(jsonParser, cla);
        this.service = tenantService;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> wrapper) {
        service.hideLoading();
        // The indicator that is stopped matches the request kind: refresh for page 1, load-more
        // otherwise.
        if (service.pageIndex == 1) {
            service.listView.stopRefresh();
        } else {
            service.listView.stopLoadMore();
        }
        if (wrapper.data.success) {
            service.listView.stopRefresh();
            // A null or empty user list on a later page means the end was reached. On page 1 it
            // means there is nothing to show.
            if (wrapper.data.data.users == null || wrapper.data.data.users.size() <= 0) {
                if (service.pageIndex != 1) {
                    Toast.makeText(service, "已到底部", Toast.LENGTH_SHORT).show();
                    service.listView.showNoMoreData();
                } else {
                    service.emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                if (service.pageIndex == 1) {
                    service.userAdapter.clear();
                }
                service.userAdapter.appendUsers(wrapper.data.data.users);
                // With 25 rows after appending, the id of the row at index 24 becomes the cursor.
                service.userId = ((UserBeen) service.userAdapter.getUsers().get(service.userAdapter.getCount() - 1)).userId;
                service.emptyView.setVisibility(View.GONE);
            }
        } else {
            // A response the server marks unsuccessful shows the empty view and the server's own
            // message.
            service.emptyView.setVisibility(View.VISIBLE);
            Toast.makeText(service.context, wrapper.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        if (service.pageIndex == 1) {
            service.listView.stopRefresh();
        } else {
            service.listView.stopLoadMore();
        }
        // When the adapter holds at most one row, the list is hidden after a failed request.
        if (service.userAdapter.getCount() <= 1) {
            service.listView.setVisibility(View.INVISIBLE);
        }
        service.hideLoading();
        Toast.makeText(service.context, "获取数据失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Called after the base class has started the request.
        service.stopLoading(service.listView);
    }
}
