/*
 * Validates the password form before a change is submitted, showing a toast and stopping at the
 * first failed check.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.Toast;

class PasswordSubmitListener implements View.OnClickListener {
    final PasswordActivity activity;

    PasswordSubmitListener(PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The match check compares raw, untrimmed text, so "abc123 " and "abc123" differ. The
        // length check then needs at least 6 trimmed characters in both the new and the old
        // password.
        if (!activity.newPwdEdit.getText().toString().equals(activity.confirmPwdEdit.getText().toString())) {
            Toast.makeText(activity.getApplicationContext(), "两次密码输入不一致",
                    Toast.LENGTH_SHORT).show();// 决定是否有达到修改密码的要求

        } else if (activity.newPwdEdit.getText().toString().trim().length() < 6 || activity.oldPwdEdit.getText().toString().trim().length() < 6) {
            Toast.makeText(activity.getApplicationContext(), "密码长度不能少于6位",
                    Toast.LENGTH_SHORT).show();
        } else {
            activity.submitChangePassword();
        }
    }
}
