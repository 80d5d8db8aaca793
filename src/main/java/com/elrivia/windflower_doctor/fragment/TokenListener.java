/*
 * Handles the reply to UserCenterFragment.requestToken. On success the token goes into the owner's
 * token field and to TokenHelper.setTokenCookie, and the log gets only a fixed line, so the token
 * value is not logged. On failure the server message is toasted.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.elrivia.windflower_doctor.actionBeen.TokenBeen;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.TokenHelper;

import volley.toolbox.FastJsonListener;

class TokenListener extends FastJsonListener {
    final UserCenterFragment owner;

    TokenListener(UserCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        final TokenBeen msg = (TokenBeen) response;

        if (msg.success) {
            owner.token = msg.data.token;
            Logger.log("tag", "token--->received");
            TokenHelper.setTokenCookie(owner.token);
        } else {
            Toast.makeText(owner.getActivity(), msg.message, Toast.LENGTH_SHORT).show();
        }
    }
}
