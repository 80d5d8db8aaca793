/*
 * Handles the reply to a charge-back request made from ChargeBackActivity. onStart shows the
 * activity's dialog before the base start logic runs. The dialog is closed on every outcome. Only
 * a successful reply ends the screen, flagging the caller to refresh. A refusal or a network
 * failure leaves the user on the screen with the dialog gone.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.exception.HttpException;

class ChargeBackRequestListener extends ParsedResponseCallback<Msg> {
    final ChargeBackActivity activity;

    ChargeBackRequestListener(ChargeBackActivity activity, JsonParser parser, Class<Msg> bodyType) {
        super(parser, bodyType);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<Msg> result) {
        activity.dialog.dismiss();
        if (result.data.success) {
            // The flag goes on the activity's own intent, which is then handed back as result data
            // with result code 5, so the caller must check for that code and for the "isRefesh"
            // key exactly as spelled.
            activity.getIntent().putExtra("isRefesh", true);
            activity.setResult(5, activity.getIntent());
            activity.finish();
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        // The failure is only logged, and no toast is shown.
        activity.dialog.dismiss();
        Logger.debug("=====getUserInfermation====3===" + msg);
    }

    @Override
    public void onStart() {
        activity.dialog.show();
        super.onStart();
    }
}
