/*
 * Handles a registration reply that leads straight to login. onStart shows Registration's loading
 * dialog, and both outcomes close it. On success, the doctor id from the reply and the typed phone
 * number are saved in the session before login("1") is called. Otherwise the server message is
 * toasted, or on network failure the library's message.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.DoctorAction;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class RegistrationLoginCallback extends ParsedResponseCallback<DoctorAction> {
    final Registration registration;

    RegistrationLoginCallback(Registration paramRegistration, JsonParser paramJsonParser, Class paramClass)
    {
        super(paramJsonParser, paramClass);
        this.registration = paramRegistration;
    }

    @Override
    protected void handleResult(ResponseWrapper<DoctorAction> response)
    {
        this.registration.loadingDialog.dismiss();
        if (response.data.success) {
            this.registration.userSession.setDoctorId(response.data.data.accountId);
            this.registration.userSession.setUserName(this.registration.telephoneEditText.getText().toString().trim());
            this.registration.login("1");
        }
        else {
            Toast.makeText(this.registration, response.data.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void handleFailure(HttpException exception, String msg)
    {
        this.registration.loadingDialog.dismiss();
        // Only the library message is shown, with no fixed prefix.
        Toast.makeText(this.registration, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        this.registration.loadingDialog.show();
    }
}
