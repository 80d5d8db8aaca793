/*
 * Handles the parsed reply to the find-password screen's request and sends the doctor on to the
 * next screen. onStart shows the activity's loading dialog, and both handleResult and
 * handleFailure dismiss it. On success, the doctor's record and the password typed on the screen
 * are saved in the activity's preferences. The verify flag and service status then pick the main
 * screen, the verification screen, or no move. On failure, a toast shows the server message or a
 * network hint.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class FindPassWordResponseHandler extends ParsedResponseCallback<DoctorAction> {
    final FindPassWord activity;

    FindPassWordResponseHandler(FindPassWord activity2, JsonParser parser, Class responseType) {
        super(parser, responseType);
        this.activity = activity2;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.loadingDialog.show();
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> result) {
        this.activity.loadingDialog.dismiss();
        if (result.data.success) {
            DoctorBeen data = result.data.data;
            SystemApplication.getInstance().startCopyThread();
            // Saves the trimmed text from the password box, not a value from the response, so the
            // stored password is the one just typed.
            this.activity.appPreferences.setPassword(this.activity.passwordEdit.getText().toString().trim());
            this.activity.appPreferences.setDoctorId(result.data.data.accountId);
            this.activity.appPreferences.setUserName(result.data.data.username);
            this.activity.appPreferences.setAccountName(result.data.data.accountName);
            this.activity.appPreferences.setId(result.data.data.id);
            this.activity.appPreferences.setImageUrl(result.data.data.imgUrl);
            this.activity.appPreferences.setAccepted(result.data.data.stopService);
            // verify 1 sets the logged-in flag and replaces this screen with the main screen;
            // finish() stops back navigation from returning here.
            if (result.data.data.verify == 1) {
                SystemApplication.getInstance().startCopyThread();
                this.activity.appPreferences.setLoggedIn(true);
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
            } else if (result.data.data.verify != 0) {
                return;
            } else {
                // serviceStatus is a string, so Integer.parseInt throws NumberFormatException on
                // non-numeric text; for example "2" reaches case 2.
                switch (Integer.parseInt(result.data.data.serviceStatus)) {
                    case 0:
                        Intent verifyIntent = new Intent(this.activity, VerifyActivity.class);
                        verifyIntent.putExtra("DoctorBeen", data);
                        // Statuses 0 and 1 open the verification screen for a result with request
                        // code 5, passing the doctor record under the key DoctorBeen and keeping
                        // this screen open.
                        this.activity.startActivityForResult(verifyIntent, 5);
                        return;
                    case 1:
                        Intent applyingIntent = new Intent(this.activity, VerifyActivity.class);
                        applyingIntent.putExtra("DoctorBeen", data);
                        this.activity.startActivityForResult(applyingIntent, 5);
                        return;
                    case 2:
                        // Status 2 goes straight to the main screen without setting the logged-in
                        // flag.
                        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                        this.activity.finish();
                        return;
                    case 3:
                        Intent rejectedIntent = new Intent(this.activity, VerifyActivity.class);
                        rejectedIntent.putExtra("DoctorBeen", data);
                        // Status 3 opens the verification screen without waiting for a result; any
                        // other status does nothing.
                        this.activity.startActivity(rejectedIntent);
                        return;
                    default:
                        return;
                }
            }
        } else {
            Toast.makeText(this.activity, result.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException e, String s) {
        // The error text s is appended to the network hint, and the dialog is closed after the
        // toast is shown.
        Toast.makeText(this.activity, "请检查网络状态" + s, Toast.LENGTH_SHORT).show();
        this.activity.loadingDialog.dismiss();
    }
}
