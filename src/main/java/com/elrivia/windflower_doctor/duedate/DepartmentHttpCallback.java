/*
 * Receives the reply to the department or job request sent by DepartmentPopup. It shows the
 * popup's loading dialog when the request starts and hides it when a result or failure arrives. A
 * successful reply fills the popup's adapter, while a failure shows a toast and closes the popup.
 */
package com.elrivia.windflower_doctor.duedate;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class DepartmentHttpCallback extends ParsedResponseCallback<DepartmentBeen> {
    final DepartmentPopup panel;

    DepartmentHttpCallback(DepartmentPopup departmentPopup, JsonParser jsonParser, Class cls) {
        super(jsonParser, cls);
        this.panel = departmentPopup;
    }

    @Override
    protected void handleResult(ResponseWrapper<DepartmentBeen> res) {
        panel.loadingDialog.dismiss();
        // When success is false nothing is added and the list stays as it was.
        if (res.data.success) {
            // A null or empty data list keeps the empty departments list created in beforeShow, so
            // addItems then adds nothing.
            if (res.data.data != null && res.data.data.size() > 0) {
                panel.departments = res.data.data;
            }
            panel.adapter.addItems(panel.departments);
        }
    }

    @Override
    protected void handleFailure(HttpException paramHttpException, String paramString) {
        panel.loadingDialog.dismiss();
        Toast.makeText(this.panel.activity, "网络请求失败", Toast.LENGTH_SHORT).show();
        // On failure the whole popup closes rather than showing an empty list.
        this.panel.popupWindow.dismiss();
    }

    @Override
    public void onStart() {
        // The dialog is shown before the base class's own start handling runs, and it relies on
        // beforeShow having created loadingDialog first.
        panel.loadingDialog.show();
        super.onStart();
    }

}
