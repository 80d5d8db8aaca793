/*
 * Validates Registration's phone, password and code fields before calling register. On failure it
 * shows one toast naming the first problem found.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.StringUtils;

class RegisterSubmitClickListener implements View.OnClickListener {
    final Registration registration;

    RegisterSubmitClickListener(Registration paramRegistration) {
        this.registration = paramRegistration;
    }

    @Override
    public void onClick(View paramView) {
        boolean flag = StringUtils.isBlank(registration.telephoneEditText.getText().toString().trim());
        // All three trimmed fields must be non-blank and the password at least 6 characters; for
        // example, a 5-character password fails here and reaches the length toast.
        if ((!flag) && (!StringUtils.isBlank(registration.passwordEditText.getText().toString().trim())) && (!StringUtils.isBlank(registration.codeEditText.getText().toString().trim()))
                && registration.passwordEditText.getText().toString().trim().length() > 5) {
            registration.register();
        } else if (registration.telephoneEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.insert_telephone), Toast.LENGTH_SHORT).show();
        } else if (registration.passwordEditText.getText().toString().trim().equals("")) {
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.please_insert_password), Toast.LENGTH_SHORT).show();
        } else if (registration.passwordEditText.getText().toString().trim().length() < 6) {
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.most_short_length), Toast.LENGTH_SHORT).show();
        } else {
            // Reached when phone and password pass, so the code field is the one left empty.
            Toast.makeText(this.registration, this.registration.context.getResources().getString(R.string.please_insert_code), Toast.LENGTH_SHORT).show();
        }
    }
}
