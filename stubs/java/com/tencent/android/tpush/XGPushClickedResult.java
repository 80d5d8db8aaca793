// Stand-in for Tencent XG push's XGPushClickedResult: a plain stand-in, not the real library.
package com.tencent.android.tpush;

/** What the user did with a shown notification. */
public class XGPushClickedResult {

    private final long actionType;

    public XGPushClickedResult(long actionType) {
        this.actionType = actionType;
    }

    public long getActionType() {
        return actionType;
    }
}
