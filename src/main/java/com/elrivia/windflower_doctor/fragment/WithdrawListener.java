/*
 * Volley success callback that casts the parsed response to UserAction; on success its data goes
 * to the owning fragment's fillForm, otherwise the server's message is shown as a short toast.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.UserAction;

import volley.toolbox.FastJsonListener;

class WithdrawListener extends FastJsonListener{
    final AlipayFragment fragment;

    WithdrawListener(AlipayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        UserAction userAction = (UserAction) response;
        if (userAction.success) {
            fragment.fillForm(userAction.data);
        } else {
            Toast.makeText(fragment.getActivity(), userAction.message, Toast.LENGTH_SHORT).show();
        }
    }
}
