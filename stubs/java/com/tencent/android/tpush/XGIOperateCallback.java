// Stand-in for Tencent XG push's XGIOperateCallback: a plain stand-in, not the real library.
package com.tencent.android.tpush;

/** Result of a push operation such as registerPush. */
public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
