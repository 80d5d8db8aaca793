/*
 * Loads the current verification data for RenZhengInfo. onStart shows the loading dialog, and both
 * outcomes close it. A successful reply with data is stored in verifyBean, where
 * VerifyEditClickListener reads it, and is displayed through showVerifyInfo. Failures are only
 * logged.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.VerifyAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class VerifyInfoCallback extends ParsedResponseCallback<VerifyAction>
{
    final RenZhengInfo info;

    VerifyInfoCallback(RenZhengInfo renZhengInfo1, JsonParser paramJsonParser, Class paramClass)
    {
        super(paramJsonParser, paramClass);
        this.info = renZhengInfo1;
    }

    @Override
    protected void handleFailure(HttpException exception, String msg)
    {
        this.info.loadingDialog.dismiss();
        LogUtils.e("=====getVerifyInf=======" + msg);
    }

    @Override
    protected void handleResult(ResponseWrapper<VerifyAction> response)
    {
        info.loadingDialog.dismiss();
        if (response.data.success) {
            info.verifyBean = response.data.data;
            if (info.verifyBean != null)
                this.info.showVerifyInfo(this.info.verifyBean);
        }
    }

    @Override
    public void onStart()
    {
        // The dialog is shown before super.onStart here, the reverse of the order in the other
        // callbacks.
        this.info.loadingDialog.show();
        super.onStart();
    }
}
