/*
 * Handles the registration reply for Registration. onStart shows the loading dialog and both
 * outcomes close it. On success it requests a token, then branches on the doctor's verify flag. A
 * value of 1 fills the session and enters MainActivity. A value of 0 stores the username and id,
 * then branches on serviceStatus to open VerifyActivity or show a RemindDialog. A failed reply
 * toasts the server message, and a network failure toasts a fixed network text.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.dialog.RemindDialog;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.elrivia.windflower_doctor.util.AppUtils;
import com.lidroid.xutils.exception.HttpException;

class RegistrationCallback extends ParsedResponseCallback<DoctorAction> {
    final Registration registration;

    RegistrationCallback(Registration registration, JsonParser parser, Class responseClass) {
        super(parser, responseClass);
        this.registration = registration;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> response) {
        this.registration.loadingDialog.dismiss();
        if (response.data.success) {
            // The token is requested for every successful reply, before the verify branch.
            AppUtils.requestMakeToken(this.registration.context);
            if (response.data.data.verify == 1) {
                // For a verified doctor, a copy thread starts and the session is filled from the
                // reply plus the typed password. The screen is then replaced by MainActivity.
                SystemApplication.getInstance().startCopyThread();
                this.registration.userSession.setPassword(this.registration.passwordEditText.getText().toString().trim());
                this.registration.userSession.setLoggedIn(true);
                this.registration.userSession.setDoctorId(response.data.data.accountId);
                this.registration.userSession.setUserName(response.data.data.username);
                this.registration.userSession.setAccountName(response.data.data.accountName);
                this.registration.userSession.setId(response.data.data.id);
                this.registration.userSession.setImageUrl(response.data.data.imgUrl);
                this.registration.userSession.setStopService(response.data.data.stopService);
                this.registration.startActivity(new Intent(this.registration, MainActivity.class));
                this.registration.finish();
            } else if (response.data.data.verify == 0) {
                // For an unverified doctor, the session username is the telephone from the reply,
                // not the typed field.
                DoctorBeen doctorBeen = response.data.data;
                this.registration.userSession.setUserName(doctorBeen.telephone);
                this.registration.userSession.setDoctorId(doctorBeen.accountId);
                // serviceStatus arrives as a string, and parseInt throws NumberFormatException on
                // a non-numeric value. Values other than 0, 1 and 3 do nothing, and on this path
                // the registration screen stays open.
                switch (Integer.parseInt(response.data.data.serviceStatus)) {
                    case 0:
                        Intent intent = new Intent(this.registration, VerifyActivity.class);
                        intent.putExtra("DoctorBeen", doctorBeen);
                        this.registration.startActivity(intent);
                        break;
                    case 1:
                        // Status 1 only shows a reminder, with no callback attached.
                        RemindDialog ab1 = new RemindDialog(this.registration, registration.context.getResources().getString(R.string.remind_text), 1);
                        ab1.showDialog();
                        break;
                    case 3:
                        RemindDialog ab2 = new RemindDialog(this.registration, registration.context.getResources().getString(R.string.regist_success), 1);
                        // Status 3 attaches DoctorVerifyDialogListener, so confirming opens
                        // DoctorVerifyActivity and finishes this screen.
                        ab2.setCallback(new DoctorVerifyDialogListener(this, doctorBeen));
                        ab2.showDialog();
                        break;
                }
            }
        } else {
            Toast.makeText(this.registration, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String msg) {
        // The library's message is appended to the fixed network text.
        Toast.makeText(this.registration, "请检查网络状态" + msg, Toast.LENGTH_SHORT).show();
        this.registration.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.registration.loadingDialog.show();
    }
}
