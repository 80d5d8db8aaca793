/*
 * Handles the parsed login response: it always closes the loading dialog first, then either stores
 * the session and moves on, or shows the server's message. On success it requests a push token,
 * saves the password as typed and the returned doctor fields to preferences, calls
 * UserCenterFragment.requestDoctorInfo and starts the application's copy thread. The logged-in
 * flag is set only after every field has been stored, and the login screen finishes so that Back
 * does not return to it.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.entity.DoctorBeen;
import com.elrivia.windflower_doctor.fragment.UserCenterFragment;
import com.elrivia.windflower_doctor.util.AppUtils;

import volley.toolbox.FastJsonListener;

class LoginSuccessListener extends FastJsonListener {

    private final Login login;

    LoginSuccessListener(final Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(final Object response) {
        super.onResponse(response);
        login.loadingDialog.dismiss();
        final DoctorAction action = (DoctorAction) response;
        if (action.success) {
            AppUtils.requestMakeToken(login.context);
            DoctorBeen doctor = action.data;
            login.preferences.setPassword(login.passwordEditText.getText().toString().trim());
            login.preferences.setDoctorId(action.data.accountId);
            login.preferences.setUserName(action.data.username);
            login.preferences.setAccountName(action.data.accountName);
            login.preferences.setId(action.data.id);
            login.preferences.setImageUrl(action.data.imgUrl);
            login.preferences.setStopService(action.data.stopService);
            login.preferences.setVerify(action.data.verify);
            UserCenterFragment.requestDoctorInfo(login.getApplication());
            SystemApplication.getInstance().startCopyThread();
            login.preferences.setLoggedIn(true);
            login.startActivity(new Intent(login, MainActivity.class));
            login.finish();
        } else {
            Toast.makeText(login.context, action.message, Toast.LENGTH_SHORT).show();
        }
    }
}
