// Stand-in for Tencent XG push's XGPushRegisterResult: a plain stand-in, not the real library.
package com.tencent.android.tpush;

/** The outcome of a registration. */
public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
