/*
 * Applies the doctor-profile reply to PslDetailActivity. The loading dialog is dismissed first on
 * both paths. A successful reply then copies doctor fields into the activity and its
 * doctorSession, while a failure only shows a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.lidroid.xutils.exception.HttpException;

class PslDetailLoadCallback extends ParsedResponseCallback<DoctorAction> {
    final PslDetailActivity activity;

    PslDetailLoadCallback(PslDetailActivity activity, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.activity = activity;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> result) {
        activity.loadingDialog.dismiss();
        // A null data object or a false success flag leaves the screen and the session untouched,
        // with no message.
        if (result.data != null) {
            if (result.data.success) {
                DoctorBeen doctor = result.data.data.doctor;
                activity.doctorPhone = doctor.qrcode;
                activity.avatarUrl = doctor.imgUrl;
                activity.verifiedFlag = doctor.stopService;
                String doctorId = doctor.accountId;
                String hospital = doctor.position;
                activity.verifyStep = doctor.verify;
                // Only a verify value of exactly 1 shows 已认证 (verified); any other value, such as
                // 0 or 2, shows 未认证.
                if (activity.verifyStep == 1) {
                    activity.verifyStateText.setText("已认证");
                } else {
                    activity.verifyStateText.setText("未认证");
                }
                // The session name comes from the activity's doctorNickname, not from this reply,
                // and stopService is read from the outer data object rather than from doctor.
                activity.doctorSession.setAccountName(activity.doctorNickname);
                activity.doctorSession.setDoctorId(doctorId);
                activity.doctorSession.setPosition(hospital);
                activity.doctorSession.setImageUrl(activity.avatarUrl);
                activity.doctorSession.setStopService(result.data.data.stopService);
            }
        }
    }

    @Override
    protected void handleFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        // The literal message HttpHostConnectException is replaced with a generic network-failure
        // toast; any other message is shown as it is.
        if (msg.equals("HttpHostConnectException")) {
            Toast.makeText(activity, "网络请求失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
