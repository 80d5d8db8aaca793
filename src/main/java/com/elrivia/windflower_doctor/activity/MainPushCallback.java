/*
 * Callback for push-service registration. On success it reads the device token from XGPushConfig
 * and uploads it when the token is non-blank and either no token is stored in the account manager
 * or the stored one differs. A failure is ignored.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;

class MainPushCallback implements XGIOperateCallback {

    private final MainActivity activity;

    MainPushCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object o, final int i) {
        String accessToken = XGPushConfig.getToken(activity);
        if (!StringUtils.isBlank(accessToken)) {
            Logger.debug("========accessToken====1===" + accessToken + "======preferencesDB.getAssessToken()======" + activity.accountManager.getAccessToken());
            // When the new token equals the stored one, nothing is uploaded.
            if (StringUtils.isBlank(activity.accountManager.getAccessToken()) || !accessToken.equals(activity.accountManager.getAccessToken())) {
                activity.uploadXgToken(accessToken);
            }
        }
    }

    @Override
    public void onFail(final Object o, final int i, final String s) {

    }
}
