/*
 * Handles the response to saving a patient's remark name. The progress dialog is shown at start
 * and dismissed on every outcome. On success the remark is shown beside the name and stored in the
 * session, keyed by the patient id.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.actionBeen.UserAction;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.util.LogUtils;

class SickDetailUserNameCallback extends ParsedResponseCallback<UserAction> {

    final SickDetailActivity activity;

    SickDetailUserNameCallback(SickDetailActivity sickDetailActivity, JsonParser jsonParser, Class cla) {
        super(jsonParser, cla);
        this.activity = sickDetailActivity;
    }

    @Override
    protected void handleResult(ResponseWrapper<UserAction> wrapper) {
        activity.dialog.dismiss();
        if (wrapper.data.success) {
            // Reads the activity's remark field rather than anything in the response. For the
            // remark "uncle" the label reads "(uncle)".
            activity.nameText.setText("(" + activity.remark + ")");
            activity.session.putValue(activity.patientId, activity.remark);
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.dialog.dismiss();
        LogUtils.e("=====getUserInfermation====3===" + msg);
    }

    @Override
    public void onStart() {
        activity.dialog.show();
        super.onStart();
    }
}
